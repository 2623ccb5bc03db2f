package app.dialog;

/**
 * Receives the OTP the user typed, to submit it.
 */
public interface OtpSubmitListener {
    void submitOtp(String otp);
}
