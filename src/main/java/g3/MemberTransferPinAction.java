package g3;

import android.text.TextUtils;

import api.ServiceType;

import app.dialog.Provider2;
import app.ui.ScreenType;

import com.ralvilio.activity.TopTransMemDebActivity;

import viewmodel.ApiViewModel;

/**
 * Runs once the SMS password is entered. Kind 26: sends the member fund transfer (TOPUP_TRANS,
 * MemberFundDeposit, with the voucher entry choice) or the member debit (MEM_DEBIT, MemberDebit,
 * with the reason) of TopTransMemDebActivity, paid from the chosen wallet.
 */
public final class MemberTransferPinAction implements Provider2 {
    public final int kind;
    public final TopTransMemDebActivity activity;
    public final String wallet;

    public MemberTransferPinAction(int kind, TopTransMemDebActivity activity, String wallet) {
        this.kind = kind;
        this.activity = activity;
        this.wallet = wallet;
    }

    @Override
    public void onSubmit(String input) {
        String memberCode = activity.getBinding().spMember.getSelectedValue();
        // The typed amount, remarks and reason are escaped so that they stay text in the request.
        String amount = TextUtils.htmlEncode(activity.getBinding().etAmount.getText());
        String request;
        String method;
        if (activity.navType == ScreenType.TOPUP_TRANS) {
            String voucher = activity.getBinding().switchVoucherEntry.isChecked() ? "1" : "0";
            request = "<REQTYPE>TRANSMEMDEB</REQTYPE><MEMBERCODE>" + memberCode + "</MEMBERCODE><AMT>" + amount + "</AMT><REMARKS>"
                    + TextUtils.htmlEncode(activity.getBinding().etRemarks.getText()) + "</REMARKS><VE>" + voucher + "</VE><WT>" + wallet + "</WT>";
            method = "MemberFundDeposit";
        } else {
            request = "<REQTYPE>DISTDEB</REQTYPE><MEMBERCODE>" + memberCode + "</MEMBERCODE><AMT>" + amount + "</AMT><REASON>"
                    + TextUtils.htmlEncode(activity.getBinding().etReason.getText()) + "</REASON><WT>" + wallet + "</WT>";
            method = "MemberDebit";
        }
        ApiViewModel.callApi(activity.getViewModel(), activity, request, method, ServiceType.SERVICE, false, 48);
    }
}
