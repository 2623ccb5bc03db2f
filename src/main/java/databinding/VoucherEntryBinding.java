/*
 * Holds the voucher entry views that the caller has already found; the constructor does no lookup
 * and only copies references. The member spinner goes into three fields, and amount, date and
 * remarks into two each, so every alias sees the same view state. No argument is checked, so a
 * null argument leaves all of its fields null.
 */
package databinding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralvilio.customViews.CommonSpinnerView;
import com.ralvilio.customViews.SmartInputField;

/**
 * Views of the voucher entry screen. The member spinner, amount, date and remarks are read by
 * their callbacks under two names each (i / memberSpinner / spinFirm, amount / inputAmount,
 * voucherDate / inputVoucherDate, remarks / inputRemarks); both names hold the same view.
 */
public final class VoucherEntryBinding {
    public final ScrollView root;
    public final Button btnSubmit;
    public final CommonSpinnerView i;
    public final CommonSpinnerView memberSpinner;
    public final CommonSpinnerView spinFirm;
    public final TextView detailsText;
    public final SmartInputField amount;
    public final SmartInputField inputAmount;
    public final SmartInputField voucherDate;
    public final SmartInputField inputVoucherDate;
    public final SmartInputField refNo;
    public final SmartInputField remarks;
    public final SmartInputField inputRemarks;
    public final SmartInputField inputImage;
    public final LinearLayout resultLayout;
    public final TextView resultText;

    /**
     * Arguments are positional and five of them share the type SmartInputField, so swapping two of
     * those still compiles but binds the wrong views. The order here is amount, voucher date,
     * reference number, remarks, then image.
     */
    public VoucherEntryBinding(ScrollView root, Button btnSubmit, CommonSpinnerView spMember, TextView tvMemDetails,
                               SmartInputField etAmount, SmartInputField etVoucherDate, SmartInputField etRefNo,
                               SmartInputField etRemarks, SmartInputField etImage, LinearLayout llResult,
                               TextView tvResult) {
        this.root = root;
        this.btnSubmit = btnSubmit;
        // All three spinner fields are final and come from the one spMember argument, so they can
        // never point at different views after construction.
        this.i = spMember;
        this.memberSpinner = spMember;
        this.spinFirm = spMember;
        this.detailsText = tvMemDetails;
        this.amount = etAmount;
        this.inputAmount = etAmount;
        this.voucherDate = etVoucherDate;
        this.inputVoucherDate = etVoucherDate;
        this.refNo = etRefNo;
        this.remarks = etRemarks;
        this.inputRemarks = etRemarks;
        // inputImage, refNo, resultLayout and resultText each have a single name.
        this.inputImage = etImage;
        this.resultLayout = llResult;
        this.resultText = tvResult;
    }
}
