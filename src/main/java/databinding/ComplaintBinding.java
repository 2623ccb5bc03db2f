package databinding;

import android.widget.Button;
import android.widget.LinearLayout;

import com.ralvilio.customViews.CommonSpinnerView;
import com.ralvilio.customViews.SmartInputField;

/**
 * View binding of the complaint screen (layout activity_complaint), filled by
 * ComplaintActivity.onCreate: r is the root, s the submit button, t the details field (etDetails),
 * u the reason spinner (spCompReason) and v the type spinner (spCompType); the callbacks read the
 * same views under their own names.
 */
public final class ComplaintBinding {
    public final LinearLayout r;
    public final Button s;
    public final SmartInputField t;
    public final CommonSpinnerView u;
    public final CommonSpinnerView v;
    public final SmartInputField inputDescription;
    public final SmartInputField detailsInput;
    public final CommonSpinnerView subjectSpinner;
    public final CommonSpinnerView spinComplaintType;
    public final CommonSpinnerView typeSpinner;
    /** The two spinners under the names the reset after a registered complaint (ActionRunner 15) reads. */
    public final CommonSpinnerView spinnerService;
    public final CommonSpinnerView spinnerType;

    public ComplaintBinding(LinearLayout root, Button btnSubmit, SmartInputField etDetails, CommonSpinnerView spCompReason,
            CommonSpinnerView spCompType) {
        this.r = root;
        this.s = btnSubmit;
        this.t = etDetails;
        this.u = spCompReason;
        this.v = spCompType;
        this.inputDescription = etDetails;
        this.detailsInput = etDetails;
        this.subjectSpinner = spCompReason;
        this.spinComplaintType = spCompType;
        this.typeSpinner = spCompType;
        this.spinnerService = spCompReason;
        this.spinnerType = spCompType;
    }
}
