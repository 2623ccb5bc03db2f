package app.transfer;

import app.binding.BeneListFormViews;
import app.dialog.Provider2;
import app.misc.CotpFormatter;
import app.ui.MenuAction;

import com.ralvilio.nppDMR.activities.NPPBeneListActivity;

import api.ServiceType;
import viewmodel.ApiViewModel;

/**
 * The NPP transfer sheet was confirmed (OtpRequestHelper's dialog): the sender's OTP for the transfer
 * is asked (NPP_GenerateOTP, CHECK), whose OTPREF leads to the confirmation.
 */
public final class TransferProceedCallback implements Provider2 {
    public final NPPBeneListActivity activity;
    public final BeneListFormViews views;

    public TransferProceedCallback(NPPBeneListActivity activity, BeneListFormViews views) {
        this.activity = activity;
        this.views = views;
    }

    @Override
    public void onSubmit(String input) {
        activity.apiCallType = MenuAction.CHECK;
        String request = CotpFormatter.generateOtpRequest(activity.getBinding().mobileInput.getText(), activity.bankId);
        ApiViewModel.callApi(activity.getViewModel(), activity, request, "NPP_GenerateOTP", ServiceType.DMR, false, 48);
    }
}
