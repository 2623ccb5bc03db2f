/*
 * Routes a view click to the FingerprintFragment given at construction: kind 0 calls
 * onAuthenticateClick and every other kind calls onCancelClick. In both cases the clicked view is
 * first passed to hf.i.e, and se.m_2.a is returned.
 */
package app.dialog;

import android.view.View;

public final class FragmentClickHandler implements gf.l_2 {
    final public int kind;
    final public FingerprintFragment fragment;

    public FragmentClickHandler(FingerprintFragment fingerprintFragment, int kind) {
        this.kind = kind;
        this.fragment = fingerprintFragment;
    }

    @Override
    public final Object i(Object obj) {
        switch (this.kind) {
            case 0 :
                hf.i.e((View) obj, "it");

                this.fragment.onAuthenticateClick();
                break;
            default:
                hf.i.e((View) obj, "it");

                this.fragment.onCancelClick();
                break;
        }

        return se.m_2.a;
    }
}
