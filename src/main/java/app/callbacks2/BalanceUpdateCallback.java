/*
 * Applies a balance response to the shared user session: DISCOUNT becomes the commission, OS
 * becomes the outstanding amount, and BALANCE is pushed into UserSession.balanceFlow for its
 * collectors. The index picks a branch, but both branches run the same steps, so every index gives
 * the same result.
 */
package app.callbacks2;

import app.ui.UserSession;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class BalanceUpdateCallback
implements gf.a {
    /**
     * Selects the branch in invoke. Index 0 and every other value behave identically.
     */
    public final int index;
    public final JSONObject json;

    public BalanceUpdateCallback(JSONObject jSONObject, int n) {
        this.index = n;
        this.json = jSONObject;
    }

    /** The dialogs call their after-action through gf.a. */
    @Override
    public final Object a() {
        return invoke();
    }

    @Override
    public final Object invoke() {
        JSONObject jSONObject = this.json;
        switch (this.index) {
            case 0: {
                UserSession session = UserSession.instance;
                MutableStateFlow tableDatabase = UserSession.balanceFlow;
                // The current balance is read before anything is written so that it can be the
                // fallback: a response without BALANCE sets the flow back to its present value and
                // leaves the balance unchanged.
                String string = (String) tableDatabase.getValue();
                // Unlike BALANCE, a missing DISCOUNT or OS does not keep the old value. It resets
                // to "0.00", so a reply with only {"BALANCE":"50"} also zeroes the commission and
                // the outstanding amount.
                String discount = jSONObject.optString("DISCOUNT", "0.00");
                session.setCommission(discount);
                String outstanding = jSONObject.optString("OS", "0.00");
                session.setOutstanding(outstanding);
                tableDatabase.setValue(jSONObject.optString("BALANCE", "" + string));
                return Unit.INSTANCE;
            }
            default: {
                UserSession session = UserSession.instance;
                MutableStateFlow tableDatabase = UserSession.balanceFlow;
                String string = (String) tableDatabase.getValue();
                String discount = jSONObject.optString("DISCOUNT", "0.00");
                session.setCommission(discount);
                String outstanding = jSONObject.optString("OS", "0.00");
                session.setOutstanding(outstanding);
                tableDatabase.setValue(jSONObject.optString("BALANCE", "" + string));
                return Unit.INSTANCE;
            }
        }
    }
}
