package app.notification;

import api.ServiceType;

import app.dialog.Provider2;
import app.ui.MenuAction;

import com.ralvilio.nppDMR.activities.NPPBeneListActivity;

import viewmodel.ApiViewModel;

/** The sender's OTP for the delete of the selected NPP beneficiary (NPP_SubmitDBOTP); the answer comes back as OTHER. */
public final class DeleteOtpCallback implements Provider2 {
    public final NPPBeneListActivity activity;

    public DeleteOtpCallback(NPPBeneListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubmit(String otp) {
        activity.apiCallType = MenuAction.OTHER;
        String request = "<REQTYPE>NSDBO</REQTYPE><BNKPP>" + activity.bankId + "</BNKPP><CM>" + activity.getBinding().mobileInput.getText()
                + "</CM><RNO>" + activity.selectedBene.recipientId + "</RNO><OTP>" + otp + "</OTP>";
        ApiViewModel.callApi(activity.getViewModel(), activity, request, "NPP_SubmitDBOTP", ServiceType.DMR, false, 48);
    }
}
