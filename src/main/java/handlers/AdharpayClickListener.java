/*
 * One listener class serves many buttons, and the mode fixed at construction chooses the action.
 * The quick-amount modes only overwrite the amount text. Mode 5 checks Aadhaar length, mobile
 * length, bank and amount in that order and shows the first failure. If all pass, it hides the
 * add-money button and shows the confirm button and the bank row. Modes 6 and 7 share requestOtp.
 */
package handlers;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.nornenix.MainActivity;
import com.nornenix.NPAdharpay;
import com.nornenix.customEditTextView.NPCustomEditText;
import com.ralvilio.R;

/**
 * Clicks of the Aadhaar pay form: 0 to 4 and 9 put a quick amount into the amount field, 5 checks
 * the form and offers the confirm button, 6 and 7 ask for the OTP, 8 starts the capture (face, or
 * fingerprint through the RD service app; the device itself is outside this app).
 */
public final class AdharpayClickListener implements View.OnClickListener {
    /** Id of the face KYC type in R.array.npkyctypeid. */
    public static final String FACE_KYC_TYPE = "2";

    public final NPAdharpay adharpay;
    public final int mode;

    public AdharpayClickListener(NPAdharpay adharpay, int mode) {
        this.adharpay = adharpay;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        // Every mode not listed, 8 or any other value, falls to default and starts the capture.
        switch (mode) {
            case 0:
                adharpay.getAmountEditText().setText("1000");
                break;
            case 1:
                adharpay.getAmountEditText().setText("100");
                break;
            case 2:
                adharpay.getAmountEditText().setText("2000");
                break;
            case 3:
                adharpay.getAmountEditText().setText("3000");
                break;
            case 4:
                adharpay.getAmountEditText().setText("5000");
                break;
            case 9:
                adharpay.getAmountEditText().setText("500");
                break;
            case 5:
                proceed();
                break;
            case 6:
            case 7:
                adharpay.requestOtp();
                break;
            default:
                capture();
                break;
        }
    }

    private void proceed() {
        // String.valueOf turns a null text into the four-letter "null", which then fails the
        // length check. Only the length after trimming is tested; spaces inside the number still
        // count toward it.
        String uid = String.valueOf(((NPCustomEditText) adharpay.findViewCached(R.id.npet_uid)).getText()).trim();
        String mobile = String.valueOf(((NPCustomEditText) adharpay.findViewCached(R.id.npet_mobile)).getText()).trim();
        if (uid.length() != 12) {
            MainActivity.showAlert(R.drawable.nperror, adharpay, "Please enter a valid 12 digit Aadhaar No");
        } else if (mobile.length() != 10) {
            MainActivity.showAlert(R.drawable.nperror, adharpay, "Please enter a valid 10 digit Mobile No");
        } else if (adharpay.bankName.isEmpty()) {
            MainActivity.showAlert(R.drawable.nperror, adharpay, "Please select a bank");
        } else if (adharpay.amount <= 0) {
            MainActivity.showAlert(R.drawable.nperror, adharpay, "Please enter the amount");
        } else {
            ((Button) adharpay.findViewCached(R.id.npaepsaddmoney_btn)).setVisibility(View.GONE);
            ((Button) adharpay.findViewCached(R.id.buttonConfirm)).setVisibility(View.VISIBLE);
            ((LinearLayout) adharpay.findViewCached(R.id.llbank)).setVisibility(View.VISIBLE);
        }
    }

    private void capture() {
        Spinner kycType = adharpay.kycTypeSpinner;
        try {
            // kycTypeIds is indexed by spinner position, so it must list ids in the same order as
            // the spinner's entries.
            if (FACE_KYC_TYPE.equals(adharpay.kycTypeIds.get(kycType.getSelectedItemPosition()))) {
                // The face intent names no package, so any installed app that handles this action
                // receives it. Its result comes back under faceRequestCode.
                Intent face = new Intent("in.gov.uidai.rdservice.face.CAPTURE");
                face.putExtra("request", adharpay.buildPidOptions(""));
                adharpay.startActivityForResult(face, adharpay.faceRequestCode);
            } else {
                Intent info = new Intent("in.gov.uidai.rdservice.fp.INFO");
                // The fingerprint step first sends INFO to the chosen RD service package.
                // rdServiceRequestCode tells its result apart in onActivityResult.
                info.setPackage(adharpay.rdServicePackage);
                adharpay.startActivityForResult(info, adharpay.rdServiceRequestCode);
            }
        } catch (ActivityNotFoundException e) {
            MainActivity.showAlert(R.drawable.nperror, adharpay, adharpay.getString(R.string.nprdservicestatusother));
        }
    }
}
