/*
 * Receives the results of two activity launches in NPPSendActivity's biometric flow. Kind 0 takes
 * the device-info result, checks that a ready service answered, and launches the fingerprint
 * capture intent with PidOptions built from the activity's token and the service info. Any other
 * kind takes the capture result, validates PID_DATA through PidDataParser, and on error code "0"
 * sends a customer eKYC request carrying the Base64 PID block. Every failure shows an error dialog
 * and stops, with no retry.
 */
package app.notification;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import android.content.Intent;
import android.os.BaseBundle;
import android.util.Base64;

import parsers.XmlParser;

import com.ralvilio.nppDMR.activities.NPPSendActivity;

import app.ui.BiometricConfig;
import app.ui.MenuAction;

import app.dialog.DialogUtils;

import app.util.JsonUtils;

import app.format.MessageFormatter;

import app.strings.ClassRegistry;

import viewmodel.ApiViewModel;

import api.ServiceType;

public final class ScanResultHandler implements ActivityResultCallback {

    /**
     * 0 handles the device-info result; any other value handles the capture result.
     */
    public final int kind;

    public final NPPSendActivity activity;

    public ScanResultHandler(NPPSendActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object value) {
        switch (this.kind) {
            case 0:
                ActivityResult deviceResult = (ActivityResult) value;
                int defaultValue = NPPSendActivity.DEFAULT_VALUE;
                hf.i.e(deviceResult, "result");
                int deviceResultCode = deviceResult.getResultCode();
                NPPSendActivity sendActivity = this.activity;
                // -1 is Activity.RESULT_OK. Cancellation or any other code shows the device error
                // dialog.
                if (deviceResultCode != -1) {
                    DialogUtils.showStatusDialog(2, sendActivity, "Device Error!", "Error Response Found");
                    return;
                }
                // A missing Intent and an Intent without extras are both reported as empty
                // captured data.
                Intent deviceData = deviceResult.getData();
                if (deviceData == null) {
                    DialogUtils.showStatusDialog(2, sendActivity, "Empty Captured Data!", "No Data Found, Please Try Again");
                    return;
                }
                BaseBundle deviceExtras = deviceData.getExtras();
                if (deviceExtras == null) {
                    DialogUtils.showStatusDialog(2, sendActivity, "Empty Captured Data!", "No Data Found, Please Try Again");
                    return;
                }
                String serviceInfo = deviceExtras.getString("RD_SERVICE_INFO", "");
                // Because the default is "", null arises only from an explicitly null extra. Empty
                // info, or info for which qf.h.l with "NOTREADY" returns true, aborts with the
                // info itself as the dialog message.
                if (serviceInfo == null || serviceInfo.length() == 0 || qf.h.l(serviceInfo, "NOTREADY", false)) {
                    hf.i.b(serviceInfo);
                    DialogUtils.showStatusDialog(2, sendActivity, "Device Error!", serviceInfo);
                    return;
                }
                try {
                    // The activity's token goes into the wadh attribute, and the device's service
                    // info is echoed inside CustOpts.
                    String pidOptions = "<PidOptions ver=\"1.0\"><Opts fCount=\"1\" fType=\"2\" iCount=\"0\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" wadh=\"" + sendActivity.token + "\"  posh=\"UNKNOWN\" env=\"P\" /><CustOpts>" + serviceInfo + "</CustOpts></PidOptions>";
                    Intent captureIntent = new Intent("in.gov.uidai.rdservice.fp.CAPTURE");
                    // setPackage limits the capture intent to the package named in lastMessage.
                    captureIntent.setPackage(sendActivity.lastMessage);
                    captureIntent.putExtra("PID_OPTIONS", pidOptions);
                    sendActivity.gatewayLauncher.a(captureIntent);
                    return;
                } catch (Exception e) {
                    DialogUtils.showStatusDialog(2, sendActivity, "Device Error!", "Error : " + e.getMessage());
                    return;
                }
            default:
                ActivityResult captureResult = (ActivityResult) value;
                int defaultValue2 = NPPSendActivity.DEFAULT_VALUE;
                hf.i.e(captureResult, "result");
                int captureResultCode = captureResult.getResultCode();
                NPPSendActivity kycActivity = this.activity;
                if (captureResultCode != -1) {
                    DialogUtils.showStatusDialog(2, kycActivity, "Device Error!", "Error Response Found");
                    return;
                }
                Intent captureData = captureResult.getData();
                if (captureData == null) {
                    DialogUtils.showStatusDialog(2, kycActivity, "Empty Captured Data!", "No Data Found, Please Try Again");
                    return;
                }
                BaseBundle captureExtras = captureData.getExtras();
                if (captureExtras == null) {
                    DialogUtils.showStatusDialog(2, kycActivity, "Empty Captured Data!", "No Data Found, Please Try Again");
                    return;
                }
                // Empty or missing PID data stops before parsing.
                String pidData = captureExtras.getString("PID_DATA", "");
                if (pidData == null || pidData.length() == 0) {
                    DialogUtils.showStatusDialog(2, kycActivity, "Empty Data!", "Captured Data Not Found, Please Try Again ");
                    return;
                }
                // The parser returns the error code in a and the error info in b.
                androidx.core.util.Pair parsed = XmlParser.parse(pidData);
                String errorCode = (String) parsed.first;
                String errorInfo = (String) parsed.second;
                // Only the exact code "0" proceeds. A null code fails the equals check and gives
                // the title "null Corrupt Data!".
                if ("0".equals(errorCode)) {
                    byte[] bytes = pidData.getBytes(kotlin.text.Charsets.UTF_8);
                    hf.i.d(bytes, "getBytes(...)");
                    // Flag 2 is Base64.NO_WRAP, so the encoded PID has no line breaks inside the
                    // PID tag.
                    String encodedPid = Base64.encodeToString(bytes, 2);
                    String selectedValue = kycActivity.getBinding().bankSelector.getSelectedValue();
                    String mobileNumber = kycActivity.getBinding().mobileInput.getText();
                    hf.i.d(mobileNumber, "getText(...)");
                    String aadhaarNumber = kycActivity.aadhaarNumber;
                    hf.i.b(encodedPid);
                    String kycType = kycActivity.kycType;
                    hf.i.e(selectedValue, "bankID");
                    hf.i.e(aadhaarNumber, "aadhaarNo");
                    hf.i.e(kycType, "kycType");
                    // requestType is set to CHECK before the eKYC request is sent.
                    kycActivity.requestType = MenuAction.CHECK;
                    String lastDeviceName = BiometricConfig.lastDeviceName;
                    String lastDevicePackage = BiometricConfig.lastDevicePackage;
                    String lastDeviceCode = BiometricConfig.lastDeviceCode;
                    // Request order: NCEKYC type, selected bank, mobile, KYC type, encoded PID and
                    // aadhaarNumber, then the last device name, package and code from
                    // BiometricConfig. It is sent as NPP_CustomerEKYC through DMR.
                    StringBuilder builder = ClassRegistry.builderOf("<REQTYPE>NCEKYC</REQTYPE><BNKPP>", selectedValue, "</BNKPP><CUSTOMERNO>", mobileNumber, "</CUSTOMERNO><KYCTYP>");
                    JsonUtils.append(builder, kycType, "</KYCTYP><PID>", encodedPid, "</PID><ADRNO>");
                    JsonUtils.append(builder, aadhaarNumber, "</ADRNO><LT>", lastDeviceName, "</LT><LG>");
                    String request = MessageFormatter.appendAndBuild(builder, lastDevicePackage, "</LG><GAC>", lastDeviceCode, "</GAC>");
                    ApiViewModel.requestService(kycActivity.getViewModel(), kycActivity, request, "NPP_CustomerEKYC", ServiceType.DMR, false, 48);
                    return;
                }
                String title = errorCode + " Corrupt Data!";
                hf.i.b(errorInfo);
                DialogUtils.showStatusDialog(2, kycActivity, title, errorInfo);
                return;
        }
    }
}
