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
    }
}
