package app.dmr.beneficiary;

import bindings.BankSpinnerAdapter;

import com.ralvilio.activity.ParentActivity;
import com.ralvilio.commonDMR.activities.DMRCMNSendActivity;
import com.ralvilio.customViews.CommonSpinnerView;
import com.ralvilio.nppDMR.activities.NPPSendActivity;

/**
 * Validation mode picked in the eKYC sheet of the DMRCMN (kind 0) or NPP (kind 1) send screen: the
 * mode's code becomes the KYC type of the eKYC request. IRIS (code 1) is not offered yet: it leaves
 * the KYC type empty and says so under the spinner.
 */
public class BankSpinnerListener implements CommonSpinnerView.OnItemSelectedListener {
    public final ParentActivity activity;
    public final BankSpinnerAdapter views;
    public final int kind;

    public BankSpinnerListener(ParentActivity activity, BankSpinnerAdapter views, int kind) {
        this.activity = activity;
        this.views = views;
        this.kind = kind;
    }

    @Override
    public final void onItemSelected(int position, Object item, String value) {
        String kycType = value;
        if ("1".equals(value)) {
            views.spValidation.showError("IRIS (eye) validation is coming soon");
            kycType = "";
        } else {
            views.spValidation.hideError();
        }
        if (kind == 0) {
            ((DMRCMNSendActivity) activity).kycType = kycType;
        } else {
            ((NPPSendActivity) activity).kycType = kycType;
        }
    }
}
