/*
 * Returns, on each call to a(), the result of one HomeActivity method chosen by the kind fixed at
 * construction.
 */
package app.callbacks2;

import com.ralvilio.activity.HomeActivity;

import gf.a;

public final class HomeProvider implements a {

    public final int kind;
    public final HomeActivity activity;

    public HomeProvider(HomeActivity homeActivity, int kind) {
        this.kind = kind;
        this.activity = homeActivity;
    }

    @Override // gf.a
    public final Object a() {
        // Kind 0 calls d(), kind 1 calls g(), and any other kind, negative ones included, calls
        // e().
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
