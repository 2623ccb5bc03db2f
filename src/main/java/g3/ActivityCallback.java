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
 * Kind 18 asks the NPP refund of a report transaction with the OTP typed.
 */
public final class ActivityCallback implements Provider2 {
    public final int kind;
    public final TopupReqActivity activity;
    public final String wallet;

    public ActivityCallback(int kind, TopupReqActivity activity, String wallet) {
        this.kind = kind;
        this.activity = activity;
        this.wallet = wallet;
        this.reportActivity = null;
        this.report = null;
    }

    /** Kind 18: the NPP report's refund of one transaction (TaskRunner mode 4). */
    public final com.ralvilio.nppDMR.activities.NPPReportActivity reportActivity;
    public final model.TransactionReport report;

    public ActivityCallback(int kind, com.ralvilio.nppDMR.activities.NPPReportActivity reportActivity, model.TransactionReport report) {
        this.kind = kind;
        this.activity = null;
        this.wallet = null;
        this.reportActivity = reportActivity;
        this.report = report;
    }

    @Override
    public void onSubmit(String input) {
        if (kind == 18) {
            // The refund answer comes back with apiCallType SUBMIT: a success dialog, then the
            // report reloads (ActionRunner 12).
            reportActivity.apiCallType = MenuAction.SUBMIT;
            ApiViewModel.callApi(reportActivity.getViewModel(), reportActivity, "<REQTYPE>NTRF</REQTYPE><TRNID>" + report.trnId + "</TRNID><OTP>"
                    + input + "</OTP>", "NPP_TransactionRefund", ServiceType.DMR, false, 48);
            return;
        }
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
