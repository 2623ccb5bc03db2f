/*
 * Exposes three methods of the activity as no-argument functions, with the index choosing one: 0
 * returns d(), 1 returns g(), and any other value returns e(). Each call runs the method again and
 * returns its result.
 */
package app.callbacks2;

import com.ralvilio.activity.ComplaintStatusActivity;

import kotlin.jvm.functions.Function0;

public final class ComplaintStatusProvider
implements Function0 {
    public final int index;
    public final ComplaintStatusActivity activity;

    public ComplaintStatusProvider(ComplaintStatusActivity complaintStatusActivity, int n) {
        this.index = n;
        this.activity = complaintStatusActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return this.activity.d();
            case 1:
                return this.activity.g();
            default:
                return this.activity.e();
        }
    }
}
