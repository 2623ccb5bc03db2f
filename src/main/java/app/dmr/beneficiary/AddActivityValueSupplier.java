/*
 * Binds a DMRCMNAddActivity to a kind chosen at construction, so that a() forwards to one of three
 * of its methods.
 */
package app.dmr.beneficiary;

import com.ralvilio.commonDMR.activities.DMRCMNAddActivity;

public final class AddActivityValueSupplier implements gf.a {
    public final int kind;
    public final DMRCMNAddActivity activity;

    public AddActivityValueSupplier(DMRCMNAddActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            // Kind 0 calls d(), kind 1 calls g(), and every other kind, negatives included, calls
            // e().
            case 0:
                return this.activity.d();
            case 1:
                return this.activity.g();
            default:
                return this.activity.e();
        }
    }
}
