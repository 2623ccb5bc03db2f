/*
 * Back-press handler for a ParentActivity that either asks the user to confirm leaving or finishes
 * the activity at once, depending on the flag given at construction.
 */
package app.callbacks2;

import app.dialog.DialogUtils;
import app.ui.TaskRunner;
import com.ralvilio.activity.ParentActivity;

public final class ExitBackPressCallback extends androidx.activity.OnBackPressedCallback {
    public final boolean enabled;
    public final ParentActivity activity;
    public final ParentActivity fallbackActivity;

    public ExitBackPressCallback(boolean isDialogEnabled, ParentActivity initialActivity, ParentActivity fallbackActivity) {
        super(true);
        this.enabled = isDialogEnabled;
        this.activity = initialActivity;
        this.fallbackActivity = fallbackActivity;
    }

    @Override
    public final void handleOnBackPressed() {
        // When the flag is set, the prompt's action is a TaskRunner of kind 8 holding both
        // activities. Otherwise the fallback activity is not used here at all.
        if (enabled) {
            DialogUtils.showConfirm(activity, "😔 Wait! Before you go...\n\nWe're sad to see you leave.\nWould you like to stay and continue using the app?", true, new TaskRunner(8, fallbackActivity, activity));
        } else {
            activity.finish();
        }
    }
}
