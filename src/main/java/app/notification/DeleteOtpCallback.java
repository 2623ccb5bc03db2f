package app.notification;

import app.dialog.Provider2;

import com.ralvilio.nppDMR.activities.NPPBeneListActivity;

/**
 * The sender's OTP for the delete of the selected NPP beneficiary, sent by NotificationParams'
 * delete-OTP request (NPP_SubmitDBOTP); its answer comes back under the DELETE the delete request set.
 */
public final class DeleteOtpCallback implements Provider2 {
    public final NPPBeneListActivity activity;

    public DeleteOtpCallback(NPPBeneListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubmit(String otp) {
        new NotificationParams(activity).onOtpEntered(otp);
    }
}
