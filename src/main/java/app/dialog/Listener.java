package app.dialog;

/**
 * Told what the user does in an {@link OtpDialogFragment}: the OTP typed and submitted, or a
 * request for a new OTP.
 */
public interface Listener {
    void onOtpEntered(String otp);

    void onResendOtp(OtpDialogFragment sheet);

    /** onOtpEntered under the name CallbackDispatcher's dialog dismissal calls it (with ""). */
    default void dismiss(String text) {
        onOtpEntered(text);
    }

    /** onOtpEntered under the name ResponseHandler's bene-list reload implements it. */
    default void retryLoad(String text) {
        onOtpEntered(text);
    }
}
