/*
 * Handles the submit tap and the server reply for the TopTransMemDeb screen, chosen by kind. Kind
 * 0 validates the form and opens a payment dialog whose callback is MultiCallback kind 3 for the
 * activity. Any other kind treats its argument as an ApiResponse: it drives the shared progress
 * dialog and shows errors. On STCODE "0" it shows the server message with ActionRunner kind 18 as
 * the follow-up. Checked exceptions are rethrown unchanged.
 */
package app.callbacks2;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

import app.core.ActionRunner;
import app.dialog.DialogUtils;
import app.dialog.PaymentDialogHelper;
import app.menu.ApiResponse;
import app.misc.ProgressDialogHelper;
import app.task.MultiCallback;
import com.ralvilio.activity.TopTransMemDebActivity;
import com.ralvilio.customViews.CommonSpinnerView;
import com.ralvilio.customViews.SmartInputField;

import org.json.JSONObject;

public final class TopTransMemDebSubmitHandler implements gf.l_2 {
    public final /* synthetic */ int kind;
    public final  TopTransMemDebActivity activity;

    public /* synthetic */ TopTransMemDebSubmitHandler(TopTransMemDebActivity topTransMemDebActivity, int i) {
        this.kind = i;
        this.activity = topTransMemDebActivity;
    }

    @Override
    public final Object i(Object obj) {
        try {
            int kind = this.kind;
            kotlin.Unit unit = se.m_2.a;
            switch (kind) {
                case 0:
                    View view = (View) obj;
                    int i = TopTransMemDebActivity.DEFAULT_INDEX;
                    hf.i.e(view, "it");
                    TopTransMemDebActivity topTransMemDebActivity = this.activity;
                    // The spinner and the main input must pass. The optional input is checked only
                    // while it is VISIBLE (0), so when hidden its content never blocks submission.
                    // The && chain stops at the first failure.
                    if (((CommonSpinnerView) topTransMemDebActivity.getBinding().spinner).getValidatedValue() != null && ((SmartInputField) topTransMemDebActivity.getBinding().inputMain).validate(true) && (((SmartInputField) topTransMemDebActivity.getBinding().inputOptional).getVisibility() != 0 || ((SmartInputField) topTransMemDebActivity.getBinding().inputOptional).validate(true))) {
                        PaymentDialogHelper.showDialog(topTransMemDebActivity.getSupportFragmentManager(), new MultiCallback(3, topTransMemDebActivity));
                        return unit;
                    }
                    return unit;
                default:
                    final ApiResponse apiResponse = (ApiResponse) obj;
                    int i2 = TopTransMemDebActivity.DEFAULT_INDEX;
                    boolean z = apiResponse.loading;
                    final TopTransMemDebActivity topTransMemDebActivity2 = this.activity;
                    if (z) {
                        ProgressDialogHelper.showProgress(topTransMemDebActivity2);
                    } else {
                        // The static progress dialog may be null before it is first shown, and it
                        // is dismissed only when it is on screen.
                        Dialog dialog = ProgressDialogHelper.progressDialog;
                        if (dialog != null && dialog.isShowing()) {
                            Dialog dialog2 = ProgressDialogHelper.progressDialog;
                            hf.i.b(dialog2);
                            dialog2.dismiss();
                        }
                    }
                    // Error and data are checked independently, so one response can produce both
                    // an error dialog and a result dialog.
                    String str = apiResponse.error;
                    if (str != null) {
                        Log.e("TAG", "Error: ".concat(str));
                        DialogUtils.showMessage(2, topTransMemDebActivity2, "Error!", str);
                    }
                    JSONObject jSONObject = apiResponse.data;
                    if (jSONObject != null) {
                        // A missing MRRESP, STCODE or STMSG makes the getters throw, and the
                        // exception leaves through the catch below.
                        JSONObject jSONObject2 = jSONObject.getJSONObject("MRRESP");
                        if (jSONObject2.getString("STCODE").equals("0")) {
                            String string = jSONObject2.getString("STMSG");
                            hf.i.d(string, "getString(...)");
                            // On success the message is shown with false and an ActionRunner kind
                            // 18 for the activity as the dialog's action.
                            DialogUtils.showMessageWithAction(topTransMemDebActivity2, 1, "Success!", string, false, new ActionRunner(18, topTransMemDebActivity2));
                            return unit;
                        }
                        // Any status other than the exact string "0" shows STMSG as an error.
                        String string2 = jSONObject2.getString("STMSG");
                        hf.i.d(string2, "getString(...)");
                        DialogUtils.showMessage(2, topTransMemDebActivity2, "Error!", string2);
                        return unit;
                    }
                    return unit;
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and wraps nothing, so the original throwable propagates.
        throw (T) thrown;
    }
}
