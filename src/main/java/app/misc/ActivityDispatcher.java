package app.misc;

import android.app.Activity;

import app.dialog.Provider2;

/**
 * Runs an action after the SMS password check (VerificationHelper), under the name
 * ComplaintHandler uses.
 */
public final class ActivityDispatcher {
    private ActivityDispatcher() {
    }

    public static void dispatch(Activity activity, Provider2 callback) {
        VerificationHelper.verify(activity, true, callback);
    }
}
