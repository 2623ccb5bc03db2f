/*
 * Holds the views of the member top-up transfer and debit screen. The constructor stores its ten
 * arguments, then gives each of the ten views one to four more names, all pointing at the same
 * object. The member spinner has the most: spMember, h, spinner, spinnerFirm and spinnerMember are
 * the one spinner, so an adapter or listener set through any of them applies to all.
 */
package databinding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.ralvilio.customViews.CommonSpinnerView;
import com.ralvilio.customViews.SmartInputField;

/** View binding of the member top-up transfer / member debit screen (layout activity_top_trans_mem_deb). */
public final class TopTransMemDebBinding {
    public final LinearLayout root;
    public final Button btnSubmit;
    public final SmartInputField etAmount;
    public final SmartInputField etReason;
    public final SmartInputField etRemarks;
    public final LinearLayout llMemDetails;
    public final LinearLayout llVoucherEntry;
    public final CommonSpinnerView spMember;
    public final Switch switchVoucherEntry;
    public final TextView tvMemDetails;

    // Names other callers read the same views under.
    public final LinearLayout a;
    public final Button b;
    /**
     * d and e are the reason and remarks fields; no one-letter name refers to the amount field.
     */
    public final SmartInputField d;
    public final SmartInputField e;
    public final LinearLayout g;
    public final CommonSpinnerView h;
    public final CommonSpinnerView spinner;
    public final CommonSpinnerView spinnerFirm;
    public final CommonSpinnerView spinnerMember;
    public final SmartInputField inputMain;
    public final SmartInputField inputAmount;
    /**
     * inputOptional is the reason field, the same view as inputReason and d.
     */
    public final SmartInputField inputOptional;
    public final SmartInputField inputReason;
    public final SmartInputField inputRemarks;
    public final Switch switchVoucher;
    /**
     * switchType is the voucher-entry switch, not a separate switch.
     */
    public final Switch switchType;
    /**
     * tvBalance and llBalance are the member-details text and block, so text set through tvBalance
     * is the text of tvMemDetails.
     */
    public final TextView tvBalance;
    public final LinearLayout llBalance;

    /**
     * Three LinearLayout and three SmartInputField parameters share types. Swapping two of them
     * compiles and binds the wrong view under all of its names.
     */
    public TopTransMemDebBinding(LinearLayout root, Button btnSubmit, SmartInputField etAmount, SmartInputField etReason, SmartInputField etRemarks, LinearLayout llMemDetails, LinearLayout llVoucherEntry, CommonSpinnerView spMember, Switch switchVoucherEntry, TextView tvMemDetails) {
        this.root = root;
        this.btnSubmit = btnSubmit;
        this.etAmount = etAmount;
        this.etReason = etReason;
        this.etRemarks = etRemarks;
        this.llMemDetails = llMemDetails;
        this.llVoucherEntry = llVoucherEntry;
        this.spMember = spMember;
        this.switchVoucherEntry = switchVoucherEntry;
        this.tvMemDetails = tvMemDetails;
        // The aliases copy fields set above, so they must stay after those assignments.
        this.a = this.root;
        this.b = this.btnSubmit;
        this.d = this.etReason;
        this.e = this.etRemarks;
        this.g = this.llVoucherEntry;
        this.h = this.spMember;
        this.spinner = this.spMember;
        this.spinnerFirm = this.spMember;
        this.spinnerMember = this.spMember;
        this.inputMain = this.etAmount;
        this.inputAmount = this.etAmount;
        this.inputOptional = this.etReason;
        this.inputReason = this.etReason;
        this.inputRemarks = this.etRemarks;
        this.switchVoucher = this.switchVoucherEntry;
        this.switchType = this.switchVoucherEntry;
        this.tvBalance = this.tvMemDetails;
        this.llBalance = this.llMemDetails;
    }
}
