package app.misc;

import android.app.Activity;

import app.dialog.Provider2;

/** Asks for the SMS password before an action goes on: VerificationHelper under the name the screens use. */
public final class OtpRequestHelper {
    private OtpRequestHelper() {
    }

    public static void requestOtp(Activity activity, Provider2 callback) {
        VerificationHelper.verify(activity, true, callback);
    }

    public static void requestOtp(Activity activity, boolean cancelable, Provider2 callback) {
        VerificationHelper.verify(activity, cancelable, callback);
    }
}
