package dialogs;

import app.dialog.Listener;
import app.dialog.OtpDialogFragment;

/**
 * app.dialog.Listener under the names CallbackHandler's DMR delete-OTP branch implements:
 * submitDmrOtp is onOtpEntered, resendDmrOtp is onResendOtp.
 */
public interface OtpDialogListener extends Listener {
    void submitDmrOtp(String otp);

    void resendDmrOtp(OtpDialogFragment sheet);

    @Override
    default void onOtpEntered(String otp) {
        submitDmrOtp(otp);
    }

    @Override
    default void onResendOtp(OtpDialogFragment sheet) {
        resendDmrOtp(sheet);
    }
}
