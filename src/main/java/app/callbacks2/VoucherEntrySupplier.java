/*
 * Returns the result of one VoucherEntryActivity method picked by type: d() for 0, g() for 1 and
 * e() for any other value. The call happens at each a(), not at construction.
 */
package app.callbacks2;

import com.ralvilio.activity.VoucherEntryActivity;

public final class VoucherEntrySupplier implements gf.a {
    public final int type;
    public final VoucherEntryActivity activity;

    public VoucherEntrySupplier(VoucherEntryActivity voucherEntryActivity, int type) {
        this.type = type;
        this.activity = voucherEntryActivity;
    }

    @Override
    public final Object a() {
        switch (this.type) {
            case 0:
                return this.activity.d();
            case 1:
                return this.activity.g();
            default:
                return this.activity.e();
        }
    }
}
