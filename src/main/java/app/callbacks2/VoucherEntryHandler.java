/*
 * Serves as one of four callbacks for a VoucherEntryActivity, chosen by the constructor's mode.
 * Mode 0 handles ApiResponse values from the voucher submission: it shows or closes the shared
 * progress dialog and shows a success or error dialog from the MRRESP fields. Mode 1 opens a date
 * picker and passes it a new instance in mode 3, whose default branch writes the date into the
 * voucher date field. Mode 2 validates the firm spinner and the amount, builds a summary and shows
 * a confirmation dialog carrying a VoucherEntryCallback in mode 1.
 */
package app.callbacks2;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

import app.dialog.DialogUtils;
import app.dialog.PaymentDialogHelper;
import app.menu.ApiResponse;
import app.misc.ProgressDialogHelper;
import app.text.StringHelper;
import app.util.JsonUtils;
import com.ralvilio.R;
import com.ralvilio.activity.VoucherEntryActivity;
import com.ralvilio.customViews.CommonSpinnerView;
import com.ralvilio.customViews.SmartInputField;

import org.json.JSONObject;

public final class VoucherEntryHandler implements gf.l_2 {

    /**
     * Values 0 to 2 select explicit branches; 3 and any other value set the voucher date.
     */
    public final int mode;

    public final VoucherEntryActivity activity;

    public VoucherEntryHandler(VoucherEntryActivity voucherEntryActivity, int mode) {
        this.activity = voucherEntryActivity;
        this.mode = mode;
    }

    /**
     * The expected argument is an ApiResponse for mode 0, a View for modes 1 and 2, and a date
     * String otherwise. A wrong type fails the cast and is rethrown unchanged.
     */
    @Override
    public final Object i(Object value) {
        try {
            VoucherEntryActivity voucherEntryActivity = this.activity;
            int mode = this.mode;
            // The mode selects which callback this instance acts as
            switch (mode) {
                case 0: {
                    ApiResponse apiResponse = (ApiResponse) value;
                    int defaultMode = VoucherEntryActivity.DEFAULT_MODE;
                    boolean loading = apiResponse.loading;
                    VoucherEntryActivity callbackActivity = this.activity;
                    // A loading response shows the shared progress dialog; any other response
                    // closes it if it is showing.
                    if (loading) {
                        ProgressDialogHelper.showProgress(callbackActivity);
                    } else {
                        Dialog dialog = ProgressDialogHelper.progressDialog;
                        if (dialog != null && dialog.isShowing()) {
                            Dialog shownDialog = ProgressDialogHelper.progressDialog;
                            hf.i.b(shownDialog);
                            shownDialog.dismiss();
                        }
                    }
                    String error = apiResponse.error;
                    // An error is reported, and the json check still runs afterwards.
                    if (error != null) {
                        Log.e("TAG", "Error: ".concat(error));
                        DialogUtils.showStatusDialog(2, callbackActivity, "Error!", error);
                    }
                    JSONObject json = apiResponse.json;
                    if (json != null) {
                        JSONObject response = json.getJSONObject("MRRESP");
                        // Unlike the complaint callback, the success branch reads STMSG with
                        // getString, so a success reply without STMSG throws JSONException instead
                        // of showing an empty message.
                        if (response.getString("STCODE").equals("0")) {
                            String string = response.getString("STMSG");
                            hf.i.d(string, "getString(...)");
                            // The success dialog carries a VoucherEntryCallback in mode 0.
                            DialogUtils.showCustomDialog(callbackActivity, 1, "Success!", string, false, new VoucherEntryCallback(callbackActivity, 0));
                        } else {
                            String message = response.getString("STMSG");
                            hf.i.d(message, "getString(...)");
                            DialogUtils.showStatusDialog(2, callbackActivity, "Error!", message);
                        }
                    }
                    break;
                }
                case 1: {
                    View view = (View) value;
                    int defaultMode = VoucherEntryActivity.DEFAULT_MODE;
                    hf.i.e(view, "it");
                    // The chosen date comes back through a new instance in mode 3, which takes the
                    // default branch.
                    voucherEntryActivity.showDatePicker(true, new VoucherEntryHandler(voucherEntryActivity, 3));
                    break;
                }
                case 2: {
                    View view = (View) value;
                    int defaultMode = VoucherEntryActivity.DEFAULT_MODE;
                    hf.i.e(view, "it");
                    // Only the firm spinner and the amount are validated, and the amount is
                    // checked only when a firm is selected. The voucher date and the remarks are
                    // read as they are.
                    if (((CommonSpinnerView) voucherEntryActivity.getBinding().spinFirm).getValidatedValue() != null && ((SmartInputField) voucherEntryActivity.getBinding().inputAmount).validate(true)) {
                        String selectedItem = ((CommonSpinnerView) voucherEntryActivity.getBinding().spinFirm).getSelectedItem();
                        // The rupee string goes directly before the amount in the Amount line.
                        String rupees = voucherEntryActivity.getString(R.string.app_rupees);
                        String amount = ((SmartInputField) voucherEntryActivity.getBinding().inputAmount).getText();
                        String voucherDate = ((SmartInputField) voucherEntryActivity.getBinding().inputVoucherDate).getText();
                        // The wallet name is looked up from the activity's current walletType when
                        // the summary is built.
                        String walletName = PaymentDialogHelper.getWalletName(voucherEntryActivity, voucherEntryActivity.walletType);
                        String remarks = ((SmartInputField) voucherEntryActivity.getBinding().inputRemarks).getText();
                        StringBuilder builder = StringHelper.newBuilder("Firm Name : ", selectedItem, "\nAmount : ", rupees, amount);
                        JsonUtils.append(builder, "\nVoucher Date : ", voucherDate, "\nWallet : ", walletName);
                        String summary = JsonUtils.finish(builder, "\nRemarks : ", remarks);
                        ((SmartInputField) voucherEntryActivity.getBinding().inputImage).getText().getClass();
                        // The confirmation dialog receives the summary and a VoucherEntryCallback
                        // in mode 1.
                        DialogUtils.showValidationDialog(voucherEntryActivity, summary, true, new VoucherEntryCallback(voucherEntryActivity, 1));
                    }
                    break;
                }
                default: {
                    // Reached for mode 3 from the date picker and for any mode outside 0 to 2; the
                    // value must be the date string.
                    String date = (String) value;
                    int defaultMode = VoucherEntryActivity.DEFAULT_MODE;
                    hf.i.e(date, "date");
                    ((SmartInputField) voucherEntryActivity.getBinding().inputVoucherDate).setText(date);
                    break;
                }
            }
            return se.m_2.a;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
