/*
 * Adapts one DMRCMNReportActivity to a no-argument supplier: caseIndex 0 returns the activity's
 * d() result, 1 returns g(), and any other value falls through to e().
 */
package app.dmr.beneficiary;

import com.ralvilio.commonDMR.activities.DMRCMNReportActivity;

public final class ActivityValueSupplier implements gf.a {
    public final DMRCMNReportActivity activity;
    public final int caseIndex;

    public ActivityValueSupplier(DMRCMNReportActivity dMRCMNReportActivity, int i) {
        this.caseIndex = i;
        this.activity = dMRCMNReportActivity;
    }

    @Override
    public final Object a() {
        switch (this.caseIndex) {
            case 0:
                return this.activity.d();
            case 1:
                return this.activity.g();
            default:
                return this.activity.e();
        }
    }
}
