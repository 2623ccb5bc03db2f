package app.actions;

import app.callbacks.CallbackHandler;
import app.dialog.Provider2;

import com.ralvilio.commonDMR.activities.DMRCMNBeneListActivity;

/**
 * The sender's OTP for a step of the DMRCMN beneficiary list. Kind 5: the delete of the selected
 * beneficiary, sent by CallbackHandler's delete-OTP request (DMRCMN_SubmitDBOTP); its answer comes
 * back under the DELETE the delete request set.
 */
public final class ActivityAction implements Provider2 {
    public final int kind;
    public final DMRCMNBeneListActivity activity;

    public ActivityAction(int kind, DMRCMNBeneListActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onSubmit(String otp) {
        new CallbackHandler(kind, activity).submitDmrOtp(otp);
    }
}
