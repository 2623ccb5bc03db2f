package helpers;

import android.app.Activity;
import android.content.DialogInterface;

/** OK button of the eKYC success message (mode 2): the profile screen reloads with the new KYC state. */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final int mode;

    public DialogButtonListener(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.recreate();
    }
}
