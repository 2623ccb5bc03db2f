/*
 * Click callbacks for the beneficiary-list transfer form, where constructor argument order picks
 * the action. Action 0 passes the detail view's text to MenuUtils.handleText, and action 1
 * validates the transfer form. When the amount is valid and a mode is chosen, action 1 stores the
 * amount and transferMode on the activity and requests an OTP, which continues in
 * TransferProceedCallback.
 */
package app.notification;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.ralvilio.customViews.SmartInputField;
import com.ralvilio.nppDMR.activities.NPPBeneListActivity;

import app.binding.BeneListFormViews;
import app.dialog.DialogHolder;
import app.dialog.DialogUtils;
import app.misc.OtpRequestHelper;
import app.transfer.TransferProceedCallback;
import app.ui.MenuUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TransferClickHandler implements Function1<Object, Object> {
    public final int action;
    public final NPPBeneListActivity activity;
    public final BeneListFormViews views;

    /**
     * Argument order alone decides the action: (views, activity) gives 1, and (activity, views)
     * below gives 0.
     */
    public TransferClickHandler(BeneListFormViews views, NPPBeneListActivity activity) {
        this.action = 1;
        this.views = views;
        this.activity = activity;
    }

    public TransferClickHandler(NPPBeneListActivity activity, BeneListFormViews views) {
        this.action = 0;
        this.activity = activity;
        this.views = views;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        BeneListFormViews views = this.views;
        NPPBeneListActivity activity = this.activity;
        // The cast runs before the switch, so both actions fail with ClassCastException on an
        // argument that is not a View.
        View view = (View) obj;
        switch (this.action) {
            case 0: {
                int unused = NPPBeneListActivity.marker;
                Intrinsics.checkNotNullParameter(view, "it");
                MenuUtils.handleText(activity, views.detailView.getText().toString());
                break;
            }
            default: {
                int unused = NPPBeneListActivity.marker;
                Intrinsics.checkNotNullParameter(view, "it");
                SmartInputField amountInput = views.amountInput;
                CompoundButton impsButton = (RadioButton) views.impsRadio;
                // validate(true) runs first, so the mode check happens only after the amount
                // passes.
                if (amountInput.validate(true)) {
                    if (!impsButton.isChecked() && !((RadioButton) views.neftRadio).isChecked()) {
                        DialogUtils.showStatusDialog(2, activity, "Validation!", "Please select transaction mode");
                    } else {
                        String text = amountInput.getText();
                        Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
                        activity.amount = text;
                        // IMPS is stored as "1" and NEFT as "2"; BeneListCallback reads "1" back
                        // as IMPS when it builds the confirmation.
                        activity.transferMode = impsButton.isChecked() ? "1" : "2";
                        int unusedMarker = DialogHolder.marker;
                        // The amount and mode are set before the OTP request because later steps
                        // read them from the activity.
                        OtpRequestHelper.requestOtp(activity, false, new TransferProceedCallback(activity, views));
                    }
                }
                break;
            }
        }
        return unit;
    }
}
