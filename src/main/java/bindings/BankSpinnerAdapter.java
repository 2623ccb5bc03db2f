package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralvilio.R;
import com.ralvilio.customViews.CommonSpinnerView;
import com.ralvilio.customViews.SmartInputField;

/**
 * View binding of the eKYC device sheet of the money-transfer send screens (dialog_dmr_device):
 * mobile number, reference (COTP), validation mode and RD device. The Kotlin screen reads the
 * views under their ids, the Java screen under the second set of names.
 */
public final class BankSpinnerAdapter {
    public final LinearLayout root;
    public final ImageView ivCancel;
    public final SmartInputField etMobNo;
    public final SmartInputField etCOTP;
    public final CommonSpinnerView spValidation;
    public final CommonSpinnerView spDevice;
    public final Button btnSubmit;

    public final ImageView closeButton;
    public final SmartInputField mobileInput;
    public final SmartInputField referenceInput;
    public final CommonSpinnerView modeSpinner;
    public final CommonSpinnerView deviceSpinner;
    public final Button submitButton;

    public BankSpinnerAdapter(LinearLayout root, ImageView ivCancel, SmartInputField etMobNo, SmartInputField etCOTP,
            CommonSpinnerView spValidation, CommonSpinnerView spDevice, Button btnSubmit) {
        this.root = root;
        this.ivCancel = this.closeButton = ivCancel;
        this.etMobNo = this.mobileInput = etMobNo;
        this.etCOTP = this.referenceInput = etCOTP;
        this.spValidation = this.modeSpinner = spValidation;
        this.spDevice = this.deviceSpinner = spDevice;
        this.btnSubmit = this.submitButton = btnSubmit;
    }

    public static BankSpinnerAdapter inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.dialog_dmr_device, null, false);
        return new BankSpinnerAdapter((LinearLayout) view, view.findViewById(R.id.ivCancel), view.findViewById(R.id.etMobNo),
                view.findViewById(R.id.etCOTP), view.findViewById(R.id.spValidation), view.findViewById(R.id.spDevice),
                view.findViewById(R.id.btnSubmit));
    }
}
