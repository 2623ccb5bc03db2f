/*
 * Serves as several callback types at once, and the wrapped target plus, in get and onSubmit, kind
 * decide what each call does. As a javax.inject Provider, kind 6 hands back target unchanged,
 * while other kinds read the package name from a Context provider; PackageHelper.build uses both.
 * The remaining callbacks drive screens: deleting a beneficiary's bank, registering a complaint,
 * validating a login OTP, toggling the biometric lock, showing biometric errors and loading
 * members for vouchers. The accessibility node-provider methods return null or false.
 */
package app.loader;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;

import api.ServiceType;

import app.callbacks2.ApiCallConsumer;
import app.callbacks2.MemberFetchBlock;
import app.callbacks2.ProfileDataSupplier;
import app.dialog.DialogUtils;
import app.dialog.Listener;
import app.dialog.OtpDialogFragment;
import app.dialog.Provider2;
import app.dialog.ResultHandler;
import app.dialog.StatusListener;
import app.misc.DefaultLogger;
import app.notification.NotificationParams;
import app.notification.NppRefreshAction;
import app.ui.MenuAction;
import app.ui.UserSession;

import builders.ClassRegistry;

import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.load.data.DataFetcher;
import com.ralvilio.activity.ComplaintActivity;
import com.ralvilio.activity.LoginActivity;
import com.ralvilio.activity.ProfileActivity;
import com.ralvilio.activity.VoucherEntryActivity;
import com.ralvilio.customViews.CommonSpinnerView;
import com.ralvilio.customViews.SmartInputField;
import com.ralvilio.nppDMR.activities.NPPBeneListActivity;

import coroutines.CoroutineLauncher;

import javax.inject.Provider;

import com.google.crypto.tink.subtle.EngineWrapper;

import app.model.BeneficiaryEntry;
import logging.LogSink;

import app.util.JsonUtils;

import viewmodel.ApiViewModel;

import java.lang.reflect.Type;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

public class MultiDispatcher implements Listener, Provider, Provider2, StatusListener, ApiCallConsumer {
    /**
     * Read only by get, where 6 returns target, and by onSubmit, where 1 deletes a beneficiary
     * bank; the other methods ignore it.
     */
    public final int kind;
    public final Object target;

    public MultiDispatcher(int i2, Object obj) {
        this.kind = i2;
        this.target = obj;
    }

    public AccessibilityNodeInfoCompat createAccessibilityNodeInfo(int i2) {
        return null;
    }

    /**
     * Passes a null provider, leaving the choice of provider to the EngineWrapper; CacheProvider
     * instead walks a preference list.
     */
    public Object getInstance(String str) throws GeneralSecurityException {
        return ((EngineWrapper) this.target).getInstance(str, null);
    }

    public AccessibilityNodeInfoCompat findFocus(int i2) {
        return null;
    }

    public boolean performAction(int i2, int i3, Bundle bundle) {
        return false;
    }

    @Override
    public Object get() {
        switch (this.kind) {
            case 6:
                return this.target;
            default:
                // Any kind other than 6 treats target as a Provider of Context; PackageHelper
                // builds kind 14 over a kind-6 instance, so this returns that context's package
                // name.
                String packageName = ((Context) ((Provider) this.target).get()).getPackageName();
                if (packageName == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                }
                return packageName;
        }
    }

    @Override
    public void onError(String errorMessage) {
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        ProfileActivity profileActivity = (ProfileActivity) this.target;
        DialogUtils.showCustomDialog(profileActivity, 2, "Biometric Error!", errorMessage, false, new ProfileDataSupplier(profileActivity, 2));
    }

    @Override
    public void onDismiss() {
        LogSink logSink = DefaultLogger.logger;
        if (logSink == null) {
            throw new IllegalStateException("Call init() first");
        }
        if (logSink == null) {
            throw new IllegalStateException("Call init() first");
        }
        logSink.putBoolean("key_bio_lock", !logSink.isBioLock());
    }

    @Override
    public void onSubmit(String str) {
        switch (this.kind) {
            case 1:
                // Deletes the bank chosen earlier on the activity using its selectedBene and
                // selectedBank. Any exception is shown in a status dialog rather than propagated,
                // and a null message appears as the text null.
                NPPBeneListActivity nPPBeneListActivity = (NPPBeneListActivity) this.target;
                try {
                    nPPBeneListActivity.deleteBank(nPPBeneListActivity.selectedBene, nPPBeneListActivity.selectedBank);
                } catch (Exception e) {
                    DialogUtils.showStatusDialog(2, nPPBeneListActivity, "Exception!", String.valueOf(e.getMessage()));
                }
                return;
            default:
                ComplaintActivity complaintActivity = (ComplaintActivity) this.target;
                String details = JsonUtils.concatItem(((CommonSpinnerView) complaintActivity.getBinding().subjectSpinner).getSelectedItem(), ".\n",
                        ((SmartInputField) complaintActivity.getBinding().detailsInput).getText());
                // The complaint type is sent as the spinner's position, not its label, so
                // reordering that spinner changes the codes in CTYPE.
                String valueOf = String.valueOf(((CommonSpinnerView) complaintActivity.getBinding().typeSpinner).getSelectedPosition());
                Intrinsics.checkNotNullParameter(valueOf, "compType");
                Intrinsics.checkNotNullParameter(details, "compDetails");
                String str2 = "<REQTYPE>CMP</REQTYPE><CTYPE>" + valueOf + "</CTYPE><CDTL>" + details + "</CDTL>";
                ApiViewModel.sendTransaction$default((ApiViewModel) complaintActivity.viewModel.getValue(), complaintActivity, str2, "ComplaintRegister", ServiceType.SERVICE, false, 48);
                return;
        }
    }

    @Override
    public void onOtpEntered(String data) {
        LoginActivity loginActivity = (LoginActivity) this.target;
        loginActivity.loginType = MenuAction.SUBMIT;
        UserSession session = UserSession.instance;
        String request = JsonUtils.concat(ClassRegistry.start("<REQTYPE>VOTP</REQTYPE><MOBILENO>", session.getMobNo2(), "</MOBILENO><SMSPWD>", session.getSmsPass2(),
                "</SMSPWD><OTP>"), data, "</OTP>");
        ((ApiViewModel) loginActivity.viewModel.getValue()).sendRequest(loginActivity, request, "ValidateOTP", true);
    }

    @Override
    public void onApiCall(MenuAction menuAction) {
        Intrinsics.checkNotNullParameter(menuAction, "funcType");
        // Only the two member-list actions, with or without progress, start the fetch; every other
        // action returns at once.
        if (menuAction != MenuAction.MEM_LIST && menuAction != MenuAction.MEM_LIST_PROGRESS) {
            return;
        }
        VoucherEntryActivity activity = (VoucherEntryActivity) this.target;
        ResultHandler callback = new ResultHandler(13, activity);
        CoroutineLauncher.launch$default(LifecycleOwnerKt.getLifecycleScope(activity), null, new MemberFetchBlock(activity, callback, null, 0), 3);
    }

    @Override
    public void onResendOtp(OtpDialogFragment baseFragment) {
        // A new OTP comes with a new login request; its answer opens a new sheet.
        baseFragment.dismiss();
        ((LoginActivity) this.target).attemptLogin();
    }

    /**
     * Fixes kind to 1 so that onSubmit takes the bank-delete branch, which reads the bene and bank
     * from the activity itself.
     */
    public MultiDispatcher(NPPBeneListActivity activity, BeneficiaryEntry entry) {
        this.kind = 1;
        this.target = activity;
    }
}
