/*
 * Runs an AEPS transaction screen as an Android activity. onCreate wires the views and listeners
 * and requests the bank list. Balance and other requests post Base64 or raw JSON as the CData form
 * field to a gateway service, and callback objects built with this activity handle the answers.
 * Biometric capture runs through onActivityResult: a discovery result leads to startRdCapture,
 * which launches the RD service CAPTURE intent, and the returned PID XML or face response is
 * HTML-encoded into customerPidData or agentPidData. The OTP flag, the captured data and
 * pleaseWaitDialog are shared state that the view-toggling methods, request builders and listeners
 * read and reset.
 */
package com.nornenix;

import requests.NetRequest;

import adapters.BankListHolder;
import widgets.SpinnerAdapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.lifecycle.c0_2;

import app.jaltazo.callback.PaymentCallback;
import app.jaltazo.callback.ResponseHandler;

import com.bumptech.glide.c_2;
import com.ralvilio.R;
import com.nornenix.customEditTextView.NPCustomEditText;

import app.misc.HttpClient;

import app.callback.CallbackDispatcher;

import androidx.appcompat.app.ActionBar;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import app.callback2.BankItemClickListener;
import listeners.ClickListener;
import app.callback2.ItemSelectedListener2;
import app.callback2.OtpStateObserver;
import app.callback2.SelectionStore;
import listeners.SpinnerSelectListener;
import handlers.ReceiptWebViewClient;

import org.json.JSONObject;

import parsers.XmlParser;

import kotlin.text.Charsets;
import qf.h;

import app.core2.MultiCallback;

import te.j_2;

import watchers.PatternAdapter;

/**
 * Subclass of MainActivity; showMessage, callWebService and the dialog hooks it overrides come
 * from that parent.
 */
public final class NPAeps extends MainActivity {

    public static final int DEFAULT_VALUE = 0;
    public Spinner kycTypeSpinner;
    public BankListHolder bankListHolder;
    public ProgressDialog pleaseWaitDialog;
    /**
     * Keys are Integer view ids and values are the found View objects; only non-null lookups are
     * stored.
     */
    public final LinkedHashMap viewCache;               // used by getv(int)
    /**
     * Package name set on the CAPTURE intent in startRdCapture; it stays empty until some other
     * code sets it.
     */
    public String rdServicePackage = "";
    /**
     * Request code 7001: onActivityResult treats a successful result under it as the customer's
     * service discovery and then starts capture under fingerprintRequestCode.
     */
    public final int serviceDiscoveryRequestCode;
    /**
     * Request code 7000: a successful result under it carries the customer's PID_DATA.
     */
    public final int fingerprintRequestCode;
    /**
     * Request code 7002: onActivityResult treats a successful result under it as the agent's
     * service discovery and then starts capture under fingerprintRequestCode2.
     */
    public final int serviceDiscoveryRequestCode2;
    /**
     * Request code 7003: a successful result under it carries the agent's PID_DATA.
     */
    public final int fingerprintRequestCode2;
    public String qrData;
    /**
     * Sent as BIN in sendCheckBalanceData; starts at the value given in the constructor until a
     * selection changes it.
     */
    public long bankId;
    public String bankName;
    /**
     * HTML-encoded PID XML or face response for the customer; onActivityResult and resetCapture
     * set it back to empty on failure or reset.
     */
    public String customerPidData;
    /**
     * HTML-encoded PID XML for the agent, filled under request code 7003 and cleared by
     * resetCapture.
     */
    public String agentPidData;
    public final int typeOne;
    public final int typeTwo;
    /**
     * Display names of RD service types from NPRDserviceType, used as the items of the
     * npserviceOption spinner.
     */
    public ArrayList serviceTypes;
    public final ArrayList serviceTypeIds;
    /**
     * Request code 100, whose result carries a face capture response under the "response" extra.
     */
    public final int faceCaptureRequestCode;
    /**
     * Ids from npkyctypeid, kept in the same order as the KYC type names shown in kycTypeSpinner.
     */
    public ArrayList kycTypeIds;

    /**
     * Holds a Boolean that OtpStateObserver watches; resetCapture(false) pushes FALSE into it.
     */
    public final c0_2 liveDataHolder;

    public String agentName;
    public String agentCode;
    public String agentMobile;

    // Set from the answer to the OTP request (TxnID, UTRNO, UIDAITxnID) and sent with the
    // transaction as OTPTxnID, OTPRefID and UIDAITxnID.
    public String txnId = "";
    /**
     * Held with txnId and uidaiTxnId; all three are filled together from the OTP request answer.
     */
    public String utrNo = "";
    public String uidaiTxnId = "";

    // Message of the last answer, handed on when the screen closes.
    public String responseMessage = "";

    /**
     * Sent as AMT in the balance request; the balance request itself does not read etAmount.
     */
    public int amount;

    /**
     * Read from the "isBack" intent extra in onCreate, false when the extra is absent.
     */
    public boolean isBackMode;

    /**
     * Chooses the PidOptions variant: when true, the text typed in etOtp goes into the otp
     * attribute.
     */
    public boolean otpRequired;

    public EditText etAmount;
    public EditText etOtp;
    public TextView tvResend;
    public LinearLayout llOtpView;
    public LinearLayout llCaptureView;
    public Button btnGenerateOtp;

    /**
     * Request codes and defaults are fixed here; the view fields stay null until onCreate runs, so
     * the view helpers must not be called before it.
     */
    public NPAeps() {
        viewCache = new LinkedHashMap();
        serviceDiscoveryRequestCode = 7001;
        fingerprintRequestCode = 7000;
        serviceDiscoveryRequestCode2 = 7002;
        fingerprintRequestCode2 = 7003;
        qrData = "";
        bankId = 608112L;
        bankName = "";
        customerPidData = "";
        agentPidData = "";
        typeOne = 1;
        typeTwo = 2;
        serviceTypes = new ArrayList();
        serviceTypeIds = new ArrayList();
        faceCaptureRequestCode = 100;
        kycTypeIds = new ArrayList();
        liveDataHolder = new c0_2();
        agentName = "";
        agentCode = "";
        agentMobile = "";
    }

    /**
     * Each call builds a new ProgressDialog and replaces pleaseWaitDialog, so
     * dismissProgressDialog only reaches the most recent one.
     */
    @Override
    public final void showProgressDialog(Context context) {
        try {
            this.pleaseWaitDialog = new ProgressDialog(context);
            // The dialog is shown first, and its window background and custom layout are then set
            // on the dialog that is already showing.
            getPleaseWaitDialog().show();
            if (getPleaseWaitDialog().getWindow() != null) {
                Window window = getPleaseWaitDialog().getWindow();
                // A ColorDrawable of 0 is fully transparent, so only the npprogress_dialog layout
                // is visible.
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
            getPleaseWaitDialog().setContentView(R.layout.npprogress_dialog);
            getPleaseWaitDialog().setIndeterminate(true);
            // Not cancelable by back or by an outside touch; the screen stays blocked until
            // dismissProgressDialog runs.
            getPleaseWaitDialog().setCancelable(false);
            getPleaseWaitDialog().setCanceledOnTouchOutside(false);
        } catch (ClassCastException e) {
            e.printStackTrace();
            showMessage(R.drawable.nperror, context, context.getResources().getString(R.string.nperror_occured));
        }
    }

    /**
     * Looks the view up in viewCache first and falls back to findViewById; for example, a second
     * getv(R.id.npet_uid) returns the cached View without searching the layout again. A missing
     * view yields null and is not cached, so every later call searches again.
     */
    public final View getv(int id) {
        Integer key = id;
        Object cached = this.viewCache.get(key);
        View view;
        if (cached == null) {
            cached = findViewById(id);
            if (cached != null) {
                this.viewCache.put(key, cached);
                view = (View) cached;
            } else {
                view = null;
            }
        } else {
            view = (View) cached;
        }

        return view;
    }

    /**
     * Shows the wait dialog and then posts jsonobj unchanged as the CData field; the answer goes
     * to PaymentCallback with selector 9.
     */
    public final void postRequest(String mhost, String jsonobj) {
        this.showProgressDialog(this);
        // mhost is appended directly after "?", so the caller supplies the whole query string, for
        // example "Method=5" to make "...AEPS1Service.ashx?Method=5".
        String url = "https://api.aeps-gateway.example/NPWAPIWH/AEPS1Service.ashx?" + mhost;

        NetRequest request = HttpClient.newRequest(url);
        request.priority = 2;
        request.bodyParameters.put("CData", jsonobj);
        request.contentType = "application/text";
        request.build().enqueue(new PaymentCallback(9, this));
    }

    /**
     * Returns one of two fixed PidOptions XML strings, the same pair that startRdCapture builds,
     * and picks between them with otpRequired. If the platform has no SHA256 digest, a
     * RuntimeException is thrown instead of returning options.
     */
    public final String buildPidOptions(String txnId) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("SHA256");
            byte[] bytes = "1000PYNNN".getBytes(Charsets.UTF_8);
            byte[] hash = digest.digest(bytes);
            // Flag 2 is Base64.NO_WRAP, which leaves out line breaks.
            Base64.encodeToString(hash, 2);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }

        return this.otpRequired ? "<PidOptions ver=\"1.0\" env=\"P\"><Opts fCount=\"1\" fType=\"2\" iCount=\"0\" iType=\"0\" pCount=\"0\" pType=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" otp=\"" + h.G(getEtOtp().getText().toString()).toString() + "\" wadh=\"\" posh=\"UNKNOWN\" /><CustOpts><Param name=\"txnId\" value=\"76435891\"/><Param name=\"purpose\" value=\"auth\"/><Param name=\"language\" value=\"en\"/></CustOpts></PidOptions>" : "<PidOptions ver=\"1.0\" env=\"P\"><Opts fCount=\"1\" fType=\"2\" iCount=\"0\" iType=\"0\" pCount=\"0\" pType=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" otp=\"\" wadh=\"\" posh=\"UNKNOWN\" /><CustOpts><Param name=\"txnId\" value=\"76435891\"/><Param name=\"purpose\" value=\"auth\"/><Param name=\"language\" value=\"en\"/></CustOpts></PidOptions>";
    }

    /**
     * Builds the balance inquiry as JSON, Base64-encodes it and posts it as CData with Method=19
     * in the URL. The answer goes to MultiCallback with selector 11. The wait dialog is shown only
     * after encoding succeeds, so an encoding failure does not leave it on screen.
     */
    public final void sendCheckBalanceData() {
        // Resets the screen to the state before OTP: the OTP field is cleared, the generate button
        // is shown and the capture view is hidden.
        setOtpMode(false);

        JSONObject request = new JSONObject();
        try {
            request.put("SSNID", c_2.e);
            request.put("ASKEY", c_2.f);
            request.put("Method", "19");
            // Reads the UID and customer number from the two NPCustomEditText fields;
            // String.valueOf turns a null text into the string "null" instead of throwing.
            String uid = String.valueOf(((NPCustomEditText) this.getv(R.id.npet_uid)).getText());
            request.put("UID", h.G(uid).toString());
            String cno = String.valueOf(((NPCustomEditText) this.getv(R.id.npet_mobile)).getText());
            request.put("CNO", h.G(cno).toString());
            // BIN, BNM and AMT come from fields that other code set earlier (bankId, bankName and
            // amount), not from the views.
            request.put("BIN", this.bankId);
            request.put("BNM", this.bankName);
            request.put("AMT", this.amount);
            request.put("TMD", "31");
            request.put("LAT", c_2.h);
            request.put("LNG", c_2.i);
            String json = request.toString();

            // Encodes the JSON as UTF-8 bytes before Base64, so non-ASCII characters in a name
            // survive the encoding.
            byte[] bytes = json.getBytes(Charsets.UTF_8);
            // Flag 0 is Base64.DEFAULT, which wraps the output with line breaks, unlike the
            // NO_WRAP flag used in buildPidOptions.
            String encoded = Base64.encodeToString(bytes, 0);
            if (encoded == null) {
                showMessage(R.drawable.nperror, this, "Failed To Encode Data");
                return;
            }


            this.showProgressDialog(this);

            // The query string starts with "&" right after "?"; the Method value is also sent
            // inside the encoded JSON.
            String url = "https://api.aeps-gateway.example/NPWAPIWH/AEPS1Service.ashx?" + "&Method=19";
            NetRequest query = HttpClient.newRequest(url);
            query.priority = 2;
            query.bodyParameters.put("CData", encoded);
            query.build().enqueue(new MultiCallback(11, this));
        } catch (Exception e) {
            showMessage(R.drawable.nperror, this, "Failed to parse JSON data :" + e.getMessage());
            e.printStackTrace();
        }
    }

    public final EditText getEtOtp() {
        return this.etOtp;
    }

    public final EditText getEtAmount() {
        return this.etAmount;
    }

    /** getEtAmount under the name the answer callbacks use. */
    public final EditText getAmountInput() {
        return getEtAmount();
    }

    /** getv under the name the answer callbacks use. */
    public final View getCachedView(int id) {
        return getv(id);
    }

    /**
     * Returns the layout that holds the capture controls; setOtpMode and setOtpViewVisible toggle
     * it.
     */
    public final LinearLayout getCaptureView() {
        return this.llCaptureView;
    }

    /**
     * Stays null until showProgressDialog has run once.
     */
    public final ProgressDialog getPleaseWaitDialog() {
        return this.pleaseWaitDialog;
    }

    /**
     * true: the OTP entry, the resend link and the capture view are shown and the generate button
     * is hidden; false: the reverse. The OTP text is cleared in both cases, so a code already
     * typed is never kept across a mode change.
     */
    public final void setOtpMode(boolean b){
        getEtOtp().getText().clear();
        if (b) {
            btnGenerateOtp.setVisibility(View.GONE);
            getEtOtp().setVisibility(View.VISIBLE);
            tvResend.setVisibility(View.VISIBLE);
            getCaptureView().setVisibility(View.VISIBLE);
        }else {
            btnGenerateOtp.setVisibility(View.VISIBLE);
            getEtOtp().setVisibility(View.GONE);
            tvResend.setVisibility(View.GONE);
            getCaptureView().setVisibility(View.GONE);

        }
    }


    /**
     * Shows either the OTP block or the capture view, never both, and clears the OTP text on each
     * switch.
     */
    public final void setOtpViewVisible(boolean b) {
        if (b) {
            this.llOtpView.setVisibility(View.VISIBLE);
            getEtOtp().getText().clear();
            getCaptureView().setVisibility(View.GONE);
        }else{
            this.llOtpView.setVisibility(View.GONE);
            getEtOtp().getText().clear();
            getCaptureView().setVisibility(View.VISIBLE);
        }
    }


    /**
     * Shows txstatus in a title-less np_aeconstdialog; no button handling is attached here.
     */
    public final void showConsentDialog(String txstatus) {
        Dialog d = new Dialog((Context) this, R.style.NPDialogAnimation);
        // Feature 1 is Window.FEATURE_NO_TITLE; it must be requested before setContentView, which
        // is why the order is fixed.
        d.requestWindowFeature(1);
        d.setContentView(R.layout.np_aeconstdialog);
        ((TextView) d.findViewById(R.id.txt_edtagentconst)).setText(txstatus);
        d.show();
    }

    /**
     * Renders a receipt table into a new WebView with ReceiptWebViewClient (selector 3); what
     * happens after loading is up to that client. Rows appear in this order: Member (mBTxnID),
     * Transaction ID, Type, Date, Bank Name, Customer No, Aadhaar No, Bank Ref No, Available
     * Balance (balamount), Status, Amount, Customer Convenience Fees (scharge) and Total amount.
     */
    public final void printReceipt(String mBTxnID, String txnID, String txnType, String txndate, String bankname, String mobileNo, String aadharNo,
                        String bankrefno, String status, String amount, String scharge, String totamount, String balamount) {
        // The WebView is created here and not added to any layout.
        WebView webView = new WebView((Context) this);
        webView.setWebViewClient(new ReceiptWebViewClient(3, this));
        StringBuilder html = (new StringBuilder()).append("<!DOCTYPE html><html xmlns=\"http://www.w3.org/1999/xhtml\"><head>").append("<title>AEPS</title><style type=\"text/css\">").append("body {").append("font-family: 'Gill Sans', 'Gill Sans MT', Calibri, 'Trebuchet MS', sans-serif;").append("}").append(".auto-style2 {").append("text-align: justify;").append("}").append(".auto-style4 {").append("text-align: right;").append("height: 2px;").append("margin-top: 0px;").append("}").append("tr {").append("border-bottom: 1px solid black;").append("border-collapse: collapse;}\u200b").append(".newStyle1 {").append("font-family: Georgia, \"Times New Roman\", Times, serif;").append("}").append(".newStyle2 {").append("border-collapse: collapse;").append("}").append("</style></head>").append("<body ><table style=\"width: 500px; margin: 0px auto auto auto; border: none; height: 100px;\"><tr><td style=\"border-bottom: none\"><table >").append("<tr><td class=\"auto-style2\">&nbsp;</td><td class=\"auto-style2\" id=\"baLogo\" style=\"text-align:center;\"><img alt=\"logo\" longdesc=\"logo comp\" ").append("src=\"file:///android_asset/images/aeps_logo.png\" style=\"height:70px;width:auto;\" /></td>").append("</tr></table></td></tr><tr><td><table style=\"width: 100%; padding: 3px 3px 3px 3px; border-top: none;margin-bottom: auto; border-radius: 10px 10px; height: 100px; align:center;\">").append("<tr><td colspan=\"4\"><hr style=\"height:-12px\"/></td></tr><tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">").append("Member</td><td class=\"auto-style2\">:</td><td id=\"txtMember\" colspan=\"1\">");
        html.append(mBTxnID);
        html.append("</td></tr><tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr>").append("<tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">").append("Transaction ID</td><td class=\"auto-style2\">:</td><td id=\"txtTrnID\" colspan=\"1\">");
        html.append(txnID);
        html.append("</td></tr><tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr>").append("<tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">").append("Transaction Type</td><td class=\"auto-style2\">:</td><td id=\"txtTrnType\">");
        html.append(txnType);
        html.append("</td></tr><tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr>").append("<tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">").append("Transaction Date</td><td class=\"auto-style2\">:</td><td id=\"txtTrnDate\">");
        html.append(txndate);
        html.append("</td></tr><tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr>").append("<tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">").append("Bank Name</td><td class=\"auto-style2\">:</td><td id=\"txtBankName\" colspan=\"1\">");
        html.append(bankname);
        html.append("</td></tr><tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr>").append("<tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">").append("Customer No</td><td class=\"auto-style2\">:</td ><td id=\"txtMobileNo\" colspan=\"1\">");
        html.append(mobileNo);
        html.append("</td></tr><tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr>").append("<tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">").append("Aadhaar No</td><td class=\"auto-style2\">:</td><td id=\"txtAadhaarNo\" colspan=\"1\">");
        html.append(aadharNo);
        html.append("</td></tr><tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr>").append("<tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">").append("Bank Ref No</td><td class=\"auto-style2\">:</td><td id=\"txtBankRefNo\" colspan=\"1\">");
        html.append(bankrefno);
        // The Available Balance row reuses the txtBankRefNo id of the row above.
        html.append("</td></tr><tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr>").append("<tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">").append("Available Balance</td><td class=\"auto-style2\">:</td><td id=\"txtBankRefNo\" colspan=\"1\">");
        // balamount is the last parameter but is shown before Status, so argument order does not
        // match row order.
        html.append(balamount);
        html.append("</td></tr><tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr>").append("<tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">").append("Status</td><td class=\"auto-style2\">:</td><td id=\"txtStatus\">");
        html.append(status);
        html.append("</td></tr><tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr>").append("<tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">").append("Amount</td><td class=\"auto-style2\">:</td><td id=\"txtAmount\">");
        html.append(amount);
        html.append("</td></tr><tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr>").append("<tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">").append("Customer Convenience Fees</td><td class=\"auto-style2\">:</td><td id=\"txtSCharge\">");
        html.append(scharge);
        html.append("</td></tr><tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr>").append("<tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">").append("Total amount</td><td class=\"auto-style2\">:</td><td id=\"txtTotalAmount\">");
        html.append(totamount);
        html.append("</td></tr><tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr>").append("</table></td></tr><tr><td style=\"text-align: center\" id=\"txtFooter\"><font name=\"Times new Roman\"> <span class=\"newStyle1\">Thanks for your Business !</span> </font></td></tr></table></body></html>");
        // A null base URL with UTF-8 data; the asset image still loads through its absolute file
        // URL.
        webView.loadDataWithBaseURL((String) null, html.toString(), "text/HTML", "UTF-8", (String) null);
    }


    /**
     * Takes the intent returned by RD service discovery and launches the capture app with PID
     * options, reporting its result under requestCode. For customer discovery onActivityResult
     * passes 7000, for agent discovery 7003.
     */
    public final void startRdCapture(Intent b, int requestCode) {
        Bundle extras = b.getExtras();
        if (extras != null) {
            // RD_SERVICE_INFO defaults to "", so a missing extra falls through to the "other
            // status" message further down.
            String serviceInfo = extras.getString("RD_SERVICE_INFO", "");
            if (serviceInfo == null) return;

            // A true result from h.l for the NOTREADY marker ends here with the not-ready message,
            // and no capture is started.
            if (h.l(serviceInfo, "NOTREADY", false)) {
                showMessage(R.drawable.nperror, this, this.getString(R.string.nprdservicestatus));
                return;
            } else {
                // The info is read again; an empty value leads to the nprdservicestatusother
                // message.
                serviceInfo = extras.getString("RD_SERVICE_INFO", "");
                if (serviceInfo != null && !serviceInfo.equals("") && serviceInfo.length() != 0) {

                    try {
                        // Explicit CAPTURE action limited to rdServicePackage, so only that RD
                        // service app is offered in the chooser.
                        Intent pidOptionsIntent = new Intent("in.gov.uidai.rdservice.fp.CAPTURE");
                        pidOptionsIntent.setPackage(this.rdServicePackage);
                        try {
                            // DEVICE_INFO is examined only for an additional_info section; any
                            // exception here is printed and capture still goes ahead.
                            String servicePort = extras.getString("DEVICE_INFO", "");

                            if (h.l(servicePort, "<additional_info>", false)) {
                                // 17 is the length of "<additional_info>", so the offset moves
                                // past the opening tag.
                                int beginIndex = h.s(servicePort, "<additional_info>", 0, false, 6) + 17;
                                String additionalInfo = servicePort.substring(beginIndex);
                                int endIndex = h.s(additionalInfo, "</additional_info>", 0, false, 6);

                                additionalInfo.substring(0, endIndex);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Same two PidOptions strings as buildPidOptions; with otpRequired set,
                        // the OTP text goes into the otp attribute.
                        String pidopts =
                                !this.otpRequired
                                        ? "<PidOptions ver=\"1.0\" env=\"P\"><Opts fCount=\"1\" fType=\"2\" iCount=\"0\" iType=\"0\" pCount=\"0\" pType=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" otp=\"\" wadh=\"\" posh=\"UNKNOWN\" /><CustOpts><Param name=\"txnId\" value=\"76435891\"/><Param name=\"purpose\" value=\"auth\"/><Param name=\"language\" value=\"en\"/></CustOpts></PidOptions>"
                                        :
                                        "<PidOptions ver=\"1.0\" env=\"P\"><Opts fCount=\"1\" fType=\"2\" iCount=\"0\" iType=\"0\" pCount=\"0\" pType=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" otp=\"" + h.G(getEtOtp().getText().toString()).toString() + "\" wadh=\"\" posh=\"UNKNOWN\" /><CustOpts><Param name=\"txnId\" value=\"76435891\"/><Param name=\"purpose\" value=\"auth\"/><Param name=\"language\" value=\"en\"/></CustOpts></PidOptions>";
                        pidOptionsIntent.putExtra("PID_OPTIONS", pidopts);
                        // Uses a chooser titled for fingerprint capture; the result comes back to
                        // onActivityResult under the requestCode given by the caller.
                        this.startActivityForResult(Intent.createChooser(pidOptionsIntent, "Select app for fingerprint capture"), requestCode);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    // Shown when the re-read RD_SERVICE_INFO is empty.
                    showMessage(R.drawable.nperror, this, this.getString(R.string.nprdservicestatusother));
                }
            }

        } else {
            // Reached when the discovery intent has no extras at all.
            Toast.makeText((Context) this, (CharSequence) "b null ", 1).show();
        }
    }


    /**
     * Clears both captured PID strings and puts the capture button back to its normal background.
     * true only attaches a PatternAdapter watcher to etAmount, with selector 2. false also pushes
     * FALSE to liveDataHolder and returns the views to the state before OTP.
     */
    public final void resetCapture(boolean b) {
        if (b) {
            this.etAmount.addTextChangedListener(new PatternAdapter(this, 2));
        } else {
            // Pushed before the views change, so OtpStateObserver sees the reset too.
            this.liveDataHolder.f(Boolean.FALSE);
            setOtpViewVisible(false);
            this.llOtpView.setVisibility(View.GONE);
            getEtOtp().getText().clear();
            getCaptureView().setVisibility(View.VISIBLE);
        }

        ((TextView) this.getv(R.id.buttoncustcap)).setBackground
                (this.getDrawable(R.drawable.np_edittext_background));
        // Cleared last, so any later request sees no biometric data until a new capture succeeds.
        this.customerPidData = "";
        this.agentPidData = "";
    }

    /**
     * Routes each activity result by request code. With RESULT_OK (-1), discovery results start
     * capture through startRdCapture, and capture results store HTML-encoded data. Any other
     * result code shows a failure message that matches the request code.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent rdpData) {
        super.onActivityResult(requestCode, resultCode, rdpData);
        int faceRequestCode = this.faceCaptureRequestCode;
        int fingerprintRequestCodeAgent = this.serviceDiscoveryRequestCode2;
        int RDserviceRequestCodeAgent = this.fingerprintRequestCode2;
        int captureRequestCodeCustomer = this.serviceDiscoveryRequestCode;
        int RDserviceRequestCodeCustomer = this.fingerprintRequestCode;
        // -1 is Activity.RESULT_OK; any other code goes to the failure branches at the end.
        if (resultCode == -1) {
            Bundle extras;
            // Customer fingerprint result (7000): PID_DATA is stored and the capture button turns
            // green.
            if (requestCode == RDserviceRequestCodeCustomer) {
                if (rdpData != null) {
                    extras = rdpData.getExtras();
                    if (extras != null) {
                        // PID_DATA defaults to "" when absent, which leads to the empty-capture
                        // message below.
                        String customerDCI = extras.getString("PID_DATA", "");

                        this.customerPidData = customerDCI;
                        if (this.customerPidData.equals("") || this.customerPidData.length() == 0) {
                            showMessage(R.drawable.nperror, this, "Empty data capture , please try again");
                            return;
                        } else {
                            // The XML is HTML-encoded before storing, so later code receives
                            // escaped markup such as &lt;PidData&gt;.
                            String encoded = TextUtils.htmlEncode(this.customerPidData);

                            this.customerPidData = encoded;
                            ((TextView) this.getv(R.id.buttoncustcap))
                                    .setBackground(this.getDrawable(R.drawable.np_edittext_greenbackground));
                            showMessage(R.drawable.npsuccess, this, "Customer Finger Print Data Access Successfully.");
                            return;
                        }
                    }
                }
            } else if (requestCode == captureRequestCodeCustomer) {
                // Customer discovery result (7001): capture starts next with request code 7000.
                if (rdpData != null)
                    startRdCapture(rdpData, RDserviceRequestCodeCustomer);
                return;
            } else if (requestCode == RDserviceRequestCodeAgent) {
                // Agent fingerprint result (7003): PID_DATA is stored in agentPidData; the capture
                // button is not changed.
                if (rdpData != null) {
                    extras = rdpData.getExtras();
                    if (extras != null) {
                        String agentdci = extras.getString("PID_DATA", "");
                        this.agentPidData = agentdci;
                        if (this.agentPidData.equals("") || this.agentPidData.length() == 0) {
                            showMessage(R.drawable.nperror, this, "Empty data capture , please try again");
                            return;
                        } else {
                            String encoded = TextUtils.htmlEncode(this.agentPidData);
                            this.agentPidData = encoded;
                            showMessage(R.drawable.npsuccess, this, "Customer Finger Print Data Access Successfully.");
                            return;
                        }
                    }
                }
            } else if (requestCode == fingerprintRequestCodeAgent) {
                // Agent discovery result (7002): capture starts next with request code 7003.
                if (rdpData != null)
                    this.startRdCapture(rdpData, RDserviceRequestCodeAgent);
                return;
            } else if (requestCode == faceRequestCode) {
                // Face capture result (100): the "response" XML is checked by XmlParser before it
                // is kept.
                if (rdpData != null) {
                    extras = rdpData.getExtras();
                    if (extras != null) {
                        this.customerPidData = "";
                        // customerPidData is cleared first, so a customer fingerprint captured
                        // earlier is replaced by the face response.
                        String xmlNPFC = extras.getString("response", "");
                        this.customerPidData = xmlNPFC;

                        if (this.customerPidData.length() == 0) {
                            showMessage(R.drawable.nperror, this, "Empty data capture , please try again");
                            return;
                        } else {

                            // XmlParser.parse gives an (error code, message) pair; a null pair
                            // counts as a parse failure.
                            androidx.core.util.Pair parsed = XmlParser.parse(this.customerPidData);
                            if (parsed != null) {
                                String errCode = (String) parsed.first;
                                String errMsg = (String) parsed.second;

                                // Only the error code "0" is accepted; for any other code the
                                // response is dropped and the returned message is shown.
                                if (!"0".equals(errCode)) {
                                    this.customerPidData = "";
                                    showMessage(R.drawable.nperror, this, errMsg);
                                    return;
                                } else {
                                    String encoded = TextUtils.htmlEncode(this.customerPidData);

                                    this.customerPidData = encoded;
                                    ((TextView) this.getv(R.id.buttoncustcap))
                                            .setBackground(this.getDrawable(R.drawable.np_edittext_greenbackground));
                                    showMessage(R.drawable.npsuccess, this, "Customer Face Data Access Successfully.");

                                    return;
                                }
                            } else {
                                // On a parse failure the raw response is dropped, so no unchecked
                                // face data stays in customerPidData.
                                this.customerPidData = "";
                                showMessage(R.drawable.nperror, this, "Failed to parse XML Data");
                                return;
                            }
                        }
                    }
                }
            } else
                return;
        } else if (requestCode == RDserviceRequestCodeCustomer) {
            // Failure messages by request code: capture (7000, 7003), discovery (7001, 7002), face
            // (100); any other code gets a generic message.
            showMessage(R.drawable.nperror, this, "Fingerprint capture failed! , please try again");
            return;
        } else if (requestCode == captureRequestCodeCustomer) {
            showMessage(R.drawable.nperror, this, "Service Discovery Failed! , please try again");
            return;
        } else if (requestCode == RDserviceRequestCodeAgent) {
            showMessage(R.drawable.nperror, this, "Fingerprint capture failed! , please try again");
            return;
        } else if (requestCode == fingerprintRequestCodeAgent) {
            showMessage(R.drawable.nperror, this, "Service Discovery Failed! , please try again");
            return;
        } else if (requestCode == faceRequestCode) {
            showMessage(R.drawable.nperror, this, "Face capture failed! , please try again");
            return;
        } else
            showMessage(R.drawable.nperror, this, "Something went wrong! , please try again");
    }

    /**
     * Either goes home without contacting the server or asks the server to close the session
     * first; in the second case what happens next is up to CallbackDispatcher (selector 10).
     */
    @Override
    public final void onBackPressed() {

        // The home branch runs when c_2.b is false or c_2.d is empty; only when both checks pass
        // is the session close request sent.
        if (!c_2.b || c_2.d.equals("")) {
            Log.e("TAG", "onBackPressed: Service Failed");
            // Starts NPHomePage with a slide animation and finishes this activity, so back does
            // not return here.
            this.startActivity(new Intent((Context) this, NPHomePage.class));
            this.overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
            this.finish();
        } else {
            Log.e("TAG", "onBackPressed: Service Call");
            // Request type NPWASC with CData NPWA_SessionClose is passed to callWebService, which
            // is defined on MainActivity.
            String wcp = "<REQTYPE>NPWASC</REQTYPE>";
            String cdata = "NPWA_SessionClose";
            Context act = this;

            CallbackDispatcher cb = new CallbackDispatcher(10, this);
            callWebService(wcp, cdata, act, cb);
        }
    }

    /**
     * Sets up views, spinners and listeners, then requests the bank list and observes
     * liveDataHolder. The layout must be set before any findViewById or getv call, and the fields
     * assigned here must be set before the listeners run.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.np_aeps);

        // Color.parseColor throws IllegalArgumentException if c_2.l is not a color string it can
        // parse.
        int actionBarColor = Color.parseColor(c_2.l);
        ColorDrawable actionBar = new ColorDrawable(actionBarColor);

        // getSupportActionBar may return null when the theme has no action bar; this code calls it
        // directly.
        ActionBar supportActionBar = this.getSupportActionBar();
        supportActionBar.setBackgroundDrawable(actionBar);

        EditText walletMobile = (EditText) this.findViewById(R.id.npet_walletmobile);

        EditText walletAmount = (EditText) this.findViewById(R.id.npet_walletamount);
        this.etAmount = walletAmount;


        EditText otpField = (EditText) this.findViewById(R.id.etOtp);
        this.etOtp = otpField;

        TextView resendText = (TextView) this.findViewById(R.id.tvResend);
        this.tvResend = resendText;


        LinearLayout otpView = (LinearLayout) this.findViewById(R.id.llOTPView);
        this.llOtpView = otpView;


        LinearLayout captureView = (LinearLayout) this.findViewById(R.id.llCaptureView);
        this.llCaptureView = captureView;

        Button generateOtpButton = (Button) this.findViewById(R.id.btnGenerateOtp);
        this.btnGenerateOtp = generateOtpButton;
        this.kycTypeSpinner = (Spinner) this.findViewById(R.id.sp_np_kyc_type);
        String[] kycTypeOptions = this.getResources().getStringArray(R.array.npkyctypeoption);
        // Names and ids come from parallel resource arrays, so position n in kycTypeSpinner
        // matches kycTypeIds entry n.
        List kycTypeOptionList = j_2.f(Arrays.copyOf(kycTypeOptions, kycTypeOptions.length));
        ArrayList kycTypes = new ArrayList(kycTypeOptionList);

        String[] kycTypeIdArray = this.getResources().getStringArray(R.array.npkyctypeid);
        List kycTypeIdList = j_2.f(Arrays.copyOf(kycTypeIdArray, kycTypeIdArray.length));

        this.kycTypeIds = new ArrayList(kycTypeIdList);
        Intent intent = this.getIntent();
        // Defaults to false when the starting intent carries no "isBack" extra.
        this.isBackMode = intent.getBooleanExtra("isBack", false);

        // Maps each RD service type name to its package, handed to the service spinner's listener.
        HashMap servicePackages = new HashMap();
        String[] serviceTypeArray = this.getResources().getStringArray(R.array.NPRDserviceType);

        String[] servicePackageArray = this.getResources().getStringArray(R.array.NPRDservicePackage);

        List serviceTypeList = j_2.f(Arrays.copyOf(serviceTypeArray, serviceTypeArray.length));
        this.serviceTypes = new ArrayList(serviceTypeList);

        String[] statusOptions = this.getResources().getStringArray(R.array.np_statusttOption);
        List statusOptionList = j_2.f(Arrays.copyOf(statusOptions, statusOptions.length));
        ArrayList transactionTypes = new ArrayList(statusOptionList);
        // "All Type" is dropped so the transaction type spinner lists only real types.
        transactionTypes.remove("All Type");
        int counter = 0;
        // Pairs entries by index; NPRDservicePackage must have at least as many items as
        // NPRDserviceType, or an ArrayIndexOutOfBoundsException is thrown here. For a duplicate
        // type name, the later package wins.
        for (int length = serviceTypeArray.length; counter < length; counter++) {

            servicePackages.put(serviceTypeArray[counter], servicePackageArray[counter]);
        }
        ArrayList serviceTypeItems = this.serviceTypes;
        SpinnerAdapter adapter = new SpinnerAdapter(this, serviceTypeItems);
        Spinner spinner = (Spinner) this.getv(R.id.npserviceOption);

        spinner.setAdapter(adapter);
        spinner = (Spinner) this.getv(R.id.npserviceOption);

        // The initial service selection comes from SelectionStore and is applied after the adapter
        // is set.
        spinner.setSelection(SelectionStore.getSelectedIndex(this));
        adapter = new SpinnerAdapter(this, transactionTypes);
        spinner = (Spinner) this.getv(R.id.sp_trntype);

        spinner.setAdapter(adapter);
        adapter = new SpinnerAdapter(this, kycTypes);
        spinner = this.kycTypeSpinner;

        spinner.setAdapter(adapter);
        spinner = this.kycTypeSpinner;

        // Each ClickListener and SpinnerSelectListener gets this activity plus a selector number
        // that picks what it does.
        spinner.setOnItemSelectedListener(new SpinnerSelectListener(this, 0));
        ((AppCompatCheckBox) this.getv(R.id.chkAgentConsent))
                .setOnClickListener(new ClickListener(this, 0));
        ((AppCompatCheckBox) this.getv(R.id.chkCustomerConsent))
                .setOnClickListener(new ClickListener(this, 12));

        // Choosing a bank from the list is handled by BankItemClickListener with selector 1.
        AutoCompleteTextView acTxtView1 = (AutoCompleteTextView) this.getv(R.id.bankList);
        acTxtView1.setOnItemClickListener(new BankItemClickListener(this, 1));
        Spinner spServices = (Spinner) this.getv(R.id.npserviceOption);
        // The listener receives servicePackages, so the service type choice can be looked up in
        // it.
        spServices.setOnItemSelectedListener(new ItemSelectedListener2(this, servicePackages, 1));
        Spinner trnTypeSpinner = (Spinner) this.getv(R.id.sp_trntype);
        trnTypeSpinner.setOnItemSelectedListener(new SpinnerSelectListener(this, 1));

        // Tapping the capture button is routed through ClickListener selector 13.
        TextView captureText = (TextView) this.getv(R.id.buttoncustcap);
        captureText.setOnClickListener(new ClickListener(this, 13));

        Button confirmButton = (Button) this.getv(R.id.buttonConfirm);
        confirmButton.setOnClickListener(new ClickListener(this, 1));

        Button resetButton = (Button) this.getv(R.id.buttonReset);
        resetButton.setOnClickListener(new ClickListener(this, 2));

        TextView txvFiveHundred = (TextView) this.getv(R.id.fivehundred);
        txvFiveHundred.setOnClickListener(new ClickListener(this, 3));

        TextView thousand = (TextView) this.getv(R.id.thousand);
        thousand.setOnClickListener(new ClickListener(this, 4));

        TextView hundred = (TextView) this.getv(R.id.hundred);
        hundred.setOnClickListener(new ClickListener(this, 5));

        TextView amountText = (TextView) this.getv(R.id.txt_twothousand);
        amountText.setOnClickListener(new ClickListener(this, 6));

        amountText = (TextView) this.getv(R.id.txt_threethousand);
        amountText.setOnClickListener(new ClickListener(this, 7));

        amountText = (TextView) this.getv(R.id.txt_fivethousand);
        amountText.setOnClickListener(new ClickListener(this, 8));

        // Bank list request: Method=1 with an empty CData body; ResponseHandler (selector 9)
        // handles the answer. The wait dialog is shown first.
        String url = "https://api.aeps-gateway.example/NPWAPIWH/AEPS1Service.ashx?Method=1";
        String cData = "";
        this.showProgressDialog(this);
        Log.e("TAG_BANK-->", "fetchBankList: ");

        // Priority 2 is the same value used for every request built in this class.
        NetRequest query = HttpClient.newRequest(url);
        query.priority = 2;
        query.bodyParameters.put("CData", cData);
        query.build().enqueue(new ResponseHandler(9, this));
        Button addMoneyButton = (Button) this.getv(R.id.npaepsaddmoney_btn);
        addMoneyButton.setOnClickListener(new ClickListener(this, 9));
        // OtpStateObserver is registered with this activity as lifecycle owner, so it receives the
        // values pushed into liveDataHolder.
        OtpStateObserver observer = new OtpStateObserver(this, 1);
        this.liveDataHolder.d(this, observer);


        // Generate OTP and Resend use selectors 10 and 11; both views were bound earlier in this
        // method.
        this.btnGenerateOtp.setOnClickListener(new ClickListener(this, 10));
        this.tvResend.setOnClickListener(new ClickListener(this, 11));
    }

    /**
     * Dismisses only if the last created dialog is still showing, so a second call does nothing.
     */
    @Override
    public final void dismissProgressDialog() {
        if (getPleaseWaitDialog().isShowing()) {
            this.getPleaseWaitDialog().dismiss();
        }
    }
}
