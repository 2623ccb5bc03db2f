/*
 * Lazily supplies one of DiscMatrixActivity's view model pieces, chosen by an int type fixed at
 * construction, so one class serves as the store, factory and extras producer.
 */
package app.callbacks2;

import com.ralvilio.activity.DiscMatrixActivity;

import kotlin.jvm.functions.Function0;

public final class DiscMatrixSupplier implements Function0 {
    public final int type;
    public final DiscMatrixActivity activity;

    public DiscMatrixSupplier(DiscMatrixActivity discMatrixActivity, int i) {
        this.type = i;
        this.activity = discMatrixActivity;
    }

    @Override
    public final Object invoke() {
        // Unlike DthSupplier, type 0 here is the store and 1 the factory, so callers must pass the
        // index that matches this class.
        switch (this.type) {
            case 0:
                return this.activity.getViewModelStore();
            case 1:
                return this.activity.getDefaultViewModelProviderFactory();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
