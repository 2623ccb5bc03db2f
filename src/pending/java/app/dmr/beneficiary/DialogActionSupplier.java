/*
 * Maps caseIndex to one action in a DMRCMNSendActivity's send and KYC flow, returning se.m_2.a
 * after each. Most cases call proceedToSend, startKyc or showKycOptions directly, or dismiss the
 * info or KYC dialog. Case 0 chooses between sending and starting KYC from the bank option
 * selected in the spinner.
 */
package app.dmr.beneficiary;

import android.app.Dialog;

import com.ralvilio.commonDMR.activities.DMRCMNSendActivity;

import app.model.BankOption;

public final class DialogActionSupplier implements gf.a {
    public final DMRCMNSendActivity activity;
    public final int caseIndex;

    public DialogActionSupplier(DMRCMNSendActivity dMRCMNSendActivity, int i) {
        this.caseIndex = i;
        this.activity = dMRCMNSendActivity;
    }

    @Override
    public final Object a() {
        switch (this.caseIndex) {
            case 0:
                // The spinner position indexes bankList directly, so the spinner entries and
                // bankList must stay in the same order and the position must lie within bankList.
                String selectedOptionValue = ((BankOption) this.activity.bankList.get(this.activity.getBinding().bankSpinner.getSelectedPosition())).type;
                // When the hf.i.a checks of the option's type against "1" and "3" both fail, the
                // send goes ahead; otherwise the KYC path is taken.
                if (!hf.i.a(selectedOptionValue, "1") && !hf.i.a(selectedOptionValue, "3")) {
                    this.activity.proceedToSend();
                } else {
                    // The dismiss happens only when kycDialog exists and is showing; startKyc runs
                    // in either case.
                    Dialog dialog = this.activity.kycDialog;
                    if (dialog != null && dialog.isShowing()) {
                        androidx.appcompat.app.AppCompatDialog bottomDialog = this.activity.kycDialog;
                        if (bottomDialog != null) {
                            bottomDialog.dismiss();
                        }
                    }
                    this.activity.startKyc();
                }
                return se.m_2.a;
            case 1:
                this.activity.proceedToSend();
                return se.m_2.a;
            case 2:
                this.activity.startKyc();
                return se.m_2.a;
            case 3:
                this.activity.showKycOptions();
                return se.m_2.a;
            case 4:
                this.activity.startKyc();
                return se.m_2.a;
            case 5:
                // A null dialog reference is skipped, so cases 5 and 6 can run before the dialog
                // has been created.
                androidx.appcompat.app.AppCompatDialog bottomDialog2 = this.activity.infoDialog;
                if (bottomDialog2 != null) {
                    bottomDialog2.dismiss();
                }
                return se.m_2.a;
            case 6:
                androidx.appcompat.app.AppCompatDialog bottomDialog3 = this.activity.kycDialog;
                if (bottomDialog3 != null) {
                    bottomDialog3.dismiss();
                }
                return se.m_2.a;
            case 7:
                this.activity.proceedToSend();
                return se.m_2.a;
            case 8:
                this.activity.proceedToSend();
                return se.m_2.a;
            default:
                this.activity.proceedToSend();
                return se.m_2.a;
        }
    }
}
