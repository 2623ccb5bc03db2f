/*
 * Holds the views of the customer registration sheet, each under two field names. inflate builds
 * the sheet from its layout and finds each child by id. The constructor then stores each argument
 * under both of its names, so either name reaches the same view object.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ralvilio.R;
import com.ralvilio.customViews.CommonSpinnerView;
import com.ralvilio.customViews.SmartInputField;

/**
 * View binding of the customer registration sheet of the money-transfer send screens
 * (dialog_dmr_customer). The Kotlin screen reads the views under their ids, the Java screen under
 * the second set of names; both name the same views.
 */
public final class BillDialogViews {
    public final LinearLayout root;
    public final SmartInputField etMobNo;
    public final SmartInputField etCOTP;
    public final SmartInputField etAdd1;
    public final SmartInputField etCity;
    public final SmartInputField etPin;
    public final CommonSpinnerView spState;
    public final Button btnOk;
    public final Button btnCancel;

    public final SmartInputField mobileInput;
    public final SmartInputField extraInput;
    public final SmartInputField addressInput;
    public final SmartInputField cityInput;
    public final SmartInputField pinInput;
    public final CommonSpinnerView spinner;
    public final Button confirmButton;
    public final Button cancelButton;

    public BillDialogViews(LinearLayout root, SmartInputField etMobNo, SmartInputField etCOTP, SmartInputField etAdd1,
            SmartInputField etCity, SmartInputField etPin, CommonSpinnerView spState, Button btnOk, Button btnCancel) {
        this.root = root;
        // The chained assignment stores one reference in both final fields, so the two names can
        // never point at different views.
        this.etMobNo = this.mobileInput = etMobNo;
        this.etCOTP = this.extraInput = etCOTP;
        this.etAdd1 = this.addressInput = etAdd1;
        this.etCity = this.cityInput = etCity;
        this.etPin = this.pinInput = etPin;
        this.spState = this.spinner = spState;
        this.btnOk = this.confirmButton = btnOk;
        this.btnCancel = this.cancelButton = btnCancel;
    }

    public static BillDialogViews inflate(LayoutInflater inflater) {
        // The null parent with attachToRoot false leaves the sheet outside any view hierarchy; the
        // caller must place root itself, for example as a dialog's content.
        View view = inflater.inflate(R.layout.dialog_dmr_customer, null, false);
        // The layout's top element must be a LinearLayout or this cast throws. A findViewById that
        // finds no view with an id gives null, and that null is stored under both names.
        return new BillDialogViews((LinearLayout) view, view.findViewById(R.id.etMobNo), view.findViewById(R.id.etCOTP),
                view.findViewById(R.id.etAdd1), view.findViewById(R.id.etCity), view.findViewById(R.id.etPin),
                view.findViewById(R.id.spState), view.findViewById(R.id.btnOk), view.findViewById(R.id.btnCancel));
    }
}
