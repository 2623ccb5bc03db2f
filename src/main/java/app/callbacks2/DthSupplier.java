package app.callbacks2;

import com.ralvilio.activity.DTHActivity;

import kotlin.jvm.functions.Function0;

/**
 * Supplies the activity's default view model factory for type 0, its view model store for 1, and
 * creation extras for any other type (the order in which DTHActivity hands them to ViewModelLazy).
 */
public final class DthSupplier implements Function0 {
    public final int type;
    public final DTHActivity activity;

    public DthSupplier(DTHActivity dTHActivity, int i) {
        this.type = i;
        this.activity = dTHActivity;
    }

    @Override
    public final Object invoke() {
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
