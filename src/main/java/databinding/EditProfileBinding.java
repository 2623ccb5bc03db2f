package databinding;

import android.widget.Button;
import android.widget.LinearLayout;

import com.ralvilio.customViews.CommonSpinnerView;
import com.ralvilio.customViews.SmartInputField;

/**
 * View binding of the edit-profile sheet (layout dialog_edit_profile), filled by
 * ProfileActionHandler: a_2 Aadhaar, b address, c city, d first name, e last name, f PAN,
 * g pin code, h the state spinner.
 */
public final class EditProfileBinding {
    public final LinearLayout root;
    public final Button btnCancel;
    public final Button btnSave;
    public final SmartInputField a_2;
    public final SmartInputField b;
    public final SmartInputField c;
    public final SmartInputField d;
    public final SmartInputField e;
    public final SmartInputField f;
    public final SmartInputField g;
    public final CommonSpinnerView h;

    public EditProfileBinding(LinearLayout root, Button btnCancel, Button btnSave, SmartInputField etAadhaar,
            SmartInputField etAddress, SmartInputField etCity, SmartInputField etFirstName, SmartInputField etLastName,
            SmartInputField etPan, SmartInputField etPinCode, CommonSpinnerView spState) {
        this.root = root;
        this.btnCancel = btnCancel;
        this.btnSave = btnSave;
        this.a_2 = etAadhaar;
        this.b = etAddress;
        this.c = etCity;
        this.d = etFirstName;
        this.e = etLastName;
        this.f = etPan;
        this.g = etPinCode;
        this.h = spState;
    }
}
