/*
 * Calls one of three no-argument members of the given MiniStatementActivity when invoked. The
 * choice comes from the type code stored at construction, and the member's result is handed back
 * unchanged.
 */
package app.callbacks2;

import com.ralvilio.activity.MiniStatementActivity;

import kotlin.jvm.functions.Function0;

public final class MiniStatementDataSupplier implements Function0 {
    public final int type;
    public final MiniStatementActivity activity;

    public MiniStatementDataSupplier(MiniStatementActivity miniStatementActivity, int i) {
        this.type = i;
        this.activity = miniStatementActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.type;
        MiniStatementActivity miniStatementActivity = this.activity;
        switch (i) {
            case 0:
                return miniStatementActivity.d();
            case 1:
                return miniStatementActivity.g();
            // Codes other than 0 and 1, including negatives, all fall through to e().
            default:
                return miniStatementActivity.e();
        }
    }
}
