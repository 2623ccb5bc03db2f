package app.misc;

import android.app.Activity;

import app.dialog.Provider2;

/** Asks for the SMS password before an action goes on: VerificationHelper under the name PostpaidActionSource uses. */
public final class ActivityLauncher {
    private ActivityLauncher() {
    }

    public static void launch(Activity activity, Provider2 callback) {
        VerificationHelper.verify(activity, true, callback);
    }
}
