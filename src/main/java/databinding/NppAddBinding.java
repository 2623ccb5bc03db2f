/*
 * Builds the NPP add-beneficiary screen's view set by inflating activity_npp_add and looking up
 * each view by id; the constructor is private, so inflate is the only way in. Four views get a
 * second name: the bank spinner and the name, account and IFSC fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import com.ralvilio.R;
import com.ralvilio.customViews.CommonSpinnerView;
import com.ralvilio.customViews.SmartInputField;

/** View binding of the NPP add-beneficiary screen (activity_npp_add). */
public final class NppAddBinding {
    public final ScrollView root;
    public final CommonSpinnerView spBank;
    public final Button btnRefreshBank;
    public final SmartInputField etAccountNo;
    public final SmartInputField etIfsc;
    public final SmartInputField etBeneName;
    public final SmartInputField etBeneMobile;
    public final Button btnSearch;
    public final Button btnVerify;
    public final Button btnSubmit;
    /** The same views under the names the OTP step (OtpReferenceAction kind 18) reads. */
    public final CommonSpinnerView bankSelector;
    public final SmartInputField nameInput;
    public final SmartInputField accountInput;
    public final SmartInputField ifscInput;

    private NppAddBinding(View view) {
        // The cast needs the layout's top view to be a ScrollView, else ClassCastException.
        this.root = (ScrollView) view;
        // findViewById returns null for an id the layout lacks, so any of these fields can be
        // null.
        this.spBank = view.findViewById(R.id.spBank);
        this.btnRefreshBank = view.findViewById(R.id.btnRefreshBank);
        this.etAccountNo = view.findViewById(R.id.etAccountNo);
        this.etIfsc = view.findViewById(R.id.etIfsc);
        this.etBeneName = view.findViewById(R.id.etBeneName);
        this.etBeneMobile = view.findViewById(R.id.etBeneMobile);
        this.btnSearch = view.findViewById(R.id.btnSearch);
        this.btnVerify = view.findViewById(R.id.btnVerify);
        this.btnSubmit = view.findViewById(R.id.btnSubmit);
        // These copy fields set above, so they must stay after those lookups.
        this.bankSelector = spBank;
        this.nameInput = etBeneName;
        this.accountInput = etAccountNo;
        this.ifscInput = etIfsc;
    }

    public static NppAddBinding inflate(LayoutInflater inflater) {
        // No parent and attachToRoot false: the caller attaches root itself.
        return new NppAddBinding(inflater.inflate(R.layout.activity_npp_add, null, false));
    }
}
