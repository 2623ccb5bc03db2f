/*
 * Returns the result of one SelfBankActivity method picked by type: d() for 0, g() for 1 and e()
 * for any other value. The method is called afresh on every a().
 */
package app.callbacks2;

import com.ralvilio.activity.SelfBankActivity;

public final class SelfBankSupplier implements gf.a {
    public final int type;
    public final SelfBankActivity activity;

    public SelfBankSupplier(SelfBankActivity selfBankActivity, int type) {
        this.type = type;
        this.activity = selfBankActivity;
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
