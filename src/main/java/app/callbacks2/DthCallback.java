/*
 * Handles DTH recharge screen events and server replies for a DTHActivity, choosing the handler by
 * the type given at construction. Types 3, 4 and higher validate the customer ID, then set
 * activity.requestMode and send XML bodies through the ApiViewModel, or open a recharge
 * confirmation. Type 0 receives the ApiResponse and uses the requestMode set before the request to
 * show errors, match the reported operator, fill in customer details or offer to proceed. Type 1
 * applies an operator picked from OperatorListDialog, and type 2 reloads operators.
 * DthDismissAction and TaskRunner carry the follow-up work for the dialogs opened here.
 */
package app.callbacks2;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

import com.ralvilio.R;
import com.ralvilio.activity.DTHActivity;
import com.ralvilio.customViews.SmartInputField;

import app.dialog.DialogUtils;

import app.menu.ApiResponse;
import app.menu.ServiceItem;

import app.misc.OperatorListDialog;
import app.misc.ProgressDialogHelper;

import api.ServiceType;

import app.util.JsonUtils;

import app.ui.MenuAction;
import app.ui.TaskRunner;
import app.ui.UserSession;

import app.util.ClassRegistry;

import viewmodel.ApiViewModel;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

/**
 * Reads and changes the activity's views and requestMode directly, so it has to be called where
 * those views may be modified.
 */
public final class DthCallback implements gf.l_2 {
    /**
     * 0 handles responses, 1 operator selection, 2 operator reload, 3 operator check and 4 info
     * fetch; any other value submits the recharge.
     */
    public final int type;
    public final DTHActivity activity;

    public DthCallback(DTHActivity dTHActivity, int type) {
        this.type = type;
        this.activity = dTHActivity;
    }

    @Override
    public final Object i(Object it) {
        // If MRRESP, STCODE or a required STMSG key is missing, a JSONException is thrown inside
        // this block. It is rethrown unchanged to the caller rather than shown to the user.
        try {
            kotlin.Unit unit = se.m_2.a;
            switch (this.type) {
                case 0: {
                    ApiResponse response = (ApiResponse) it;
                    int mode = DTHActivity.DEFAULT_MODE;
                    boolean success = response.success;
                    DTHActivity dTHActivity = this.activity;
                    if (success) {
                        ProgressDialogHelper.showProgress(dTHActivity);
                    } else {
                        Dialog dialog = ProgressDialogHelper.progressDialog;
                        if (dialog != null && dialog.isShowing()) {
                            Dialog dialog2 = ProgressDialogHelper.progressDialog;
                            Intrinsics.checkNotNull(dialog2);
                            dialog2.dismiss();
                        }
                    }
                    // An error text is reported according to requestMode: nothing for OTHER, a
                    // custom dialog for CHECK whose action (DthDismissAction type 3) reloads
                    // operators, and a plain status dialog otherwise. Processing then continues
                    // with the json below.
                    String error = response.error;
                    if (error != null) {
                        Log.e("TAG", "Error: ".concat(error));
                        MenuAction otherAction = MenuAction.OTHER;
                        MenuAction requestMode = dTHActivity.requestMode;
                        if (requestMode != otherAction) {
                            MenuAction checkAction = MenuAction.CHECK;
                            if (requestMode == checkAction) {
                                DialogUtils.showCustomDialog(dTHActivity, 2, "Error!", error, false, new DthDismissAction(dTHActivity, 3));
                            } else {
                                DialogUtils.showStatusDialog(2, dTHActivity, "Error!", error);
                            }
                        }
                    }
                    // STCODE "0" means success. Any other code shows STMSG as an error, unless
                    // requestMode is OTHER.
                    JSONObject jSONObject = response.json;
                    if (jSONObject != null) {
                        JSONObject respObject = jSONObject.getJSONObject("MRRESP");
                        if (respObject.getString("STCODE").equals("0")) {
                            // the ordinal tells which request this response answers
                            int ordinal = dTHActivity.requestMode.ordinal();
                            // Ordinal 8 offers to proceed with STMSG as the text, and the dialog's
                            // TaskRunner, built with 6, receives the whole MRRESP object.
                            if (ordinal == 8) {
                                String message = respObject.optString("STMSG");
                                Intrinsics.checkNotNull(message);
                                DialogUtils.showCustomDialog(dTHActivity, 1, "DTH Recharge Proceed", message, false, new TaskRunner(6, dTHActivity, respObject));
                            } else if (ordinal != 30) {
                                if (ordinal == 33) {
                                    // For ordinal 33, STMSG is an object rather than text. AMT
                                    // fills the amount field and F1 to F6 become newline-separated
                                    // detail lines. optString yields "" for absent keys, so
                                    // missing fields leave blank lines.
                                    JSONObject infoObject = respObject.getJSONObject("STMSG");
                                    dTHActivity.getBinding().amountField.setText(infoObject.optString("AMT", ""));
                                    String checkedEmoji = dTHActivity.getString(R.string.checked_emoji);
                                    String field1 = infoObject.optString("F1");
                                    String field2 = infoObject.optString("F2");
                                    String field3 = infoObject.optString("F3");
                                    String field4 = infoObject.optString("F4");
                                    String field5 = infoObject.optString("F5");
                                    String field6 = infoObject.optString("F6");
                                    StringBuilder builder = ClassRegistry.builderOf("Info Details", checkedEmoji, ":\n\n", field1, "\n");
                                    JsonUtils.appendAll(builder, field2, "\n", field3, "\n");
                                    JsonUtils.appendAll(builder, field4, "\n", field5, "\n");
                                    String details = JsonUtils.appendAndBuild(builder, field6, "\n");
                                    // The summary repeats the typed customer ID, the new amount
                                    // and the selected operator's name ahead of the details.
                                    // checkNotNull throws if no operator is selected.
                                    StringBuilder summaryBuilder = new StringBuilder("Cust ID / No. : ");
                                    summaryBuilder.append((Object) ((SmartInputField) dTHActivity.getBinding().customerIdField).getText());
                                    summaryBuilder.append("\nRecharge Amount : ");
                                    summaryBuilder.append(dTHActivity.getBinding().amountField.getText());
                                    summaryBuilder.append("\nOperator : ");
                                    ServiceItem serviceItem = dTHActivity.selectedOperator;
                                    Intrinsics.checkNotNull(serviceItem);
                                    summaryBuilder.append(serviceItem.serviceName);
                                    summaryBuilder.append("\n");
                                    summaryBuilder.append(details);
                                    String summary = summaryBuilder.toString();
                                    // Visibility 0 is View.VISIBLE, so the detail text stays shown
                                    // under the fields after the dialog closes.
                                    dTHActivity.getBinding().infoLayout.setVisibility(0);
                                    dTHActivity.getBinding().infoText.setText(details);
                                    DialogUtils.showStatusDialog(4, dTHActivity, "Customer Info!", summary);
                                }
                            } else {
                                // For ordinal 30, STMSG is an object whose OPER gives the reported
                                // operator name, defaulting to N/A when absent.
                                String operatorName = respObject.getJSONObject("STMSG").optString("OPER", "N/A");
                                ArrayList operators = dTHActivity.operators;
                                ArrayList matched = new ArrayList<>();
                                // keep operators whose name contains, or is contained in, the reported one
                                for (Object obj : operators) {
                                    String serviceName = ((ServiceItem) obj).serviceName;
                                    Intrinsics.checkNotNull(serviceName);
                                    Intrinsics.checkNotNull(operatorName);
                                    // Each operator is added at most once, because the second test
                                    // runs only when the first one fails.
                                    if (qf.h.l(serviceName, operatorName, true)) {
                                        matched.add(obj);
                                    } else {
                                        String serviceName2 = ((ServiceItem) obj).serviceName;
                                        Intrinsics.checkNotNull(serviceName2);
                                        if (qf.h.l(operatorName, serviceName2, true)) {
                                            matched.add(obj);
                                        }
                                    }
                                }
                                // An empty match list gives dialog type 2 titled Not Matched!,
                                // otherwise type 1 titled Verified!. Either way, the TaskRunner
                                // built with 7 receives the matched list, which may be empty.
                                DialogUtils.showCustomDialog(dTHActivity, matched.isEmpty() ? 2 : 1, matched.isEmpty() ? "Not Matched!" : "Verified!", JsonUtils.concat("Operator Name : ", operatorName), false, new TaskRunner(7, matched, dTHActivity));
                            }
                        } else if (dTHActivity.requestMode != MenuAction.OTHER) {
                            String string = respObject.getString("STMSG");
                            DialogUtils.showStatusDialog(2, dTHActivity, "Error", string);
                        }
                    }
                    break;
                }
                case 1: {
                    ServiceItem item = (ServiceItem) it;
                    int mode = DTHActivity.DEFAULT_MODE;
                    // Visibility 8 is View.GONE, which hides info from an earlier fetch before the
                    // new operator is shown. The list dialog is closed only if it is still
                    // showing.
                    this.activity.getBinding().infoLayout.setVisibility(8);
                    this.activity.showOperatorDetails(item);
                    Dialog dialog = OperatorListDialog.dialog;
                    if (dialog != null && dialog.isShowing()) {
                        androidx.appcompat.app.AppCompatDialog dialog2 = OperatorListDialog.dialog;
                        Intrinsics.checkNotNull(dialog2);
                        dialog2.dismiss();
                    }
                    break;
                }
                case 2: {
                    View view = (View) it;
                    int mode = DTHActivity.DEFAULT_MODE;
                    // A click here just reloads the operator list.
                    this.activity.fetchOperators();
                    break;
                }
                case 3: {
                    View view = (View) it;
                    int mode = DTHActivity.DEFAULT_MODE;
                    // validate(true) runs first. A 6-character customer ID then fails with the
                    // valid-ID message, while 7 or more characters proceed.
                    if (((SmartInputField) this.activity.getBinding().customerIdField).validate(true)) {
                        if (((SmartInputField) this.activity.getBinding().customerIdField).getText().length() < 7) {
                            SmartInputField smartInputField = (SmartInputField) this.activity.getBinding().customerIdField;
                            String message = this.activity.getString(R.string.please_enter_valid_customer_id_no);
                            smartInputField.showError(message, true);
                        } else {
                            DTHActivity dTHActivity = this.activity;
                            // requestMode is set before sending so that the type 0 handler knows
                            // the reply answers an operator check.
                            dTHActivity.requestMode = MenuAction.CHECK;
                            String text = ((SmartInputField) dTHActivity.getBinding().customerIdField).getText();
                            // The customer ID is sent in the MOBNO tag of a DOPRCH request named
                            // DTHOperatorCheck.
                            ApiViewModel.sendRequest((ApiViewModel) dTHActivity.viewModel.getValue(), dTHActivity, "<REQTYPE>DOPRCH</REQTYPE><MOBNO>" + text + "</MOBNO>", "DTHOperatorCheck", ServiceType.OTHER, false, 48);
                        }
                    }
                    break;
                }
                case 4: {
                    View view = (View) it;
                    int mode = DTHActivity.DEFAULT_MODE;
                    if (((SmartInputField) this.activity.getBinding().customerIdField).validate(true)) {
                        if (((SmartInputField) this.activity.getBinding().customerIdField).getText().length() < 7) {
                            SmartInputField smartInputField = (SmartInputField) this.activity.getBinding().customerIdField;
                            String message = this.activity.getString(R.string.please_enter_valid_customer_id_no);
                            smartInputField.showError(message, true);
                        } else if (this.activity.selectedOperator == null) {
                            DialogUtils.showCustomDialog(this.activity, 2, "Validation!", "Please select operator first", false, new DthDismissAction(this.activity, 1));
                        } else {
                            DTHActivity dTHActivity = this.activity;
                            // FETCH is set before sending so the reply is handled as an info
                            // fetch. The body carries the customer ID as MOBILE and the operator's
                            // serviceId as SERID, under the name GetDTHInfo_Dynamic.
                            dTHActivity.requestMode = MenuAction.FETCH;
                            String text = ((SmartInputField) dTHActivity.getBinding().customerIdField).getText();
                            ServiceItem serviceItem = dTHActivity.selectedOperator;
                            Intrinsics.checkNotNull(serviceItem);
                            String serviceId = serviceItem.serviceId;
                            Intrinsics.checkNotNull(serviceId);
                            ApiViewModel.sendRequest((ApiViewModel) dTHActivity.viewModel.getValue(), dTHActivity, "<REQTYPE>GDID</REQTYPE><MOBILE>" + text + "</MOBILE><SERID>" + serviceId + "</SERID>", "GetDTHInfo_Dynamic", ServiceType.OTHER, false, 48);
                        }
                    }
                    break;
                }
                default: {
                    // A recharge is offered only after the customer ID, the optional confirmation,
                    // the operator and the amount all pass. Each failure stops with its own error.
                    View view = (View) it;
                    int mode = DTHActivity.DEFAULT_MODE;
                    if (((SmartInputField) this.activity.getBinding().customerIdField).validate(true)) {
                        if (((SmartInputField) this.activity.getBinding().customerIdField).getText().length() < 7) {
                            SmartInputField smartInputField = (SmartInputField) this.activity.getBinding().customerIdField;
                            String message = this.activity.getString(R.string.please_enter_valid_customer_id_no);
                            smartInputField.showError(message, true);
                        } else {
                            // the session may require the customer ID to be typed twice
                            if (UserSession.INSTANCE.isConfirmFields2()) {
                                if (!((SmartInputField) this.activity.getBinding().confirmCustomerIdField).validate(true)) {
                                    return unit;
                                }
                                // The confirmation field has the same 7-character minimum and must
                                // then equal the main field exactly. For example, 1234567 against
                                // 1234568 shows the mismatch error.
                                if (((SmartInputField) this.activity.getBinding().confirmCustomerIdField).getText().length() < 7) {
                                    SmartInputField smartInputField = (SmartInputField) this.activity.getBinding().confirmCustomerIdField;
                                    String message = this.activity.getString(R.string.please_enter_valid_customer_id_no);
                                    smartInputField.showError(message, true);
                                    return unit;
                                }
                                if (!Intrinsics.areEqual(((SmartInputField) this.activity.getBinding().confirmCustomerIdField).getText(), ((SmartInputField) this.activity.getBinding().customerIdField).getText())) {
                                    ((SmartInputField) this.activity.getBinding().confirmCustomerIdField).showError("Confirmation Customer ID Not Matched", true);
                                    return unit;
                                }
                            }
                            if (this.activity.selectedOperator == null) {
                                // If no operator is selected, DthDismissAction type 2 reloads the
                                // operator list.
                                DialogUtils.showCustomDialog(this.activity, 2, "Validation!", "Please select operator first", false, new DthDismissAction(this.activity, 2));
                            } else {
                                // The summary is built before the amount is validated. If
                                // amountField.validate(true) fails, no confirmation dialog
                                // appears.
                                StringBuilder summaryBuilder = new StringBuilder("DTH Recharge Summary!!\n\nCust ID / No. : ");
                                summaryBuilder.append((Object) ((SmartInputField) this.activity.getBinding().customerIdField).getText());
                                summaryBuilder.append("\nRecharge Amount : ");
                                summaryBuilder.append(this.activity.getBinding().amountField.getText());
                                summaryBuilder.append("\nOperator : ");
                                ServiceItem serviceItem = this.activity.selectedOperator;
                                Intrinsics.checkNotNull(serviceItem);
                                String summary = summaryBuilder.append(serviceItem.serviceName).append("\n\nAre you sure, you want to do DTH Recharge?").toString();
                                if (this.activity.getBinding().amountField.validate(true)) {
                                    // Confirming runs DthDismissAction type 0, which requests an
                                    // OTP through OtpRequestHelper.
                                    DialogUtils.showValidationDialog(this.activity, summary, true, new DthDismissAction(this.activity, 0));
                                }
                            }
                        }
                    }
                    break;
                }
            }
            // Every path returns the shared se.m_2.a value, so the result carries no status.
            return unit;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked JSON errors without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
