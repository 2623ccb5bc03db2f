/*
 * Routes a compound button's checked-state change to one of three screens, chosen by the kind
 * given to the constructor. Kind 0 hides or shows the KYC spinner, kind 1 handles the
 * biometric-lock switch on the profile screen, and kind 2 applies the top-up spinner's current
 * position again. The target is stored as a plain KeyEvent.Callback and cast to the activity that
 * matches kind, so pairing a kind with another activity throws ClassCastException. Any other kind
 * does nothing.
 */
package app.callbacks2;

import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;
import com.ralvilio.activity.KYCActivity;
import com.ralvilio.activity.ParentActivity;
import com.ralvilio.activity.ProfileActivity;
import com.ralvilio.activity.TopupReqActivity;
import com.ralvilio.customViews.CommonSpinnerView;

import app.loader.MultiDispatcher;
import logging.LogSink;
import app.misc.DefaultLogger;

// --- Callbacks ---
public final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final KeyEvent.Callback target;

    public CheckedChangeHandler(KeyEvent.Callback callback, int i) {
        this.kind = i;
        this.target = callback;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.kind) {
            case 0: {
                KYCActivity target = (KYCActivity) this.target;
                int kYCType = KYCActivity.kycType;
                // Checked hides the spinner (GONE, so it takes no layout space). Unchecked shows
                // it again.
                if (z) {
                    ((CommonSpinnerView) target.getBinding().spinner).setVisibility(View.GONE);
                } else {
                    ((CommonSpinnerView) target.getBinding().spinner).setVisibility(View.VISIBLE);
                }
                return;
            }
            case 1: {
                ParentActivity target2 = (ProfileActivity) this.target;
                int kYCType2 = ProfileActivity.defaultFlag;
                // Only the unchecked case with the sink reporting isEnabled() false stores
                // key_bio_lock as false and stops. Checking the switch, or unchecking it while the
                // sink is enabled, goes on to the biometric prompt below.
                if (!z) {
                    LogSink cachedLogger = DefaultLogger.logger;
                    // DefaultLogger.logger must be initialised before any toggle. A null sink
                    // throws IllegalStateException rather than skipping the write.
                    if (cachedLogger == null) {
                        throw new IllegalStateException("Call init() first");
                    }
                    if (!cachedLogger.isEnabled()) {
                        LogSink cachedLogger2 = DefaultLogger.logger;
                        if (cachedLogger2 == null) {
                            throw new IllegalStateException("Call init() first");
                        }
                        cachedLogger2.putBoolean("key_bio_lock", false);
                        return;
                    }
                }
                // The MultiDispatcher of kind 12 wraps the same activity and is handed to
                // checkBiometric as its follow-up.
                target2.checkBiometric(true, new MultiDispatcher(12, target2));
                return;
            }
            case 2: {
                TopupReqActivity target3 = (TopupReqActivity) this.target;
                int topupCode = TopupReqActivity.TOPUP_CODE;
                // Reads the spinner's own selected position and passes it back to the activity, so
                // the screen state follows the spinner whenever the button changes.
                target3.selectPosition(((CommonSpinnerView) target3.getBinding().spinner).getSelectedPosition());
                return;
            }
        }
    }
}
