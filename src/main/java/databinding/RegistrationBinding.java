/*
 * Holds the registration screen's views in final fields set once by the constructor from eighteen
 * arguments. Apart from the root, the register button and the state spinner, each view is stored
 * under two or three names. Every name for a view is the same object: the etDate argument becomes
 * etDob, inputDob and etDate, so text set through inputDob shows in etDob.
 */
package databinding;

import android.widget.Button;
import android.widget.LinearLayout;

import com.ralvilio.customViews.CommonSpinnerView;
import com.ralvilio.customViews.SmartInputField;

/**
 * View binding of the registration screen (layout activity_registration), filled by
 * RegistrationActivity.onCreate: etDob is etDate, etFirm is etFirmName, etMobile is etMobileNo,
 * spinHState is spState (RegistrationAction's names).
 */
public final class RegistrationBinding {
    public final LinearLayout root;
    public final Button btnRegister;
    /**
     * etAadhar holds the same view as inputAadhaar.
     */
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
    /**
     * etPincode and etPinCode differ only in one letter's case and hold the same view, as does
     * inputPincode.
     */
    public final SmartInputField etPincode;
    public final CommonSpinnerView spGroup;
    public final CommonSpinnerView spPattern;
    public final CommonSpinnerView spScheme;
    /**
     * The state spinner has only this one name; no input or spin field refers to it.
     */
    public final CommonSpinnerView spinHState;
    /** The same views under the names RegistrationHandler and RegistrationActivity use. */
    public final SmartInputField inputFirmName;
    public final SmartInputField inputFirstName;
    public final SmartInputField inputMiddleName;
    public final SmartInputField inputLastName;
    public final SmartInputField inputMobile;
    public final SmartInputField inputEmail;
    public final SmartInputField inputDob;
    public final SmartInputField inputAddress;
    public final SmartInputField inputCity;
    public final SmartInputField inputPincode;
    public final SmartInputField inputAadhaar;
    public final SmartInputField inputPan;
    /**
     * spinDiscPattern is the same spinner as spPattern, and spinGroup the same as spGroup.
     */
    public final CommonSpinnerView spinDiscPattern;
    public final CommonSpinnerView spinGroup;
    /**
     * spinMarketManager holds the scheme spinner spScheme, not a separate view.
     */
    public final CommonSpinnerView spinMarketManager;
    public final SmartInputField etPinCode;
    public final SmartInputField etDate;

    /**
     * Twelve SmartInputField parameters follow one another, and four spinners close the list.
     * Swapping two of one type still compiles and binds the wrong view under all of its names.
     */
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
        // The etDate parameter also fills inputDob and the etDate field below, so all three names
        // match.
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
        this.inputFirmName = etFirmName;
        this.inputFirstName = etFirstName;
        this.inputMiddleName = etMiddleName;
        this.inputLastName = etLastName;
        this.inputMobile = etMobileNo;
        this.inputEmail = etEmail;
        this.inputDob = etDate;
        this.inputAddress = etAddress;
        this.inputCity = etCity;
        this.inputPincode = etPinCode;
        this.inputAadhaar = etAadhaar;
        this.inputPan = etPan;
        this.spinDiscPattern = spPattern;
        this.spinGroup = spGroup;
        this.spinMarketManager = spScheme;
        this.etPinCode = etPinCode;
        this.etDate = etDate;
    }
}
