/*
 * Runs one of three actions on the add-beneficiary screen, picked by the type set at construction.
 * Type 0 runs onBeneficiaryAdded. Type 1 either requests OTP verification or verifies the account.
 * Any other type builds a tagged DMRAB add request from the form and sends it through the view
 * model. BeneficiaryCallback hands types 0, 1 and 2 to its dialogs.
 */
package app.dmr.beneficiary;

import android.text.TextUtils;

import helper.ClassRegistry;
import app.ui.BiometricConfig;
import app.ui.MenuAction;
import app.util.JsonUtils;
import api.ServiceType;
import viewmodel.ApiViewModel;

import com.ralvilio.commonDMR.activities.DMRCMNAddActivity;

/**
 * Keeps only the activity and the type. The form is read each time a() runs, so the values used
 * are the ones present at that moment.
 */
public final class BeneficiaryAction implements gf.a {
    public final int type;
    public final DMRCMNAddActivity activity;

    public BeneficiaryAction(DMRCMNAddActivity dMRCMNAddActivity, int i2) {
        this.type = i2;
        this.activity = dMRCMNAddActivity;
    }

    @Override
    public final Object a() {
        int i = this.type;
        DMRCMNAddActivity dMRCMNAddActivity = this.activity;
        kotlin.Unit unit = se.m_2.a;
        switch (i) {
            case 0:
                int marker = DMRCMNAddActivity.initMarker;
                dMRCMNAddActivity.onBeneficiaryAdded();
                break;
            case 1:
                // Chooses between the OTP route and direct account verification by testing sptp
                // against "2".
                if (hf.i.a(dMRCMNAddActivity.sptp, "2")) {
                    dMRCMNAddActivity.requestVerifyOtp();
                } else {
                    String selectedValue = dMRCMNAddActivity.getBinding().spBank.getSelectedValue();
                    String name = dMRCMNAddActivity.getBinding().etName.getText();
                    hf.i.d(name, "getText(...)");
                    String str = dMRCMNAddActivity.getBinding().etAccountNo.getText();
                    hf.i.d(str, "getText(...)");
                    String str2 = dMRCMNAddActivity.getBinding().etIfsc.getText();
                    hf.i.d(str2, "getText(...)");
                    // The last two arguments are empty here. This is the same call
                    // BeneficiaryCallback makes for a case 11 reply whose OTPREQ is not 1.
                    dMRCMNAddActivity.verifyAccount(selectedValue, name, str, str2, "", "");
                }
                break;
            default:
                int marker3 = DMRCMNAddActivity.initMarker;
                String selectedValue = dMRCMNAddActivity.getBinding().spBank.getSelectedValue();
                String str3 = dMRCMNAddActivity.getBinding().etMobile.getText();
                hf.i.d(str3, "getText(...)");
                String text2 = dMRCMNAddActivity.getBinding().etName.getText();
                hf.i.d(text2, "getText(...)");
                String text3 = dMRCMNAddActivity.getBinding().etAccountNo.getText();
                hf.i.d(text3, "getText(...)");
                String text4 = dMRCMNAddActivity.getBinding().etIfsc.getText();
                hf.i.d(text4, "getText(...)");
                // The typed values are escaped before they go between the request's tags.
                str3 = TextUtils.htmlEncode(str3);
                text2 = TextUtils.htmlEncode(text2);
                text3 = TextUtils.htmlEncode(text3);
                text4 = TextUtils.htmlEncode(text4);
                hf.i.e(selectedValue, "bankID");
                // Must be set before callApi. BeneficiaryCallback type 0 picks its reply branch
                // from the ordinal of apiCallType, so a stale value would send this reply down the
                // wrong branch.
                dMRCMNAddActivity.apiCallType = MenuAction.SUBMIT;
                String str4 = dMRCMNAddActivity.mobNo;
                String str5 = dMRCMNAddActivity.sptp;
                String str6 = dMRCMNAddActivity.bankGateway;
                hf.i.e(str4, "mobNo");
                hf.i.e(str5, "sptp");
                hf.i.e(str6, "bankGateway");
                String str7 = BiometricConfig.lastDeviceName;
                String devicePackage = BiometricConfig.lastDevicePackage;
                String str8 = BiometricConfig.lastDeviceCode;
                // Each value sits between its open and close tag. For example, sptp 1 and
                // bankGateway 3 start the request with
                // <REQTYPE>DMRAB</REQTYPE><SPTP>1</SPTP><BNKPP>3</BNKPP><BKID>. BAV is always 0,
                // and the three device fields from BiometricConfig close the request.
                StringBuilder s = ClassRegistry.newBuilder("<REQTYPE>DMRAB</REQTYPE><SPTP>", str5, "</SPTP><BNKPP>", str6, "</BNKPP><BKID>");
                JsonUtils.appendAll(s, selectedValue, "</BKID><CM>", str4, "</CM><RMNO>");
                JsonUtils.appendAll(s, str3, "</RMNO><RNM>", text2, "</RNM><ACNO>");
                JsonUtils.appendAll(s, text3, "</ACNO><IFSC>", text4, "</IFSC><BAV>0</BAV><LT>");
                JsonUtils.appendAll(s, str7, "</LT><LG>", devicePackage, "</LG><GAC>");
                String request = JsonUtils.appendAndBuild(s, str8, "</GAC>");
                ApiViewModel.callApi(dMRCMNAddActivity.getViewModel(), dMRCMNAddActivity, request, "DMRCMN_AddBeneficiary", ServiceType.APP, false, 48);
                break;
        }
        // Every type returns the same unit value.
        return unit;
    }
}
