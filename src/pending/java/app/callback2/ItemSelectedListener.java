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
 * the bank of NPAepsFundsettlemnt.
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
                NPAepsFundsettlemnt settlement = (NPAepsFundsettlemnt) activity;
                settlement.selectedBankIndex = position;
                BankItem bank = (BankItem) settlement.bankDetails.get(position);
                settlement.selectedBankId = String.valueOf(bank.bankId);
                break;
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        onItemSelected(parent, null, 0, 0L);
    }
}
