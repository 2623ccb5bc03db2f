/*
 * Handles the two kinds of result in a device-capture flow for DMRCMNSendActivity, with caseIndex
 * choosing the branch. With caseIndex 0 it reads RD_SERVICE_INFO from a returned intent, wraps it
 * in a PidOptions XML string and launches a capture intent through the activity's captureLauncher.
 * Any other caseIndex reads PID_DATA, checks it with XmlParser, and on a "0" code sends a
 * Base64-encoded customer eKYC request through the activity's ApiViewModel. Failure paths show a
 * DialogUtils message on the same activity.
 */
package app.dmr.beneficiary;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import android.content.Intent;
import android.os.BaseBundle;
import android.util.Base64;

import com.ralvilio.commonDMR.activities.DMRCMNSendActivity;

import viewmodel.ApiViewModel;
import parsers.XmlParser;
import app.dialog.DialogUtils;
import api.ServiceType;
import app.text.ClassRegistry;
import app.ui.BiometricConfig;
import app.ui.MenuAction;
import app.util.JsonUtils;

public final class CaptureResultCallback implements ActivityResultCallback {
    public final DMRCMNSendActivity activity;
    public final int caseIndex;

    public CaptureResultCallback(DMRCMNSendActivity dMRCMNSendActivity, int i) {
        this.caseIndex = i;
        this.activity = dMRCMNSendActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        // caseIndex is fixed at construction, so each callback instance takes the same branch
        // every time it is invoked.
        switch (this.caseIndex) {
            case 0:
                ActivityResult intentParcel = (ActivityResult) obj;
                hf.i.e(intentParcel, "result");
                DMRCMNSendActivity sendActivity = this.activity;
                // -1 is Activity.RESULT_OK; any other result code, including a cancelled device
                // app, shows the generic device error.
                if (intentParcel.getResultCode() == -1) {
                    Intent intent = intentParcel.getData();
                    // A null intent and a null extras bundle both lead to the same "No Data Found"
                    // dialog.
                    if (intent != null) {
                        BaseBundle extras = intent.getExtras();
                        if (extras != null) {
                            // The empty-string default makes a missing key take the same error
                            // path as an empty info string.
                            String packageInfo = extras.getString("RD_SERVICE_INFO", "");
                            // Info that is null, empty, or matched by the qf.h.l check against
                            // "NOTREADY" is shown as the dialog text itself, and no capture is
                            // launched.
                            if (packageInfo == null || packageInfo.length() == 0 || qf.h.l(packageInfo, "NOTREADY", false)) {
                                hf.i.b(packageInfo);
                                DialogUtils.showMessage(2, sendActivity, "Device Error!", packageInfo);
                            } else {
                                try {
                                    // The device info is embedded unchanged inside CustOpts and
                                    // the activity's wadh value is spliced into the Opts
                                    // attributes, so both must already be valid as XML text.
                                    String xmlString = "<PidOptions ver=\"1.0\"><Opts fCount=\"1\" fType=\"2\" iCount=\"0\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" wadh=\"" + sendActivity.wadh + "\"  posh=\"UNKNOWN\" env=\"P\" /><CustOpts>" + packageInfo + "</CustOpts></PidOptions>";
                                    Intent intent2 = new Intent("in.gov.uidai.rdservice.fp.CAPTURE");
                                    // setPackage addresses the capture intent to the app named in
                                    // rdServicePackage.
                                    intent2.setPackage(sendActivity.rdServicePackage);
                                    intent2.putExtra("PID_OPTIONS", xmlString);
                                    // Errors while building or launching the intent are caught
                                    // below and shown with the exception message, so none
                                    // propagate to the activity.
                                    sendActivity.captureLauncher.a(intent2);
                                } catch (Exception ex) {
                                    DialogUtils.showMessage(2, sendActivity, "Device Error!", "Error : " + ex.getMessage());
                                }
                            }
                        } else {
                            DialogUtils.showMessage(2, sendActivity, "Empty Captured Data!", "No Data Found, Please Try Again");
                        }
                    } else {
                        DialogUtils.showMessage(2, sendActivity, "Empty Captured Data!", "No Data Found, Please Try Again");
                    }
                } else {
                    DialogUtils.showMessage(2, sendActivity, "Device Error!", "Error Response Found");
                }
                return;
            default:
                ActivityResult intentParcel2 = (ActivityResult) obj;
                hf.i.e(intentParcel2, "result");
                DMRCMNSendActivity kycActivity = this.activity;
                if (intentParcel2.getResultCode() == -1) {
                    Intent intent3 = intentParcel2.getData();
                    if (intent3 != null) {
                        BaseBundle extras2 = intent3.getExtras();
                        if (extras2 != null) {
                            // A missing PID_DATA key becomes an empty string and takes the
                            // "Captured Data Not Found" branch.
                            String pidData = extras2.getString("PID_DATA", "");
                            if (pidData == null || pidData.length() == 0) {
                                DialogUtils.showMessage(2, kycActivity, "Empty Data!", "Captured Data Not Found, Please Try Again ");
                            } else {
                                // The first value of the returned pair is compared to "0"; when it
                                // differs, the second value becomes the dialog body.
                                androidx.core.util.Pair pidResult = XmlParser.parse(pidData);
                                String error = (String) pidResult.first;
                                String message = (String) pidResult.second;
                                if ("0".equals(error)) {
                                    byte[] bytes = pidData.getBytes(kotlin.text.Charsets.UTF_8);
                                    hf.i.d(bytes, "getBytes(...)");
                                    // Flag 2 is Base64.NO_WRAP, so the encoded PID carries no line
                                    // breaks inside the PID tag.
                                    String encodedPid = Base64.encodeToString(bytes, 2);
                                    String sptp = kycActivity.sptp;
                                    // Request fields are read from the activity at this moment:
                                    // the selected bank value, the mobile input text, and the
                                    // stored sptp, aadhaarNo and kycType.
                                    String bankId = kycActivity.getBinding().bankSpinner.getSelectedValue();
                                    String customerNo = kycActivity.getBinding().mobileInput.getText();
                                    hf.i.d(customerNo, "getText(...)");
                                    String aadhaar = kycActivity.aadhaarNo;
                                    hf.i.b(encodedPid);
                                    String kycType = kycActivity.kycType;
                                    hf.i.e(sptp, "sptp");
                                    hf.i.e(bankId, "bankID");
                                    hf.i.e(aadhaar, "aadhaarNo");
                                    hf.i.e(kycType, "kycType");
                                    // The activity's operation is changed to MenuAction.CHECK
                                    // ahead of callApi, so anything that reads operation after the
                                    // request starts sees CHECK.
                                    kycActivity.operation = MenuAction.CHECK;
                                    String deviceName = BiometricConfig.lastDeviceName;
                                    String devicePackage = BiometricConfig.lastDevicePackage;
                                    String deviceCode = BiometricConfig.lastDeviceCode;
                                    // The request body is a run of tag fragments in fixed order:
                                    // REQTYPE DMRKYC, SPTP, BNKPP with the bank value, CUSTOMERNO
                                    // with the mobile text, KYCTYP, PID with the encoded capture,
                                    // ADRNO, then LT, LG and GAC, which carry the last device
                                    // name, package and code from BiometricConfig.
                                    StringBuilder builder = ClassRegistry.newBuilder("<REQTYPE>DMRKYC</REQTYPE><SPTP>", sptp, "</SPTP><BNKPP>", bankId, "</BNKPP><CUSTOMERNO>");
                                    JsonUtils.appendAll(builder, customerNo, "</CUSTOMERNO><KYCTYP>", kycType, "</KYCTYP><PID>");
                                    JsonUtils.appendAll(builder, encodedPid, "</PID><ADRNO>", aadhaar, "</ADRNO><LT>");
                                    JsonUtils.appendAll(builder, deviceName, "</LT><LG>", devicePackage, "</LG><GAC>");
                                    ApiViewModel.callApi(kycActivity.getViewModel(), kycActivity, JsonUtils.appendAndBuild(builder, deviceCode, "</GAC>"), "DMRCMN_CustomerEKYC", ServiceType.APP, false, 48);
                                } else {
                                    // A code other than "0" becomes part of the dialog title; for
                                    // example "1" gives "1 Corrupt Data!", with the parser's
                                    // second value as the body.
                                    String string = error + " Corrupt Data!";
                                    hf.i.b(message);
                                    DialogUtils.showMessage(2, kycActivity, string, message);
                                }
                            }
                        } else {
                            DialogUtils.showMessage(2, kycActivity, "Empty Captured Data!", "No Data Found, Please Try Again");
                        }
                    } else {
                        DialogUtils.showMessage(2, kycActivity, "Empty Captured Data!", "No Data Found, Please Try Again");
                    }
                } else {
                    DialogUtils.showMessage(2, kycActivity, "Device Error!", "Error Response Found");
                }
                return;
        }
    }
}
