/*
 * Handles the enquiry screen's submit tap and the replies to the enquiry request, chosen by kind.
 * Kind 0 checks the form and, if every check passes, opens a confirmation whose action is
 * EnquiryActionHandler kind 1, which sends the request. Any other kind treats its argument as an
 * ApiResponse. It shows or hides the shared progress dialog and reports errors. On success it
 * shows the server message with EnquiryActionHandler kind 0 as the follow-up, which clears the
 * form. Checked exceptions from JSON parsing are rethrown unchanged through sneakyThrow.
 */
package app.callbacks2;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

import app.menu.ApiResponse;
import app.dialog.DialogUtils;
import app.misc.ProgressDialogHelper;
import com.ralvilio.activity.EnquiryActivity;
import com.ralvilio.customViews.CommonSpinnerView;
import com.ralvilio.customViews.SmartInputField;

import org.json.JSONObject;

public final class EnquiryButtonHandler implements gf.l_2 {
    public final /* synthetic */ int kind;
    public final  EnquiryActivity activity;

    public /* synthetic */ EnquiryButtonHandler(EnquiryActivity enquiryActivity, int i) {
        this.kind = i;
        this.activity = enquiryActivity;
    }

    @Override
    public final Object i(Object obj) {
        try {
            int kind = this.kind;
            kotlin.Unit unit = se.m_2.a;
            switch (kind) {
                case 0:
                    View view = (View) obj;
                    int i = EnquiryActivity.DEFAULT_MODE;
                    hf.i.e(view, "it");
                    EnquiryActivity enquiryActivity = this.activity;
                    // The && chain stops at the first failure, so validate(true) runs only on
                    // fields up to the first invalid one. The order is member type, firm, first
                    // name, last name, mobile, email, city. Any failure returns without a dialog.
                    if (((CommonSpinnerView) enquiryActivity.getBinding().spinnerMemberType).getValidatedValue() != null && ((SmartInputField) enquiryActivity.getBinding().inputFirm).validate(true) && ((SmartInputField) enquiryActivity.getBinding().inputFirstName).validate(true) && ((SmartInputField) enquiryActivity.getBinding().inputLastName).validate(true) && ((SmartInputField) enquiryActivity.getBinding().inputMobile).validate(true) && ((SmartInputField) enquiryActivity.getBinding().inputEmail).validate(true) && ((SmartInputField) enquiryActivity.getBinding().inputCity).validate(true)) {
                        String text = ((SmartInputField) enquiryActivity.getBinding().inputRefMobile).getText();
                        hf.i.d(text, "getText(...)");
                        // The referral mobile is optional, but must be valid when filled in
                        if (text.length() == 0 || ((SmartInputField) enquiryActivity.getBinding().inputRefMobile).validate(true)) {
                            DialogUtils.showConfirm(enquiryActivity, "Are you sure want to submit enquiry request?", true, new EnquiryActionHandler(enquiryActivity, 1));
                            return unit;
                        }
                        return unit;
                    }
                    return unit;
                // In this reply branch, the loading state, the error text and the data are each
                // checked on their own, so one response can dismiss the progress dialog and also
                // show up to two message dialogs.
                default:
                    final ApiResponse apiResponse = (ApiResponse) obj;
                    int i2 = EnquiryActivity.DEFAULT_MODE;
                    boolean z = apiResponse.loading;
                    final EnquiryActivity enquiryActivity2 = this.activity;
                    if (z) {
                        ProgressDialogHelper.showProgress(enquiryActivity2);
                    } else {
                        // The progress dialog is a shared static, so it may be null until first
                        // shown, and dismissal is skipped when it is not on screen.
                        Dialog dialog = ProgressDialogHelper.progressDialog;
                        if (dialog != null && dialog.isShowing()) {
                            Dialog dialog2 = ProgressDialogHelper.progressDialog;
                            hf.i.b(dialog2);
                            dialog2.dismiss();
                        }
                    }
                    String str = apiResponse.error;
                    if (str != null) {
                        Log.e("TAG", "Error: ".concat(str));
                        DialogUtils.showMessage(2, enquiryActivity2, "Error!", str);
                    }
                    JSONObject jSONObject = apiResponse.data;
                    if (jSONObject != null) {
                        // getJSONObject and getString throw if MRRESP, STCODE or STMSG is missing,
                        // and that exception leaves through the catch below. Only the exact string
                        // "0" counts as success.
                        JSONObject jSONObject2 = jSONObject.getJSONObject("MRRESP");
                        if (jSONObject2.getString("STCODE").equals("0")) {
                            String string = jSONObject2.getString("STMSG");
                            hf.i.d(string, "getString(...)");
                            DialogUtils.showMessageWithAction(enquiryActivity2, 1, "Enquiry!", string, false, new EnquiryActionHandler(enquiryActivity2, 0));
                            return unit;
                        }
                        // Any other status code shows the server's STMSG as an error and leaves
                        // the form filled for another try.
                        String string2 = jSONObject2.getString("STMSG");
                        hf.i.d(string2, "getString(...)");
                        DialogUtils.showMessage(2, enquiryActivity2, "Error!", string2);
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
        // The unchecked cast converts nothing, so the original throwable object is what
        // propagates.
        throw (T) thrown;
    }
}
