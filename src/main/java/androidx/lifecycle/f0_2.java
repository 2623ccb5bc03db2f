package androidx.lifecycle;

import android.app.Dialog;

import androidx.fragment.app.DialogFragment;

import app.tagged.OtpReferenceAction;

/**
 * The app's delayed step after a closing animation (its own class under the name its callers use;
 * not part of the lifecycle library). Kind 11 closes the fingerprint dialog once its success state
 * has been shown; kind 12 closes the status dialog that has just slid away.
 */
public final class f0_2 implements Runnable {
    public final int kind;
    public final Object target;

    public f0_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 11:
                ((DialogFragment) target).dismiss();
                return;
            default:
                ((Dialog) ((OtpReferenceAction) target).extra).dismiss();
                return;
        }
    }
}
