/*
 * Holds the views of the top-up request screen and exposes many of them under extra names. The
 * constructor first stores each of its fifteen arguments in its own field. It then copies those
 * fields into the alias fields, so several names can share one view. For example, spTrnMode is
 * also spinnerPaymentMode, spinnerMode and spinner. root, btnSubmit and llRequestTo have no alias.
 */
package bindings;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralvilio.customViews.CommonSpinnerView;
import com.ralvilio.customViews.SmartInputField;

/** View binding of the top-up request screen (layout activity_topup_req). */
public final class TopupReqBinding {
    public final ScrollView root;
    public final Button btnSubmit;
    public final SmartInputField etAmount;
    public final SmartInputField etBranchName;
    public final SmartInputField etRefNo;
    public final SmartInputField etRemarks;
    public final ImageView ivRowChevron;
    public final LinearLayout llDateSelection;
    public final LinearLayout llDocumentUpload;
    public final LinearLayout llRequestTo;
    public final RadioButton rbAdmin;
    public final RadioButton rbParent;
    public final CommonSpinnerView spBank;
    public final CommonSpinnerView spTrnMode;
    public final TextView tvDate;

    // Names other callers read the same views under.
    public final RadioButton radioAdmin;
    /**
     * rbDefault is the same radio button as rbParent, so checking it through either name changes
     * that one view.
     */
    public final RadioButton rbDefault;
    public final CommonSpinnerView spinnerPaymentMode;
    public final CommonSpinnerView spinnerMode;
    public final CommonSpinnerView spinner;
    public final SmartInputField inputAmount;
    public final CommonSpinnerView spinnerBank;
    public final CommonSpinnerView bankSpinner;
    public final LinearLayout layoutDate;
    public final TextView textDate;
    public final TextView dateField;
    public final SmartInputField inputRefNo;
    public final SmartInputField inputReference;
    public final SmartInputField inputBranchName;
    /**
     * inputNote is the branch-name field (etBranchName), not etRemarks, so text read through it is
     * whatever the branch-name field holds.
     */
    public final SmartInputField inputNote;
    public final SmartInputField inputRemarks;
    public final LinearLayout layoutDocument;
    /**
     * ivReceipt is the chevron image ivRowChevron, so an image set through this name replaces what
     * that chevron view shows.
     */
    public final ImageView ivReceipt;

    public TopupReqBinding(ScrollView root, Button btnSubmit, SmartInputField etAmount, SmartInputField etBranchName, SmartInputField etRefNo, SmartInputField etRemarks, ImageView ivRowChevron, LinearLayout llDateSelection, LinearLayout llDocumentUpload, LinearLayout llRequestTo, RadioButton rbAdmin, RadioButton rbParent, CommonSpinnerView spBank, CommonSpinnerView spTrnMode, TextView tvDate) {
        this.root = root;
        this.btnSubmit = btnSubmit;
        this.etAmount = etAmount;
        this.etBranchName = etBranchName;
        this.etRefNo = etRefNo;
        this.etRemarks = etRemarks;
        this.ivRowChevron = ivRowChevron;
        this.llDateSelection = llDateSelection;
        this.llDocumentUpload = llDocumentUpload;
        this.llRequestTo = llRequestTo;
        this.rbAdmin = rbAdmin;
        this.rbParent = rbParent;
        this.spBank = spBank;
        this.spTrnMode = spTrnMode;
        this.tvDate = tvDate;
        // The alias assignments read the fields set above, so they come after them. Each alias
        // then holds the same object the caller passed for its primary field.
        this.radioAdmin = this.rbAdmin;
        this.rbDefault = this.rbParent;
        this.spinnerPaymentMode = this.spTrnMode;
        // spTrnMode has three aliases and spBank has two. A listener or selection set through any
        // of these names applies to the one underlying spinner.
        this.spinnerMode = this.spTrnMode;
        this.spinner = this.spTrnMode;
        this.inputAmount = this.etAmount;
        this.spinnerBank = this.spBank;
        this.bankSpinner = this.spBank;
        this.layoutDate = this.llDateSelection;
        this.textDate = this.tvDate;
        // textDate and dateField are both tvDate, so text set through one shows through the other.
        this.dateField = this.tvDate;
        this.inputRefNo = this.etRefNo;
        this.inputReference = this.etRefNo;
        this.inputBranchName = this.etBranchName;
        // inputBranchName and inputNote both point at etBranchName.
        this.inputNote = this.etBranchName;
        this.inputRemarks = this.etRemarks;
        this.layoutDocument = this.llDocumentUpload;
        this.ivReceipt = this.ivRowChevron;
    }
}
