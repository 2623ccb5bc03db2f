/*
 * Wraps calls to an NPPAddActivity as a no-argument Kotlin function. Kind 0 returns d(), kind 1
 * returns g(), and any other kind returns e(). The call is made again on every invoke.
 */
package app.notification;

import com.ralvilio.nppDMR.activities.NPPAddActivity;

import kotlin.jvm.functions.Function0;

public final class NppActivityProvider implements Function0 {
    public final int kind;
    public final NPPAddActivity activity;

    public NppActivityProvider(NPPAddActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.activity.d();
            case 1:
                return this.activity.g();
            default:
                return this.activity.e();
        }
    }
}
