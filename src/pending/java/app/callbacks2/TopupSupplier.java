package app.callbacks2;

import com.ralvilio.activity.TopupReqActivity;

// --- Callbacks ---
public final class TopupSupplier implements gf.a {
    public final int kind;
    public final TopupReqActivity activity;

    public TopupSupplier(TopupReqActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final Object a() {
        // Kind 0 gives the view model factory, 1 the view model store, and any other value the
        // creation extras.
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
