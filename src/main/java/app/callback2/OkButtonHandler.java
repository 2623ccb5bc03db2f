package app.callback2;

import android.content.DialogInterface;

/** OK button of a plain message dialog (mode 3): closes it. */
public final class OkButtonHandler implements DialogInterface.OnClickListener {
    public final int mode;

    public OkButtonHandler(int mode) {
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
