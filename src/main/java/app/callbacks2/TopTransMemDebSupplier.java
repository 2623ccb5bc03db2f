/*
 * Returns the result of one of three no-argument calls on a TopTransMemDebActivity, picked by
 * kind: 0 calls d(), 1 calls g(), and any other value, including negatives, calls e().
 */
package app.callbacks2;

import com.ralvilio.activity.TopTransMemDebActivity;

public final class TopTransMemDebSupplier implements gf.a {
    public final /* synthetic */ int kind;
    public final  TopTransMemDebActivity activity;

    public /* synthetic */ TopTransMemDebSupplier(TopTransMemDebActivity topTransMemDebActivity, int i) {
        this.kind = i;
        this.activity = topTransMemDebActivity;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                return this.activity.d();
            case 1:
                return this.activity.g();
            default:
                return this.activity.e();
        }
    }
}
