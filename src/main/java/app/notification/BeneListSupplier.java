/*
 * Each a() call returns a value from an NPPBeneListActivity, picking the accessor by kind: 0 calls
 * d(), 1 calls g(), and any other value calls e().
 */
package app.notification;

import com.ralvilio.nppDMR.activities.NPPBeneListActivity;

public final class BeneListSupplier implements gf.a {

    public final int kind;

    public final NPPBeneListActivity activity;

    public BeneListSupplier(NPPBeneListActivity activity, int kind) {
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
