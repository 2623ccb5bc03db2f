/*
 * Routes callbacks from several screens and also runs Reed-Solomon decoding. The integer kind
 * picks the branch a callback takes, and payload holds the object that branch casts and acts on,
 * so a caller must pair each kind with a payload of the matching type or the cast fails with
 * ClassCastException. String replies and errors for kinds 10, 11 and the default go to NPAdharpay,
 * NPAeps and NPAepsFundsettlemnt. JSON replies for kinds 9, 13, 14, 15 and the default go to
 * complaint, result-returning and report screens. decodeErrors instead reads payload as a
 * GaloisField and chains syndrome evaluation, the Euclidean algorithm, root search and Forney
 * magnitudes to repair a received word in place.
 */
package app.core2;

import android.app.Activity;
import android.app.BroadcastOptions;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.Window;
import android.widget.Spinner;
import android.widget.TextView;

import app.alert.AlertBuilder;
import viewmodel.ApiViewModel;
import app.appcompat.DialogBuilder;
import app.callbacks.RemoteProxyBase;
import app.callback2.AdharpayActionTask;
import app.callback2.AepsActionTask;
import app.callback2.CallbackHolder;
import app.dialog.ChangePassDialog;
import app.dialog.OtpSubmitListener;
import app.dialog.PasswordChangeListener;
import app.errors.ErrorInfo;
import app.handlers.PasswordHandler;
import app.measurement.FailureListener;
import app.misc.CotpFormatter;
import app.network.JsonResponseListener;
import app.reedsolomon.DecodeException;
import app.reedsolomon.GaloisField;
import app.reedsolomon.Polynomial;
import app.request.StringResponseListener;
import app.model.NpReportItem;
import app.model.WalletTransaction;
import api.ServiceType;
import app.ui.MenuAction;
import app.ui.ReceiptAction;

import com.bumptech.glide.c_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.ralvilio.R;
import com.ralvilio.commonDMR.activities.DMRCMNSendActivity;
import com.ralvilio.customViews.SmartInputField;
import com.nornenix.MainActivity;
import com.nornenix.NPAdharpay;
import com.nornenix.NPAeps;
import com.nornenix.NPAepsFundsettlemnt;
import com.nornenix.NPOtherUtilityService;
import com.nornenix.NPReportList;
import com.nornenix.NPSerreport;
import com.nornenix.NPSettlementReport;
import com.nornenix.NPSettlementrptlist;
import com.nornenix.NPUtilitytransactionReport;
import com.nornenix.customEditTextView.NPCustomEditText;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MultiCallback implements OnCompleteListener, JsonResponseListener, OtpSubmitListener, StringResponseListener, FailureListener, PasswordChangeListener {
    public static volatile MultiCallback instance;
    /**
     * Chooses the branch in onError and both onResponse overloads. Kinds 10 and 11 map to the same
     * payload types in onError and onResponse(String), and every unmatched value falls to the
     * default branch of each switch. changePassword, submitOtp and onComplete never check it.
     */
    public final int kind;
    /**
     * Its type depends on the caller: a screen object, a CallbackHolder, a ChangePassDialog, a
     * DMRCMNSendActivity, a TaskCompletionSource or a GaloisField. Each method casts it to the
     * type it expects.
     */
    public Object payload;

    public MultiCallback(int kindValue, Object value) {
        kind = kindValue;
        payload = value;
    }

    /**
     * Paging and scroll hooks accept calls and do nothing.
     */
    public void onPageSelected(int i2) {
    }

    public void onPageScrolled(int i2, float f2) {
    }

    public void onScrollStateChanged(int i2) {
    }

    @Override
    public void onError(ErrorInfo error) {
        // Each branch hides the progress indicator first and then shows the error dialog. Kind 11
        // shows error.toString(), while the others prefix "Anerror" to getMessage().
        switch (kind) {
            case 10: {
                NPAdharpay adharpay = (NPAdharpay) payload;
                adharpay.hideProgress();
                MainActivity.showStatusDialog(R.drawable.nperror, adharpay, "Anerror" + error.getMessage());
                return;
            }
            case 11: {
                NPAeps eps = (NPAeps) payload;
                eps.hideProgress();
                MainActivity.showStatusDialog(R.drawable.nperror, eps, error.toString());
                return;
            }
            default: {
                // Any kind other than 10 or 11 is taken as NPAepsFundsettlemnt. It is held through
                // its MainActivity type, which the assignment shows it extends.
                MainActivity fundSettlement = (NPAepsFundsettlemnt) payload;
                fundSettlement.hideProgress();
                MainActivity.showStatusDialog(R.drawable.nperror, fundSettlement, "Anerror" + error.getMessage());
                return;
            }
        }
    }

    @Override
    public void onComplete(Task presenter) {
        // Only failures are forwarded: the task's exception is set on the TaskCompletionSource in
        // payload, and a successful task leaves that source untouched here. requireNonNull turns a
        // failed task with no exception into a NullPointerException instead of passing null on.
        if (!presenter.isSuccessful()) {
            TaskCompletionSource taskCallback = (TaskCompletionSource) payload;
            Exception exception = presenter.getException();
            Objects.requireNonNull(exception);
            taskCallback.setException(exception);
        }
    }

    @Override
    public void changePassword(String str) {
        // Ignores kind and always treats payload as a ChangePassDialog.
        ChangePassDialog changePassDialog = (ChangePassDialog) payload;
        PasswordHandler passwordHandler = changePassDialog.passwordHandler;
        // With no handler attached the call does nothing, and the typed values are dropped.
        if (passwordHandler != null) {
            HashMap map = new HashMap();
            // The SMS PIN sheet shows the PIN fields (third, fifth) in place of the password ones.
            boolean sms = changePassDialog.getFuncType() == MenuAction.CHANGE_SMS;
            map.put("key_cur_pass", ((SmartInputField) (sms ? changePassDialog.getBinding().third : changePassDialog.getBinding().second)).getText());
            map.put("key_new_pass", ((SmartInputField) (sms ? changePassDialog.getBinding().fifth : changePassDialog.getBinding().fourth)).getText());
            // Password and SMS PIN changes both use the keys key_cur_pass and key_new_pass; the
            // function type passed alongside is what tells them apart.
            passwordHandler.submit(map, changePassDialog.getFuncType());
        }
    }

    @Override
    public void submitOtp(String str) {
        // Ignores kind and always treats payload as a DMRCMNSendActivity.
        DMRCMNSendActivity dMRCMNSendActivity = (DMRCMNSendActivity) payload;
        dMRCMNSendActivity.setActionType(MenuAction.OTP);
        // The request is built from the stored reference id, the value chosen in selectionField,
        // the text in textField and the submitted code str, in that order.
        String request = CotpFormatter.buildRequest(dMRCMNSendActivity.getReferenceId(), dMRCMNSendActivity.getBinding().selectionField.getSelectedValue(), dMRCMNSendActivity.getBinding().textField.getText(), str);
        ApiViewModel.callApi(dMRCMNSendActivity.getViewModel(), dMRCMNSendActivity,
                request, "DMRCMN_SubmitCOTP", ServiceType.APP, false, 48);
    }

    @Override
    public void onResponse(JSONObject jSONObject) {
        // Each branch catches its own parsing errors. A missing key stops that branch after
        // printing the stack trace, so no dialog is shown, and any list entries already added stay
        // in place.
        switch (this.kind) {
            case 9: {
                // Kind 9 expects a CallbackHolder whose reportActivity is an NPSerreport. Its
                // remark view and dialog are used after a success.
                CallbackHolder fragmentComplaintRegister = (CallbackHolder) this.payload;
                NPSerreport npStatusReportList = (NPSerreport) fragmentComplaintRegister.reportActivity;
                try {
                    // STCODE 0 means success; any other code shows STMSG as the error text.
                    if (jSONObject.getInt("STCODE") == 0) {
                        Object obj = jSONObject.get("STMSG");
                        String message = "";
                        String complaintId = "";
                        String assignedTo = "";

                        // STMSG may be an array or a single object. For an array the loop keeps
                        // overwriting, so the summary shows only the last entry. An empty array or
                        // any other type leaves all three strings empty.
                        if (obj instanceof JSONArray) {
                            JSONArray jsonArray = jSONObject.getJSONArray("STMSG");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                message = jsonObject.getString("MSG");
                                complaintId = jsonObject.getString("CMPID");
                                assignedTo = jsonObject.getString("CASS");
                            }
                        } else if (obj instanceof JSONObject) {
                            JSONObject jsonObject = jSONObject.getJSONObject("STMSG");
                            message = jsonObject.getString("MSG");
                            complaintId = jsonObject.getString("CMPID");
                            assignedTo = jsonObject.getString("CASS");
                        }

                        String summary = message + "\nComplaint Id : " + complaintId + "\nComplaint Assigned : " + assignedTo;
                        MainActivity.showStatusDialog(R.drawable.npsuccess, npStatusReportList, summary);
                        TextView statusTextView = fragmentComplaintRegister.remarkTextView;
                        // On success the remark text is cleared and the dialog dismissed. On
                        // failure both are left as they are.
                        statusTextView.setText("");

                        Dialog dialog = fragmentComplaintRegister.dialog;
                        dialog.dismiss();
                    } else {
                        String errorMsg = jSONObject.getString("STMSG");
                        MainActivity.showStatusDialog(R.drawable.nperror, npStatusReportList, errorMsg);
                    }
                } catch (JSONException e8) {
                    e8.printStackTrace();
                }
                return;
            }
            case 13: {
                // Kinds 13 and 14 ignore the reply body. They only return RESULT_OK with extras
                // and then finish the activity.
                NPOtherUtilityService npOtherUtilityService = (NPOtherUtilityService) this.payload;
                int flags = NPOtherUtilityService.flags;

                Intent intent = new Intent();
                // Kind 13 also passes back the activity's message under "msg".
                intent.putExtra("msg", npOtherUtilityService.message);
                intent.putExtra("Sertype", c_2.d);
                npOtherUtilityService.setResult(Activity.RESULT_OK, intent);
                npOtherUtilityService.finish();
                return;
            }
            case 14: {
                NPReportList npReportList = (NPReportList) this.payload;
                int flags = NPReportList.flags;

                Intent intent = new Intent();
                intent.putExtra("Sertype", c_2.d);
                npReportList.setResult(Activity.RESULT_OK, intent);
                npReportList.finish();
                return;
            }
            case 15: {
                // Kind 15 parses settlement rows into the activity's settlementList. Rows are
                // appended to whatever the list already holds.
                NPSettlementReport npStatmentReport = (NPSettlementReport) this.payload;
                ArrayList<WalletTransaction> settlementList = npStatmentReport.settlementList;
                try {
                    if (jSONObject.getInt("STCODE") == 0) {
                        Object obj = jSONObject.get("STMSG");

                        // An array yields one WalletTransaction per element. Any non-array STMSG
                        // is read with getJSONObject, which throws when it is not an object.
                        if (obj instanceof JSONArray) {
                            JSONArray jsonArray = jSONObject.getJSONArray("STMSG");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject detail = jsonArray.getJSONObject(i);
                                WalletTransaction item = new WalletTransaction();
                                item.settlementId = detail.getString("STLID");
                                item.transactionDate = detail.getString("TRNDATE");
                                item.accountNo = detail.getString("ACNO");
                                item.amount = detail.getString("AMT");
                                item.bankName = detail.getString("BKNM");
                                item.status = detail.getString("STATUS");
                                item.statusMessage = detail.getString("STATUSMSG");
                                item.mode = detail.getString("TRNMODE");
                                item.charge = detail.getString("CHG");
                                item.ifsc = detail.getString("IFSC");
                                // BRNO is read but not stored. getString still throws when the key
                                // is missing, so a row without it stops parsing at that point.
                                detail.getString("BRNO");
                                settlementList.add(item);

                            }
                        } else {
                            JSONObject jsonObject = jSONObject.getJSONObject("STMSG");
                            WalletTransaction item = new WalletTransaction();
                            item.settlementId = jsonObject.getString("STLID");
                            item.transactionDate = jsonObject.getString("TRNDATE");
                            item.accountNo = jsonObject.getString("ACNO");
                            item.amount = jsonObject.getString("AMT");
                            item.bankName = jsonObject.getString("BKNM");
                            item.status = jsonObject.getString("STATUS");
                            item.statusMessage = jsonObject.getString("STATUSMSG");
                            item.mode = jsonObject.getString("TRNMODE");
                            item.charge = jsonObject.getString("CHG");
                            item.ifsc = jsonObject.getString("IFSC");
                            jsonObject.getString("BRNO");
                            settlementList.add(item);
                        }

                        // Navigation happens only when the list holds at least one row. A success
                        // reply that leaves the list empty keeps the activity open and shows no
                        // message.
                        if (settlementList.size() > 0) {
                            c_2.n = settlementList;
                            Intent intent = new Intent(npStatmentReport, NPSettlementrptlist.class);
                            npStatmentReport.startActivity(intent);
                            // The slide transition is applied right after startActivity and before
                            // finish, which is where overridePendingTransition takes effect.
                            npStatmentReport.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                            npStatmentReport.finish();
                        }
                    } else {
                        MainActivity.showStatusDialog(R.drawable.nperror, npStatmentReport, jSONObject.getString("STMSG"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            default: {
                // Any other kind is taken as NPUtilitytransactionReport. On success its reportList
                // is emptied first, so the new results replace earlier ones instead of adding to
                // them.
                NPUtilitytransactionReport npUtilitytransactionReport = (NPUtilitytransactionReport) this.payload;
                ArrayList<NpReportItem> list = npUtilitytransactionReport.reportList;
                try {
                    if (jSONObject.getInt("STCODE") == 0) {
                        if (list.size() > 0) {
                            list.clear();
                        }

                        Object obj = jSONObject.get("STMSG");

                        // The same array-or-object rule as kind 15 applies. A row missing any of
                        // the eleven keys stops parsing, and the rows before it stay in the list.
                        if (obj instanceof JSONArray) {
                            JSONArray jsonArray = jSONObject.getJSONArray("STMSG");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject detail = jsonArray.getJSONObject(i);
                                NpReportItem item = new NpReportItem();
                                item.transactionNo = detail.getString("TRNNO");
                                item.transactionDate = detail.getString("TRNDATE");
                                item.serviceId = detail.getString("SERID");
                                item.providerId = detail.getString("PROID");
                                item.serviceName = detail.getString("SERNAME");
                                item.serviceType = detail.getString("SERTYPE");
                                item.customerNo = detail.getString("CUSTNO");
                                item.amount = detail.getString("AMT");
                                item.operatorId = detail.getString("OPRID");
                                item.statusDescription = detail.getString("STTDSC");
                                item.statusMessage = detail.getString("STTMSG");
                                list.add(item);
                            }
                        } else {
                            JSONObject jsonObject = jSONObject.getJSONObject("STMSG");
                            NpReportItem item = new NpReportItem();
                            item.transactionNo = jsonObject.getString("TRNNO");
                            item.transactionDate = jsonObject.getString("TRNDATE");
                            item.serviceId = jsonObject.getString("SERID");
                            item.providerId = jsonObject.getString("PROID");
                            item.serviceName = jsonObject.getString("SERNAME");
                            item.serviceType = jsonObject.getString("SERTYPE");
                            item.customerNo = jsonObject.getString("CUSTNO");
                            item.amount = jsonObject.getString("AMT");
                            item.operatorId = jsonObject.getString("OPRID");
                            item.statusDescription = jsonObject.getString("STTDSC");
                            item.statusMessage = jsonObject.getString("STTMSG");
                            list.add(item);
                        }

                        if (list.size() > 0) {
                            c_2.m = list;
                            // The list is stored in c_2.m and this report's pageType is forwarded
                            // as page_type. The activity then finishes, so Back does not return to
                            // it.
                            Intent intent = new Intent(npUtilitytransactionReport, NPSerreport.class);
                            intent.putExtra("page_type", npUtilitytransactionReport.pageType);
                            npUtilitytransactionReport.startActivity(intent);
                            npUtilitytransactionReport.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                            npUtilitytransactionReport.finish();
                        }
                    } else {
                        MainActivity.showStatusDialog(R.drawable.nperror, npUtilitytransactionReport, jSONObject.getString("STMSG"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
        }
    }

    @Override
    public void onResponse(String str) {
        try {
            // Kinds 10 and 11 reuse the payload types from onError. A JSONException from the
            // handlers is rethrown unchecked through sneakyThrow, so a malformed or incomplete
            // JSON reply escapes this callback instead of being caught.
            switch (kind) {
                case 10: {
                    handleResponse_1(str);
                    return;
                }
                case 11: {
                    handleResponse_2(str);
                    return;
                }
                default: {
                    handleResponse_3(str);
                    return;
                }
            }
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Handles NPAdharpay replies. Text that does not start with "{" is shown as-is in a cancelable
     * info dialog. JSON is read by key: a Success value other than "null" offers a receipt, an
     * Error value other than "null" shows an error, and an object with neither key is shown with
     * its braces stripped. Each button runs an AdharpayActionTask with its own code from 2 to 6.
     */
    private void handleResponse_1(String str) throws JSONException {
        NPAdharpay adharpay = (NPAdharpay) payload;
        if (!str.startsWith("{")) {
            adharpay.hideProgress();
            AlertBuilder builder = new AlertBuilder(adharpay);
            builder.setTitle(c_2.g);
            builder.setMessage(str);
            builder.setColoredCircle(R.color.dialogInfoBackgroundColor);
            builder.setDialogIcon(R.drawable.ic_dialog_info);
            ((DialogBuilder) builder.dialogBuilder).setCancelable(true);
            builder.setPositiveButtonText(adharpay.getString(R.string.dialog_ok_button));
            builder.setPositiveButtonBackground(R.color.dialogInfoBackgroundColor);
            builder.setPositiveButtonTextColor();
            builder.setPositiveButtonClick(new AdharpayActionTask(adharpay, 6));
            builder.show();
        } else {
            adharpay.hideProgress();
            JSONObject jSONObject = new JSONObject(str);
            // When Success is present but its text is "null", the Error key decides. If Error is
            // also absent or "null", no dialog appears, although the progress indicator is already
            // hidden.
            if (jSONObject.has("Success")) {
                if (!jSONObject.getString("Success").equals("null")) {
                    AlertBuilder alertDialogBuilder = new AlertBuilder(adharpay);
                    alertDialogBuilder.setTitle(c_2.g);
                    alertDialogBuilder.setMessage(jSONObject.getString("Success") + "\n DO you want receipt ?");
                    alertDialogBuilder.setColoredCircle(R.color.dialogSuccessBackgroundColor);
                    alertDialogBuilder.setDialogIcon(R.drawable.succes);
                    ((DialogBuilder) alertDialogBuilder.dialogBuilder).setCancelable(true);
                    alertDialogBuilder.setPositiveButtonText(adharpay.getString(R.string.dialog_yes_button));
                    alertDialogBuilder.setNegativeButtonText(adharpay.getString(R.string.dialog_no_button));
                    alertDialogBuilder.setNegativeButtonBackground();
                    alertDialogBuilder.setPositiveButtonBackground(R.color.dialogInfoBackgroundColor);
                    alertDialogBuilder.setPositiveButtonTextColor();
                    alertDialogBuilder.setNegativeButtonTextColor();
                    // Yes builds a ReceiptAction from the whole reply object; No runs
                    // AdharpayActionTask code 2.
                    alertDialogBuilder.setPositiveButtonClick(new ReceiptAction(1, jSONObject, adharpay));
                    alertDialogBuilder.setNegativeButtonClick(new AdharpayActionTask(adharpay, 2));
                    alertDialogBuilder.show();
                } else if (jSONObject.has("Error") && !jSONObject.getString("Error").equals("null")) {
                    AlertBuilder builder = new AlertBuilder(adharpay);
                    builder.setTitle(c_2.g);
                    builder.setMessage(jSONObject.getString("Error"));
                    builder.setColoredCircle(R.color.dialogErrorBackgroundColor);
                    builder.setDialogIcon(R.drawable.ic_dialog_error);
                    ((DialogBuilder) builder.dialogBuilder).setCancelable(true);
                    builder.setPositiveButtonText(adharpay.getString(R.string.dialog_ok_button));
                    builder.setPositiveButtonBackground(R.color.dialogErrorBackgroundColor);
                    builder.setPositiveButtonTextColor();
                    builder.setPositiveButtonClick(new AdharpayActionTask(adharpay, 3));
                    builder.show();
                }
            } else if (jSONObject.has("Error")) {
                if (!jSONObject.getString("Error").equals("null")) {
                    AlertBuilder builder = new AlertBuilder(adharpay);
                    builder.setTitle(c_2.g);
                    builder.setMessage(jSONObject.getString("Error"));
                    builder.setColoredCircle(R.color.dialogErrorBackgroundColor);
                    builder.setDialogIcon(R.drawable.ic_dialog_error);
                    ((DialogBuilder) builder.dialogBuilder).setCancelable(true);
                    builder.setPositiveButtonText(adharpay.getString(R.string.dialog_ok_button));
                    builder.setPositiveButtonBackground(R.color.dialogErrorBackgroundColor);
                    builder.setPositiveButtonTextColor();
                    builder.setPositiveButtonClick(new AdharpayActionTask(adharpay, 4));
                    builder.show();
                }
            } else {
                // With neither key present, every brace is removed from the raw text before it is
                // shown. For example, {"a":{"b":1}} becomes "a":"b":1.
                String strI = str.replace("{", "").replace("}", "");
                AlertBuilder builder = new AlertBuilder(adharpay);
                builder.setTitle(c_2.g);
                builder.setMessage(strI);
                builder.setColoredCircle(R.color.dialogInfoBackgroundColor);
                builder.setDialogIcon(R.drawable.ic_dialog_info);
                ((DialogBuilder) builder.dialogBuilder).setCancelable(true);
                builder.setPositiveButtonText(adharpay.getString(R.string.dialog_ok_button));
                builder.setPositiveButtonBackground(R.color.dialogInfoBackgroundColor);
                builder.setPositiveButtonTextColor();
                builder.setPositiveButtonClick(new AdharpayActionTask(adharpay, 5));
                builder.show();
            }
        }
    }

    /**
     * Follows the same shape as the NPAdharpay handler, but every dialog is non-cancelable, so it
     * must be closed with its button. The success dialog has only a positive button, which runs
     * AepsActionTask code 1.
     */
    private void handleResponse_2(String str) throws JSONException {
        NPAeps eps = (NPAeps) payload;
        if (!str.startsWith("{")) {
            eps.hideProgress();
            AlertBuilder builder = new AlertBuilder(eps);
            builder.setTitle(c_2.g);
            builder.setMessage(str);
            builder.setColoredCircle(R.color.dialogInfoBackgroundColor);
            builder.setDialogIcon(R.drawable.ic_dialog_info);
            ((DialogBuilder) builder.dialogBuilder).setCancelable(false);
            builder.setPositiveButtonText(eps.getString(R.string.dialog_ok_button));
            builder.setPositiveButtonBackground(R.color.dialogInfoBackgroundColor);
            builder.setPositiveButtonTextColor();
            builder.setPositiveButtonClick(new AepsActionTask(eps, 5));
            builder.show();
        } else {
            eps.hideProgress();
            JSONObject jSONObject = new JSONObject(str);
            if (jSONObject.has("Success")) {
                if (!jSONObject.getString("Success").equals("null")) {
                    // TrnID and CTRNO are read without being stored, but getString throws when
                    // either is absent. A success reply missing one of them, or missing TxnID,
                    // UTRNO or UIDAITxnID, ends here through sneakyThrow with no dialog, and
                    // fields set before it stay set.
                    jSONObject.getString("TrnID");
                    eps.txnId = jSONObject.getString("TxnID");
                    eps.utrNo = jSONObject.getString("UTRNO");
                    jSONObject.getString("CTRNO");
                    eps.uidaiTxnId = jSONObject.getString("UIDAITxnID");
                    AlertBuilder alertDialogBuilder = new AlertBuilder(eps);
                    alertDialogBuilder.setTitle(c_2.g);
                    alertDialogBuilder.setMessage(jSONObject.getString("Success"));
                    alertDialogBuilder.setColoredCircle(R.color.dialogSuccessBackgroundColor);
                    alertDialogBuilder.setDialogIcon(R.drawable.succes);
                    ((DialogBuilder) alertDialogBuilder.dialogBuilder).setCancelable(false);
                    alertDialogBuilder.setPositiveButtonText(eps.getString(R.string.dialog_yes_button));
                    alertDialogBuilder.setPositiveButtonBackground(R.color.dialogInfoBackgroundColor);
                    alertDialogBuilder.setPositiveButtonTextColor();
                    alertDialogBuilder.setPositiveButtonClick(new AepsActionTask(eps, 1));
                    alertDialogBuilder.show();
                } else if (jSONObject.has("Error") && !jSONObject.getString("Error").equals("null")) {
                    AlertBuilder builder = new AlertBuilder(eps);
                    builder.setTitle(c_2.g);
                    builder.setMessage(jSONObject.getString("Error"));
                    builder.setColoredCircle(R.color.dialogErrorBackgroundColor);
                    builder.setDialogIcon(R.drawable.ic_dialog_error);
                    ((DialogBuilder) builder.dialogBuilder).setCancelable(false);
                    builder.setPositiveButtonText(eps.getString(R.string.dialog_ok_button));
                    builder.setPositiveButtonBackground(R.color.dialogErrorBackgroundColor);
                    builder.setPositiveButtonTextColor();
                    builder.setPositiveButtonClick(new AepsActionTask(eps, 2));
                    builder.show();
                }
            } else if (jSONObject.has("Error")) {
                if (!jSONObject.getString("Error").equals("null")) {
                    AlertBuilder builder = new AlertBuilder(eps);
                    builder.setTitle(c_2.g);
                    builder.setMessage(jSONObject.getString("Error"));
                    builder.setColoredCircle(R.color.dialogErrorBackgroundColor);
                    builder.setDialogIcon(R.drawable.ic_dialog_error);
                    ((DialogBuilder) builder.dialogBuilder).setCancelable(false);
                    builder.setPositiveButtonText(eps.getString(R.string.dialog_ok_button));
                    builder.setPositiveButtonBackground(R.color.dialogErrorBackgroundColor);
                    builder.setPositiveButtonTextColor();
                    builder.setPositiveButtonClick(new AepsActionTask(eps, 3));
                    builder.show();
                }
            } else {
                String strI = str.replace("{", "").replace("}", "");
                AlertBuilder builder = new AlertBuilder(eps);
                builder.setTitle(c_2.g);
                builder.setMessage(strI);
                builder.setColoredCircle(R.color.dialogInfoBackgroundColor);
                builder.setDialogIcon(R.drawable.ic_dialog_info);
                ((DialogBuilder) builder.dialogBuilder).setCancelable(false);
                builder.setPositiveButtonText(eps.getString(R.string.dialog_ok_button));
                builder.setPositiveButtonBackground(R.color.dialogInfoBackgroundColor);
                builder.setPositiveButtonTextColor();
                builder.setPositiveButtonClick(new AepsActionTask(eps, 4));
                builder.show();
            }
        }
    }

    /**
     * Handles NPAepsFundsettlemnt replies. Unlike the other two handlers, it shows no success
     * dialog and resets the form instead.
     */
    private void handleResponse_3(String str) throws JSONException {
        NPAepsFundsettlemnt fundSettlement = (NPAepsFundsettlemnt) payload;
        // Non-JSON replies are shown verbatim after the progress indicator is hidden.
        if (!str.startsWith("{")) {
            fundSettlement.hideProgress();
            MainActivity.showStatusDialog(R.drawable.nperror, fundSettlement, str);
            return;
        }

        fundSettlement.hideProgress();
        JSONObject jSONObject = new JSONObject(str);
        if (jSONObject.has("Success")) {
            // Only payment mode "9" with a Success value other than "null" clears the amount and
            // account fields and sets the payment-mode spinner to its first item. Every other case
            // with Success reaches the Error check, where getString throws when Error is missing.
            // A reply without Success shows nothing.
            if (fundSettlement.paymentModeCode.equals("9") && !jSONObject.getString("Success").equals("null")) {
                fundSettlement.paymentModeCode = "9";
                ((NPCustomEditText) fundSettlement.findCachedViewById(R.id.edt_npsettamt))
                        .setText("");
                ((NPCustomEditText) fundSettlement.findCachedViewById(
                        R.id.edt_npaccountno)).setText("");
                ((Spinner) fundSettlement.findCachedViewById(R.id.sp_nppaymentmode))
                        .setSelection(0);
            } else if (!jSONObject.getString("Error").equals("null")) {
                MainActivity.showStatusDialog(R.drawable.nperror, fundSettlement, jSONObject.getString("Error"));
            }
        }
    }

    // Reed-Solomon error correction over the field held in payload; returns the number of corrected symbols.
    public int decodeErrors(int[] received, int twoS) throws DecodeException {
        // An empty word is rejected before any field work. twoS is both the number of check
        // symbols and the number of syndromes computed; corrections are written into received.
        if (received.length == 0) {
            throw new IllegalArgumentException();
        }
        // Leading zero coefficients do not change the polynomial's value, so they are dropped only
        // for evaluation. Error positions below are still counted against the full received
        // length.
        int[] toDecode = stripLeadingZeros(received);
        int[] syndromeCoefficients = new int[twoS];
        boolean noError = true;
        // Syndrome i is the word evaluated at expTable[i + generatorBase], stored in reverse
        // order. For example, with twoS = 4, syndrome 0 lands at index 3. Any nonzero syndrome
        // means at least one symbol is wrong.
        for (int i = 0; i < twoS; i++) {
            int eval = evaluate(toDecode, ((GaloisField) payload).expTable[i + ((GaloisField) payload).generatorBase]);
            syndromeCoefficients[(twoS - 1) - i] = eval;
            if (eval != 0) {
                noError = false;
            }
        }
        // When all syndromes are zero, the word is already a codeword: received is left untouched
        // and 0 corrections are reported.
        if (noError) {
            return 0;
        }
        Polynomial syndrome = new Polynomial((GaloisField) payload, syndromeCoefficients);
        // The Euclidean algorithm runs on the monomial built from degree twoS and coefficient 1
        // together with the syndrome polynomial. It returns the error locator sigma and the
        // evaluator omega.
        Polynomial[] sigmaOmega = runEuclideanAlgorithm(((GaloisField) payload).buildMonomial(twoS, 1), syndrome, twoS);
        Polynomial sigma = sigmaOmega[0];
        Polynomial omega = sigmaOmega[1];
        int[] errorLocations = findErrorLocations(sigma);
        int[] errorMagnitudes = findErrorMagnitudes(omega, errorLocations);
        for (int i = 0; i < errorLocations.length; i++) {
            int location = errorLocations[i];
            // A location of zero has no logarithm, so it is rejected.
            if (location == 0) {
                throw new IllegalArgumentException();
            }
            // A location whose log is k marks the coefficient k places from the end. For example,
            // with 10 symbols and logTable[location] = 3, the fix goes to index 6. A log of length
            // or more points before the start and raises DecodeException.
            int position = received.length - 1 - ((GaloisField) payload).logTable[location];
            if (position < 0) {
                throw new DecodeException("Bad error location");
            }
            // Addition in this field is XOR, so XORing the magnitude restores the corrupted symbol
            // in place.
            received[position] = received[position] ^ errorMagnitudes[i];
        }
        // The count equals sigma's degree, because findErrorLocations returns exactly that many
        // locations or throws.
        return errorLocations.length;
    }

    private Polynomial[] runEuclideanAlgorithm(
            Polynomial a, Polynomial b, int r) throws DecodeException {
        // The higher-degree polynomial becomes the dividend. decodeErrors passes the degree-twoS
        // monomial first, and the syndrome built from twoS coefficients cannot exceed that degree.
        if (a.getDegree() < b.getDegree()) {
            Polynomial temp = a;
            a = b;
            b = temp;
        }

        // rLast and r1 are successive remainders, and tLast and t the matching multipliers. They
        // start from zero and one, as in the extended Euclidean algorithm.
        Polynomial rLast = a;
        Polynomial r1 = b;
        Polynomial tLast = ((GaloisField) payload).zero;
        Polynomial t = ((GaloisField) payload).one;

        // Division repeats until the remainder's degree drops below r/2. For example, with r = 4
        // it stops once the degree is 1 or less.
        while (r1.getDegree() * 2 >= r) {
            Polynomial rLastLast = rLast;
            Polynomial tLastLast = tLast;
            rLast = r1;
            tLast = t;

            // A zero divisor means the syndromes cannot be resolved, so it is reported as a decode
            // failure.
            if (rLast.isZero()) {
                throw new DecodeException("r_{i-1} was zero");
            }

            r1 = rLastLast;
            Polynomial q = ((GaloisField) payload).zero;
            int denominatorLeadingTerm = rLast.getCoefficient(rLast.getDegree());
            int dltInverse = ((GaloisField) payload).inverse(denominatorLeadingTerm);

            // Each pass long-divides the older remainder by rLast. The leading term is cancelled
            // with a monomial scaled by the inverse of rLast's leading coefficient, and the same
            // monomial is added to the quotient q.
            while (r1.getDegree() >= rLast.getDegree() && !r1.isZero()) {
                int degreeDiff = r1.getDegree() - rLast.getDegree();
                int scale = ((GaloisField) payload).multiply(r1.getCoefficient(r1.getDegree()), dltInverse);

                q = q.addOrSubtract(((GaloisField) payload).buildMonomial(degreeDiff, scale));
                r1 = r1.addOrSubtract(rLast.multiplyByMonomial(degreeDiff, scale));
            }

            // In a field of characteristic 2, subtraction is addition, so q*tLast - tLastLast is
            // formed with addOrSubtract.
            t = q.multiply(tLast).addOrSubtract(tLastLast);

            // After division the remainder must have a lower degree than the divisor. Anything
            // else is an internal inconsistency rather than a bad codeword, hence
            // IllegalStateException.
            if (r1.getDegree() >= rLast.getDegree()) {
                throw new IllegalStateException(
                        "Division algorithm failed to reduce polynomial? r: " + r1 + ", rLast: " + rLast);
            }
        }

        // Sigma needs a nonzero constant term to be scaled to sigma(0) = 1; a zero one is a decode
        // failure.
        int sigmaTildeAtZero = t.getCoefficient(0);
        if (sigmaTildeAtZero == 0) {
            throw new DecodeException("sigmaTilde(0) was zero");
        }

        int inverse = ((GaloisField) payload).inverse(sigmaTildeAtZero);

        // Both results are scaled by the same inverse, so sigma has constant term 1 and omega
        // keeps its ratio to sigma. They are returned as {sigma, omega}.
        return new Polynomial[]{t.multiplyScalar(inverse), r1.multiplyScalar(inverse)};
    }

    /**
     * Returns the input array itself when it has one element or starts with a nonzero value;
     * otherwise it returns a new, shorter array. For example, [0, 0, 5, 7] gives [5, 7] and [0, 0,
     * 0] gives [0], so at least one coefficient always remains.
     */
    private int[] stripLeadingZeros(int[] a) {
        int[] copy = a;

        if (a.length > 1 && a[0] == 0) {
            int firstNonZero = 1;
            while (firstNonZero < a.length && a[firstNonZero] == 0) {
                firstNonZero++;
            }
            if (firstNonZero == a.length) {
                copy = new int[]{0};
            } else {
                copy = new int[a.length - firstNonZero];
                System.arraycopy(a, firstNonZero, copy, 0, copy.length);
            }
        }

        return copy;
    }

    private int evaluate(int[] ps, int q) {
        // Coefficients run from the highest degree at index 0 to the constant term at the end. At
        // 0 only the last one survives, at 1 the XOR sum is taken, and every other point goes
        // through Horner's rule.
        return q == 0 ? ps[ps.length - 1] : q == 1 ? noError(ps) : innerEvaluation(ps, q);
    }

    // At x == 1 every term is its coefficient, so the value is their sum (XOR).
    private int noError(int[] coeff) {
        int av = 0;
        for (int a : coeff) {
            av ^= a;
        }
        return av;
    }

    private int innerEvaluation(int[] ps, int q) {
        // Horner's rule with field multiply and XOR addition: for [a, b, c] at q it computes (a*q
        // + b)*q + c.
        int r = ps[0];
        for (int i = 1; i < ps.length; i++) {
            r = ((GaloisField) payload).multiply(q, r) ^ ps[i];
        }
        return r;
    }

    private int[] findErrorLocations(Polynomial errorLocator) throws DecodeException {
        int numErrors = errorLocator.getDegree();
        // With one error, normalised sigma is 1 + X*x, so the location X is read straight from the
        // x coefficient without a search.
        if (numErrors == 1) {
            return new int[]{errorLocator.getCoefficient(1)};
        }

        int[] result = new int[numErrors];
        int e = 0;
        // Otherwise every nonzero field element is tried in turn, stopping once numErrors roots
        // are found. Each root is the inverse of an error location.
        for (int i = 1; i < ((GaloisField) payload).size && e < numErrors; i++) {
            if (errorLocator.evaluateAt(i) == 0) {
                result[e] = ((GaloisField) payload).inverse(i);
                e++;
            }
        }
        // Finding fewer roots than the degree means there are more errors than the code can fix.
        if (e != numErrors) {
            throw new DecodeException("Error locator degree does not match number of roots");
        }
        return result;
    }

    private int[] findErrorMagnitudes(Polynomial errorEvaluator, int[] errorLocations) {
        int s = errorLocations.length;
        int[] result = new int[s];
        // Forney's formula: each magnitude is omega(X_i^-1) divided by the product of (1 + X_j *
        // X_i^-1) over every j other than i.
        for (int i = 0; i < s; i++) {
            int xiInverse = ((GaloisField) payload).inverse(errorLocations[i]);
            int denominator = 1;
            for (int j = 0; j < s; j++) {
                if (i != j) {
                    int term = ((GaloisField) payload).multiply(errorLocations[j], xiInverse);
                    // Both arms of the choice give term XOR 1. A clear low bit is set by
                    // termPlusOne, and a set low bit is cleared by term & ~1; either way the
                    // result is 1 + term in the field.
                    int termPlusOne = term ^ 0x1;
                    denominator = ((GaloisField) payload).multiply(denominator,
                            (term & 0x1) == 0 ? termPlusOne : (term & ~0x1));
                }
            }
            result[i] = ((GaloisField) payload).multiply(errorEvaluator.evaluateAt(xiInverse),
                    ((GaloisField) payload).inverse(denominator));

            // A nonzero generatorBase adds one more factor of X_i^-1 to each magnitude.
            if (((GaloisField) payload).generatorBase != 0) {
                result[i] = ((GaloisField) payload).multiply(result[i], xiInverse);
            }
        }
        return result;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast to T unchecked, so the checked exception propagates unchanged.
        // The RuntimeException return type only lets callers write throw sneakyThrow(e), so the
        // compiler treats the branch as ending there.
        throw (T) thrown;
    }
}
