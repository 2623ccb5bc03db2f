/*
 * Handles clicks and API results for a DMRCMNBeneListActivity, with a kind number fixed at
 * construction picking the branch in i(). Kind 0 dismisses the activity's action dialog, kinds 1
 * and 2 open DMRCMNAddActivity carrying the activity's navData as NAV_DATA, and any other kind
 * treats the argument as an ApiResponse. For a response, it toggles the shared progress dialog,
 * shows any error text, then reads the MRRESP object and dispatches on the activity's apiCallType
 * to store OTP references, ask for confirmation or show results. Checked exceptions from JSON
 * parsing are rethrown unchanged through sneakyThrow.
 */
package app.dmr.beneficiary;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.ralvilio.commonDMR.activities.DMRCMNAddActivity;
import com.ralvilio.commonDMR.activities.DMRCMNBeneListActivity;

import app.misc.ProgressDialogHelper;

import d.g_2;

import androidx.appcompat.app.AppCompatDialog;

import gf.l_2;

import se.m_2;

import app.actions.ActivityAction;

import app.dialog.DialogUtils;

import app.menu.NavData;
import app.menu.ApiResponse;
import app.ui.MenuAction;

import app.model.BeneficiaryRecord;

import org.json.JSONObject;

public final class BeneListActionHandler implements l_2 {
    /**
     * 0, 1 and 2 select click branches; any other value makes i() cast its argument to
     * ApiResponse.
     */
    public final int kind;
    public final DMRCMNBeneListActivity activity;

    public BeneListActionHandler(DMRCMNBeneListActivity dMRCMNBeneListActivity, int kind) {
        this.kind = kind;
        this.activity = dMRCMNBeneListActivity;
    }

    @Override
    public Object i(Object obj) {
        try {
            switch (this.kind) {
                case 0:
                    hf.i.e((View) obj, "it");
                    // A null dialog is skipped, so the click does nothing when no dialog has been
                    // assigned.
                    AppCompatDialog shownDialog = this.activity.actionDialog;
                    if (shownDialog != null) {
                        shownDialog.dismiss();
                    }
                    return m_2.a;
                case 1:
                    View view = (View) obj;
                    hf.i.e(view, "it");
                    Intent intent = new Intent(this.activity, DMRCMNAddActivity.class);
                    NavData navData = this.activity.navData;
                    // navData must be set before this click; the intent carries it under the key
                    // NAV_DATA.
                    hf.i.b(navData);
                    intent.putExtra("NAV_DATA", navData);
                    g_2 activityLauncher = this.activity.activityLauncher;
                    // A null launcher ends the call with an exception instead of skipping the
                    // launch, so the launcher must be assigned before any click reaches here.
                    if (activityLauncher != null) {
                        activityLauncher.a(intent);
                    } else {
                        hf.i.j("activityLauncher");
                        throw null;
                    }
                    return m_2.a;
                case 2:
                    View clickedView = (View) obj;
                    hf.i.e(clickedView, "it");
                    // Identical to kind 1: both kinds launch the same activity with the same extra
                    // and the same launcher check.
                    Intent addIntent = new Intent(this.activity, DMRCMNAddActivity.class);
                    NavData addNavData = this.activity.navData;
                    hf.i.b(addNavData);
                    addIntent.putExtra("NAV_DATA", addNavData);
                    g_2 addLauncher = this.activity.activityLauncher;
                    if (addLauncher != null) {
                        addLauncher.a(addIntent);
                    } else {
                        hf.i.j("activityLauncher");
                        throw null;
                    }
                    return m_2.a;
                default:
                    ApiResponse apiResponse = (ApiResponse) obj;
                    // The progress dialog is a static field of ProgressDialogHelper. It is shown
                    // while loading and dismissed only when it exists and is showing, so a call
                    // with nothing on screen leaves it alone.
                    if (apiResponse.isLoading) {
                        ProgressDialogHelper.showProgress(this.activity);
                    } else {
                        Dialog progressDialog = ProgressDialogHelper.progressDialog;
                        if (progressDialog != null && progressDialog.isShowing()) {
                            Dialog shownProgress = ProgressDialogHelper.progressDialog;
                            hf.i.b(shownProgress);
                            shownProgress.dismiss();
                        }
                    }
                    String errorMessage = apiResponse.errorMessage;
                    // An error and a response can both be present; the error dialog is shown
                    // first, and response handling still runs afterwards.
                    if (errorMessage != null) {
                        hf.i.a(this.activity.dmrType, "2");
                        Log.e("TAG", "Error: ".concat(errorMessage));
                        DialogUtils.showMessage(2, this.activity, "Error!", errorMessage);
                    }
                    JSONObject responseJson = apiResponse.response;
                    if (responseJson != null) {
                        // getJSONObject throws JSONException when MRRESP is missing or not an
                        // object, and that exception leaves i() through sneakyThrow.
                        JSONObject mrResponse = responseJson.getJSONObject("MRRESP");
                        // STCODE '0' marks success; any other code, such as '1', shows STMSG in an
                        // error dialog instead.
                        if (mrResponse.getString("STCODE").equals("0")) {
                            MenuAction menuAction = this.activity.apiCallType;
                            if (menuAction == null) {
                                hf.i.j("apiCallType");
                                throw null;
                            }
                            // Branches use the enum's ordinal, so reordering or inserting
                            // MenuAction constants changes which call types reach which branch.
                            switch (menuAction.ordinal()) {
                                case 8:
                                    hf.i.a(this.activity.dmrType, "2");
                                    String statusMessage = mrResponse.optString("STMSG");
                                    hf.i.d(statusMessage, "optString(...)");
                                    DialogUtils.showMessageWithAction(this.activity, 1, "Success!", statusMessage, false, new BeneActionTask(this.activity, 1));
                                    break;
                                case 12:
                                    // optString returns an empty string for a missing key, so
                                    // otpRef becomes empty rather than null when OTPREF is absent.
                                    String verifyOtpRef = mrResponse.optString("OTPREF");
                                    hf.i.d(verifyOtpRef, "optString(...)");
                                    this.activity.otpRef = verifyOtpRef;
                                    String verifyMessage = mrResponse.optString("STMSG");
                                    hf.i.d(verifyMessage, "optString(...)");
                                    DialogUtils.showMessage(1, this.activity, "Success!", verifyMessage);
                                    break;
                                case 30:
                                    mrResponse.optString("STMSG");
                                    // The OTP reference is saved on the activity before the
                                    // confirmation is shown. selectedBene must be set here, since
                                    // five of its fields are read.
                                    String transferOtpRef = mrResponse.optString("OTPREF");
                                    hf.i.d(transferOtpRef, "optString(...)");
                                    DMRCMNBeneListActivity dMRCMNBeneListActivity = this.activity;
                                    dMRCMNBeneListActivity.otpRef = transferOtpRef;
                                    hf.i.a(dMRCMNBeneListActivity.dmrType, "2");
                                    BeneficiaryRecord nameRecord = this.activity.selectedBene;
                                    hf.i.b(nameRecord);
                                    String recipientName = nameRecord.name;
                                    BeneficiaryRecord mobileRecord = this.activity.selectedBene;
                                    hf.i.b(mobileRecord);
                                    String mobile = mobileRecord.mobile;
                                    BeneficiaryRecord bankRecord = this.activity.selectedBene;
                                    hf.i.b(bankRecord);
                                    String bank = bankRecord.bankName;
                                    BeneficiaryRecord ifscRecord = this.activity.selectedBene;
                                    hf.i.b(ifscRecord);
                                    String ifsc = ifscRecord.ifsc;
                                    // IMPS is chosen when hf.i.a accepts transferMode with '1',
                                    // and NEFT for every other value.
                                    String transferMode = hf.i.a(this.activity.transferMode, "1") ? "IMPS" : "NEFT";
                                    BeneficiaryRecord accountRecord = this.activity.selectedBene;
                                    hf.i.b(accountRecord);
                                    String accountNumber = accountRecord.accountNumber;
                                    String amount = this.activity.amount;
                                    // The message lists name, mobile, bank, IFSC, mode, account
                                    // number and amount on separate lines; for example, an amount
                                    // of '500' ends the text with 'Amount : 500'.
                                    StringBuilder sb = new StringBuilder("Are you sure want to do money transfer and the details of transaction is as below?\n\nRecipient Name : ");
                                    sb.append(recipientName).append("\nMobile No : ").append(mobile).append("\nBank : ");
                                    sb.append(bank).append("\nIFSC : ").append(ifsc).append("\nMode : ");
                                    sb.append(transferMode).append("\nA/C No. : ").append(accountNumber).append("\nAmount : ");
                                    DialogUtils.showConfirm(this.activity, sb.append(amount).toString(), true, new BeneActionTask(this.activity, 3));
                                    break;
                                case 31:
                                    // optInt defaults to 0, so a missing OTPREQ counts as no OTP
                                    // and goes straight to the deleted message.
                                    if (mrResponse.optInt("OTPREQ", 0) == 1) {
                                        this.activity.showOtpDialog(new ActivityAction(5, this.activity));
                                        break;
                                    }
                                    DialogUtils.showMessageWithAction(this.activity, 1, "Delete Beneficiary!", "Beneficiary Deleted Successfully", false, new BeneActionTask(this.activity, 0));
                                    break;
                                case 32:
                                    String authMessage = mrResponse.optString("STMSG");
                                    hf.i.d(authMessage, "optString(...)");
                                    DialogUtils.showMessageWithAction(this.activity, 1, "Success!", authMessage, false, new BeneActionTask(this.activity, 2));
                                    break;
                                case 33:
                                    // Here STMSG is read as an object, not text, and getJSONObject
                                    // throws if it is a plain string. It is stored on the activity
                                    // before being displayed.
                                    JSONObject verificationData = mrResponse.getJSONObject("STMSG");
                                    hf.i.d(verificationData, "getJSONObject(...)");
                                    this.activity.beneVerificationData = verificationData;
                                    this.activity.showVerificationDetails(verificationData);
                                    break;
                                case 34:
                                    String resultMessage = mrResponse.optString("STMSG");
                                    hf.i.d(resultMessage, "optString(...)");
                                    DialogUtils.showMessage(1, this.activity, "Success!", resultMessage);
                                    break;
                                default:
                                    // Any call type without a branch above gets a generic error
                                    // dialog, even though STCODE reported success.
                                    DialogUtils.showMessage(2, this.activity, "Error!", "Unknow Call Type");
                                    break;
                            }
                        } else {
                            hf.i.a(this.activity.dmrType, "2");
                            // getString throws if STMSG is absent, unlike the optString reads in
                            // the success branches.
                            String string = mrResponse.getString("STMSG");
                            hf.i.d(string, "getString(...)");
                            DialogUtils.showMessage(2, this.activity, "Error!", string);
                        }
                    }
                    return m_2.a;
            }
        } catch (Throwable thrown) {
            // Every throwable, checked or not, propagates unchanged to the caller of i().
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so no ClassCastException occurs and the original
        // throwable is thrown as is. The RuntimeException return type only lets callers write
        // throw in front of the call.
        throw (T) thrown;
    }
}
