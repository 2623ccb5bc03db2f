package app.callback2;

import android.view.View;
import android.widget.AdapterView;

import com.nornenix.NPAdharpay;
import com.nornenix.NPAepsFAAuthentication;
import com.nornenix.NPAepsFundsettlemnt;

import app.model.BankItem;

/**
 * Spinner selections: mode 0 the KYC type of NPAdharpay (the OTP type switches the OTP views on),
 * mode 1 the KYC type of NPAepsFAAuthentication (a capture of the other type is dropped), mode 2
 * the settlement bank of NPAepsFundsettlemnt.
 */
public final class ItemSelectedListener implements AdapterView.OnItemSelectedListener {
    /** Id of the OTP KYC type in R.array.npkyctypeid. */
    public static final String OTP_KYC_TYPE = "3";

    public final int mode;
    public final Object activity;

    public ItemSelectedListener(int mode, Object activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (mode) {
            case 0: {
                NPAdharpay adharpay = (NPAdharpay) activity;
                adharpay.dataObserver.setValue(OTP_KYC_TYPE.equals(adharpay.kycTypeIds.get(position)));
                break;
            }
            case 1: {
                NPAepsFAAuthentication authentication = (NPAepsFAAuthentication) activity;
                authentication.NPFARDCI = "";
                break;
            }
            default: {
                // The bank goes out as BKID (selectedBankIndex), and its name is shown in the
                // confirmation from transactionAmount.
                NPAepsFundsettlemnt settlement = (NPAepsFundsettlemnt) activity;
                BankItem bank = (BankItem) settlement.bankDetails.get(position);
                settlement.selectedBankIndex = bank.bankId;
                settlement.transactionAmount = bank.bankName;
                break;
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        onItemSelected(parent, null, 0, 0L);
    }
}
