package databinding;

import android.widget.Button;
import android.widget.LinearLayout;

import com.ralvilio.customViews.CommonSpinnerView;
import com.ralvilio.customViews.SmartInputField;

/**
 * View binding of the registration screen (layout activity_registration), filled by
 * RegistrationActivity.onCreate: etDob is etDate, etFirm is etFirmName, etMobile is etMobileNo,
 * spinHState is spState.
 */
public final class RegistrationBinding {
    public final LinearLayout root;
    public final Button btnRegister;
    public final SmartInputField etAadhar;
    public final SmartInputField etAddress;
    public final SmartInputField etCity;
    public final SmartInputField etDob;
    public final SmartInputField etEmail;
    public final SmartInputField etFirm;
    public final SmartInputField etFirstName;
    public final SmartInputField etLastName;
    public final SmartInputField etMiddleName;
    public final SmartInputField etMobile;
    public final SmartInputField etPan;
    public final SmartInputField etPincode;
    public final CommonSpinnerView spGroup;
    public final CommonSpinnerView spPattern;
    public final CommonSpinnerView spScheme;
    public final CommonSpinnerView spinHState;

    public RegistrationBinding(LinearLayout root, Button btnRegister, SmartInputField etAadhaar, SmartInputField etAddress,
            SmartInputField etCity, SmartInputField etDate, SmartInputField etEmail, SmartInputField etFirmName,
            SmartInputField etFirstName, SmartInputField etLastName, SmartInputField etMiddleName,
            SmartInputField etMobileNo, SmartInputField etPan, SmartInputField etPinCode, CommonSpinnerView spGroup,
            CommonSpinnerView spPattern, CommonSpinnerView spScheme, CommonSpinnerView spState) {
        this.root = root;
        this.btnRegister = btnRegister;
        this.etAadhar = etAadhaar;
        this.etAddress = etAddress;
        this.etCity = etCity;
        this.etDob = etDate;
        this.etEmail = etEmail;
        this.etFirm = etFirmName;
        this.etFirstName = etFirstName;
        this.etLastName = etLastName;
        this.etMiddleName = etMiddleName;
        this.etMobile = etMobileNo;
        this.etPan = etPan;
        this.etPincode = etPinCode;
        this.spGroup = spGroup;
        this.spPattern = spPattern;
        this.spScheme = spScheme;
        this.spinHState = spState;
    }
}
