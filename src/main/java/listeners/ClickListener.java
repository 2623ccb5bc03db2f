/*
 * One listener class serves many views of the AEPS form, choosing its action from the mode fixed
 * at construction. Any mode the switch does not list falls through to capture. The form's state
 * lives on the NPAeps screen: bank, amount, PID data and KYC type ids. reset clears that state and
 * sendTransaction reads it. The flow runs in order: mode 9 must pass its checks to reveal the
 * confirm button. Mode 1 refuses to send until customerPidData has been filled, which is done
 * after capture hands control to the RD service activity through startActivityForResult.
 */
package listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.bumptech.glide.c_2;
import com.nornenix.MainActivity;
import com.nornenix.NPAeps;
import com.nornenix.customEditTextView.NPCustomEditText;
import com.ralvilio.R;

import org.json.JSONObject;

import handlers.AdharpayClickListener;

/**
 * Clicks of the AEPS form: 0 and 12 show the agent and customer consent, 1 sends the
 * transaction, 2 resets the form, 3 to 8 put a quick amount, 9 checks the form and offers the
 * confirm button, 10 and 11 ask for the OTP, 13 starts the customer capture (face, or fingerprint
 * through the RD service app; the device itself is outside this app).
 */
public final class ClickListener implements View.OnClickListener {
    public final NPAeps aeps;
    public final int mode;

    public ClickListener(NPAeps aeps, int mode) {
        this.aeps = aeps;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
            case 12:
                // Modes 0 and 12 expect v to be an AppCompatCheckBox and pass its label on as the
                // consent text; any other view type throws ClassCastException here.
                aeps.showConsentDialog(((AppCompatCheckBox) v).getText().toString());
                break;
            case 1:
                sendTransaction();
                break;
            case 2:
                reset();
                break;
            // The quick-amount modes do not rise with the amount: mode 5 puts 100, mode 3 puts
            // 500, and modes 4, 6, 7 and 8 put 1000, 2000, 3000 and 5000.
            case 3:
                aeps.getEtAmount().setText("500");
                break;
            case 4:
                aeps.getEtAmount().setText("1000");
                break;
            case 5:
                aeps.getEtAmount().setText("100");
                break;
            case 6:
                aeps.getEtAmount().setText("2000");
                break;
            case 7:
                aeps.getEtAmount().setText("3000");
                break;
            case 8:
                aeps.getEtAmount().setText("5000");
                break;
            case 9:
                proceed();
                break;
            case 10:
            // Modes 10 and 11 run the same call.
            case 11:
                aeps.sendCheckBalanceData();
                break;
            // Mode 13, and any mode without its own case, ends up here.
            default:
                capture();
                break;
        }
    }

    /**
     * Returns the trimmed text of a form field, so spaces before or after the number do not count
     * toward the length checks in proceed.
     */
    private String text(int id) {
        return String.valueOf(((NPCustomEditText) aeps.getv(id)).getText()).trim();
    }

    private void proceed() {
        // Only the length is checked, and the checks run in order, so only the first failing
        // message is shown. For example, "1234 5678 9012" with inner spaces is 14 characters long
        // and fails.
        if (text(R.id.npet_uid).length() != 12) {
            MainActivity.showAlert(R.drawable.nperror, aeps, "Please enter a valid 12 digit Aadhaar No");
        } else if (text(R.id.npet_mobile).length() != 10) {
            MainActivity.showAlert(R.drawable.nperror, aeps, "Please enter a valid 10 digit Mobile No");
        } else if (aeps.bankName.isEmpty()) {
            MainActivity.showAlert(R.drawable.nperror, aeps, "Please select a bank");
        } else {
            ((Button) aeps.getv(R.id.npaepsaddmoney_btn)).setVisibility(View.GONE);
            ((Button) aeps.getv(R.id.buttonConfirm)).setVisibility(View.VISIBLE);
            ((LinearLayout) aeps.getv(R.id.llbank)).setVisibility(View.VISIBLE);
        }
    }

    private void sendTransaction() {
        // No request is built while the customer's PID data is empty.
        if (aeps.customerPidData.isEmpty()) {
            MainActivity.showAlert(R.drawable.nperror, aeps, "Please capture the customer's fingerprint or face first");
            return;
        }
        JSONObject request = new JSONObject();
        // If a put throws, the stack trace is printed and the partly built request is still posted
        // below.
        try {
            request.put("SSNID", c_2.e);
            request.put("ASKEY", c_2.f);
            request.put("Method", aeps.qrData);
            request.put("UID", text(R.id.npet_uid));
            request.put("CNO", text(R.id.npet_mobile));
            request.put("BIN", aeps.bankId);
            request.put("BNM", aeps.bankName);
            request.put("AMT", aeps.amount);
            request.put("TMD", "31");
            request.put("OTPTxnID", aeps.txnId);
            request.put("OTPRefID", aeps.utrNo);
            request.put("UIDAITxnID", aeps.uidaiTxnId);
            request.put("TXID", "");
            request.put("LAT", c_2.h);
            request.put("LNG", c_2.i);
            request.put("RDCI", aeps.customerPidData);
            request.put("ARDCI", aeps.agentPidData);
            // The KYC type spinner's item positions must line up with kycTypeIds, because the
            // selected position is used directly as the index.
            request.put("KYCTYP", aeps.kycTypeIds.get(aeps.kycTypeSpinner.getSelectedItemPosition()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The qrData value goes both into the query suffix and into the body's Method field.
        aeps.postRequest("&Method=" + aeps.qrData, request.toString());
    }

    private void reset() {
        aeps.getEtAmount().setText("");
        ((Spinner) aeps.getv(R.id.sp_trntype)).setSelection(0);
        ((Button) aeps.getv(R.id.npaepsaddmoney_btn)).setVisibility(View.VISIBLE);
        ((Button) aeps.getv(R.id.buttonConfirm)).setVisibility(View.GONE);
        ((NPCustomEditText) aeps.getv(R.id.npet_uid)).setText("");
        ((NPCustomEditText) aeps.getv(R.id.npet_mobile)).setText("");
        ((AutoCompleteTextView) aeps.getv(R.id.bankList)).setText("");
        // Clearing these fields means proceed rejects the form again until a bank is picked. It
        // also means a later send cannot reuse the previous customer's or agent's PID data.
        aeps.bankName = "";
        aeps.bankId = 0L;
        aeps.amount = 0;
        aeps.customerPidData = "";
        aeps.agentPidData = "";
        ((TextView) aeps.getv(R.id.buttoncustcap)).setBackground(aeps.getDrawable(R.drawable.np_edittext_background));
        ((LinearLayout) aeps.getv(R.id.llbank)).setVisibility(View.GONE);
        ((NPCustomEditText) aeps.getv(R.id.npet_uid)).requestFocus();
    }

    private void capture() {
        try {
            // Calling equals on the constant avoids a NullPointerException if the selected entry
            // is null. Face capture uses an implicit intent, while fingerprint first sends the
            // INFO request to the stored RD service package.
            if (AdharpayClickListener.FACE_KYC_TYPE.equals(aeps.kycTypeIds.get(aeps.kycTypeSpinner.getSelectedItemPosition()))) {
                Intent face = new Intent("in.gov.uidai.rdservice.face.CAPTURE");
                face.putExtra("request", aeps.buildPidOptions(""));
                aeps.startActivityForResult(face, aeps.faceCaptureRequestCode);
            } else {
                Intent info = new Intent("in.gov.uidai.rdservice.fp.INFO");
                info.setPackage(aeps.rdServicePackage);
                aeps.startActivityForResult(info, aeps.serviceDiscoveryRequestCode);
            }
        } catch (ActivityNotFoundException e) {
            // This runs when no installed app handles the capture or INFO intent.
            MainActivity.showAlert(R.drawable.nperror, aeps, aeps.getString(R.string.nprdservicestatusother));
        }
    }
}
