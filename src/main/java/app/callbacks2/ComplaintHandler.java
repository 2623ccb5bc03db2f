/*
 * Runs one of two callbacks on a ComplaintActivity, chosen by the mode given at construction. Mode
 * 0 takes a clicked View and checks the complaint form: the complaint-type spinner first, then the
 * description field. Only when both pass does it hand off to ActivityDispatcher. Any other mode
 * takes ApiResponse values: it shows or closes the shared progress dialog, reports an error
 * string, then reads the MRRESP object and shows a success or failure dialog based on its STCODE
 * and STMSG fields.
 */
package app.callbacks2;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

import app.core.ActionRunner;
import app.dialog.DialogUtils;
import app.dialog.ActionDialog;
import app.loader.MultiDispatcher;
import app.menu.ApiResponse;
import app.misc.ProgressDialogHelper;
import app.misc.ActivityDispatcher;
import com.ralvilio.R;
import com.ralvilio.activity.ComplaintActivity;
import com.ralvilio.customViews.CommonSpinnerView;
import com.ralvilio.customViews.SmartInputField;

import org.json.JSONObject;

public final class ComplaintHandler implements gf.l_2 {

    /**
     * A value of 0 selects the click path; every other value selects the response path.
     */
    public final int mode;

    public final ComplaintActivity activity;

    public ComplaintHandler(ComplaintActivity complaintActivity, int mode) {
        this.activity = complaintActivity;
        this.mode = mode;
    }

    /**
     * The argument's type depends on the mode: a View for 0 and an ApiResponse otherwise. Passing
     * the wrong type makes the cast throw ClassCastException, which the catch rethrows unchanged.
     */
    @Override
    public final Object i(Object value) {
        try {
            ComplaintActivity complaintActivity = this.activity;
            int mode = this.mode;
            // The mode selects which callback this instance acts as
            switch (mode) {
                case 0: {
                    View view = (View) value;
                    int defaultMode = ComplaintActivity.DEFAULT_MODE;
                    hf.i.e(view, "it");
                    // Position 0 counts as no selection, so the spinner shows its error and the
                    // description field is not validated on this click.
                    if (((CommonSpinnerView) complaintActivity.getBinding().spinComplaintType).getSelectedPosition() == 0) {
                        CommonSpinnerView commonSpinnerView = (CommonSpinnerView) complaintActivity.getBinding().spinComplaintType;
                        String string = complaintActivity.getString(R.string.error_comp_type);
                        hf.i.d(string, "getString(...)");
                        commonSpinnerView.showError(string);
                    } else if (((SmartInputField) complaintActivity.getBinding().inputDescription).validate(true)) {
                        int tag = ActionDialog.DEFAULT_MODE;
                        // Submission goes on only from this branch, so a failed check leaves the
                        // screen as it is.
                        ActivityDispatcher.dispatch(complaintActivity, new MultiDispatcher(10, complaintActivity));
                    }
                    break;
                }
                default: {
                    ApiResponse apiResponse = (ApiResponse) value;
                    int defaultMode = ComplaintActivity.DEFAULT_MODE;
                    // A loading response shows the shared progress dialog, and any other response
                    // closes it, so the dialog follows the latest response.
                    if (apiResponse.loading) {
                        ProgressDialogHelper.showProgress(complaintActivity);
                    } else {
                        Dialog dialog = ProgressDialogHelper.progressDialog;
                        // The null and isShowing checks let a response arrive when no progress
                        // dialog exists, or after it was closed, without calling dismiss.
                        if (dialog != null && dialog.isShowing()) {
                            Dialog shownDialog = ProgressDialogHelper.progressDialog;
                            hf.i.b(shownDialog);
                            shownDialog.dismiss();
                        }
                    }
                    String error = apiResponse.error;
                    // The error and json checks are separate, so a response carrying both shows
                    // the error dialog and then goes on to the result dialog.
                    if (error != null) {
                        Log.e("TAG", "Error: ".concat(error));
                        DialogUtils.showStatusDialog(2, complaintActivity, "API Error", error);
                    }
                    JSONObject json = apiResponse.json;
                    if (json != null) {
                        // getJSONObject and getString throw JSONException when MRRESP or STCODE is
                        // missing, and the catch below carries it out of the method.
                        JSONObject response = json.getJSONObject("MRRESP");
                        if (response.getString("STCODE").equals("0")) {
                            // On success STMSG is read with optString, so a missing message gives
                            // an empty dialog text rather than an exception, unlike the failure
                            // branch.
                            String optString = response.optString("STMSG");
                            hf.i.d(optString, "optString(...)");
                            DialogUtils.showCustomDialog(complaintActivity, 1, "Complaint Registered!", optString, false, new ActionRunner(15, complaintActivity));
                        } else {
                            String string = response.getString("STMSG");
                            hf.i.d(string, "getString(...)");
                            DialogUtils.showStatusDialog(2, complaintActivity, "Error", string);
                        }
                    }
                    break;
                }
            }
            return se.m_2.a;
        } catch (Throwable thrown) {
            // JSONException is checked, and i declares no checked exceptions, so it leaves through
            // sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
