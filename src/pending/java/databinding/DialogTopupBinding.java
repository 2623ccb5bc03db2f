package databinding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvilio.customViews.SmartInputField;

/** View binding of the top-up request approve/reject sheet (layout dialog_topup). */
public final class DialogTopupBinding {
    public final LinearLayout root;
    public final Button btnApprove;
    public final Button btnCancel;
    public final Button btnReject;
    public final SmartInputField etRemarks;
    public final TextView tvTopupAmount;

    // Names other callers read the same views under.
    public final SmartInputField inputField;
    public final SmartInputField input;

    public DialogTopupBinding(LinearLayout root, Button btnApprove, Button btnCancel, Button btnReject, SmartInputField etRemarks, TextView tvTopupAmount) {
        this.root = root;
        this.btnApprove = btnApprove;
        this.btnCancel = btnCancel;
        this.btnReject = btnReject;
        this.etRemarks = etRemarks;
        this.tvTopupAmount = tvTopupAmount;
        this.inputField = this.etRemarks;
        this.input = this.etRemarks;
    }
}
