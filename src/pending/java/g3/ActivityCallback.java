package g3;

import api.ServiceType;

import app.dialog.Provider2;
import app.ui.MenuAction;

import com.ralvilio.activity.TopupReqActivity;

import viewmodel.ApiViewModel;

/**
 * Runs once the SMS password is entered. Kind 26: sends the top-up request of TopupReqActivity
 * (to the admin or the parent, with payment mode, bank, amount, reference, branch, payment date,
 * remarks, the wallet to credit and the scanned receipt); its answer arrives with bankAction SUBMIT.
 */
public final class ActivityCallback implements Provider2 {
    public final int kind;
    public final TopupReqActivity activity;
    public final String wallet;

    public ActivityCallback(int kind, TopupReqActivity activity, String wallet) {
        this.kind = kind;
        this.activity = activity;
        this.wallet = wallet;
    }

    @Override
    public void onSubmit(String input) {
        activity.bankAction = MenuAction.SUBMIT;
        String requestTo = activity.getBinding().rbAdmin.isChecked() ? "1" : "2";
        String bankId = activity.getBinding().spBank.getVisibility() == android.view.View.VISIBLE ? activity.getBinding().spBank.getSelectedValue() : "";
        String request = "<REQTYPE>TOPREQ</REQTYPE><REQTO>" + requestTo + "</REQTO><PAYMODE>" + activity.getBinding().spTrnMode.getSelectedValue()
                + "</PAYMODE><BANKID>" + bankId + "</BANKID><AMT>" + activity.getBinding().etAmount.getText() + "</AMT><REFNO>" + activity.getBinding().etRefNo.getText()
                + "</REFNO><BRANCH>" + activity.getBinding().etBranchName.getText() + "</BRANCH><PDATE>" + activity.getBinding().tvDate.getText()
                + "</PDATE><REMARKS>" + activity.getBinding().etRemarks.getText() + "</REMARKS><WT>" + wallet + "</WT><DOC>"
                + (activity.attachment == null ? "" : activity.attachment.image) + "</DOC><DOCEXT>" + (activity.attachment == null ? "" : activity.attachment.extension) + "</DOCEXT>";
        ApiViewModel.callApi((ApiViewModel) activity.viewModel.getValue(), activity, request, "TopupRequest", ServiceType.SERVICE, false, 48);
    }
}
