package helpers;

import android.app.Activity;

import app.tasks.ActionTask;

/**
 * OK button of the 2-factor authentication result dialogs (modes 2 to 6): after a success (mode 2)
 * the screen returns RESULT_OK to its caller and closes; after an error or a notice it stays for
 * another try.
 */
public final class AlertButtonListener implements ActionTask {
    public final Activity activity;
    public final int mode;

    public AlertButtonListener(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 2:
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                break;
            default:
                break;
        }
    }
}
