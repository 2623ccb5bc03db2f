package app.actions;

import api.ServiceType;

import app.dialog.Provider2;
import app.ui.MenuAction;

import com.ralvilio.commonDMR.activities.DMRCMNBeneListActivity;

import viewmodel.ApiViewModel;

/**
 * The sender's OTP for a step of the DMRCMN beneficiary list. Kind 5: the delete of the selected
 * beneficiary (DMRCMN_SubmitDBOTP); its answer comes back as OTHER, which tells the list to reload.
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
        activity.apiCallType = MenuAction.OTHER;
        String request = "<REQTYPE>DMRSDBO</REQTYPE><SPTP>" + activity.sptp + "</SPTP><BNKPP>" + activity.bankId + "</BNKPP><CM>"
                + activity.getBinding().mobileInput.getText() + "</CM><RNO>" + activity.selectedBene.recipientId + "</RNO><OTP>" + otp + "</OTP>";
        ApiViewModel.callApi(activity.getViewModel(), activity, request, "DMRCMN_SubmitDBOTP", ServiceType.APP, false, 48);
    }
}
