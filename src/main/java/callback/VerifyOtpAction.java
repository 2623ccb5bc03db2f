package callback;

import app.dialog.Provider2;

import com.ralvilio.commonDMR.activities.DMRCMNAddActivity;

/**
 * The OTP that verifying a DMRCMN beneficiary account asked for (kind 5): the verification runs
 * with the form's values, the OTP reference and the OTP.
 */
public final class VerifyOtpAction implements Provider2 {
    public final int kind;
    public final DMRCMNAddActivity activity;
    public final String otpRef;

    public VerifyOtpAction(int kind, DMRCMNAddActivity activity, String otpRef) {
        this.kind = kind;
        this.activity = activity;
        this.otpRef = otpRef;
    }

    @Override
    public void onSubmit(String otp) {
        activity.verifyAccount(activity.getBinding().spBank.getSelectedValue(), activity.getBinding().etName.getText(),
                activity.getBinding().etAccountNo.getText(), activity.getBinding().etIfsc.getText(), otpRef, otp);
    }
}
