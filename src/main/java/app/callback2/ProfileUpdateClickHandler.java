package app.callback2;

import android.app.Activity;
import android.content.DialogInterface;

/** OK of the "profile updated" message (mode 0): the profile screen closes. */
public final class ProfileUpdateClickHandler implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final int mode;

    public ProfileUpdateClickHandler(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
