package beneficiary;

import app.dmr.beneficiary.BankSpinnerListener;

import bindings.BankSpinnerAdapter;

import com.ralvilio.nppDMR.activities.NPPSendActivity;

/** BankSpinnerListener under the name NPPSendActivity uses (kind 1: its validation mode). */
public final class SpinnerSelectionListener extends BankSpinnerListener {
    public SpinnerSelectionListener(NPPSendActivity activity, BankSpinnerAdapter views, int kind) {
        super(activity, views, kind);
    }
}
