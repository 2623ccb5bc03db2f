/*
 * Supplies a value from the TopupListActivity when invoked with no arguments. The type fixed at
 * construction picks the activity method: 0 calls d, 1 calls g, and any other value calls e.
 */
package app.callbacks2;

import com.ralvilio.activity.TopupListActivity;
import kotlin.jvm.functions.Function0;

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
                return this.activity.d();
            case 1:
                return this.activity.g();
            default:
                return this.activity.e();
        }
    }
}
