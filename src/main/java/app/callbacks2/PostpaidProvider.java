/*
 * Returns, on each call to a(), the result of one PostpaidActivity method selected by the kind
 * given at construction.
 */
package app.callbacks2;

import com.ralvilio.activity.PostpaidActivity;

import gf.a;

public final class PostpaidProvider implements a {

    public final int kind;
    public final PostpaidActivity activity;

    public PostpaidProvider(PostpaidActivity postpaidActivity, int kind) {
        this.kind = kind;
        this.activity = postpaidActivity;
    }

    @Override // gf.a
    public final Object a() {
        // Kind 0 calls d(), kind 1 calls g(), and every other kind, negative ones included, calls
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
