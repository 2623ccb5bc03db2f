/*
 * Handles taps on the commission redeem sheet and opens a confirmation dialog whose accept action
 * is a RedeemConfirmAction. The constructor used fixes the mode. The (holder, activity, dialog)
 * form sets type 1, which checks the typed amount against the session commission first. The
 * (activity, dialog, holder) form sets type 0, which offers the whole commission with no input
 * check. The holder's target must be the SmartInputField that holds the amount.
 */
package app.callbacks2;

import android.view.View;

import com.ralvilio.R;
import com.ralvilio.activity.ParentActivity;
import com.ralvilio.customViews.SmartInputField;

import app.callbacks.CallbackHandler;
import app.dialog.AppBottomSheetDialog;
import app.dialog.DialogUtils;
import app.ui.UserSession;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RedeemClickHandler implements Function1 {
    public final int type;
    public final CallbackHandler holder;
    public final ParentActivity activity;
    public final AppBottomSheetDialog dialog;

    public RedeemClickHandler(CallbackHandler callbackHandler, ParentActivity parentActivity, AppBottomSheetDialog appBottomSheetDialog) {
        this.type = 1;
        this.holder = callbackHandler;
        this.activity = parentActivity;
        this.dialog = appBottomSheetDialog;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        ParentActivity parentActivity = this.activity;
        View view = (View) obj;
        switch (this.type) {
            case 0: {
                int flag = ParentActivity.DEFAULT_FLAG;
                // Passing type 1 makes the confirm action redeem the session commission rather
                // than any field text.
                DialogUtils.showValidationDialog(parentActivity, "Redeem Commission : " + parentActivity.getString(R.string.app_rupees) + UserSession.instance.getCommission(), true, new RedeemConfirmAction(this.dialog, parentActivity, this.holder, 1));
                return unit;
            }
            default: {
                int flag = ParentActivity.DEFAULT_FLAG;
                SmartInputField smartInputField = (SmartInputField) this.holder.target;
                // When validate(true) fails, nothing else is shown and the handler just returns.
                if (smartInputField.validate(true)) {
                    try {
                        String text = smartInputField.getText();
                        // Both strings go through Double.parseDouble, so a blank or non-numeric
                        // amount or commission throws NumberFormatException and lands in the catch
                        // below. Example: text 500 with commission 350.5 shows the
                        // insufficient-amount error and stops.
                        if (Double.parseDouble(text) > Double.parseDouble(UserSession.instance.getCommission())) {
                            smartInputField.showError("You haven't sufficient commission amount to withdraw", true);
                            return unit;
                        }
                    } catch (Exception e2) {
                        DialogUtils.showStatusDialog(2, parentActivity, "Exception!", String.valueOf(e2.getMessage()));
                        return unit;
                    }
                    // Reached only when the amount parses and does not exceed the commission. Type
                    // 0 makes the confirm action read the field text again when the user confirms.
                    DialogUtils.showValidationDialog(parentActivity, "Redeem Commission : " + parentActivity.getString(R.string.app_rupees) + smartInputField.getText(), true, new RedeemConfirmAction(this.dialog, parentActivity, this.holder, 0));
                }
                return unit;
            }
        }
    }

    public RedeemClickHandler(ParentActivity parentActivity, AppBottomSheetDialog appBottomSheetDialog, CallbackHandler callbackHandler) {
        this.type = 0;
        this.activity = parentActivity;
        this.dialog = appBottomSheetDialog;
        this.holder = callbackHandler;
    }
}
