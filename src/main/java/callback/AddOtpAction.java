package callback;

import api.ServiceType;

import app.dialog.Provider2;
import app.ui.MenuAction;

import com.ralvilio.commonDMR.activities.DMRCMNAddActivity;

import viewmodel.ApiViewModel;

/**
 * The OTP that adding a DMRCMN beneficiary asked for (kind 5): sent with the add's reference
 * number; its answer (OTHER) confirms the add.
 */
public final class AddOtpAction implements Provider2 {
    public final int kind;
    public final DMRCMNAddActivity activity;
    public final String referenceNo;

    public AddOtpAction(int kind, DMRCMNAddActivity activity, String referenceNo) {
        this.kind = kind;
        this.activity = activity;
        this.referenceNo = referenceNo;
    }

    @Override
    public void onSubmit(String otp) {
        activity.apiCallType = MenuAction.OTHER;
        String request = "<REQTYPE>DMRABO</REQTYPE><SPTP>" + activity.sptp + "</SPTP><BNKPP>" + activity.bankGateway + "</BNKPP><CM>"
                + activity.mobNo + "</CM><RNO>" + referenceNo + "</RNO><OTP>" + otp + "</OTP>";
        ApiViewModel.callApi(activity.getViewModel(), activity, request, "DMRCMN_AddBeneficiaryOTP", ServiceType.APP, false, 48);
    }
}
