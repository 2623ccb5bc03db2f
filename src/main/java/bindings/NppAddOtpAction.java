package bindings;

import api.ServiceType;

import app.dialog.Provider2;
import app.ui.MenuAction;

import com.ralvilio.nppDMR.activities.NPPAddActivity;

import viewmodel.ApiViewModel;

/**
 * The OTP that adding an NPP beneficiary asked for (kind 18): sent with the add's reference number;
 * its answer (OTHER) confirms the add.
 */
public final class NppAddOtpAction implements Provider2 {
    public final int kind;
    public final NPPAddActivity activity;
    public final String referenceNo;

    public NppAddOtpAction(int kind, NPPAddActivity activity, String referenceNo) {
        this.kind = kind;
        this.activity = activity;
        this.referenceNo = referenceNo;
    }

    @Override
    public void onSubmit(String otp) {
        activity.apiCallType = MenuAction.OTHER;
        String request = "<REQTYPE>NABO</REQTYPE><BNKPP>" + activity.bankGateway + "</BNKPP><CM>" + activity.mobileNo
                + "</CM><RNO>" + referenceNo + "</RNO><OTP>" + otp + "</OTP>";
        ApiViewModel.callApi(activity.getViewModel(), activity, request, "NPP_AddBeneficiaryOTP", ServiceType.DMR, false, 48);
    }
}
