/*
 * Function1 callbacks for the beneficiary-list screen, where one class serves several roles chosen
 * by the action number given at construction. Actions 0 to 3 take the clicked View: 0 dismisses
 * the activity's bottom dialog, and 1 to 3 open NPPAddActivity through the activity's result
 * launcher with its NavData. Any other action treats the argument as an ApiResponse. It shows or
 * hides the shared progress dialog and reports errors. On a zero status code it dispatches on the
 * activity's apiCallType to update activity state and show follow-up dialogs.
 */
package app.notification;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import com.ralvilio.nppDMR.activities.NPPAddActivity;
import com.ralvilio.nppDMR.activities.NPPBeneListActivity;

import app.dialog.DialogUtils;
import app.menu.ApiResponse;
import app.menu.NavData;
import app.misc.ProgressDialogHelper;
import app.model.BeneficiaryEntry;
import app.ui.MenuAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the activity by reference, so every branch reads and writes the activity's fields as they
 * are when invoke runs, not when the callback was built.
 */
public final class BeneListCallback implements Function1<Object, Object> {
    /**
     * Selects the branch in invoke: 0 to 3 expect a View, and any other value expects an
     * ApiResponse; passing the wrong argument type fails the cast with ClassCastException.
     */
    public final int action;
    public final NPPBeneListActivity activity;

    public BeneListCallback(NPPBeneListActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        // Every branch returns Unit, as a Kotlin lambda of this type must.
        Unit unit = Unit.INSTANCE;
        NPPBeneListActivity activity = this.activity;
        try {
            switch (this.action) {
                case 0: {
                    View view = (View) obj;
                    int unused = NPPBeneListActivity.marker;
                    // Throws if the clicked view is null, keeping the non-null parameter contract.
                    Intrinsics.checkNotNullParameter(view, "it");
                    // The bottom dialog may not exist yet, so a click before it is created does
                    // nothing.
                    if (activity.bottomDialog != null) {
                        activity.bottomDialog.dismiss();
                    }
                    break;
                }
                case 1: {
                    View view = (View) obj;
                    int unused = NPPBeneListActivity.marker;
                    Intrinsics.checkNotNullParameter(view, "it");
                    Intent intent = new Intent(activity, (Class<?>) NPPAddActivity.class);
                    NavData navData = activity.navData;
                    // Throws NullPointerException when navData was never set, so the add screen
                    // never starts without it.
                    Intrinsics.checkNotNull(navData);
                    intent.putExtra("NAV_DATA", navData);
                    ActivityResultLauncher<Intent> launcher = activity.activityLauncher;
                    // A null launcher means the activity never assigned activityLauncher; this
                    // throws UninitializedPropertyAccessException instead of launching.
                    if (launcher == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("activityLauncher");
                        throw null;
                    }
                    // Launching through the activity's launcher lets the activity receive the add
                    // screen's result.
                    launcher.launch(intent);
                    break;
                }
                case 2: {
                    View view = (View) obj;
                    int unused = NPPBeneListActivity.marker;
                    Intrinsics.checkNotNullParameter(view, "it");
                    // Same launch as action 1.
                    Intent intent = new Intent(activity, (Class<?>) NPPAddActivity.class);
                    NavData navData = activity.navData;
                    Intrinsics.checkNotNull(navData);
                    intent.putExtra("NAV_DATA", navData);
                    ActivityResultLauncher<Intent> launcher = activity.activityLauncher;
                    if (launcher == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("activityLauncher");
                        throw null;
                    }
                    launcher.launch(intent);
                    break;
                }
                case 3: {
                    View view = (View) obj;
                    int unused = NPPBeneListActivity.marker;
                    Intrinsics.checkNotNullParameter(view, "it");
                    // Same launch as action 1.
                    Intent intent = new Intent(activity, (Class<?>) NPPAddActivity.class);
                    NavData navData = activity.navData;
                    Intrinsics.checkNotNull(navData);
                    intent.putExtra("NAV_DATA", navData);
                    ActivityResultLauncher<Intent> launcher = activity.activityLauncher;
                    if (launcher == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("activityLauncher");
                        throw null;
                    }
                    launcher.launch(intent);
                    break;
                }
                default: {
                    ApiResponse response = (ApiResponse) obj;
                    int unused = NPPBeneListActivity.marker;
                    // The loading flag alone decides whether the shared progress dialog is shown
                    // or dismissed; the error and data checks below still run on the same
                    // response.
                    if (response.loading) {
                        ProgressDialogHelper.showProgress(activity);
                    } else {
                        Dialog dialog = ProgressDialogHelper.progressDialog;
                        // Dismisses only when a dialog exists and is visible, so a response with
                        // no earlier loading state passes without error.
                        if (dialog != null && dialog.isShowing()) {
                            Dialog shownDialog = ProgressDialogHelper.progressDialog;
                            Intrinsics.checkNotNull(shownDialog);
                            shownDialog.dismiss();
                        }
                    }
                    String error = response.error;
                    // An error and data can both be present; the error dialog is shown and the
                    // data is still processed.
                    if (error != null) {
                        Log.e("TAG", "Error: ".concat(error));
                        DialogUtils.showStatusDialog(2, activity, "Error!", error);
                    }
                    JSONObject data = response.data;
                    if (data != null) {
                        // getJSONObject and getString throw JSONException when MRRESP or STCODE is
                        // missing, and the catch below rethrows it unchecked.
                        JSONObject result = data.getJSONObject("MRRESP");
                        // A status code of "0" takes the success path; any other value, such as
                        // "1", shows the STMSG text as an error.
                        if (result.getString("STCODE").equals("0")) {
                            MenuAction callType = activity.apiCallType;
                            // apiCallType must have been set by the activity before the request;
                            // otherwise this throws instead of dispatching.
                            if (callType == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("apiCallType");
                                throw null;
                            }
                            // Handles the successful response according to the request that was made
                            switch (callType.ordinal()) {
                                // Ordinal 8 shows STMSG in a success dialog whose follow-up is
                                // BeneListDialogCallback action 2.
                                case 8: {
                                    String message = result.optString("STMSG");
                                    Intrinsics.checkNotNullExpressionValue(message, "optString(...)");
                                    DialogUtils.showCustomDialog(activity, 1, "Success!", message, false, new BeneListDialogCallback(activity, 2));
                                    break;
                                }
                                case 12: {
                                    // optString does not return null here, so otpRef is
                                    // overwritten even when OTPREF is absent, and a later OTP step
                                    // reads it from the activity.
                                    String otpRef = result.optString("OTPREF");
                                    Intrinsics.checkNotNullExpressionValue(otpRef, "optString(...)");
                                    activity.otpRef = otpRef;
                                    String message = result.optString("STMSG");
                                    Intrinsics.checkNotNullExpressionValue(message, "optString(...)");
                                    DialogUtils.showStatusDialog(1, activity, "Success!", message);
                                    break;
                                }
                                case 30: {
                                    // The STMSG value is discarded; the confirmation text is built
                                    // from the activity's own fields instead.
                                    result.optString("STMSG");
                                    String otpRef = result.optString("OTPREF");
                                    Intrinsics.checkNotNullExpressionValue(otpRef, "optString(...)");
                                    activity.otpRef = otpRef;
                                    BeneficiaryEntry nameEntry = activity.selectedBene;
                                    // selectedBene must be set before this reply arrives; each
                                    // read checks it again and throws if it is null.
                                    Intrinsics.checkNotNull(nameEntry);
                                    String recipientName = nameEntry.name;
                                    BeneficiaryEntry mobileEntry = activity.selectedBene;
                                    Intrinsics.checkNotNull(mobileEntry);
                                    String mobile = mobileEntry.mobile;
                                    BeneficiaryEntry bankEntry = activity.selectedBene;
                                    Intrinsics.checkNotNull(bankEntry);
                                    String bankName = bankEntry.bankName;
                                    BeneficiaryEntry ifscEntry = activity.selectedBene;
                                    Intrinsics.checkNotNull(ifscEntry);
                                    String ifsc = ifscEntry.ifsc;
                                    // transferMode "1" gives IMPS; any other value, including
                                    // null, gives NEFT.
                                    String mode = Intrinsics.areEqual(activity.transferMode, "1") ? "IMPS" : "NEFT";
                                    BeneficiaryEntry accountEntry = activity.selectedBene;
                                    Intrinsics.checkNotNull(accountEntry);
                                    String accountNumber = accountEntry.accountNumber;
                                    String amount = activity.amount;
                                    // The summary lists name, mobile, bank, IFSC, mode, account
                                    // number and amount in that order; an amount of "500" ends the
                                    // text with "Amount : 500".
                                    StringBuilder builder = new StringBuilder("Are you sure want to do money transfer and the details of transaction is as below?\n\nRecipient Name : ");
                                    builder.append(recipientName);
                                    builder.append("\nMobile No : ");
                                    builder.append(mobile);
                                    builder.append("\nBank : ");
                                    builder.append(bankName);
                                    builder.append("\nIFSC : ");
                                    builder.append(ifsc);
                                    builder.append("\nMode : ");
                                    builder.append(mode);
                                    builder.append("\nA/C No. : ");
                                    builder.append(accountNumber);
                                    builder.append("\nAmount : ");
                                    // Confirming hands control to BeneListDialogCallback action 4.
                                    DialogUtils.showConfirmDialog(activity, builder.append(amount).toString(), true, new BeneListDialogCallback(activity, 4));
                                    break;
                                }
                                case 31:
                                    // An OTPREQ of 1 means the delete needs an OTP, so the OTP
                                    // dialog opens with DeleteOtpCallback; a missing or other
                                    // value is treated as a finished delete.
                                    if (result.optInt("OTPREQ", 0) != 1) {
                                        DialogUtils.showCustomDialog(activity, 1, "Delete Beneficiary!", "Beneficiary Deleted Successfully", false, new BeneListDialogCallback(activity, 1));
                                        break;
                                    } else {
                                        activity.showOtpDialog(new DeleteOtpCallback(activity));
                                        break;
                                    }
                                case 32: {
                                    String message = result.optString("STMSG");
                                    Intrinsics.checkNotNullExpressionValue(message, "optString(...)");
                                    // The success dialog's follow-up here is
                                    // BeneListDialogCallback action 3.
                                    DialogUtils.showCustomDialog(activity, 1, "Success!", message, false, new BeneListDialogCallback(activity, 3));
                                    break;
                                }
                                case 33: {
                                    // Here STMSG holds an object, not text, and getJSONObject
                                    // throws if it is not one; the list is stored on the activity
                                    // before rendering so later steps can reuse it.
                                    JSONObject beneList = result.getJSONObject("STMSG");
                                    Intrinsics.checkNotNullExpressionValue(beneList, "getJSONObject(...)");
                                    activity.beneListJson = beneList;
                                    activity.showBeneList(beneList);
                                    break;
                                }
                                case 34: {
                                    String message = result.optString("STMSG");
                                    Intrinsics.checkNotNullExpressionValue(message, "optString(...)");
                                    DialogUtils.showStatusDialog(1, activity, "Success!", message);
                                    break;
                                }
                                default:
                                    // Any other call type still gets a dialog, so a successful
                                    // reply never passes without feedback.
                                    DialogUtils.showStatusDialog(2, activity, "Error!", "Unknow Call Type");
                                    break;
                            }
                        } else {
                            // Unlike the optString reads above, getString throws if a failure
                            // reply has no STMSG.
                            String message = result.getString("STMSG");
                            Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                            DialogUtils.showStatusDialog(2, activity, "Error!", message);
                        }
                    }
                    break;
                }
            }
        } catch (JSONException e) {
            // invoke cannot declare JSONException, so sneakyThrow rethrows it as-is and callers
            // see the original exception type, not a wrapper.
            throw sneakyThrow(e);
        }
        return unit;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the checked exception escapes unwrapped; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
