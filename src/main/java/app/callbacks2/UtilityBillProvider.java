/*
 * Supplies a value on demand by returning the result of a method on the held UtilityBillActivity.
 * Mode 0 and mode 1 each pick one method, and every other mode falls to a third.
 */
package app.callbacks2;

import com.ralvilio.activity.UtilityBillActivity;

public final class UtilityBillProvider implements gf.a {

    public final int mode;

    public final UtilityBillActivity activity;

    public UtilityBillProvider(UtilityBillActivity utilityBillActivity, int mode) {
        this.activity = utilityBillActivity;
        this.mode = mode;
    }

    @Override
    public final Object a() {
        int mode = this.mode;
        UtilityBillActivity utilityBillActivity = this.activity;
        switch (mode) {
            case 0:
                return utilityBillActivity.d();
            case 1:
                return utilityBillActivity.g();
            default:
                return utilityBillActivity.e();
        }
    }

}
