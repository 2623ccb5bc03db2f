/*
 * Supplies one of three options from the KYC activity on each call to a(). Kind 0 gives the first
 * option and kind 1 the second; every other kind value gives the third.
 */
package app.callbacks2;

import com.ralvilio.activity.KYCActivity;

// --- Callbacks ---
public final class KycSupplier implements gf.a {
    public final int kind;
    public final KYCActivity activity;

    public KycSupplier(KYCActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                return this.activity.getFirstOption();
            case 1:
                return this.activity.getSecondOption();
            default:
                return this.activity.getThirdOption();
        }
    }
}
