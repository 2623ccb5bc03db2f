package app.callbacks2;

import com.ralvilio.activity.TopReqListActivity;

/**
 * Picks the activity value by kind. Kind 0 gives the view model factory, 1 the view model store, every other kind the creation extras.
 */
public final class TopReqListSupplier implements gf.a {
    public final int kind;
    public final TopReqListActivity activity;

    public /* synthetic */ TopReqListSupplier(TopReqListActivity topReqListActivity, int i) {
        this.kind = i;
        this.activity = topReqListActivity;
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
