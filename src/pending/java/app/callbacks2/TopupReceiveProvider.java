package app.callbacks2;

import com.ralvilio.activity.TopupReceiveActivity;

import gf.a;

/**
 * Picks an activity getter by kind: 0 gives the view model factory, 1 the view model store, and any other value the creation extras.
 */
public final class TopupReceiveProvider implements a {

    public final int kind;
    public final TopupReceiveActivity activity;

    public TopupReceiveProvider(TopupReceiveActivity topupReceiveActivity, int kind) {
        this.kind = kind;
        this.activity = topupReceiveActivity;
    }

    @Override // gf.a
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
