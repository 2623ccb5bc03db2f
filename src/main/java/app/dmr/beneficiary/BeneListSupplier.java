/*
 * Returns the result of one of the list activity's accessors, picked by the kind fixed at
 * construction: 0 calls d(), 1 calls g(), and any other value calls e().
 */
package app.dmr.beneficiary;

import com.ralvilio.commonDMR.activities.DMRCMNBeneListActivity;

public final class BeneListSupplier implements gf.a {
    public final int kind;
    public final DMRCMNBeneListActivity activity;

    public BeneListSupplier(DMRCMNBeneListActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                return activity.d();
            case 1:
                return activity.g();
            default:
                return activity.e();
        }
    }
}
