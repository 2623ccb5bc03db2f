package app.dmr.beneficiary;

import android.app.Dialog;

import app.model.BeneficiaryEntry;

import com.ralvilio.commonDMR.activities.DMRCMNAddActivity;

import kotlin.Unit;

/**
 * A beneficiary picked in the DMRCMN add screen's search list (kind 0): the list dialog closes and
 * the beneficiary's name, account number and IFSC fill the form.
 */
public final class ListItemCallback implements gf.l_2 {
    public final int kind;
    public final DMRCMNAddActivity activity;
    public final Dialog dialog;

    public ListItemCallback(int kind, DMRCMNAddActivity activity, Dialog dialog) {
        this.kind = kind;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public Object i(Object item) {
        dialog.dismiss();
        BeneficiaryEntry entry = (BeneficiaryEntry) item;
        activity.getBinding().etName.setText(entry.name);
        activity.getBinding().etAccountNo.setText(entry.accountNumber);
        activity.getBinding().etIfsc.setText(entry.ifsc);
        return Unit.INSTANCE;
    }
}
