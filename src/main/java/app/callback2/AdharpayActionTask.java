/*
 * Runs one action on an NPAdharpay screen, picked by the caseIndex fixed at construction, so a
 * single class stands in for many small tasks. Cases 0 and 1 gather the UID and mobile inputs, the
 * stored bank, amount, pending OTP ids, capture data and KYC type into a JSON object. The screen
 * Base64-encodes that object, and it goes to sendAepsRequest together with a method fragment.
 * Cases 2 to 6 clear the form and the screen's stored bank, BIN, amount and capture data, so the
 * next request starts empty. Case 7 calls toggleOtpViews(true) and every other value calls
 * toggleOtpViews(false).
 */
package app.callback2;

import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatCheckBox;

import app.tasks.ActionTask;
import kotlin.text.StringsKt;
import com.bumptech.glide.c_2;
import com.ralvilio.R;
import com.nornenix.NPAdharpay;
import com.nornenix.customEditTextView.NPCustomEditText;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * run reads and writes the shared screen's live fields. The values sent in cases 0 and 1 are
 * whatever the bank pick, the OTP mode change and the resets have left there.
 */
public final class AdharpayActionTask implements ActionTask {
   /**
    * Chooses the branch of run; 0 to 10 have explicit cases and anything else falls to default.
    */
   public final int caseIndex;
   /**
    * The screen whose views and fields every branch uses; being final, it is the same screen for
    * the life of the task.
    */
   public final NPAdharpay adharpay;

   public AdharpayActionTask(NPAdharpay adharpay, int caseIndex) {
      this.caseIndex = caseIndex;
      this.adharpay = adharpay;
   }

   @Override
   public final void run() {
      switch (this.caseIndex) {
         case 0: {
            int defaultInt = NPAdharpay.defaultMode;
            JSONObject jsonRequestDataObj = new JSONObject();
            // A failing put, for example get(-1) when the KYC spinner has no selection, is only
            // printed. The request is still encoded and sent with the keys added up to that point.
            try {
               jsonRequestDataObj.put("SSNID", c_2.e);
               jsonRequestDataObj.put("ASKEY", c_2.f);
               // The same methodCode also forms the &Method fragment below, so both carry one
               // value.
               jsonRequestDataObj.put("Method", this.adharpay.methodCode);
               jsonRequestDataObj.put("UID", ((NPCustomEditText) this.adharpay.findViewCached(R.id.npet_uid)).getText());
               // UID and CNO are the current text of their inputs at the moment run executes.
               jsonRequestDataObj.put("CNO", ((NPCustomEditText) this.adharpay.findViewCached(R.id.npet_mobile)).getText());
               jsonRequestDataObj.put("BIN", this.adharpay.bin);
               jsonRequestDataObj.put("BNM", this.adharpay.bankName);
               jsonRequestDataObj.put("AMT", this.adharpay.amount);
               // The three OTP ids come from pending fields that OtpStateObserver resets to empty
               // on each mode change. They are empty strings unless set again after that.
               jsonRequestDataObj.put("OTPTxnID", this.adharpay.pendingTxnId);
               jsonRequestDataObj.put("OTPRefID", this.adharpay.pendingTxnRef);
               jsonRequestDataObj.put("UIDAITxnID", this.adharpay.pendingTxnNote);
               jsonRequestDataObj.put("TXID", "");
               jsonRequestDataObj.put("TMD", "31");
               jsonRequestDataObj.put("LAT", c_2.h);
               jsonRequestDataObj.put("LNG", c_2.i);
               // Surrounding whitespace is dropped from pidData before it goes under RDCI. After a
               // reset or an OTP mode change pidData is empty, so RDCI is too.
               String rdci = StringsKt.trim(this.adharpay.pidData).toString();
               jsonRequestDataObj.put("RDCI", rdci);
               ArrayList kycTypes = this.adharpay.kycTypeIds;
               AdapterView spinner = this.adharpay.kycTypeSpinner;
               // The KYC id is looked up by the spinner's selected position, so kycTypeIds must
               // list ids in the spinner's item order.
               jsonRequestDataObj.put("KYCTYP", kycTypes.get(spinner.getSelectedItemPosition()));
            } catch (Exception e) {
               e.printStackTrace();
            }

            String raw = jsonRequestDataObj.toString();
            // The whole JSON text is Base64-encoded by the screen and sent as the request data,
            // while the method code also travels in clear: with methodCode "5" the fragment is
            // "&Method=5".
            String requestData = this.adharpay.base64Encode(raw);
            String nextString = "&Method=" + this.adharpay.methodCode;
            this.adharpay.sendAepsRequest(nextString, requestData);
            break;
         }
         // Sends the same keys and values as case 0; only the position of TMD among the puts
         // differs.
         case 1: {
            int defaultInt = NPAdharpay.defaultMode;
            JSONObject jsonRequestDataObj = new JSONObject();
            try {
               jsonRequestDataObj.put("SSNID", c_2.e);
               jsonRequestDataObj.put("ASKEY", c_2.f);
               jsonRequestDataObj.put("Method", this.adharpay.methodCode);
               jsonRequestDataObj.put("UID", ((NPCustomEditText) this.adharpay.findViewCached(R.id.npet_uid)).getText());
               jsonRequestDataObj.put("CNO", ((NPCustomEditText) this.adharpay.findViewCached(R.id.npet_mobile)).getText());
               jsonRequestDataObj.put("BIN", this.adharpay.bin);
               jsonRequestDataObj.put("BNM", this.adharpay.bankName);
               jsonRequestDataObj.put("AMT", this.adharpay.amount);
               jsonRequestDataObj.put("TMD", "31");
               jsonRequestDataObj.put("OTPTxnID", this.adharpay.pendingTxnId);
               jsonRequestDataObj.put("OTPRefID", this.adharpay.pendingTxnRef);
               jsonRequestDataObj.put("UIDAITxnID", this.adharpay.pendingTxnNote);
               jsonRequestDataObj.put("TXID", "");
               jsonRequestDataObj.put("LAT", c_2.h);
               jsonRequestDataObj.put("LNG", c_2.i);
               String rdci = StringsKt.trim(this.adharpay.pidData).toString();
               jsonRequestDataObj.put("RDCI", rdci);
               ArrayList kycTypes = this.adharpay.kycTypeIds;
               AdapterView spinner = this.adharpay.kycTypeSpinner;
               jsonRequestDataObj.put("KYCTYP", kycTypes.get(spinner.getSelectedItemPosition()));
            } catch (Exception e) {
               e.printStackTrace();
            }

            String raw = jsonRequestDataObj.toString();
            String requestData = this.adharpay.base64Encode(raw);
            String nextString = "&Method=" + this.adharpay.methodCode;
            this.adharpay.sendAepsRequest(nextString, requestData);
            break;
         }
         // Clears the form for a new entry: the amount, UID, bank and mobile inputs are emptied,
         // the add-money button is shown (0 is View.VISIBLE) and confirm is hidden (8 is
         // View.GONE).
         case 2: {
            this.adharpay.getAmountEditText().setText("");
            ((Button) this.adharpay.findViewCached(R.id.npaepsaddmoney_btn)).setVisibility(0);
            ((Button) this.adharpay.findViewCached(R.id.buttonConfirm)).setVisibility(8);
            ((NPCustomEditText) this.adharpay.findViewCached(R.id.npet_uid)).setText("");
            ((AutoCompleteTextView) this.adharpay.findViewCached(R.id.bankList)).setText("");
            // The stored bank, BIN, amount and capture data are reset too, or the next request in
            // case 0 or 1 would resend the previous bank and capture. This reset alone also
            // re-checks both consent boxes. It then returns the service spinner to its first item,
            // hides the bank row and focuses UID.
            this.adharpay.bankName = "";
            this.adharpay.bin = 0L;
            this.adharpay.amount = 0;
            this.adharpay.pidData = "";
            ((AppCompatCheckBox) this.adharpay.findViewCached(R.id.chkAgentConsent)).setChecked(true);
            ((AppCompatCheckBox) this.adharpay.findViewCached(R.id.chkCustomerConsent)).setChecked(true);
            ((NPCustomEditText) this.adharpay.findViewCached(R.id.npet_mobile)).setText("");
            ((Spinner) this.adharpay.findViewCached(R.id.npserviceOption)).setSelection(0);
            ((LinearLayout) this.adharpay.findViewCached(R.id.llbank)).setVisibility(8);
            ((NPCustomEditText) this.adharpay.findViewCached(R.id.npet_uid)).requestFocus();
            break;
         }
         // Same reset as cases 4 to 6, except methodCode is first set to "5". The next request
         // then sends "5" both under Method and in the &Method fragment.
         case 3: {
            this.adharpay.methodCode = "5";
            this.adharpay.getAmountEditText().setText("");
            ((Button) this.adharpay.findViewCached(R.id.npaepsaddmoney_btn)).setVisibility(0);
            ((Button) this.adharpay.findViewCached(R.id.buttonConfirm)).setVisibility(8);
            ((NPCustomEditText) this.adharpay.findViewCached(R.id.npet_uid)).setText("");
            ((NPCustomEditText) this.adharpay.findViewCached(R.id.npet_mobile)).setText("");
            ((AutoCompleteTextView) this.adharpay.findViewCached(R.id.bankList)).setText("");
            this.adharpay.bankName = "";
            this.adharpay.bin = 0L;
            this.adharpay.amount = 0;
            this.adharpay.pidData = "";
            ((NPCustomEditText) this.adharpay.findViewCached(R.id.npet_mobile)).setText("");
            ((Spinner) this.adharpay.findViewCached(R.id.npserviceOption)).setSelection(0);
            ((LinearLayout) this.adharpay.findViewCached(R.id.llbank)).setVisibility(8);
            ((NPCustomEditText) this.adharpay.findViewCached(R.id.npet_uid)).requestFocus();
            break;
         }
         // Cases 4, 5 and 6 are identical resets; they keep the current methodCode and leave the
         // consent boxes as they are.
         case 4: {
            this.adharpay.getAmountEditText().setText("");
            ((Button) this.adharpay.findViewCached(R.id.npaepsaddmoney_btn)).setVisibility(0);
            ((Button) this.adharpay.findViewCached(R.id.buttonConfirm)).setVisibility(8);
            ((NPCustomEditText) this.adharpay.findViewCached(R.id.npet_uid)).setText("");
            ((NPCustomEditText) this.adharpay.findViewCached(R.id.npet_mobile)).setText("");
            ((AutoCompleteTextView) this.adharpay.findViewCached(R.id.bankList)).setText("");
            this.adharpay.bankName = "";
            this.adharpay.bin = 0L;
            this.adharpay.amount = 0;
            this.adharpay.pidData = "";
            ((NPCustomEditText) this.adharpay.findViewCached(R.id.npet_mobile)).setText("");
            ((Spinner) this.adharpay.findViewCached(R.id.npserviceOption)).setSelection(0);
            ((LinearLayout) this.adharpay.findViewCached(R.id.llbank)).setVisibility(8);
            ((NPCustomEditText) this.adharpay.findViewCached(R.id.npet_uid)).requestFocus();
            break;
         }
         case 5: {
            this.adharpay.getAmountEditText().setText("");
            ((Button) this.adharpay.findViewCached(R.id.npaepsaddmoney_btn)).setVisibility(0);
            ((Button) this.adharpay.findViewCached(R.id.buttonConfirm)).setVisibility(8);
            ((NPCustomEditText) this.adharpay.findViewCached(R.id.npet_uid)).setText("");
            ((NPCustomEditText) this.adharpay.findViewCached(R.id.npet_mobile)).setText("");
            ((AutoCompleteTextView) this.adharpay.findViewCached(R.id.bankList)).setText("");
            this.adharpay.bankName = "";
            this.adharpay.bin = 0L;
            this.adharpay.amount = 0;
            this.adharpay.pidData = "";
            ((NPCustomEditText) this.adharpay.findViewCached(R.id.npet_mobile)).setText("");
            ((Spinner) this.adharpay.findViewCached(R.id.npserviceOption)).setSelection(0);
            ((LinearLayout) this.adharpay.findViewCached(R.id.llbank)).setVisibility(8);
            ((NPCustomEditText) this.adharpay.findViewCached(R.id.npet_uid)).requestFocus();
            break;
         }
         case 6: {
            this.adharpay.getAmountEditText().setText("");
            ((Button) this.adharpay.findViewCached(R.id.npaepsaddmoney_btn)).setVisibility(0);
            ((Button) this.adharpay.findViewCached(R.id.buttonConfirm)).setVisibility(8);
            ((NPCustomEditText) this.adharpay.findViewCached(R.id.npet_uid)).setText("");
            ((NPCustomEditText) this.adharpay.findViewCached(R.id.npet_mobile)).setText("");
            ((AutoCompleteTextView) this.adharpay.findViewCached(R.id.bankList)).setText("");
            this.adharpay.bankName = "";
            this.adharpay.bin = 0L;
            this.adharpay.amount = 0;
            this.adharpay.pidData = "";
            ((NPCustomEditText) this.adharpay.findViewCached(R.id.npet_mobile)).setText("");
            ((Spinner) this.adharpay.findViewCached(R.id.npserviceOption)).setSelection(0);
            ((LinearLayout) this.adharpay.findViewCached(R.id.llbank)).setVisibility(8);
            ((NPCustomEditText) this.adharpay.findViewCached(R.id.npet_uid)).requestFocus();
            break;
         }
         case 7: {
            this.adharpay.toggleOtpViews(true);
            break;
         }
         case 8: {
            this.adharpay.toggleOtpViews(false);
            break;
         }
         case 9: {
            this.adharpay.toggleOtpViews(false);
            break;
         }
         case 10: {
            this.adharpay.toggleOtpViews(false);
            break;
         }
         default: {
            this.adharpay.toggleOtpViews(false);
         }
      }
   }
}
