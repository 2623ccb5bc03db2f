/*
 * Returns the result of one of three no-argument calls on a VoucherSumActivity, picked by kind: 0
 * calls d(), 1 calls g(), and any other value, including negatives, calls e().
 */
package app.callbacks2;

import com.ralvilio.activity.VoucherSumActivity;

public final class VoucherSumSupplier implements gf.a {
    public final int kind;
    public final VoucherSumActivity activity;

    public /* synthetic */ VoucherSumSupplier(VoucherSumActivity voucherSumActivity, int i) {
        this.kind = i;
        this.activity = voucherSumActivity;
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
