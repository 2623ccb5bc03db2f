/*
 * Returns one SelfBankActivity view model value picked by type: the factory for 0, the store for 1 and
 * the creation extras for any other value. It is asked afresh on every a().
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
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
