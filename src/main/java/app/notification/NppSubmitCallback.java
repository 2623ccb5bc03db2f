/*
 * Completes actions confirmed in dialogs on the add screen. Kinds 0 to 2 call onBeneficiaryAdded,
 * kind 3 calls verifyBeneficiary, and any other kind builds and sends the add-beneficiary request
 * from the form fields.
 */
package app.notification;

import android.text.TextUtils;

import com.ralvilio.nppDMR.activities.NPPAddActivity;

import formatting.MessageFormatter;

import app.ui.BiometricConfig;
import app.ui.MenuAction;

import viewmodel.ApiViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import app.util.JsonUtils;

import strings.ClassRegistry;

import api.ServiceType;

public final class NppSubmitCallback implements gf.a {
    public final int kind;
    public final NPPAddActivity activity;

    public NppSubmitCallback(NPPAddActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * a() only delegates to invoke, so both entry points behave the same.
     */
    @Override
    public final Object a() {
        return invoke();
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kinds 0, 1 and 2 behave the same. NppAddCallback passes 0 and 1 for its two add
                // results and 2 for a response with ordinal 34.
                this.activity.onBeneficiaryAdded();
                return Unit.INSTANCE;
            case 1:
                this.activity.onBeneficiaryAdded();
                return Unit.INSTANCE;
            case 2:
                this.activity.onBeneficiaryAdded();
                return Unit.INSTANCE;
            case 3:
                this.activity.verifyBeneficiary();
                return Unit.INSTANCE;
            default:
                NPPAddActivity activity = this.activity;
                String beneMobile = activity.getBinding().etBeneMobile.getText();
                Intrinsics.checkNotNullExpressionValue(beneMobile, "getText(...)");
                String selectedValue = activity.getBinding().spBank.getSelectedValue();
                String beneName = activity.getBinding().etBeneName.getText();
                Intrinsics.checkNotNullExpressionValue(beneName, "getText(...)");
                String accountNo = activity.getBinding().etAccountNo.getText();
                Intrinsics.checkNotNullExpressionValue(accountNo, "getText(...)");
                String ifsc = activity.getBinding().etIfsc.getText();
                Intrinsics.checkNotNullExpressionValue(ifsc, "getText(...)");
                // The bank id check runs before apiCallType is set, so having no bank selected
                // throws and leaves apiCallType unchanged. The mobile number and gateway checks
                // come after that assignment.
                Intrinsics.checkNotNullParameter(selectedValue, "bankID");
                activity.apiCallType = MenuAction.SUBMIT;
                String mobileNo = activity.mobileNo;
                String bankGateway = activity.bankGateway;
                Intrinsics.checkNotNullParameter(mobileNo, "mobNo");
                Intrinsics.checkNotNullParameter(bankGateway, "bankGateway");
                String deviceName = BiometricConfig.lastDeviceName;
                String devicePackage = BiometricConfig.lastDevicePackage;
                String deviceCode = BiometricConfig.lastDeviceCode;
                StringBuilder builder = ClassRegistry.builderOf("<REQTYPE>NAB</REQTYPE><BNKPP>", bankGateway, "</BNKPP><BKID>", selectedValue, "</BKID><CM>");
                // Typed text goes through TextUtils.htmlEncode so characters such as & and <
                // cannot break the XML; for example, a name "A&B" is sent as "A&amp;B". The bank
                // id, mobile number, gateway and device values are inserted unchanged.
                JsonUtils.appendAll(builder, mobileNo, "</CM><RMNO>", TextUtils.htmlEncode(beneMobile), "</RMNO><RNM>");
                JsonUtils.appendAll(builder, TextUtils.htmlEncode(beneName), "</RNM><ACNO>", TextUtils.htmlEncode(accountNo), "</ACNO><IFSC>");
                JsonUtils.appendAll(builder, TextUtils.htmlEncode(ifsc), "</IFSC><LT>", deviceName, "</LT><LG>");
                String request = MessageFormatter.appendAllAndBuild(builder, devicePackage, "</LG><GAC>", deviceCode, "</GAC>");
                ApiViewModel.callApi(activity.getViewModel(), activity, request, "NPP_AddBeneficiary", ServiceType.DMR, false, 48);
                return Unit.INSTANCE;
        }
    }
}
