/*
 * Holds the KYC screen's views as final references, each set once by the constructor, and runs no
 * logic of its own. Four views are stored under two field names each, so code using either set of
 * names reaches the same view object, and anything set through one name shows through the other.
 */
package helpers;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.ralvilio.customViews.CommonSpinnerView;
import com.ralvilio.customViews.SmartInputField;

import itembinding.SettingRowBinding;

/**
 * View binding of the KYC screen (layout activity_kyc), filled by KYCActivity.onCreate:
 * memberRadio is rbRT, memberSpinner is spMember.
 */
public final class ClientRequestParcel {
    public final LinearLayout root;
    public final Button btnSubmit;
    public final SmartInputField etAadhaar;
    public final SmartInputField etGST;
    public final SmartInputField etPan;
    public final LinearLayout llUploadFor;
    public final RadioButton memberRadio;
    public final RadioButton rbSelf;
    /**
     * Each of the five row bindings wraps one included setting row, so its icon, texts, status
     * image and switch are reached as fields of that binding.
     */
    public final SettingRowBinding rowAadhaarBack;
    public final SettingRowBinding rowAadhaarFront;
    public final SettingRowBinding rowGST;
    public final SettingRowBinding rowPanCard;
    public final SettingRowBinding rowShop;
    public final CommonSpinnerView memberSpinner;
    /** The same views under the names KycCallback and CheckedChangeHandler use. */
    public final SmartInputField panNumber;
    public final SmartInputField aadhaarNumber;
    public final SmartInputField gstNumber;
    public final CommonSpinnerView spinner;

    /**
     * After root, the parameters follow the alphabetical order of the layout's view ids. Several
     * share a type: five are SettingRowBinding and three are SmartInputField. Two swapped
     * arguments would still compile but would wire the wrong row or field, so callers must keep
     * this order.
     */
    public ClientRequestParcel(LinearLayout root, Button btnSubmit, SmartInputField etAadhaar, SmartInputField etGST,
            SmartInputField etPan, LinearLayout llUploadFor, RadioButton rbRT, RadioButton rbSelf,
            SettingRowBinding rowAadhaarBack, SettingRowBinding rowAadhaarFront, SettingRowBinding rowGST,
            SettingRowBinding rowPanCard, SettingRowBinding rowShop, CommonSpinnerView spMember) {
        this.root = root;
        this.btnSubmit = btnSubmit;
        this.etAadhaar = etAadhaar;
        this.etGST = etGST;
        this.etPan = etPan;
        this.llUploadFor = llUploadFor;
        this.memberRadio = rbRT;
        this.rbSelf = rbSelf;
        this.rowAadhaarBack = rowAadhaarBack;
        this.rowAadhaarFront = rowAadhaarFront;
        this.rowGST = rowGST;
        this.rowPanCard = rowPanCard;
        this.rowShop = rowShop;
        this.memberSpinner = spMember;
        // These four assignments reuse the references stored just above, so panNumber is etPan,
        // aadhaarNumber is etAadhaar, gstNumber is etGST and spinner is memberSpinner.
        this.panNumber = etPan;
        this.aadhaarNumber = etAadhaar;
        this.gstNumber = etGST;
        this.spinner = spMember;
    }
}
