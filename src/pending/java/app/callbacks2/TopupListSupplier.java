package app.callbacks2;

import com.ralvilio.activity.TopupListActivity;
import kotlin.jvm.functions.Function0;

/**
 * Supplier chosen by type. Type 0 returns the activity's view model factory, type 1 its view model store, and any other value
 * its creation extras. The result is passed back unchanged.
 */
public final class TopupListSupplier implements Function0 {
    public final int type;
    public final TopupListActivity activity;

    public TopupListSupplier(TopupListActivity topupListActivity, int i) {
        this.type = i;
        this.activity = topupListActivity;
    }

    @Override // kotlin.jvm.functions.Function0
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
