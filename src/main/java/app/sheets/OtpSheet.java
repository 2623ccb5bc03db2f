package app.sheets;

import app.dialog.OtpDialogFragment;

/** The OTP bottom sheet (app.dialog.OtpDialogFragment) as the OTP callbacks name it. */
public class OtpSheet extends OtpDialogFragment {
    /** Closes the sheet. */
    public void close() {
        dismiss();
    }
}
