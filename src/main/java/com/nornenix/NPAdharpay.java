/*
 * Runs a payment screen that checks a customer's identity by biometric capture before a
 * transaction goes ahead. onCreate fills the KYC-type and service spinners from resource arrays,
 * attaches numbered click listeners to the OTP, confirm, add-money and amount-shortcut views, and
 * queues a first request to the service. External capture apps report back through
 * onActivityResult. A device-discovery result (rdServiceRequestCode) launches a fingerprint
 * capture (captureRequestCode), and a fingerprint or face (faceRequestCode) capture that succeeds
 * leaves HTML-encoded data in pidData and opens a confirmation dialog. Network calls share the
 * single progressDialog field, which is shown before each request is queued and closed through
 * hideProgressDialog.
 */
package com.nornenix;

import requests.NetRequest;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.c0_2;
import androidx.lifecycle.i0;

import parsers.XmlParser;

import com.bumptech.glide.c_2;
import com.ralvilio.R;
import com.nornenix.customEditTextView.NPCustomEditText;

import app.misc.HttpClient;

import text.MessageFormatter;

import androidx.appcompat.app.ActionBar;

import watchers.PatternAdapter;

import handlers.AdharpayClickListener;
import app.callback2.AdharpayActionTask;
import app.callback2.BankItemClickListener;
import app.callback2.OtpStateObserver;
import app.callback2.ItemSelectedListener;
import app.callback2.ItemSelectedListener2;
import app.callback2.SelectionStore;
import handlers.ReceiptWebViewClient;

import hf.i;

import app.alert.AlertBuilder;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import adapters.BankListHolder;
import widgets.SpinnerAdapter;

import org.json.JSONObject;

import app.util.JsonUtils;

import kotlin.text.Charsets;
import qf.h;

import te.j_2;

import app.core2.MultiCallback;
import app.callback.CallbackDispatcher;
import app.jaltazo.callback.ResponseHandler;

import androidx.core.util.Pair;

/**
 * Most fields are public, so the listener and callback objects that receive this activity in their
 * constructors can read and write them directly.
 */
public final class NPAdharpay extends MainActivity {
    public static final int defaultMode = 0;
    /**
     * Keys are boxed Integer view ids and values are View objects; only findViewCached fills it,
     * and it lives as long as this activity.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap<>();
    /**
     * These view fields are assigned in onCreate and used without null checks, so toggleOtpViews
     * and the getters below need onCreate to have run first.
     */
    public Button generateOtpButton;
    public TextView resendTextView;
    public LinearLayout captureLayout;
    public LinearLayout otpLayout;
    public EditText amountEditText;
    public Spinner kycTypeSpinner;
    public EditText otpEditText;
    /**
     * Sent as the AMT value in requestOtp's JSON; as an int it starts at 0.
     */
    public int amount;
    /**
     * Sent as the BIN value in requestOtp's JSON; the constructor gives it its starting value.
     */
    public long bin;
    /**
     * Sent as BNM in requestOtp and shown on the "Please Confirm Transaction" dialog; it starts
     * empty.
     */
    public String bankName;
    public BankListHolder requestHelper;
    /**
     * Holds the raw capture response and, once a capture passes its check, the HTML-encoded form
     * of it; face-capture failures reset it to "".
     */
    public String pidData;
    /**
     * Items of the npserviceOption spinner, loaded from R.array.NPRDserviceType in onCreate.
     */
    public ArrayList serviceTypes;
    public final ArrayList pendingItems;
    /**
     * Loaded from R.array.npkyctypeid in onCreate, next to the KYC-type labels that fill
     * kycTypeSpinner.
     */
    public ArrayList kycTypeIds;
    /**
     * onCreate passes this activity and an OtpStateObserver to its d method.
     */
    public final c0_2 dataObserver;
    public String pendingTxnId;
    public String pendingTxnRef;
    public String pendingTxnNote;
    /**
     * A new dialog is stored here on each showProgressDialog call; the field is null until then,
     * and hideProgressDialog relies on it being set.
     */
    public ProgressDialog progressDialog;
    /**
     * The three request codes let onActivityResult tell which external activity answered;
     * captureRequestCode is also the code passed when the fingerprint chooser is started.
     */
    public final int rdServiceRequestCode = 7006;
    public final int captureRequestCode = 7000;
    public final int faceRequestCode = 100;
    /**
     * Set as the target package of the fingerprint capture intent built in onActivityResult; it
     * starts empty.
     */
    public String rdServicePackage = "";
    /**
     * Chooses which PID options XML is sent: when true, the otp attribute carries the OTP field's
     * text, otherwise it is left empty.
     */
    public boolean useOtp;
    public String methodCode;
    // Message of the last answer, handed back to the caller when the screen closes.
    public String responseMessage = "";

    /**
     * Gives the non-view fields their starting values; every view field stays null until onCreate
     * looks it up.
     */
    public NPAdharpay() {
        methodCode = "5";
        this.bin = 608112L;
        this.bankName = "";
        this.pidData = "";
        this.serviceTypes = new ArrayList<>();
        this.pendingItems = new ArrayList<>();
        this.kycTypeIds = new ArrayList<>();
        this.dataObserver = new c0_2();
        this.pendingTxnId = "";
        this.pendingTxnRef = "";
        this.pendingTxnNote = "";
    }

    /**
     * show() runs before setContentView because an AlertDialog, which ProgressDialog extends,
     * installs its own content when it is first shown, and that would replace a layout set
     * earlier. ColorDrawable(0) is fully transparent, so only the custom layout is visible. The
     * dialog can't be cancelled by the back key or an outside touch, so it stays until
     * hideProgressDialog dismisses it.
     */
    @Override
    public final void showProgressDialog(Context context) {
        try {
            progressDialog = new ProgressDialog(context);
            getProgressDialog().show();
            if (getProgressDialog().getWindow() != null) {
                Window window = getProgressDialog().getWindow();
                i.b(window);
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
            getProgressDialog().setContentView(R.layout.npprogress_dialog);
            getProgressDialog().setIndeterminate(true);
            getProgressDialog().setCancelable(false);
            getProgressDialog().setCanceledOnTouchOutside(false);
        } catch (ClassCastException e) {
            e.printStackTrace();
            // A ClassCastException during setup shows the generic error alert instead; the partly
            // built dialog may already be on screen at that point.
            MainActivity.showAlert(R.drawable.nperror, context, context.getResources().getString(R.string.nperror_occured));
        }
    }

    // Looks up a view by id, caching the result.
    public final View findViewCached(int id) {
        // On a cache miss the method falls back to findViewById and stores only non-null results,
        // so an id that is absent from the layout is looked up again on every call. Cached views
        // stay valid only while the layout set in onCreate is the content view.
        Integer key = id;
        LinkedHashMap map = viewCache;
        View view = (View) map.get(key);
        if (view == null) {
            View found = findViewById(id);
            if (found != null) {
                map.put(id, found);
                return found;
            }
            return null;
        }
        return view;
    }

    /**
     * The query string is appended to the fixed service address, and the payload travels in the
     * CData header rather than the body. Unlike requestOtp, the caller supplies the already
     * encoded data. The progress dialog opens before the request is queued and stays up until
     * hideProgressDialog runs.
     */
    public final void sendAepsRequest(String query, String data) {
        showProgressDialog(this);
        NetRequest request = HttpClient.newRequest("https://api.paygateway.example/NPWAPIWH/AEPS1Service.ashx?" + query);
        request.requestMode = 2;
        request.contentType = "application/text";
        request.headers.put("CData", data);
        request.build().enqueue(new MultiCallback(10, this));
    }

    /**
     * The result is one of two fixed PidOptions XML strings chosen by useOtp; only the otp
     * attribute differs, filled from the OTP field's text passed through h.G. A missing SHA256
     * algorithm is rethrown as an unchecked RuntimeException.
     */
    public final String buildPidOptions(String txnId) {
        try {
            MessageDigest sha256 = MessageDigest.getInstance("SHA256");
            byte[] bytes = "1000PYNNN".getBytes(Charsets.UTF_8);
            // The hash is computed but its value is not used.
            Base64.encodeToString(sha256.digest(bytes), 2);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
        if (useOtp) {
            return "<PidOptions ver=\"1.0\" env=\"P\"><Opts fCount=\"1\" fType=\"2\" iCount=\"0\" iType=\"0\" pCount=\"0\" pType=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" otp=\"" + h.G(getOtpEditText().getText().toString()).toString() + "\" wadh=\"\" posh=\"UNKNOWN\" /><CustOpts><Param name=\"txnId\" value=\"76435891\"/><Param name=\"purpose\" value=\"auth\"/><Param name=\"language\" value=\"en\"/></CustOpts></PidOptions>";
        }
        return "<PidOptions ver=\"1.0\" env=\"P\"><Opts fCount=\"1\" fType=\"2\" iCount=\"0\" iType=\"0\" pCount=\"0\" pType=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" otp=\"\" wadh=\"\" posh=\"UNKNOWN\" /><CustOpts><Param name=\"txnId\" value=\"76435891\"/><Param name=\"purpose\" value=\"auth\"/><Param name=\"language\" value=\"en\"/></CustOpts></PidOptions>";
    }

    /**
     * Flag 2 is Base64.NO_WRAP: one line, as a header value must be.
     */
    public final String base64Encode(String input) {
        // Text becomes UTF-8 bytes and then Base64; for example "ab" gives the bytes 0x61 0x62,
        // which encode to "YWI=".
        byte[] bytes = input.getBytes(Charsets.UTF_8);
        return Base64.encodeToString(bytes, 2);
    }

    /**
     * toggleOtpViews(false) runs first, so the OTP field is cleared and the OTP, resend and
     * capture views are hidden while a new code is requested.
     */
    public final void requestOtp() {
        toggleOtpViews(false);
        JSONObject requestData = new JSONObject();
        String encoded;
        try {
            requestData.put("SSNID", c_2.e);
            requestData.put("ASKEY", c_2.f);
            requestData.put("Method", "19");
            // The Aadhaar number and mobile number come straight from the NPCustomEditText fields,
            // and bin, bankName and amount come from the current field values.
            requestData.put("UID", ((NPCustomEditText) findViewCached(R.id.npet_uid)).getText());
            requestData.put("CNO", ((NPCustomEditText) findViewCached(R.id.npet_mobile)).getText());
            requestData.put("BIN", bin);
            requestData.put("BNM", bankName);
            requestData.put("AMT", amount);
            requestData.put("TMD", "31");
            requestData.put("LAT", c_2.h);
            requestData.put("LNG", c_2.i);
            // The JSON is Base64-encoded and sent as the body; the progress dialog opens only
            // after encoding succeeds.
            String json = requestData.toString();
            encoded = base64Encode(json);
            if (encoded == null) {
                MainActivity.showAlert(R.drawable.nperror, this, "Failed To Encode Data");
                return;
            }
        } catch (Exception e) {
            // Any exception while building the JSON shows an alert and returns before a progress
            // dialog is opened or a request is queued.
            MainActivity.showAlert(R.drawable.nperror, this, "Failed to parse JSON data :" + e.getMessage());
            e.printStackTrace();
            return;
        }
        showProgressDialog(this);
        NetRequest request = HttpClient.newRequest("https://api.paygateway.example/NPWAPIWH/AEPS1Service.ashx?Method=19");
        request.requestMode = 2;
        request.setBody(encoded);
        // CallbackDispatcher is created with tag 9 and this activity.
        request.build().enqueue(new CallbackDispatcher(9, this));
    }

    public final EditText getOtpEditText() {
        EditText text = otpEditText;
        return text;
    }

    public final EditText getAmountEditText() {
        EditText text = amountEditText;
        return text;
    }

    public final ProgressDialog getProgressDialog() {
        ProgressDialog dialog = progressDialog;
        return dialog;
    }

    /**
     * The OTP text is cleared in both directions. With show true, the generate button goes GONE
     * (8) while the OTP field, resend link and capture layout become VISIBLE (0); false reverses
     * all four. otpLayout itself is never touched here.
     */
    public final void toggleOtpViews(boolean show) {
        getOtpEditText().getText().clear();
        if (show) {
            View button = generateOtpButton;
            button.setVisibility(8);
            getOtpEditText().setVisibility(0);
            View resend = resendTextView;
            resend.setVisibility(0);
            View capture = captureLayout;
            capture.setVisibility(0);
            return;
        }
        View button = generateOtpButton;
        button.setVisibility(0);
        getOtpEditText().setVisibility(8);
        View resend = resendTextView;
        resend.setVisibility(8);
        View capture = captureLayout;
        capture.setVisibility(8);
    }

    /**
     * The receipt is built as one HTML string by concatenation, and the values land in row order,
     * not parameter order: member, transaction id, type, date, bank name, customer no, Aadhaar no,
     * bank ref no, balance, status, amount, charges, total amount. The helper calls are passed
     * value and markup pieces in that reading order. The WebView is not attached to any layout in
     * this method; ReceiptWebViewClient (tag 2) handles the loaded page.
     */
    public final void showReceipt(String member, String txnId, String txnType, String txnDate, String bankNameValue, String customerNo, String aadhaarNo, String bankRefNo, String status, String amountValue, String charges, String totalAmount, String balance) {
        WebView webView = new WebView(this);
        webView.setWebViewClient(new ReceiptWebViewClient(2, this));
        StringBuilder builder = new StringBuilder("<!DOCTYPE html><html xmlns=\"http://www.w3.org/1999/xhtml\"><head><title>AEPS</title><style type=\"text/css\">body {font-family: 'Gill Sans', 'Gill Sans MT', Calibri, 'Trebuchet MS', sans-serif;}.auto-style2 {text-align: justify;}.auto-style4 {text-align: right;height: 2px;margin-top: 0px;}tr {border-bottom: 1px solid black;border-collapse: collapse;}\u200b.newStyle1 {font-family: Georgia, \"Times New Roman\", Times, serif;}.newStyle2 {border-collapse: collapse;}</style></head><body ><table style=\"width: 500px; margin: 0px auto auto auto; border: none; height: 100px;\"><tr><td style=\"border-bottom: none\"><table ><tr><td class=\"auto-style2\">&nbsp;</td><td class=\"auto-style2\" id=\"baLogo\" style=\"text-align:center;\"><img alt=\"logo\" longdesc=\"logo comp\" src=\"file:///android_asset/images/aeps_logo.png\" style=\"height:70px;width:auto;\" /></td></tr></table></td></tr><tr><td><table style=\"width: 100%; padding: 3px 3px 3px 3px; border-top: none;margin-bottom: auto; border-radius: 10px 10px; height: 100px; align:center;\"><tr><td colspan=\"4\"><hr style=\"height:-12px\"/></td></tr><tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Member</td><td class=\"auto-style2\">:</td><td id=\"txtMember\" colspan=\"1\">");
        builder.append(member);
        builder.append("</td></tr><tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr><tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Transaction ID</td><td class=\"auto-style2\">:</td><td id=\"txtTrnID\" colspan=\"1\">");
        JsonUtils.append(builder, txnId, "</td></tr><tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr><tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Transaction Type</td><td class=\"auto-style2\">:</td><td id=\"txtTrnType\">", txnType, "</td></tr><tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr><tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Transaction Date</td><td class=\"auto-style2\">:</td><td id=\"txtTrnDate\">");
        JsonUtils.append(builder, txnDate, "</td></tr><tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr><tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Bank Name</td><td class=\"auto-style2\">:</td><td id=\"txtBankName\" colspan=\"1\">", bankNameValue, "</td></tr><tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr><tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Customer No</td><td class=\"auto-style2\">:</td ><td id=\"txtMobileNo\" colspan=\"1\">");
        JsonUtils.append(builder, customerNo, "</td></tr><tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr><tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Aadhaar No</td><td class=\"auto-style2\">:</td><td id=\"txtAadhaarNo\" colspan=\"1\">", aadhaarNo, "</td></tr><tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr><tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Bank Ref No</td><td class=\"auto-style2\">:</td><td id=\"txtBankRefNo\" colspan=\"1\">");
        JsonUtils.append(builder, bankRefNo, "</td></tr><tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr><tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Available Balance</td><td class=\"auto-style2\">:</td><td id=\"txtBankRefNo\" colspan=\"1\">", balance, "</td></tr><tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr><tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Status</td><td class=\"auto-style2\">:</td><td id=\"txtStatus\">");
        JsonUtils.append(builder, status, "</td></tr><tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr><tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Amount</td><td class=\"auto-style2\">:</td><td id=\"txtAmount\">", amountValue, "</td></tr><tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr><tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Customer Convenience Fees</td><td class=\"auto-style2\">:</td><td id=\"txtSCharge\">");
        webView.loadDataWithBaseURL(null, MessageFormatter.appendAndBuild(builder, charges, "</td></tr><tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr><tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Total amount</td><td class=\"auto-style2\">:</td><td id=\"txtTotalAmount\">", totalAmount, "</td></tr><tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr></table></td></tr><tr><td style=\"text-align: center\" id=\"txtFooter\"><font name=\"Times new Roman\"> <span class=\"newStyle1\">Thanks for your Business !</span> </font></td></tr></table></body></html>"), "text/HTML", "UTF-8", null);
    }

    /**
     * Results are split first by resultCode: -1 is Activity.RESULT_OK, and then the branches test
     * requestCode. Any other resultCode shows a failure alert chosen by requestCode, including a
     * generic one for codes this class never uses. When the result is OK but the intent is null or
     * the code is unknown, nothing is shown.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        int faceCode = faceRequestCode;
        int rdServiceCode = rdServiceRequestCode;
        int captureCode = captureRequestCode;
        if (resultCode == -1) {
            String message = "";
            if (requestCode == captureCode) {
                if (intent != null) {
                    BaseBundle extras = intent.getExtras();
                    if (extras != null) {
                        // A missing PID_DATA extra falls back to "", which reaches the
                        // empty-capture alert below.
                        String pid = extras.getString("PID_DATA", "");
                        this.pidData = pid;
                        if (!pid.equals("") && this.pidData.length() != 0) {
                            String pidValue = this.pidData;
                            Locale locale = Locale.ROOT;
                            // Lowercasing with Locale.ROOT avoids locale-specific case rules (such
                            // as a Turkish dotless i), so the marker check on the lowercase resp
                            // errcode text doesn't depend on letter case or the device language.
                            String lower = pidValue.toLowerCase(locale);
                            if (h.l(lower, "resp errcode=\"0\"", false)) {
                                try {
                                    // If the amount field is null, the NullPointerException shows
                                    // the generic error alert and message stays "", but the
                                    // confirmation dialog below still opens with an empty message.
                                    message = "Please Confirm Transaction \n                Amount : " + getAmountEditText().getText() + "\n                Bank : " + bankName + "\n                 ";
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                    MainActivity.showAlert(R.drawable.nperror, this, getResources().getString(R.string.nperror_occured));
                                }
                                // Encoding happens before confirmation, so for example <Resp
                                // errCode="0"/> is stored as &lt;Resp errCode=&quot;0&quot;/&gt;.
                                String encoded = TextUtils.htmlEncode(this.pidData);
                                this.pidData = encoded;
                                AlertBuilder alert = new AlertBuilder(this);
                                alert.setTitle(c_2.g);
                                alert.setMessage(message);
                                alert.setColoredCircle(R.color.dialogInfoBackgroundColor);
                                alert.setDialogIcon(R.drawable.ic_dialog_info);
                                alert.dialogBuilder.setCancelable(true);
                                alert.setPositiveButtonText(getString(R.string.dialog_ok_button));
                                alert.setPositiveButtonBackground(R.color.dialogInfoBackgroundColor);
                                alert.setPositiveButtonTextColor();
                                // Tag 0 marks the confirmation as coming from a fingerprint
                                // capture; the face branch uses tag 1 instead.
                                alert.setPositiveButtonClick(new AdharpayActionTask(this, 0));
                                alert.show();
                            } else {
                                MainActivity.showAlert(R.drawable.nperror, this, "Capture Failed");
                            }
                        } else {
                            MainActivity.showAlert(R.drawable.nperror, this, "Empty data capture , please try again");
                        }
                    }
                }
            } else if (requestCode == rdServiceCode) {
                if (intent != null) {
                    BaseBundle extras = intent.getExtras();
                    if (extras != null) {
                        String info = extras.getString("RD_SERVICE_INFO", "");
                        // Missing extras produce the "b null" toast. A device info string that
                        // passes the h.l check for NOTREADY shows the status alert, and otherwise
                        // a non-empty value lets the capture intent be built.
                        if (info != null) {
                            if (h.l(info, "NOTREADY", false)) {
                                MainActivity.showAlert(R.drawable.nperror, this, getString(R.string.nprdservicestatus));
                            } else {
                                String info2 = extras.getString("RD_SERVICE_INFO", "");
                                if (info2 != null && !info2.equals("") && info2.length() != 0) {
                                    try {
                                        // The fingerprint capture intent targets rdServicePackage,
                                        // and the chooser result returns under captureRequestCode,
                                        // so it comes back to the capture branch above.
                                        Intent captureIntent = new Intent("in.gov.uidai.rdservice.fp.CAPTURE");
                                        captureIntent.setPackage(rdServicePackage);
                                        try {
                                            String deviceInfo = extras.getString("DEVICE_INFO", "");
                                            // The additional info section is extracted but not used.
                                            if (h.l(deviceInfo, "<additional_info>", false)) {
                                                String addl = deviceInfo.substring(h.s(deviceInfo, "<additional_info>", 0, false, 6) + 17);
                                                addl.substring(0, h.s(addl, "</additional_info>", 0, false, 6));
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // These inline options match buildPidOptions except that
                                        // the timeout attribute is empty; useOtp again decides
                                        // whether the OTP text is included.
                                        captureIntent.putExtra("PID_OPTIONS", !useOtp ? "<PidOptions ver=\"1.0\" env=\"P\"><Opts fCount=\"1\" fType=\"2\" iCount=\"0\" iType=\"0\" pCount=\"0\" pType=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"\" otp=\"\" wadh=\"\" posh=\"UNKNOWN\" /><CustOpts><Param name=\"txnId\" value=\"76435891\"/><Param name=\"purpose\" value=\"auth\"/><Param name=\"language\" value=\"en\"/></CustOpts></PidOptions>" : "<PidOptions ver=\"1.0\" env=\"P\"><Opts fCount=\"1\" fType=\"2\" iCount=\"0\" iType=\"0\" pCount=\"0\" pType=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"\" otp=\"" + h.G(getOtpEditText().getText().toString()).toString() + "\" wadh=\"\" posh=\"UNKNOWN\" /><CustOpts><Param name=\"txnId\" value=\"76435891\"/><Param name=\"purpose\" value=\"auth\"/><Param name=\"language\" value=\"en\"/></CustOpts></PidOptions>");
                                        startActivityForResult(Intent.createChooser(captureIntent, "Select app for fingerprint capture"), captureCode);
                                    } catch (Exception e) {
                                        // A failure while building or starting the capture intent
                                        // is only printed to the log, with no alert.
                                        e.printStackTrace();
                                    }
                                } else {
                                    MainActivity.showAlert(R.drawable.nperror, this, getString(R.string.nprdservicestatusother));
                                }
                            }
                        }
                    } else {
                        Toast.makeText(this, "b null ", 1).show();
                    }
                }
            } else if (requestCode == faceCode && intent != null) {
                BaseBundle extras = intent.getExtras();
                if (extras != null) {
                    pidData = "";
                    // XmlParser.parse yields a code and a message; the code "0" counts as success,
                    // and any other code clears pidData and shows the returned message.
                    String response = extras.getString("response", "");
                    pidData = response;
                    if (response.length() == 0) {
                        MainActivity.showAlert(R.drawable.nperror, this, "Empty data capture , please try again");
                    } else {
                        Pair parsed = XmlParser.parse(pidData);
                        if (parsed != null) {
                            String code = (String) parsed.first;
                            String msg = (String) parsed.second;
                            if (!"0".equals(code)) {
                                pidData = "";
                                MainActivity.showAlert(R.drawable.nperror, this, msg);
                            } else {
                                try {
                                    message = "Please Confirm Transaction \n                Amount : " + getAmountEditText().getText() + "\n                Bank : " + bankName + "\n                 ";
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                    MainActivity.showAlert(R.drawable.nperror, this, getResources().getString(R.string.nperror_occured));
                                }
                                String encoded = TextUtils.htmlEncode(pidData);
                                pidData = encoded;
                                AlertBuilder alert = new AlertBuilder(this);
                                alert.setTitle(c_2.g);
                                alert.setMessage(message);
                                alert.setColoredCircle(R.color.dialogInfoBackgroundColor);
                                alert.setDialogIcon(R.drawable.ic_dialog_info);
                                alert.dialogBuilder.setCancelable(true);
                                alert.setPositiveButtonText(getString(R.string.dialog_ok_button));
                                alert.setPositiveButtonBackground(R.color.dialogInfoBackgroundColor);
                                alert.setPositiveButtonTextColor();
                                // Tag 1 marks the confirmation as following a face capture.
                                alert.setPositiveButtonClick(new AdharpayActionTask(this, 1));
                                alert.show();
                            }
                        } else {
                            // When the response can't be parsed, pidData is cleared so that later
                            // steps find no capture data.
                            pidData = "";
                            MainActivity.showAlert(R.drawable.nperror, this, "Failed to parse XML Data");
                        }
                    }
                }
            }
        } else if (requestCode == captureCode) {
            MainActivity.showAlert(R.drawable.nperror, this, "Fingerprint capture failed! , please try again");
        } else if (requestCode == rdServiceCode) {
            MainActivity.showAlert(R.drawable.nperror, this, "Service Discovery Failed! , please try again");
        } else if (requestCode == faceCode) {
            MainActivity.showAlert(R.drawable.nperror, this, "Face capture failed! , please try again");
        } else {
            MainActivity.showAlert(R.drawable.nperror, this, "Something went wrong! , please try again");
        }
    }

    /**
     * super.onBackPressed is not called in either branch. When c_2.b is set and c_2.d is
     * non-empty, a session-close request goes out and what follows depends on the i0 callback (tag
     * 9). Otherwise the home page opens with a slide animation and this activity finishes.
     */
    @Override
    public final void onBackPressed() {
        if (c_2.b && !c_2.d.equals("")) {
            Log.e("TAG", "onBackPressed: Service Call");
            sendServiceRequest("<REQTYPE>NPWASC</REQTYPE>", "NPWA_SessionClose", this, new i0(9, this));
        } else {
            Log.e("TAG", "onBackPressed: Service Failed");
            startActivity(new Intent(this, NPHomePage.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
            finish();
        }
    }

    /**
     * The setup order matters: setContentView must come before any view lookup, and the view
     * fields must be assigned before listeners and toggleOtpViews rely on them.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.np_aeps);
        // Color.parseColor throws IllegalArgumentException when c_2.l is not a color string it can
        // parse.
        int parseColor = Color.parseColor(c_2.l);
        ColorDrawable drawable = new ColorDrawable(parseColor);
        ActionBar actionBar = getSupportActionBar();
        i.b(actionBar);
        actionBar.setBackgroundDrawable(drawable);
        EditText text = (EditText) findViewById(R.id.npet_walletmobile);
        View amountView = findViewById(R.id.npet_walletamount);
        amountEditText = (EditText) amountView;
        kycTypeSpinner = (Spinner) findViewById(R.id.sp_np_kyc_type);
        View otpView = findViewById(R.id.etOtp);
        otpEditText = (EditText) otpView;
        View otpLayoutView = findViewById(R.id.llOTPView);
        otpLayout = (LinearLayout) otpLayoutView;
        View captureLayoutView = findViewById(R.id.llCaptureView);
        captureLayout = (LinearLayout) captureLayoutView;
        View generateView = findViewById(R.id.btnGenerateOtp);
        generateOtpButton = (Button) generateView;
        View resendView = findViewById(R.id.tvResend);
        resendTextView = (TextView) resendView;
        getIntent().getStringExtra("pagenm");
        // Label and id arrays are copied into ArrayLists; the spinner shows the labels while
        // kycTypeIds keeps the ids from a separate resource array.
        String[] kycTypes = getResources().getStringArray(R.array.npkyctypeoption);
        List kycTypeList = j_2.f(Arrays.copyOf(kycTypes, kycTypes.length));
        ArrayList kycTypeItems = new ArrayList<>(kycTypeList);
        String[] kycTypeIdArray = getResources().getStringArray(R.array.npkyctypeid);
        List kycTypeIdList = j_2.f(Arrays.copyOf(kycTypeIdArray, kycTypeIdArray.length));
        kycTypeIds = new ArrayList<>(kycTypeIdList);
        SpinnerAdapter kycAdapter = new SpinnerAdapter(this, kycTypeItems);
        Spinner spinner = kycTypeSpinner;
        i.b(spinner);
        spinner.setAdapter(kycAdapter);
        i.b(kycTypeSpinner);
        // ItemSelectedListener is created with tag 0 and this activity.
        kycTypeSpinner.setOnItemSelectedListener(new ItemSelectedListener(0, this));
        // Service names are mapped to packages by index, so NPRDservicePackage needs at least as
        // many entries as NPRDserviceType or the loop throws ArrayIndexOutOfBoundsException. For
        // example, types [A, B] with packages [p1, p2] give A→p1 and B→p2; a repeated type name
        // keeps the later package.
        HashMap map = new HashMap<>();
        String[] serviceTypeArray = getResources().getStringArray(R.array.NPRDserviceType);
        String[] servicePackageArray = getResources().getStringArray(R.array.NPRDservicePackage);
        List serviceTypeList = j_2.f(Arrays.copyOf(serviceTypeArray, serviceTypeArray.length));
        serviceTypes = new ArrayList<>(serviceTypeList);
        String[] statusArray = getResources().getStringArray(R.array.np_statusttOption);
        List statusList = j_2.f(Arrays.copyOf(statusArray, statusArray.length));
        new ArrayList<>(statusList).remove("All Type");
        int count = serviceTypeArray.length;
        for (int index = 0; index < count; index++) {
            map.put(serviceTypeArray[index], servicePackageArray[index]);
        }
        ArrayList typeItems = serviceTypes;
        SpinnerAdapter serviceAdapter = new SpinnerAdapter(this, typeItems);
        // The spinner is looked up through findViewCached, so the later calls for npserviceOption
        // reuse the same cached view.
        Spinner serviceSpinner = (Spinner) findViewCached(R.id.npserviceOption);
        i.b(serviceSpinner);
        serviceSpinner.setAdapter(serviceAdapter);
        ((Spinner) findViewCached(R.id.sp_trntype)).setVisibility(8);
        ((TableLayout) findViewCached(R.id.cardTable2)).setVisibility(8);
        ((TextView) findViewCached(R.id.buttoncustcap)).setVisibility(8);
        // The service chosen last on an AEPS screen (SelectionStore) is selected again.
        int packageCount = servicePackageArray.length;
        // The loop bound is the package count, not the spinner's item count, and the stored index
        // is read again on each pass. A stored index that is negative or not below that count
        // selects nothing, and the spinner keeps its default first item.
        for (int packageIndex = 0; packageIndex < packageCount; packageIndex++) {
            if (SelectionStore.getSelectedIndex(this) == packageIndex) {
                ((Spinner) findViewCached(R.id.npserviceOption)).setSelection(packageIndex);
            }
        }
        ((AutoCompleteTextView) findViewCached(R.id.bankList)).setOnItemClickListener(new BankItemClickListener(this, 0));
        ((Spinner) findViewCached(R.id.npserviceOption)).setOnItemSelectedListener(new ItemSelectedListener2(this, map, 0));
        // The amount field gets a PatternAdapter watcher with tag 1.
        PatternAdapter amountTextWatcher = new PatternAdapter(this, 1);
        getAmountEditText().addTextChangedListener(amountTextWatcher);
        OtpStateObserver observer = new OtpStateObserver(this, 0);
        dataObserver.d(this, observer);
        View generateButton = generateOtpButton;
        // One AdharpayClickListener class serves every button, told apart by tag: 6 generate OTP,
        // 7 resend, 8 confirm, 9 five hundred, 0 thousand, 1 hundred, 2 two thousand, 3 three
        // thousand, 4 five thousand, 5 add money.
        generateButton.setOnClickListener(new AdharpayClickListener(this, 6));
        View resendButton = resendTextView;
        resendButton.setOnClickListener(new AdharpayClickListener(this, 7));
        ((Button) findViewCached(R.id.buttonConfirm)).setOnClickListener(new AdharpayClickListener(this, 8));
        ((TextView) findViewCached(R.id.fivehundred)).setOnClickListener(new AdharpayClickListener(this, 9));
        ((TextView) findViewCached(R.id.thousand)).setOnClickListener(new AdharpayClickListener(this, 0));
        ((TextView) findViewCached(R.id.hundred)).setOnClickListener(new AdharpayClickListener(this, 1));
        ((TextView) findViewCached(R.id.txt_twothousand)).setOnClickListener(new AdharpayClickListener(this, 2));
        ((TextView) findViewCached(R.id.txt_threethousand)).setOnClickListener(new AdharpayClickListener(this, 3));
        ((TextView) findViewCached(R.id.txt_fivethousand)).setOnClickListener(new AdharpayClickListener(this, 4));
        // The first request carries an empty body and is handled by ResponseHandler tag 8; the
        // progress dialog opened here stays until hideProgressDialog runs.
        showProgressDialog(this);
        NetRequest request = HttpClient.newRequest("https://api.paygateway.example/NPWAPIWH/AEPS1Service.ashx?&Method=1");
        request.requestMode = 2;
        request.setBody("");
        request.build().enqueue(new ResponseHandler(8, this));
        ((Button) findViewCached(R.id.npaepsaddmoney_btn)).setOnClickListener(new AdharpayClickListener(this, 5));
    }

    /**
     * Dismisses the dialog only when it is showing, so repeated calls are harmless; it does need
     * showProgressDialog to have run first, because progressDialog starts null.
     */
    @Override
    public final void hideProgressDialog() {
        if (getProgressDialog().isShowing()) {
            getProgressDialog().dismiss();
        }
    }
}
