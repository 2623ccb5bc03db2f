package app.callbacks2;

import com.ralvilio.activity.KYCActivity;

// --- Callbacks ---
public final class KycSupplier implements gf.a {
    public final int kind;
    public final KYCActivity activity;

    public KycSupplier(KYCActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final Object a() {
        // Kind 0 gives the view-model factory, 1 the store, and any other value the creation extras.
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
