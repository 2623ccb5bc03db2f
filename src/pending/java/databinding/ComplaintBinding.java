package databinding;

import android.widget.Button;
import android.widget.LinearLayout;

import com.ralvilio.customViews.CommonSpinnerView;
import com.ralvilio.customViews.SmartInputField;

/**
 * View binding of the complaint screen (layout activity_complaint), filled by
 * ComplaintActivity.onCreate: r is the root, s the submit button, t the details field (etDetails),
 * u the reason spinner (spCompReason) and spinComplaintType the type spinner (spCompType).
 */
public final class ComplaintBinding {
    public final LinearLayout r;
    public final Button s;
    public final SmartInputField t;
    public final CommonSpinnerView u;
    public final CommonSpinnerView spinComplaintType;

    public ComplaintBinding(LinearLayout root, Button btnSubmit, SmartInputField etDetails, CommonSpinnerView spCompReason,
            CommonSpinnerView spCompType) {
        this.r = root;
        this.s = btnSubmit;
        this.t = etDetails;
        this.u = spCompReason;
        this.spinComplaintType = spCompType;
    }
}
