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
    }
}
