package app.misc;

import android.app.Activity;

import app.dialog.Provider2;

/** Asks for the SMS password before an action goes on: VerificationHelper under the name TaskRunner uses. */
public final class ActivityActions {
    private ActivityActions() {
    }

    public static void run(Activity activity, Provider2 callback) {
        VerificationHelper.verify(activity, true, callback);
    }
}
