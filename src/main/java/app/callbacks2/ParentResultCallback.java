/*
 * Routes results from the biometric flow, a token task and a failed location lookup back into a
 * ParentActivity. For b, the type given at construction picks the handler. Type 0 turns the
 * RD_SERVICE_INFO returned by a device query into a PID_OPTIONS capture request sent to
 * activity.rdServicePackage. Type 8 and every other type read the captured PID_DATA, check its
 * code with PidDataParser and send it Base64-encoded through the activity's biometricSheet. n
 * stores a successful task's string result under key_token and passes it to mapDeviceId, while o
 * closes the shared progress dialog and reports the location error.
 */
package app.callbacks2;

import android.app.Dialog;
import android.content.Intent;
import android.os.BaseBundle;
import android.util.Base64;
import android.util.Log;

import adapter.UpiFragment;

import parsers.XmlParser;
import app.dialog.DialogUtils;
import app.misc.DefaultLogger;
import app.misc.ProgressDialogHelper;
import logging.LogSink;

import com.ralvilio.activity.ParentActivity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

import kotlin.jvm.internal.Intrinsics;

/**
 * One instance serves one type and keeps the activity for as long as it lives. Every branch of b
 * casts result to d.a, so passing any other object throws ClassCastException.
 */
public final class ParentResultCallback implements ActivityResultCallback, OnCompleteListener, OnFailureListener {
    /**
     * Selects the branch in b: 0 builds the capture request, 8 handles captured data, and any
     * other value gets the same handling as 8.
     */
    public final int type;
    public final ParentActivity activity;

    public ParentResultCallback(ParentActivity parentActivity, int type) {
        this.type = type;
        this.activity = parentActivity;
    }

    @Override
    public void onActivityResult(Object result) {
        // Each branch checks in order that r is -1, that intent s has extras, and that the string
        // extra is non-empty. The first check that fails decides which status dialog appears, so
        // nothing is launched or sent on a partial result.
        switch (this.type) {
            case 0: {
                // RD service info came back: launch the fingerprint capture with the built PID options
                ActivityResult serviceResult = (ActivityResult) result;
                int flag = ParentActivity.DEFAULT_FLAG;
                if (serviceResult.getResultCode() == -1) {
                    Intent intent = serviceResult.getData();
                    BaseBundle extras;
                    if (intent != null && (extras = intent.getExtras()) != null) {
                        // getString with a default gives "" for a missing key, so an absent entry
                        // reaches the else branch as an empty message rather than null.
                        String string = extras.getString("RD_SERVICE_INFO", "");
                        // An empty info string, or one that qf.h.l matches against NOTREADY, skips
                        // capture and shows the info string itself as the error text.
                        if (string != null && string.length() != 0 && !qf.h.l(string, "NOTREADY", false)) {
                            try {
                                UpiFragment upiFragment = this.activity.biometricSheet;
                                // The whole RD_SERVICE_INFO string is placed inside CustOpts, and
                                // wadh takes the sheet's pendingCode. The options ask for fCount 1
                                // with a 10000 timeout, so any edit to this XML changes exactly
                                // what the capture app receives.
                                String pidOptions = "<PidOptions ver=\"1.0\"><Opts fCount=\"1\" fType=\"2\" iCount=\"0\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" wadh=\""
                                        + (upiFragment != null ? upiFragment.pendingCode : null)
                                        + "\"  posh=\"UNKNOWN\" env=\"P\" /><CustOpts>" + string
                                        + "</CustOpts></PidOptions>";
                                Intent captureIntent = new Intent("in.gov.uidai.rdservice.fp.CAPTURE");
                                // setPackage limits the implicit capture action to the package
                                // held in rdServicePackage, so the request goes only to that RD
                                // service.
                                captureIntent.setPackage(this.activity.rdServicePackage);
                                captureIntent.putExtra("PID_OPTIONS", pidOptions);
                                this.activity.qrScanLauncher.launch(captureIntent);
                            } catch (Exception e) {
                                DialogUtils.showStatusDialog(2, this.activity, "Device Error!", "Error : " + e.getMessage());
                            }
                        } else {
                            Intrinsics.checkNotNull(string);
                            DialogUtils.showStatusDialog(2, this.activity, "Device Error!", string);
                        }
                    } else {
                        DialogUtils.showStatusDialog(2, this.activity, "Empty Captured Data!", "No Data Found, Please Try Again");
                    }
                } else {
                    DialogUtils.showStatusDialog(2, this.activity, "Device Error!", "Error Response Found");
                }
                break;
            }
            // Only code "0" from PidDataParser forwards the data; any other code becomes part of
            // the dialog title.
            case 8: {
                // captured PID data: forward it Base64-encoded when the device reports success
                ActivityResult captureResult = (ActivityResult) result;
                int flag = ParentActivity.DEFAULT_FLAG;
                if (captureResult.getResultCode() == -1) {
                    Intent intent = captureResult.getData();
                    BaseBundle extras;
                    if (intent != null && (extras = intent.getExtras()) != null) {
                        String string = extras.getString("PID_DATA", "");
                        if (string != null && string.length() != 0) {
                            // The parser result is read as a String code from parsed.a and a
                            // String message from parsed.b.
                            androidx.core.util.Pair parsed = XmlParser.parse(string);
                            String code = (String) parsed.first;
                            String message = (String) parsed.second;
                            if ("0".equals(code)) {
                                byte[] bytes = string.getBytes(kotlin.text.Charsets.UTF_8);
                                // Flag 2 is Base64.NO_WRAP, so the encoded PID block is a single
                                // line with no line breaks before it is sent.
                                String encodeToString = Base64.encodeToString(bytes, 2);
                                UpiFragment upiFragment = this.activity.biometricSheet;
                                // biometricSheet must still be set when the capture returns; if it
                                // was cleared, checkNotNull throws before anything is sent.
                                Intrinsics.checkNotNull(upiFragment);
                                upiFragment.sendKycRequest(encodeToString);
                            } else {
                                // Example: code "3" with message m gives a dialog titled "3
                                // Corrupt Data!" that shows m. checkNotNull throws if the parser
                                // returned no message.
                                StringBuilder titleBuilder = new StringBuilder();
                                titleBuilder.append(code);
                                titleBuilder.append(" Corrupt Data!");
                                String title = titleBuilder.toString();
                                Intrinsics.checkNotNull(message);
                                DialogUtils.showStatusDialog(2, this.activity, title, message);
                            }
                        } else {
                            DialogUtils.showStatusDialog(2, this.activity, "Empty Data!", "Captured Data Not Found, Please Try Again ");
                        }
                    } else {
                        DialogUtils.showStatusDialog(2, this.activity, "Empty Captured Data!", "No Data Found, Please Try Again");
                    }
                } else {
                    DialogUtils.showStatusDialog(2, this.activity, "Device Error!", "Error Response Found");
                }
                break;
            }
            // Every type other than 0 and 8 handles PID_DATA exactly as case 8 does.
            default: {
                ActivityResult captureResult = (ActivityResult) result;
                int flag = ParentActivity.DEFAULT_FLAG;
                if (captureResult.getResultCode() == -1) {
                    Intent intent = captureResult.getData();
                    BaseBundle extras;
                    if (intent != null && (extras = intent.getExtras()) != null) {
                        String string = extras.getString("PID_DATA", "");
                        if (string != null && string.length() != 0) {
                            androidx.core.util.Pair parsed = XmlParser.parse(string);
                            String code = (String) parsed.first;
                            String message = (String) parsed.second;
                            if ("0".equals(code)) {
                                byte[] bytes = string.getBytes(kotlin.text.Charsets.UTF_8);
                                String encodeToString = Base64.encodeToString(bytes, 2);
                                UpiFragment upiFragment = this.activity.biometricSheet;
                                Intrinsics.checkNotNull(upiFragment);
                                upiFragment.sendKycRequest(encodeToString);
                            } else {
                                StringBuilder titleBuilder = new StringBuilder();
                                titleBuilder.append(code);
                                titleBuilder.append(" Corrupt Data!");
                                String title = titleBuilder.toString();
                                Intrinsics.checkNotNull(message);
                                DialogUtils.showStatusDialog(2, this.activity, title, message);
                            }
                        } else {
                            DialogUtils.showStatusDialog(2, this.activity, "Empty Data!", "Captured Data Not Found, Please Try Again ");
                        }
                    } else {
                        DialogUtils.showStatusDialog(2, this.activity, "Empty Captured Data!", "No Data Found, Please Try Again");
                    }
                } else {
                    DialogUtils.showStatusDialog(2, this.activity, "Device Error!", "Error Response Found");
                }
                break;
            }
        }
    }

    @Override
    public void onComplete(Task task) {
        int flag = ParentActivity.DEFAULT_FLAG;
        if (!task.isSuccessful()) {
            Log.d("TOKEN-->", "initResponseAndNavigate: task failed");
            return;
        }
        if (task.getResult() == null) {
            Log.d("TOKEN-->", "initResponseAndNavigate: null token");
            return;
        }
        // DefaultLogger.logger must be initialised before this callback runs; otherwise both the
        // write and the read below throw IllegalStateException.
        LogSink logSink = DefaultLogger.logger;
        if (logSink == null) {
            throw new IllegalStateException("Call init() first");
        }
        Object result = task.getResult();
        // The task result is cast to String, so the task must produce a string.
        logSink.putString("key_token", (String) result);
        LogSink logSink2 = DefaultLogger.logger;
        if (logSink2 == null) {
            throw new IllegalStateException("Call init() first");
        }
        // The token is read back from the prefs instead of being used directly, so mapDeviceId
        // receives the stored value. A null read becomes "".
        String string = ((i2.b_2) logSink2.prefs).getString("key_token", "");
        if (string == null) {
            string = "";
        }
        this.activity.mapDeviceId(string, true);
    }

    @Override
    public void onFailure(Exception exception) {
        int flag = ParentActivity.DEFAULT_FLAG;
        Dialog dialog = ProgressDialogHelper.progressDialog;
        if (dialog != null && dialog.isShowing()) {
            Dialog dialog2 = ProgressDialogHelper.progressDialog;
            Intrinsics.checkNotNull(dialog2);
            dialog2.dismiss();
        }
        DialogUtils.showStatusDialog(2, this.activity, "Location Failed!", "Location fetched failed\n\nError reference : \n\n" + exception.getMessage());
    }
}
