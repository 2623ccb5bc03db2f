/*
 * Intercepts the system back press for a ParentActivity and, instead of leaving, shows a
 * confirmation dialog with the stored message. The stored action is wrapped in an ActionRunner of
 * kind 16 and handed to that dialog.
 */
package app.callbacks2;

import app.core.ActionRunner;
import app.dialog.DialogUtils;
import com.ralvilio.activity.ParentActivity;

public final class ConfirmExitBackCallback extends androidx.activity.OnBackPressedCallback {
    public final ParentActivity activity;
    public final String message;
    public final gf.a action;

    public ConfirmExitBackCallback(ParentActivity activity, String message, gf.a action) {
        super(true);
        this.activity = activity;
        this.message = message;
        this.action = action;
    }

    @Override
    public final void handleOnBackPressed() {
        DialogUtils.showConfirm(activity, message, false, new ActionRunner(16, action));
    }
}
