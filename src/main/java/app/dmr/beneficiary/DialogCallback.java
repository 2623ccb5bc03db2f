package app.dmr.beneficiary;

import android.app.Dialog;
import android.view.View;

import app.dialog.OtpDialogFragment;
import app.menu.SelfBankModel;
import app.model.BeneficiaryEntry;
import bindings.BankSpinnerAdapter;
import bindings.BillDialogViews;

import com.ralvilio.activity.SelfBankActivity;
import com.ralvilio.commonDMR.activities.DMRCMNSendActivity;
import com.ralvilio.nppDMR.activities.NPPAddActivity;
import com.ralvilio.nppDMR.activities.NPPSendActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Click and result callbacks of several dialogs; {@code kind} picks the action and the types of
 * first and second. 2 and 13: the customer registration sheet of the DMRCMN / NPP send screens
 * (submit, close); 3 and 12: the eKYC device sheet of the DMRCMN / NPP send screens (submit);
 * 7: confirm button of DialogUtils' confirm dialog; 8: confirm of a delete dialog; 11: a beneficiary
 * picked in the NPP add screen's search list; 21: an OTP read
 * from SMS put into the login OTP sheet; 23: a row picked in a list sheet; 24: self bank edit.
 */
public final class DialogCallback implements gf.l_2 {
    public final int kind;
    public final Object first;
    public final Object second;

    public DialogCallback(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object i(Object obj) {
        onResult(obj);
        return Unit.INSTANCE;
    }

    public final void onResult(Object obj) {
        switch (kind) {
            case 2:
                ((DMRCMNSendActivity) first).registerCustomer((BillDialogViews) second);
                return;
            case 3:
                ((DMRCMNSendActivity) second).startDeviceCapture((BankSpinnerAdapter) first);
                return;
            case 7:
                ((Dialog) second).dismiss();
                ((Function0) first).invoke();
                return;
            case 8:
                ((Dialog) second).dismiss();
                ((Function0) first).invoke();
                return;
            case 11: {
                // A beneficiary picked in the NPP add screen's search list fills the form.
                ((Dialog) second).dismiss();
                NPPAddActivity addActivity = (NPPAddActivity) first;
                BeneficiaryEntry entry = (BeneficiaryEntry) obj;
                addActivity.getBinding().etBeneName.setText(entry.name);
                addActivity.getBinding().etAccountNo.setText(entry.accountNumber);
                addActivity.getBinding().etIfsc.setText(entry.ifsc);
                return;
            }
            case 12:
                ((NPPSendActivity) second).startDeviceCapture((BankSpinnerAdapter) first);
                return;
            case 13: {
                Dialog dialog = ((NPPSendActivity) second).otpDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                return;
            }
            case 21: {
                OtpDialogFragment sheet = (OtpDialogFragment) second;
                if (sheet.otpField != null && obj != null) {
                    sheet.otpField.setText(String.valueOf(obj));
                }
                return;
            }
            case 23:
                ((Dialog) first).dismiss();
                ((Function1) second).invoke(obj);
                return;
            case 24:
                ((SelfBankActivity) first).submitSelfBank(((SelfBankModel) second).autoNo, true);
                return;
            default:
                throw new IllegalArgumentException("DialogCallback kind " + kind);
        }
    }
}
