package app.callbacks2;

import com.ralvilio.activity.EnquiryActivity;

/**
 * Kind selects which activity value is returned: 0 gives the view-model factory, 1 gives the
 * view-model store, anything else gives the creation extras.
 */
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
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
