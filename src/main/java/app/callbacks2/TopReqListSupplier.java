/*
 * Returns the result of one of three no-argument calls on a TopReqListActivity, picked by kind: 0
 * calls d(), 1 calls g(), and any other value, including negatives, calls e().
 */
package app.callbacks2;

import com.ralvilio.activity.TopReqListActivity;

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
                return this.activity.d();
            case 1:
                return this.activity.g();
            default:
                return this.activity.e();
        }
    }
}
