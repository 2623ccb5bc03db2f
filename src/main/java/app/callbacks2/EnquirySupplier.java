/*
 * Returns the result of one of three no-argument calls on an EnquiryActivity, picked by kind: 0
 * calls d(), 1 calls g(), and any other value, including negatives, calls e().
 */
package app.callbacks2;

import com.ralvilio.activity.EnquiryActivity;

public final class EnquirySupplier implements gf.a {
    public final int kind;
    public final EnquiryActivity activity;

    public /* synthetic */ EnquirySupplier(EnquiryActivity enquiryActivity, int i) {
        this.kind = i;
        this.activity = enquiryActivity;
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
