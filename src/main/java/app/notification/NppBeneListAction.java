package app.notification;

import app.dialog.OtpDialogFragment;

import com.ralvilio.nppDMR.activities.NPPBeneListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kind 0: the confirmed NPP transfer asks the sender's OTP (OtpDialogFragment); NppRefreshAction
 * sends the transfer with it (NPP_TransactionRequest) or asks a new OTP.
 */
public final class NppBeneListAction implements Function0<Unit> {
    public final int kind;
    public final NPPBeneListActivity activity;

    public NppBeneListAction(int kind, NPPBeneListActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        OtpDialogFragment sheet = new OtpDialogFragment();
        sheet.listener = new NppRefreshAction(2, activity);
        sheet.show(activity.getSupportFragmentManager(), "OTP_DIALOG");
        return Unit.INSTANCE;
    }
}
