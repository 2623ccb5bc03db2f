package u3;

import app.dialog.OtpDialogFragment;

import com.ralvilio.commonDMR.activities.DMRCMNBeneListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A step run once the device location is known (ParentActivity.checkLocationAndRun). Kind 4: the
 * confirmed DMRCMN transfer asks the sender's OTP, then sends the transfer with it.
 */
public final class c_2 implements Function0<Unit> {
    public final int kind;
    public final Object target;

    public c_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Unit invoke() {
        DMRCMNBeneListActivity activity = (DMRCMNBeneListActivity) target;
        OtpDialogFragment sheet = new OtpDialogFragment();
        // PaymentCallback's OTP listener sends it with the remitter, beneficiary id and code (callOtpApi)
        activity.beneficiaryId = activity.selectedBene.beneId;
        activity.beneficiaryCode = activity.selectedBene.recipientId;
        sheet.listener = new app.jaltazo.callback.PaymentCallback(kind, activity);
        sheet.show(activity.getSupportFragmentManager(), "OTP_DIALOG");
        return Unit.INSTANCE;
    }
}
