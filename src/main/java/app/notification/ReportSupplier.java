package app.notification;

import com.ralvilio.nppDMR.activities.NPPReportActivity;

/**
 * Each a() call returns a value from an NPPReportActivity, picking the accessor by kind: 0 calls
 * d(), 1 calls g(), and any other value calls e().
 */
public final class ReportSupplier implements gf.a {

    public final int kind;

    public final NPPReportActivity activity;

    public ReportSupplier(NPPReportActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object a() {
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
