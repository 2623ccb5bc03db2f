/*
 * Runs once the user accepts a redeem confirmation dialog built by RedeemClickHandler, and hands
 * the amount to ParentActivity.requestRedeem.
 */
package app.callbacks2;

import com.ralvilio.activity.ParentActivity;
import com.ralvilio.customViews.SmartInputField;

import app.callbacks.CallbackHandler;
import app.dialog.AppBottomSheetDialog;
import app.ui.UserSession;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Both types dismiss the sheet and then request a redeem: type 0 of the text in the holder's input
 * field, any other type (Redeem All) of the whole session commission.
 */
public final class RedeemConfirmAction implements Function0 {
    public final int type;
    public final AppBottomSheetDialog dialog;
    public final ParentActivity activity;
    public final CallbackHandler holder;

    public RedeemConfirmAction(AppBottomSheetDialog appBottomSheetDialog, ParentActivity parentActivity, CallbackHandler callbackHandler, int i) {
        this.type = i;
        this.dialog = appBottomSheetDialog;
        this.activity = parentActivity;
        this.holder = callbackHandler;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.type) {
            case 0: {
                int flag = ParentActivity.DEFAULT_FLAG;
                // In both branches the sheet is closed first and the redeem request is issued
                // second.
                this.dialog.dismiss();
                // The amount is read at confirm time, not when the dialog was built, so the
                // field's current text is what gets sent.
                String text = ((SmartInputField) this.holder.target).getText();
                this.activity.requestRedeem(text);
                break;
            }
            default: {
                int flag = ParentActivity.DEFAULT_FLAG;
                this.dialog.dismiss();
                // The commission string goes to requestRedeem unparsed, in the same form
                // RedeemClickHandler put into the dialog message.
                String text = UserSession.instance.getCommission();
                this.activity.requestRedeem(text);
                break;
            }
        }
        return unit;
    }
}
