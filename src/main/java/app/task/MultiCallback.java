/*
 * Routes wallet-selection results and Play services task callbacks to one target object, with the
 * kind value choosing which branch runs and what type the target is cast to. For wallet selection,
 * it builds a summary of the current form, shows a confirmation dialog, and passes the selected
 * wallet to a TaskRunner that runs on confirm. Success results are forwarded to a DialogCallback
 * or a SuccessHandler. A completed token task stores the token and member code in preferences and
 * then maps the device id on the home screen. Failures are forwarded to a ResultCallback.
 */
package app.task;

import app.prefs.PreferenceStore;

import app.callback.SuccessHandler;
import app.common.BuilderUtils;
import app.core.ResultCallback;
import app.dialog.DialogUtils;
import app.dialog.PaymentDialogHelper;
import app.dialog.WalletSelectListener;
import app.dmr.beneficiary.DialogCallback;
import app.document.Attachment;
import app.helpers.TextBuilder;
import app.misc.DefaultLogger;
import android.content.SharedPreferences;
import app.strings.BuilderAppender;
import app.ui.ScreenType;
import app.ui.TaskRunner;
import app.ui.UserSession;

import android.widget.LinearLayout;
import android.widget.Switch;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.ralvilio.R;
import com.ralvilio.activity.HomeActivity;
import com.ralvilio.activity.ParentActivity;
import com.ralvilio.activity.TopTransMemDebActivity;
import com.ralvilio.activity.TopupReqActivity;
import com.ralvilio.customViews.CommonSpinnerView;
import com.ralvilio.customViews.SmartInputField;

import logging.LogSink;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class MultiCallback implements OnFailureListener, OnCompleteListener, WalletSelectListener, OnSuccessListener {
    /**
     * Only onWalletSelected and onSuccess read this value. The caller must pass a target whose
     * type matches the branch this value selects, or the cast in that branch throws
     * ClassCastException.
     */
    public final /* synthetic */ int kind;
    /**
     * Cast to a different type in each branch. onComplete always casts it to HomeActivity, and
     * onFailure always casts it to ResultCallback.
     */
    public final Object target;

    public /* synthetic */ MultiCallback(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // app.dialog.WalletSelectListener
    public void onWalletSelected(String str, boolean z) {
        int i = this.kind;
        Object obj = this.target;
        // Kind 3 handles the member transfer or debit screen. Every other kind is treated as the
        // topup request screen.
        switch (i) {
            case 3:
                TopTransMemDebActivity topTransMemDebActivity = (TopTransMemDebActivity) obj;
                // When the flag is true, this branch does nothing and returns. A false flag builds
                // a summary of the verified member details for confirmation.
                if (!z) {
                    String message;
                    // A TOPUP_TRANS screen adds the voucher switch and the remarks. Any other
                    // screen type adds the reason field instead.
                    if (topTransMemDebActivity.navType == ScreenType.TOPUP_TRANS) {
                        StringBuilder s = TextBuilder.start("Verified Member Details", topTransMemDebActivity.getString(R.string.checked_emoji), ":\n\nFirm Name : ", ((CommonSpinnerView) topTransMemDebActivity.getBinding().spinnerFirm).getSelectedItem(), "\nAmount : ");
                        // The wallet is shown by its name, which is looked up from the id passed
                        // in as str.
                        BuilderAppender.appendAll(s, topTransMemDebActivity.getString(R.string.app_rupees), ((SmartInputField) topTransMemDebActivity.getBinding().inputAmount).getText(), "\nWallet : ", PaymentDialogHelper.getWalletName(topTransMemDebActivity, str));
                        BuilderAppender.appendAll(s, "\nGenerate Voucher Entry : ", ((Switch) topTransMemDebActivity.getBinding().switchVoucher).isChecked() ? "YES \u2705" : "NO \u274c", "\nRemarks : ", ((SmartInputField) topTransMemDebActivity.getBinding().inputRemarks).getText());
                        s.append("\n");
                        message = s.toString();
                    } else {
                        StringBuilder s = TextBuilder.start("Verified Member Details", topTransMemDebActivity.getString(R.string.checked_emoji), ":\n\nFirm Name : ", ((CommonSpinnerView) topTransMemDebActivity.getBinding().spinnerFirm).getSelectedItem(), "\nAmount : ");
                        BuilderAppender.appendAll(s, topTransMemDebActivity.getString(R.string.app_rupees), ((SmartInputField) topTransMemDebActivity.getBinding().inputAmount).getText(), "\nWallet : ", PaymentDialogHelper.getWalletName(topTransMemDebActivity, str));
                        message = BuilderAppender.appendAndBuild(s, "\nReason : ", ((SmartInputField) topTransMemDebActivity.getBinding().inputReason).getText());
                    }
                    // TaskRunner 13 keeps the activity and the wallet id, so the confirmed action
                    // uses the same wallet that was summarized.
                    DialogUtils.showConfirmation(topTransMemDebActivity, message, true, new TaskRunner(13, topTransMemDebActivity, str));
                    return;
                }
                int i2 = TopTransMemDebActivity.DEFAULT_INDEX;
                return;
            default:
                TopupReqActivity topupReqActivity = (TopupReqActivity) obj;
                int i3 = TopupReqActivity.DEFAULT_MODE;
                // Like the other branch, a true flag skips everything here.
                if (!z) {
                    StringBuilder request = BuilderUtils.newBuilder("Request To :");
                    // If the admin radio button is checked the request goes to Admin, otherwise to
                    // Parent.
                    request.append(topupReqActivity.getBinding().radioAdmin.isChecked() ? "Admin\n" : "Parent\n");
                    // Leaving "invalid" drops the request; leaving "complete" keeps it
                    complete:
                    {
                        // Checks run in form order, and each runs only if the one before it
                        // passed. The first failing field stops all later checks, and the summary
                        // built so far is discarded.
                        invalid:
                        {
                            if (((CommonSpinnerView) topupReqActivity.getBinding().spinnerPaymentMode).getValidatedValue() == null) {
                                break invalid;
                            }
                            request.append("Payment Mode : " + ((CommonSpinnerView) topupReqActivity.getBinding().spinnerPaymentMode).getSelectedItem() + "\n");
                            if (!topupReqActivity.getBinding().inputAmount.validate(true)) {
                                break invalid;
                            }
                            request.append("Amount : " + topupReqActivity.getString(R.string.app_rupees) + topupReqActivity.getBinding().inputAmount.getText() + "\n");
                            request.append("Wallet : " + PaymentDialogHelper.getWalletName(topupReqActivity, str) + "\n");
                            // A visibility of 0 means VISIBLE. Hidden fields are neither validated
                            // nor added to the summary, so the summary's lines depend on which
                            // fields the screen shows.
                            if (topupReqActivity.getBinding().spinnerBank.getVisibility() == 0) {
                                if (topupReqActivity.getBinding().spinnerBank.getValidatedValue() == null) {
                                    break invalid;
                                }
                                request.append("Bank : " + topupReqActivity.getBinding().spinnerBank.getSelectedItem() + "\n");
                            }
                            if (topupReqActivity.getBinding().layoutDate.getVisibility() == 0) {
                                CharSequence text = topupReqActivity.getBinding().textDate.getText();
                                Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
                                // A date made only of whitespace counts as missing. For example, "
                                // " trims to length 0 and shows the Missing Fields message.
                                if (StringsKt.trim(text).length() == 0) {
                                    DialogUtils.showMessage(2, topupReqActivity, "Missing Fields!", "Please select date to proceed further");
                                    break invalid;
                                }
                                CharSequence text1 = topupReqActivity.getBinding().textDate.getText();
                                Intrinsics.checkNotNullExpressionValue(text1, "getText(...)");
                                request.append("Date : " + StringsKt.trim(text1) + "\n");
                            }
                            if (topupReqActivity.getBinding().inputRefNo.getVisibility() == 0) {
                                if (!topupReqActivity.getBinding().inputRefNo.validate(true)) {
                                    break invalid;
                                }
                                request.append("Ref. No. : " + topupReqActivity.getBinding().inputRefNo.getText() + "\n");
                            }
                            if (topupReqActivity.getBinding().inputBranchName.getVisibility() == 0) {
                                if (!topupReqActivity.getBinding().inputBranchName.validate(true)) {
                                    break invalid;
                                }
                                request.append("Branch Name : " + topupReqActivity.getBinding().inputBranchName.getText() + "\n");
                            }
                            if (((SmartInputField) topupReqActivity.getBinding().inputRemarks).getVisibility() == 0) {
                                if (!((SmartInputField) topupReqActivity.getBinding().inputRemarks).validate(true)) {
                                    break invalid;
                                }
                                request.append("Remarks : " + ((SmartInputField) topupReqActivity.getBinding().inputRemarks).getText() + "\n");
                            }
                            // If the document section is hidden, the request is complete without a
                            // document line.
                            if (((LinearLayout) topupReqActivity.getBinding().layoutDocument).getVisibility() != 0) {
                                break complete;
                            }
                            Attachment attachment = topupReqActivity.attachment;
                            // A null attachment shows "Missing Documents". An attachment with
                            // empty content or an empty type shows "Corrupt Documents". Both cases
                            // end the same way as any other invalid field.
                            if (attachment == null) {
                                DialogUtils.showMessage(2, topupReqActivity, "Missing Documents!", "Please upload required document for the topup request");
                            } else {
                                if (attachment.fileContent.length() != 0) {
                                    Attachment attachment2 = topupReqActivity.attachment;
                                    Intrinsics.checkNotNull(attachment2);
                                    if (attachment2.fileType.length() != 0) {
                                        Attachment attachment3 = topupReqActivity.attachment;
                                        Intrinsics.checkNotNull(attachment3);
                                        // This is the only line added without a trailing newline,
                                        // because it is always the last one.
                                        request.append("Document : Uploaded " + attachment3.fileName + " \u2714");
                                        break complete;
                                    }
                                }
                                DialogUtils.showMessage(2, topupReqActivity, "Corrupt Documents!", "Please upload document due to corrupted");
                            }
                        }
                        // Only reached by leaving the invalid block. A null request tells the code
                        // below that no confirmation should be shown.
                        request = null;
                    }
                    if (request != null) {
                        String sb2 = request.toString();
                        Intrinsics.checkNotNullExpressionValue(sb2, "toString(...)");
                        // TaskRunner 14 carries the activity and the wallet id into the confirmed
                        // topup request.
                        DialogUtils.showConfirmation(topupReqActivity, sb2, true, new TaskRunner(14, topupReqActivity, str));
                    }
                }
                return;
        }
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public void onSuccess(Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            // Kind 2 passes the task result unchanged to a DialogCallback. Every other kind sends
            // it to a SuccessHandler.
            case 2:
                DialogCallback dialogCallback = (DialogCallback) obj2;
                int i2 = ParentActivity.DEFAULT_STATE;
                dialogCallback.onResult(obj);
                return;
            default:
                ((SuccessHandler) obj2).handle(obj);
                return;
        }
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task task) {
        ParentActivity homeActivity = (HomeActivity) this.target;
        int i = HomeActivity.DEFAULT_MODE;
        Intrinsics.checkNotNullParameter(task, "task");
        // A failed task, or one with a null result, is ignored without saving anything.
        if (!task.isSuccessful() || task.getResult() == null) {
            return;
        }
        // The logger is checked again before each of its three uses. If it is null at any of them,
        // an IllegalStateException is thrown, so init() must have been called before the task
        // completes.
        LogSink logSink = DefaultLogger.logger;
        if (logSink != null) {
            Object result = task.getResult();
            Intrinsics.checkNotNullExpressionValue(result, "getResult(...)");
            // The task result is cast to String and stored under key_token.
            logSink.putString("key_token", (String) result);
            LogSink logSink2 = DefaultLogger.logger;
            if (logSink2 != null) {
                logSink2.putString("key_mcode", UserSession.instance.getMemberCode2());
                LogSink logSink3 = DefaultLogger.logger;
                if (logSink3 != null) {
                    // The token is read back from the store instead of reusing the result, and a
                    // null value becomes "" before the device id is mapped.
                    String string = ((PreferenceStore) logSink3.preferences).getString("key_token", "");
                    homeActivity.mapDeviceId(string != null ? string : "", false);
                    return;
                }
                throw new IllegalStateException("Call init() first");
            }
            throw new IllegalStateException("Call init() first");
        }
        throw new IllegalStateException("Call init() first");
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public void onFailure(Exception exc) {
        ((ResultCallback) this.target).onError(exc);
    }
}
