package app.dialog;

/**
 * Told what the user does in an {@link OtpDialogFragment}: the OTP typed and submitted, or a
 * request for a new OTP.
 */
public interface Listener {
    void onOtpEntered(String otp);

    void onResendOtp(OtpDialogFragment sheet);
}
