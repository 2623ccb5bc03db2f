/*
 * Holds the enquiry screen's views, each stored once by the constructor. The member-type spinner
 * is kept under two names, spinnerMemberType and j, which refer to the same view.
 */
package databinding;

import android.widget.Button;
import android.widget.ScrollView;

import com.ralvilio.customViews.CommonSpinnerView;
import com.ralvilio.customViews.SmartInputField;

/**
 * View binding of the enquiry screen (layout activity_enquiry), filled by EnquiryActivity.onCreate:
 * a is the root, b the submit button, j the member-type spinner (also spinnerMemberType).
 */
public final class EnquiryBinding {
    /**
     * a holds the root ScrollView and b the submit button.
     */
    public final ScrollView a;
    public final Button b;
    public final SmartInputField inputCity;
    public final SmartInputField inputEmail;
    public final SmartInputField inputFirm;
    public final SmartInputField inputFirstName;
    public final SmartInputField inputLastName;
    public final SmartInputField inputMobile;
    public final SmartInputField inputRefMobile;
    public final CommonSpinnerView spinnerMemberType;
    public final CommonSpinnerView j;

    /**
     * Seven SmartInputField parameters follow one another, etCity through etRefMob. Swapping two
     * compiles and binds the wrong field; swapping the last two, for example, would make
     * inputMobile read the referrer's number.
     */
    public EnquiryBinding(ScrollView root, Button btnSubmit, SmartInputField etCity, SmartInputField etEmail,
            SmartInputField etFirmName, SmartInputField etFirstName, SmartInputField etLastName, SmartInputField etMobNo,
            SmartInputField etRefMob, CommonSpinnerView spMemType) {
        this.a = root;
        this.b = btnSubmit;
        this.inputCity = etCity;
        this.inputEmail = etEmail;
        this.inputFirm = etFirmName;
        this.inputFirstName = etFirstName;
        this.inputLastName = etLastName;
        this.inputMobile = etMobNo;
        this.inputRefMobile = etRefMob;
        this.spinnerMemberType = spMemType;
        this.j = spMemType;
    }
}
