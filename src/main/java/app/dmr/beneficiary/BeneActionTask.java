/*
 * Runs one of several follow-up actions on the beneficiary list screen through a(), chosen by
 * kind. Kinds 0 and 2 drop the selected beneficiary and reload the list. Kind 1 does the same
 * after wiping the stored transfer fields and closing the transfer dialog. Kind 3 starts a
 * transfer from those stored fields, and any other kind sends a verify request. Every branch works
 * on the activity's shared fields, so those fields must be filled before the matching kind runs.
 */
package app.dmr.beneficiary;

import com.ralvilio.commonDMR.activities.DMRCMNBeneListActivity;

import viewmodel.ApiViewModel;
import app.ui.BiometricConfig;
import app.ui.MenuAction;
import app.dmr.model.BeneficiaryDetails;
import api.ServiceType;

import androidx.appcompat.app.AppCompatDialog;

public final class BeneActionTask implements gf.a {
    /**
     * Fixed at construction and picks the branch in a(). MultiActionCallback passes 4 for its
     * verify confirmation, which lands in the default branch.
     */
    public final int kind;
    public final DMRCMNBeneListActivity activity;

    public BeneActionTask(DMRCMNBeneListActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object a() {
        kotlin.Unit unit;
        switch (this.kind) {
            case 0:
                activity.selectedBene = null;
                activity.loadBeneficiaries();
                unit = se.m_2.a;
                break;
            case 1:
                activity.transferPin = "";
                activity.transferMode = "";
                activity.transferAmount = "";
                AppCompatDialog dialog = activity.transferDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                activity.selectedBene = null;
                activity.loadBeneficiaries();
                unit = se.m_2.a;
                break;
            case 2:
                activity.selectedBene = null;
                activity.loadBeneficiaries();
                unit = se.m_2.a;
                break;
            case 3:
                DMRCMNBeneListActivity beneList = this.activity;
                // When sptp passes the check against "2", the transfer is handed to runAfterCheck
                // with a u3.c_2 task. Otherwise startTransfer gets the stored amount, mode and pin
                // directly, with "" as the third argument and "0" as the fifth.
                if (hf.i.a(beneList.sptp, "2")) {
                    beneList.runAfterCheck(new u3.c_2(4, beneList));
                } else {
                    beneList.startTransfer(beneList.transferAmount, beneList.transferMode, "", beneList.transferPin, "0");
                }
                unit = se.m_2.a;
                break;
            default:
                MenuAction menuAction = MenuAction.VERIFY;
                DMRCMNBeneListActivity listActivity = this.activity;
                listActivity.apiCallType = menuAction;
                String mobNo = listActivity.getBinding().mobileText.getText().toString();
                String sptp = listActivity.sptp;
                String bankGateway = listActivity.bankGateway;
                // selectedBene is read again for each field. It must be non-null here, which holds
                // because MultiActionCallback sets it before opening the verify confirmation;
                // otherwise the field access throws NullPointerException.
                BeneficiaryDetails beneForBankId = listActivity.selectedBene;
                hf.i.b(beneForBankId);
                String bankId = beneForBankId.bankId;
                BeneficiaryDetails beneForId = listActivity.selectedBene;
                hf.i.b(beneForId);
                String beneId = beneForId.beneId;
                BeneficiaryDetails beneForName = listActivity.selectedBene;
                hf.i.b(beneForName);
                String beneName = beneForName.name;
                BeneficiaryDetails beneForAccount = listActivity.selectedBene;
                hf.i.b(beneForAccount);
                String accountNo = beneForAccount.accountNo;
                BeneficiaryDetails beneForIfsc = listActivity.selectedBene;
                hf.i.b(beneForIfsc);
                String ifsc = beneForIfsc.ifsc;

                hf.i.e(mobNo, "mobNo");
                hf.i.e(sptp, "sptp");
                hf.i.e(bankGateway, "bankGateway");

                // The body joins the values into tagged elements, leaves PID, OTPREF and OTP
                // empty, and adds the last device name, package and code from BiometricConfig. It
                // is sent as DMRCMN_VerifyBeneficiary under ServiceType.APP.
                ApiViewModel.sendRequest(listActivity.getApiViewModel(), listActivity, "<REQTYPE>DMRVB</REQTYPE><SPTP>" + sptp + "</SPTP><BNKPP>" + bankGateway + "</BNKPP><BKID>" + bankId + "</BKID><CM>" + mobNo + "</CM><BN>" + beneName + "</BN><ACNO>" + accountNo + "</ACNO><IFSC>" + ifsc + "</IFSC><TMOD>APP</TMOD><PID></PID><OTPREF></OTPREF><OTP></OTP><KYCTYPE>0</KYCTYPE><BENEID>" + beneId + "</BENEID><LT>" + BiometricConfig.lastDeviceName + "</LT><LG>" + BiometricConfig.lastDevicePackage + "</LG><GAC>" + BiometricConfig.lastDeviceCode + "</GAC>", "DMRCMN_VerifyBeneficiary", ServiceType.APP, false, 48);
                unit = se.m_2.a;
                break;
        }
        return unit;
    }
}
