/*
 * Runs follow-up actions for the beneficiary list screen, chosen by kind. Kind 0 sends a
 * verification request for the selected beneficiary, kinds 1 to 3 clear the selection and reload
 * the list, and the default runs NppBeneListAction on the activity. selectedBene must be set
 * before kind 0 runs, and the reset kinds set it back to null.
 */
package app.notification;

import com.ralvilio.nppDMR.activities.NPPBeneListActivity;

import app.ui.BiometricConfig;
import app.ui.MenuAction;

import viewmodel.ApiViewModel;

import sheets.BottomDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import app.util.JsonUtils;

import app.model.BeneficiaryEntry;

import formatting.MessageFormatter;

import strings.ClassRegistry;

import api.ServiceType;

public final class NppBeneListCallback implements Function0 {
    public final int kind;
    public final NPPBeneListActivity activity;

    public NppBeneListCallback(NPPBeneListActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        NPPBeneListActivity activity = this.activity;
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                // apiCallType is changed before callApi, so it already holds VERIFY while the
                // request is in progress.
                activity.apiCallType = MenuAction.VERIFY;
                String mobileNo = activity.getBinding().etMobileNo.getText().toString();
                String bankGateway = activity.bankGateway;
                BeneficiaryEntry bene = activity.selectedBene;
                // Each read of selectedBene is checked, so a null selection throws
                // NullPointerException before any request is built. By then apiCallType has
                // already been set to VERIFY.
                Intrinsics.checkNotNull(bene);
                String bankId = bene.bankId;
                bene = activity.selectedBene;
                Intrinsics.checkNotNull(bene);
                String beneId = bene.beneId;
                bene = activity.selectedBene;
                Intrinsics.checkNotNull(bene);
                String beneName = bene.beneName;
                bene = activity.selectedBene;
                Intrinsics.checkNotNull(bene);
                String accountNo = bene.accountNo;
                bene = activity.selectedBene;
                Intrinsics.checkNotNull(bene);
                String ifsc = bene.ifsc;
                // mobileNo is read from the screen's mobile field rather than from an activity
                // field, and both it and bankGateway must be non-null.
                Intrinsics.checkNotNullParameter(mobileNo, "mobNo");
                Intrinsics.checkNotNullParameter(bankGateway, "bankGateway");
                String deviceName = BiometricConfig.lastDeviceName;
                String devicePackage = BiometricConfig.lastDevicePackage;
                String deviceCode = BiometricConfig.lastDeviceCode;
                // Values go into the XML exactly as read. PID, OTPREF and OTP are sent empty,
                // KYCTYPE is fixed at 2, and the device name, package and code from
                // BiometricConfig become LT, LG and GAC.
                StringBuilder builder = ClassRegistry.builderOf("<REQTYPE>NVB</REQTYPE><BNKPP>", bankGateway, "</BNKPP><BKID>", bankId, "</BKID><CM>");
                JsonUtils.appendAll(builder, mobileNo, "</CM><BN>", beneName, "</BN><ACNO>");
                JsonUtils.appendAll(builder, accountNo, "</ACNO><IFSC>", ifsc, "</IFSC><TMOD>APP</TMOD><PID></PID><OTPREF></OTPREF><OTP></OTP><KYCTYPE>2</KYCTYPE><BENEID>");
                JsonUtils.appendAll(builder, beneId, "</BENEID><LT>", deviceName, "</LT><LG>");
                String request = MessageFormatter.appendAllAndBuild(builder, devicePackage, "</LG><GAC>", deviceCode, "</GAC>");
                ApiViewModel.callApi(activity.getViewModel(), activity, request, "NPP_VerifyBeneficiary", ServiceType.DMR, false, 48);
                return unit;
            case 1:
                activity.selectedBene = null;
                activity.reloadBeneficiaries();
                return unit;
            // Before the same reset as kinds 1 and 3, this kind clears the pending OTP reference,
            // OTP and reference number, and dismisses beneDialog when one exists.
            case 2:
                activity.pendingOtpRef = "";
                activity.pendingOtp = "";
                activity.pendingRefNo = "";
                BottomDialog beneDialog = activity.beneDialog;
                if (beneDialog != null) {
                    beneDialog.dismiss();
                }
                activity.selectedBene = null;
                activity.reloadBeneficiaries();
                return unit;
            case 3:
                activity.selectedBene = null;
                activity.reloadBeneficiaries();
                return unit;
            default:
                activity.runAction(new NppBeneListAction(0, activity));
                return unit;
        }
    }
}
