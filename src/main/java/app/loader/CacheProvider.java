/*
 * Acts as several kinds of callback at once, each working on the wrapped target. It can pick a JCA
 * provider for a crypto engine, or serve as the OTP, submit and API-call listener for several
 * activities. Each callback casts target to the activity it expects and reads form fields from
 * that activity's binding. It then either builds a tagged request string for the activity's
 * ApiViewModel or launches a coroutine on the activity's lifecycle scope. The caller must pair
 * each callback with a matching target, because a mismatched target fails with ClassCastException
 * at the cast.
 */
package app.loader;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.StatFs;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;

import api.ServiceType;

import app.callbacks2.ApiCallConsumer;
import app.callbacks2.RegistrationSpinnerFiller;
import app.core.DiscMatrixCallbackAdapter;
import app.core.SuspendBlock;
import app.dialog.Listener;
import app.dialog.OtpDialogFragment;
import app.dialog.Provider2;
import app.menu.ServiceItem;
import app.misc.CotpFormatter;
import app.notification.NotificationParams;
import app.ui.MenuAction;

import app.dialog.AppBottomSheetDialog;

import builders.ClassRegistry;

import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.load.data.DataFetcher;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.ralvilio.activity.DTHActivity;
import com.ralvilio.activity.MemberListActivity;
import com.ralvilio.activity.RegistrationActivity;
import com.ralvilio.customViews.SmartInputField;
import com.ralvilio.nppDMR.activities.NPPSendActivity;

import coroutines.CoroutineLauncher;

import com.google.crypto.tink.subtle.EngineWrapper;

import java.io.File;
import java.lang.reflect.Method;
import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

import viewmodel.ApiViewModel;

public final class CacheProvider implements Provider2, Listener, ApiCallConsumer {
    /**
     * Only onApiCall reads this: 13 selects the member list branch, and any other value selects
     * the registration branch.
     */
    public final int kind;
    /**
     * Object every callback casts and acts on; its expected type differs per method
     * (EngineWrapper, NPPSendActivity, DTHActivity, MemberListActivity or RegistrationActivity).
     */
    public final Object target;

    public CacheProvider(int i2, Object obj) {
        this.kind = i2;
        this.target = obj;
    }

    /**
     * Tries the named JCA providers in a fixed preference order and returns the first engine that
     * the wrapped EngineWrapper can create for algorithm str.
     */
    public Object getInstance(String str) throws GeneralSecurityException {
        String[] names = {"GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt"};
        ArrayList list = new ArrayList<>();
        // Security.getProvider returns null for a provider not installed on this device, so the
        // list holds zero to three entries.
        for (int i2 = 0; i2 < 3; i2++) {
            Provider provider = Security.getProvider(names[i2]);
            if (provider != null) {
                list.add(provider);
            }
        }
        int size = list.size();
        Exception firstError = null;
        int i3 = 0;
        // i3 is advanced before the call, so a provider that throws still moves the loop on to the
        // next one.
        while (i3 < size) {
            Provider provider = (Provider) list.get(i3);
            i3++;
            try {
                return ((EngineWrapper) this.target).getInstance(str, provider);
            } catch (Exception e3) {
                // Keeps only the first failure as the cause. For example, if GmsCore_OpenSSL is
                // absent, AndroidOpenSSL throws and Conscrypt succeeds, the Conscrypt instance is
                // returned and the saved error is dropped.
                if (firstError == null) {
                    firstError = e3;
                }
            }
        }
        // Reached when no provider is installed, in which case the cause is null, or when every
        // installed provider threw.
        throw new GeneralSecurityException("No good Provider found.", firstError);
    }

    /**
     * Sets requestType to OTP before sending, so the activity can tell which answer arrives. It
     * then builds a request from the selected type, the entered number and the OTP, and sends it
     * as NPP_VerifyCustomer under the DMR service.
     */
    @Override
    public void onOtpEntered(String str) {
        NPPSendActivity activity = (NPPSendActivity) this.target;
        activity.requestType = MenuAction.OTP;
        String selectedValue = activity.getBinding().typeSelector.getSelectedValue();
        String text = activity.getBinding().numberInput.getText();
        // The Kotlin intrinsic throws NullPointerException naming getText(...) if the field
        // returns null, and in that case nothing is sent.
        Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
        String request = CotpFormatter.format(selectedValue, text, str);
        ApiViewModel.sendTransaction$default(activity.getViewModel(), activity, request, "NPP_VerifyCustomer", ServiceType.DMR, false, 48);
    }

    /**
     * Has an empty body, so a resend tapped in the OTP dialog does nothing on this screen.
     */
    @Override
    public void onResendOtp(OtpDialogFragment baseFragment) {
    }

    /**
     * Sends a recharge for the DTH screen. It sets requestMode to SUBMIT first, then puts the
     * customer id, operator code and amount between fixed tags ending in an STV value of 0.
     */
    @Override
    public void onSubmit(String str) {
        DTHActivity activity = (DTHActivity) this.target;
        activity.requestMode = MenuAction.SUBMIT;
        String customerId = ((SmartInputField) activity.getBinding().customerIdInput).getText();
        Intrinsics.checkNotNullExpressionValue(customerId, "getText(...)");
        String amount = activity.getBinding().amountInput.getText();
        Intrinsics.checkNotNullExpressionValue(amount, "getText(...)");
        ServiceItem operator = activity.selectedOperator;
        // An operator with a code must be chosen before submit; if none is, these checks throw
        // NullPointerException and no request is sent.
        Intrinsics.checkNotNull(operator);
        String code = operator.code;
        Intrinsics.checkNotNull(code);
        String request = ClassRegistry.complete(new StringBuilder("<REQTYPE>DRCH</REQTYPE><CID>").append(customerId).append("</CID><OPCODE>")
                .append(code), "</OPCODE><AMT>", amount, "</AMT><STV>0</STV>");
        ApiViewModel.sendTransaction$default((ApiViewModel) activity.viewModel.getValue(), activity, request, "DTHRecharge", ServiceType.SERVICE, false, 48);
    }

    @Override
    public void onApiCall(MenuAction menuAction) {
        switch (this.kind) {
            case 13: {
                Intrinsics.checkNotNullParameter(menuAction, "funcType");
                MemberListActivity activity = (MemberListActivity) this.target;
                DiscMatrixCallbackAdapter callback = new DiscMatrixCallbackAdapter(12, activity);
                // The suspend block runs on the activity's lifecycle scope, so it is tied to that
                // activity; the adapter built with code 12 receives its result.
                CoroutineLauncher.launch$default(LifecycleOwnerKt.getLifecycleScope(activity), null, new SuspendBlock(activity, callback, null, 18), 3);
                return;
            }
            default:
                Intrinsics.checkNotNullParameter(menuAction, "funcType");
                // In this branch only STATE does anything, refilling the registration spinner;
                // every other action returns without effect.
                if (menuAction == MenuAction.STATE) {
                    RegistrationActivity activity = (RegistrationActivity) this.target;
                    activity.launchTask(new RegistrationSpinnerFiller(activity, 1));
                }
                return;
        }
    }

    /**
     * Throws any Throwable without declaring it, because the generic cast is erased at runtime; it
     * never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
