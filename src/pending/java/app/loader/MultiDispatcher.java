package app.loader;

import androidx.lifecycle.LifecycleOwnerKt;

import api.ServiceType;

import app.callbacks2.ApiCallConsumer;
import app.callbacks2.MemberFetchBlock;
import app.callbacks2.ProfileDataSupplier;
import app.dialog.DialogUtils;
import app.dialog.OtpDialogFragment;
import app.dialog.Listener;
import app.dialog.Provider2;
import app.dialog.ResultHandler;
import app.dialog.StatusListener;
import app.misc.DefaultLogger;
import app.ui.MenuAction;
import app.ui.UserSession;

import registry.ClassRegistry;

import kotlin.jvm.internal.Intrinsics;

import com.ralvilio.activity.ComplaintActivity;
import com.ralvilio.activity.LoginActivity;
import com.ralvilio.activity.ProfileActivity;
import com.ralvilio.activity.VoucherEntryActivity;
import com.ralvilio.customViews.CommonSpinnerView;
import com.ralvilio.customViews.SmartInputField;
import com.ralvilio.nppDMR.activities.NPPBeneListActivity;

import sf.v_2;

import logging.LogSink;

import text.JsonUtils;

import viewmodel.ApiViewModel;

/**
 * One object serves several listener roles. `kind` picks the branch in methods that switch on it,
 * and `target` is cast to whatever type each method expects. Calling a method on an instance built
 * with a different target type throws ClassCastException. (The library roles that were merged into
 * it, such as Glide's loader factory and RecyclerView's item animation, are left to the libraries.)
 */
public class MultiDispatcher implements Listener, Provider2, StatusListener, ApiCallConsumer {
    public final int kind;
    public final Object target;

    public MultiDispatcher(int i2, Object obj) {
        this.kind = i2;
        this.target = obj;
    }

    @Override
    public void onError(String errorMessage) {
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        ProfileActivity profileActivity = (ProfileActivity) this.target;
        DialogUtils.showCustomDialog(profileActivity, 2, "Biometric Error!", errorMessage, false, new ProfileDataSupplier(profileActivity, 2));
    }

    @Override
    public void onDismiss() {
        // Throws until DefaultLogger has been initialised.
        LogSink logSink = DefaultLogger.logger;
        if (logSink == null) {
            throw new IllegalStateException("Call init() first");
        }
        if (logSink == null) {
            throw new IllegalStateException("Call init() first");
        }
        // Flips the stored biometric-lock flag each time this runs.
        logSink.putBoolean("key_bio_lock", !logSink.isBioLock());
    }

    @Override
    public void onSubmit(String str) {
        switch (this.kind) {
            case 1:
                // Deletes the currently selected bank. Any failure is shown in a dialog instead of
                // propagating; a null message appears as "null".
                NPPBeneListActivity nPPBeneListActivity = (NPPBeneListActivity) this.target;
                try {
                    nPPBeneListActivity.deleteBank(nPPBeneListActivity.selectedBene, nPPBeneListActivity.selectedBank);
                } catch (Exception e) {
                    DialogUtils.showStatusDialog(2, nPPBeneListActivity, "Exception!", String.valueOf(e.getMessage()));
                }
                return;
            default:
                ComplaintActivity complaintActivity = (ComplaintActivity) this.target;
                // The details are the selected subject, ".\n", then the typed text. Subject
                // "Refund" with text "late" gives "Refund.\nlate".
                String details = JsonUtils.concatItem(((CommonSpinnerView) complaintActivity.getBinding().u).getSelectedItem(), ".\n",
                        ((SmartInputField) complaintActivity.getBinding().t).getText());
                // The complaint type sent is the spinner's selected position, not its label.
                String valueOf = String.valueOf(((CommonSpinnerView) complaintActivity.getBinding().spinComplaintType).getSelectedPosition());
                Intrinsics.checkNotNullParameter(valueOf, "compType");
                Intrinsics.checkNotNullParameter(details, "compDetails");
                String str2 = "<REQTYPE>CMP</REQTYPE><CTYPE>" + valueOf + "</CTYPE><CDTL>" + details + "</CDTL>";
                ApiViewModel.callApi((ApiViewModel) complaintActivity.viewModel.getValue(), complaintActivity, str2, "ComplaintRegister", ServiceType.SERVICE, false, 48);
                return;
        }
    }

    @Override
    public void onOtpEntered(String data) {
        LoginActivity loginActivity = (LoginActivity) this.target;
        loginActivity.loginType = MenuAction.SUBMIT;
        UserSession session = UserSession.INSTANCE;
        String request = JsonUtils.concat(ClassRegistry.start("<REQTYPE>VOTP</REQTYPE><MOBILENO>", session.getMobNo(), "</MOBILENO><SMSPWD>", session.getSmsPass(),
                "</SMSPWD><OTP>"), data, "</OTP>");
        ((ApiViewModel) loginActivity.viewModel.getValue()).callApi(loginActivity, request, "ValidateOTP", true);
    }

    @Override
    public void onApiCall(MenuAction menuAction) {
        Intrinsics.checkNotNullParameter(menuAction, "funcType");
        if (menuAction != MenuAction.MEM_LIST && menuAction != MenuAction.MEM_LIST_PROGRESS) {
            return;
        }
        VoucherEntryActivity activity = (VoucherEntryActivity) this.target;
        ResultHandler callback = new ResultHandler(13, activity);
        v_2.q(LifecycleOwnerKt.getLifecycleScope(activity), null, new MemberFetchBlock(activity, callback, null, 0), 3);
    }

    @Override
    public void onResendOtp(OtpDialogFragment sheet) {
    }
}
