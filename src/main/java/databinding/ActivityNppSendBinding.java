/*
 * Holds the six views of the NPP send screen. By chained assignment, the constructor makes
 * numberInput the same field as mobileInput, and makes bankSelector and typeSelector the same
 * spinner as bankGateSpinner.
 */
package databinding;

import android.widget.Button;
import android.widget.ScrollView;

import com.ralvilio.customViews.CommonSpinnerView;
import com.ralvilio.customViews.SmartInputField;

/** View binding of the NPP money-transfer send screen (activity_npp_send). */
public final class ActivityNppSendBinding {
    public final ScrollView root;
    public final Button refundButton;
    public final Button reportButton;
    public final Button submitButton;
    public final SmartInputField mobileInput;
    public final CommonSpinnerView bankGateSpinner;
    /** The same two views under the names the OTP and eKYC callbacks read. */
    public final SmartInputField numberInput;
    public final CommonSpinnerView bankSelector;
    public final CommonSpinnerView typeSelector;

    public ActivityNppSendBinding(ScrollView root, Button refundButton, Button reportButton, Button submitButton,
            SmartInputField mobileInput, CommonSpinnerView bankGateSpinner) {
        this.root = root;
        this.refundButton = refundButton;
        this.reportButton = reportButton;
        this.submitButton = submitButton;
        this.mobileInput = this.numberInput = mobileInput;
        // Chained assignment runs right to left, so typeSelector, then bankSelector, then
        // bankGateSpinner take the one spinner reference; a null argument leaves all three null.
        this.bankGateSpinner = this.bankSelector = this.typeSelector = bankGateSpinner;
    }
}
