/*
 * Returns, on each call to a(), the result of one TopupReceiveActivity method selected by the kind
 * given at construction.
 */
package app.callbacks2;

import com.ralvilio.activity.TopupReceiveActivity;

import gf.a;

public final class TopupReceiveProvider implements a {

    public final int kind;
    public final TopupReceiveActivity activity;

    public TopupReceiveProvider(TopupReceiveActivity topupReceiveActivity, int kind) {
        this.kind = kind;
        this.activity = topupReceiveActivity;
    }

    @Override // gf.a
    public final Object a() {
        // Kind 0 maps to d() and kind 1 to g(); every other kind, negative ones included, falls
        // through to e().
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
