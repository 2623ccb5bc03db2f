package app.loader;

import androidx.lifecycle.LifecycleOwnerKt;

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
import app.ui.MenuAction;

import registry.ClassRegistry;

import kotlin.jvm.internal.Intrinsics;

import com.ralvilio.activity.DTHActivity;
import com.ralvilio.activity.MemberListActivity;
import com.ralvilio.activity.RegistrationActivity;
import com.ralvilio.customViews.SmartInputField;
import com.ralvilio.nppDMR.activities.NPPSendActivity;

import sf.v_2;

import viewmodel.ApiViewModel;

/**
 * Same pattern as MultiDispatcher: `kind` selects the branch where a method switches, and `target`
 * must be of the type each method casts it to. (The library roles that were merged into it, such as
 * the SMS retriever call, Glide's URI loader and Retrofit's await callback, are left to the
 * libraries.)
 */
public final class CacheProvider implements Listener, Provider2, ApiCallConsumer {
    public final int kind;
    public final Object target;

    public CacheProvider(int i2, Object obj) {
        this.kind = i2;
        this.target = obj;
    }

    @Override
    public void onOtpEntered(String str) {
        NPPSendActivity activity = (NPPSendActivity) this.target;
        activity.funcType = MenuAction.OTP;
        // Requires a non-null number field; the entered OTP is appended by CotpFormatter.
        String selectedValue = activity.getBinding().typeSelector.getSelectedValue();
        String text = activity.getBinding().numberInput.getText();
        Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
        String request = CotpFormatter.format(selectedValue, text, str);
        ApiViewModel.callApi(activity.getViewModel(), activity, request, "NPP_VerifyCustomer", ServiceType.DMR, false, 48);
    }

    @Override
    public void onResendOtp(OtpDialogFragment sheet) {
    }

    @Override
    public void onSubmit(String str) {
        DTHActivity activity = (DTHActivity) this.target;
        // An operator with a non-null code must be selected, or the checks below throw.
        activity.requestMode = MenuAction.SUBMIT;
        String customerId = ((SmartInputField) activity.getBinding().customerIdField).getText();
        Intrinsics.checkNotNullExpressionValue(customerId, "getText(...)");
        String amount = activity.getBinding().amountField.getText();
        Intrinsics.checkNotNullExpressionValue(amount, "getText(...)");
        ServiceItem operator = activity.selectedOperator;
        Intrinsics.checkNotNull(operator);
        String code = operator.smsCode;
        Intrinsics.checkNotNull(code);
        String request = ClassRegistry.complete(new StringBuilder("<REQTYPE>DRCH</REQTYPE><CID>").append(customerId).append("</CID><OPCODE>")
                .append(code), "</OPCODE><AMT>", amount, "</AMT><STV>0</STV>");
        ApiViewModel.callApi((ApiViewModel) activity.viewModel.getValue(), activity, request, "DTHRecharge", ServiceType.SERVICE, false, 48);
    }

    @Override
    public void onApiCall(MenuAction menuAction) {
        switch (this.kind) {
            // Kind 13 starts the member fetch for any non-null action. Other kinds react only to
            // STATE.
            case 13: {
                Intrinsics.checkNotNullParameter(menuAction, "funcType");
                MemberListActivity activity = (MemberListActivity) this.target;
                DiscMatrixCallbackAdapter callback = new DiscMatrixCallbackAdapter(12, activity);
                v_2.q(LifecycleOwnerKt.getLifecycleScope(activity), null, new SuspendBlock(activity, callback, null, 18), 3);
                return;
            }
            default:
                Intrinsics.checkNotNullParameter(menuAction, "funcType");
                if (menuAction == MenuAction.STATE) {
                    RegistrationActivity activity = (RegistrationActivity) this.target;
                    activity.launchTask(new RegistrationSpinnerFiller(activity, 1));
                }
                return;
        }
    }

}
