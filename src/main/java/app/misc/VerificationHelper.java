package app.misc;

import android.app.Activity;

import app.dialog.Provider2;
import app.dialog.VerifyDialog;

/**
 * Starts the SMS password verification before an action (VerifyDialog).
 */
public final class VerificationHelper {
    private VerificationHelper() {
    }

    public static void verify(Activity activity, boolean cancelable, Provider2 callback) {
        new VerifyDialog(activity, cancelable, callback).show();
    }

    /** Asks for an OTP the member was sent (the server checks it). */
    public static void verifyOtp(Activity activity, boolean cancelable, Provider2 callback) {
        new VerifyDialog(activity, cancelable, callback, true).show();
    }
}
