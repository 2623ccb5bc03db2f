/*
 * Calls one of three no-argument members of the given TrnStatusActivity when invoked. The type
 * code stored at construction selects the member, and its result is returned unchanged.
 */
package app.callbacks2;

import com.ralvilio.activity.TrnStatusActivity;

import kotlin.jvm.functions.Function0;

public final class TrnStatusDataSupplier implements Function0 {
    public final int type;
    public final TrnStatusActivity activity;

    public TrnStatusDataSupplier(TrnStatusActivity trnStatusActivity, int i) {
        this.type = i;
        this.activity = trnStatusActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.type;
        TrnStatusActivity trnStatusActivity = this.activity;
        switch (i) {
            case 0:
                return trnStatusActivity.d();
            case 1:
                return trnStatusActivity.g();
            // Every code other than 0 and 1, negatives included, lands on e().
            default:
                return trnStatusActivity.e();
        }
    }
}
