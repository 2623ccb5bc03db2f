package databinding;

import android.widget.Button;
import android.widget.ScrollView;

import com.ralvilio.customViews.CommonSpinnerView;
import com.ralvilio.customViews.SmartInputField;

/**
 * View binding of the DMRCMN money-transfer send screen (activity_dmrcmnsend). The screen reads
 * the views under their ids; its callbacks read the spinner and the mobile field under other names.
 */
public final class SendBinding {
    public final ScrollView root;
    public final Button btnRefund;
    public final Button btnReport;
    public final Button btnSubmit;
    public final SmartInputField etMobNo;
    public final CommonSpinnerView spBankGate;

    public final SmartInputField mobileInput;
    public final CommonSpinnerView bankSpinner;
    /** The same two views under the names the COTP callbacks read. */
    public final SmartInputField editText;
    public final SmartInputField textField;
    public final CommonSpinnerView spinner;
    public final CommonSpinnerView selectionField;

    public SendBinding(ScrollView root, Button btnRefund, Button btnReport, Button btnSubmit, SmartInputField etMobNo,
            CommonSpinnerView spBankGate) {
        this.root = root;
        this.btnRefund = btnRefund;
        this.btnReport = btnReport;
        this.btnSubmit = btnSubmit;
        this.etMobNo = this.mobileInput = this.editText = this.textField = etMobNo;
        this.spBankGate = this.bankSpinner = this.spinner = this.selectionField = spBankGate;
    }
}
