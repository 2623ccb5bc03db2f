package app.dialog;

/**
 * Receives the text confirmed in an input dialog (VerifyDialog). Some implementers name the step
 * onInputConfirmed; both names reach the same handling.
 */
public interface Provider2 {
    void onSubmit(String input);

    default void onInputConfirmed(String input) {
        onSubmit(input);
    }

    /** The OTP typed in an OTP sheet, under the name the NPP OTP step (OtpReferenceAction kind 18) gives it. */
    default void verifyBeneficiary(String otp) {
        onSubmit(otp);
    }

    /** The OTP sheet asks to be closed (for a new OTP). */
    default void onDismiss(app.sheets.OtpSheet sheet) {
        sheet.close();
    }
}
