/*
 * Returns one of three activity values on demand: mode 0 calls d(), mode 1 calls g(), and any
 * other mode calls e(), each from the transaction report activity.
 */
package app.callbacks2;

import com.ralvilio.activity.TrnReportActivity;

public final class TrnReportProvider implements gf.a {

    public final int mode;

    public final TrnReportActivity activity;

    public TrnReportProvider(TrnReportActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object a() {
        switch (mode) {
            case 0:
                return activity.d();
            case 1:
                return activity.g();
            default:
                return activity.e();
        }
    }
}
