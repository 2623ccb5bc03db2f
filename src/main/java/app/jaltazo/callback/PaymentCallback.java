/*
 * One callback type serves many unrelated screens and helpers. The kind chosen at construction,
 * together with the object stored in target, decides what each overloaded interface method does,
 * and every method casts target to the type it expects, so a mismatched pairing fails with
 * ClassCastException on first use. Network replies arrive through g and r, where JSON carrying
 * STCODE and STMSG is turned into profile fields, receipts, news text or report items, and report
 * lists are handed to the next screen through static fields. Other members name, find and write
 * files in a lottie_network_cache directory, schedule delayed menu tasks, size a status-bar guard
 * view from window insets, filter work predicates and start sessions from stored preference flags.
 * Several branches append to lists owned by the target screen without clearing them, so the number
 * and order of delivered responses matters.
 */
package app.jaltazo.callback;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import actions.ClickHandler;
import app.ui.MenuAction;
import adapters.OtherAdapter;
import viewmodel.ApiViewModel;
import app.core2.MultiCallback;
import app.callback2.ServiceHolder;
import dialogs.HtmlDialog;
import app.callback.CallbackDispatcher;
import listeners.ClickAction;
import app.model.CreditCardReportItem;
import app.model.NpReportItem;
import news.NewsStore;
import api.ServiceType;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.ResourceLoader;
import com.bumptech.glide.load.model.UnitModelLoader;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.ralvilio.R;
import com.ralvilio.commonDMR.activities.DMRCMNBeneListActivity;
import com.ralvilio.customViews.SmartInputField;
import com.nornenix.MainActivity;
import com.nornenix.NPAdharpay;
import com.nornenix.NPAeps;
import com.nornenix.NPAepsFundsettlemnt;
import com.nornenix.NPCreditReportList;
import com.nornenix.NPEditeProfile;
import com.nornenix.NPHomePage;
import com.nornenix.NPIPCreditCardActivity;
import com.nornenix.NPOtherSerreport;
import com.nornenix.NPOtherUtilitytransactionReport;
import com.nornenix.NPSelfBank;
import com.nornenix.NPUtilityCategory;
import com.nornenix.NPUtilityDetails;
import com.nornenix.NPUtilityService;
import com.nornenix.NP_IPCreditcardReport;
import com.nornenix.customEditTextView.NPCustomEditText;


import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import l.q2_2;

import app.dialog.Listener;
import app.dialog.OtpDialogFragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Callback shared by several screens; kind selects what the overloaded methods do.
public class PaymentCallback implements j6.h, Listener, oe.a, d4.a, le.a, q2_2, ModelLoaderFactory<Integer, Uri> {

    /**
     * Selects the branch taken in e, g and r. Those switches fall to a default case for any value
     * they do not list, so an unlisted kind still runs the default screen's code and casts target
     * to that screen's type.
     */
    public final int kind;

    /**
     * The single shared object every method works on. It is never reassigned, and each method
     * assumes it has the type that method's branch expects for the current kind.
     */
    public final Object target;

    /**
     * General form: the caller pairs the kind with a matching target. For example, kind 9 must
     * carry an NPAeps for e and r, and kind 14 an NPOtherUtilitytransactionReport for g.
     */
    public PaymentCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 28 gets a fresh m7.m_2 as its target. Every other kind gets an empty HashSet, so a
     * caller relying on this constructor can use only kinds whose methods treat target as that
     * set.
     */
    public PaymentCallback(int kind) {
        this.kind = kind;
        switch (kind) {
            case 28:
                target = new TaskCompletionSource<>().getTask();
                return;
            default:
                target = new HashSet<>();
                return;
        }
    }

    /**
     * Only the input field is kept, under kind 22. The layout, the three buttons and the text view
     * are accepted but never stored.
     */
    public PaymentCallback(LinearLayout layout, Button button, Button button1, Button button2, SmartInputField inputField, TextView view) {
        kind = 22;
        target = inputField;
        this.inputField = inputField;
        this.input = inputField;
    }

    /** Kind 22's remarks field, under the names the top-up approve/reject handlers read. */
    public SmartInputField inputField;
    public SmartInputField input;

    /**
     * Reached from g when kind is 14. Items are appended to the screen's own reportItems list,
     * which is never cleared here, so a second successful reply adds to the first. Any missing key
     * makes getString throw; the catch below then removes the rows this reply added and shows an
     * error message.
     */
    private void handleServiceReport(JSONObject object) {
        NPOtherUtilitytransactionReport report = (NPOtherUtilitytransactionReport) this.target;
        ArrayList list = report.reportItems;
        int start = list.size();
        try {
            // getInt throws if STCODE is missing or not numeric. That exception is caught below,
            // so such a reply ends in an error message.
            if (object.getInt("STCODE") == 0) {
                Object stmsg = object.get("STMSG");
                // STMSG comes either as an array of rows or as one bare object. Both shapes fill
                // the same eleven NpReportItem fields from the same keys.
                if (stmsg instanceof JSONArray) {
                    JSONArray jsonArray = object.getJSONArray("STMSG");
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        NpReportItem reportItem = new NpReportItem();
                        reportItem.transactionNo = jsonObject.getString("TRNNO");
                        reportItem.transactionDate = jsonObject.getString("TRNDATE");
                        reportItem.serviceId = jsonObject.getString("SERID");
                        reportItem.providerId = jsonObject.getString("PROID");
                        reportItem.serviceName = jsonObject.getString("SERNAME");
                        reportItem.serviceType = jsonObject.getString("SERTYPE");
                        reportItem.customerNo = jsonObject.getString("CUSTNO");
                        reportItem.amount = jsonObject.getString("AMT");
                        reportItem.operatorId = jsonObject.getString("OPRID");
                        reportItem.statusDescription = jsonObject.getString("STTDSC");
                        reportItem.statusMessage = jsonObject.getString("STTMSG");
                        list.add(reportItem);
                    }
                } else {
                    JSONObject jsonObject = object.getJSONObject("STMSG");
                    NpReportItem reportItem = new NpReportItem();
                    reportItem.transactionNo = jsonObject.getString("TRNNO");
                    reportItem.transactionDate = jsonObject.getString("TRNDATE");
                    reportItem.serviceId = jsonObject.getString("SERID");
                    reportItem.providerId = jsonObject.getString("PROID");
                    reportItem.serviceName = jsonObject.getString("SERNAME");
                    reportItem.serviceType = jsonObject.getString("SERTYPE");
                    reportItem.customerNo = jsonObject.getString("CUSTNO");
                    reportItem.amount = jsonObject.getString("AMT");
                    reportItem.operatorId = jsonObject.getString("OPRID");
                    reportItem.statusDescription = jsonObject.getString("STTDSC");
                    reportItem.statusMessage = jsonObject.getString("STTMSG");
                    list.add(reportItem);
                }
                // An empty STMSG array leaves the list empty, and the screen stays open with
                // nothing shown.
                if (list.size() > 0) {
                    // The same list object is placed in the static field m rather than in the
                    // intent. The next screen therefore shares it with this one.
                    com.bumptech.glide.c_2.m = list;
                    Intent intent = new Intent(report, NPOtherSerreport.class);
                    intent.putExtra("page_type", report.pageType);
                    report.startActivity(intent);
                    report.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    // finish removes this screen from the back stack, so returning from the report
                    // list does not land on the request form.
                    report.finish();
                }
                return;
            }
            // Any nonzero STCODE makes STMSG the error text.
            MainActivity.showMessage(R.drawable.nperror, report, object.getString("STMSG"));
        } catch (Exception e) {
            e.printStackTrace();
            list.subList(start, list.size()).clear();
            MainActivity.showMessage(R.drawable.nperror, report, "Something goes wrong");
        }
    }

    public static String cacheFileName(String url, CacheFileType extension, boolean tempFile) {
        String extensionStr = extension.extension;
        if (tempFile) {
            extensionStr = ".temp".concat(extensionStr);
        }
        String filename = url.replaceAll("\\W+", "");
        // The limit shrinks as the extension grows, so a longer suffix leaves less room for the
        // name. With a 10-character suffix, names over 232 characters get hashed.
        int maxSegmentLength = 242 - extensionStr.length();
        if (filename.length() > maxSegmentLength) {

            MessageDigest digest;
            try {
                digest = MessageDigest.getInstance("MD5");
            } catch (NoSuchAlgorithmException e) {
                // If MD5 is unavailable, the name is cut to the allowed length instead of hashed.
                // That keeps the size limit but makes URLs that share a long prefix collide.
                filename = filename.substring(0, maxSegmentLength);
                return u1.a.p("lottie_cache_", filename, extensionStr);
            }

            // The digest is taken over the stripped name, not the raw URL, and getBytes uses the
            // platform default charset.
            byte[] hash = digest.digest(filename.getBytes());
            StringBuilder filenameBuilder = new StringBuilder();
            for (byte b : hash) {
                // For Byte arguments, %02x prints the unsigned two-digit value: -1 becomes "ff"
                // and 10 becomes "0a". The 16 digest bytes therefore always give 32 characters.
                filenameBuilder.append(String.format("%02x", b));
            }
            filename = filenameBuilder.toString();

        }
        return u1.a.p("lottie_cache_", filename, extensionStr);
    }

    /**
     * Kind 9 treats target as NPAeps; every other kind treats it as NPSelfBank. Both hide the
     * progress dialog first and show error.t directly after "Anerror", with no separator.
     */
    @Override
    public void e(c4.a error) {
        switch (kind) {
            case 9: {
                NPAeps aeps = (NPAeps) this.target;
                aeps.hideProgressDialog();
                MainActivity.showMessage(R.drawable.nperror, aeps, "Anerror" + error.t);
                return;
            }
            default: {
                NPSelfBank self = (NPSelfBank) this.target;
                self.hideProgressDialog();
                MainActivity.showMessage(R.drawable.nperror, self, "Anerror" + error.t);
                return;
            }
        }
    }

    /**
     * Delivers the LocationResult held in target to the listener's a method. This assumes target
     * was built holding that result.
     */
    @Override
    public void f(Object listener) {
        ((LocationCallback) listener).onLocationResult((LocationResult) this.target);
    }

    /** A listener that is already gone gets nothing: the result in target is simply dropped. */
    @Override
    public void onNotifyListenerFailed() {
        // Nothing was handed out yet, so there is nothing to take back.
    }

    @Override
    public void g(JSONObject p12) throws JSONException {
        switch (kind) {
            case 8: {
                // Kind 8 shows a receipt only when STCODE is 0 and STMSG is an object. A string
                // STMSG in either case is shown as the error. Any parse or number failure is
                // caught and printed only.
                NPAdharpay npaeps = (NPAdharpay) this.target;
                try {
                    if (p12.getInt("STCODE") == 0) {
                        if (p12.get("STMSG") instanceof JSONObject) {
                            JSONObject stmsg = p12.getJSONObject("STMSG");
                            String amt = stmsg.getString("AMT");
                            // The total is the sum of AMT and CCF parsed as doubles and turned
                            // back into text. "100" and "1.5" give "101.5", and "100" and "2" give
                            // "102.0". A non-numeric value throws NumberFormatException and no
                            // receipt is shown.
                            double amount = Double.parseDouble(amt);
                            String str_ccf = stmsg.getString("CCF");
                            double total = amount + Double.parseDouble(str_ccf);
                            String frnm = stmsg.getString("FRNM");
                            frnm = qf.h.G(frnm).toString();
                            String trnid = stmsg.getString("TRNID");
                            trnid = qf.h.G(trnid).toString();
                            String arno = stmsg.getString("ARNO");
                            // The receipt's transaction field joins TRNID and ARNO with " | ", for
                            // example "T1 | A9".
                            trnid = trnid + " | " + qf.h.G(arno).toString();
                            String trntyp = stmsg.getString("TRNTYP");
                            trntyp = qf.h.G(trntyp).toString();
                            String trndate = stmsg.getString("TRNDATE");
                            trndate = qf.h.G(trndate).toString();
                            String bknm = stmsg.getString("BKNM");
                            bknm = qf.h.G(bknm).toString();
                            String cmobno = stmsg.getString("CMOBNO");
                            cmobno = qf.h.G(cmobno).toString();
                            String uidvid = stmsg.getString("UIDVID");
                            uidvid = qf.h.G(uidvid).toString();
                            String brno = stmsg.getString("BRNO");
                            brno = qf.h.G(brno).toString();
                            String status = stmsg.getString("STATUS");
                            status = qf.h.G(status).toString();
                            // AMT and CCF are read a second time as text, so the receipt shows
                            // them as sent, alongside the computed total.
                            String amt0 = stmsg.getString("AMT");
                            amt0 = qf.h.G(amt0).toString();
                            String ccf0 = stmsg.getString("CCF");
                            ccf0 = qf.h.G(ccf0).toString();
                            String strTotal = String.valueOf(total);
                            String abl = stmsg.getString("ABL");
                            abl = qf.h.G(abl).toString();
                            npaeps.showReceipt(frnm, trnid, trntyp, trndate, bknm, cmobno, uidvid, brno, status, amt0, ccf0, strTotal, abl);
                        } else {
                            MainActivity.showMessage(R.drawable.nperror, npaeps, p12.getString("STMSG"));
                        }
                    } else {
                        MainActivity.showMessage(R.drawable.nperror, npaeps, p12.getString("STMSG"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 11: {
                NPEditeProfile profile = (NPEditeProfile) this.target;
                try {
                    // STCODE is compared as text. org.json coerces a numeric 0 to "0" in
                    // getString, so both forms count as success.
                    if (Objects.equals(p12.getString("STCODE"), "0")) {
                        JSONObject jsonObject = p12.getJSONObject("STMSG");
                        profile.firmName = jsonObject.getString("FRNM");
                        profile.agentCode = jsonObject.getString("AGTCD");
                        profile.agentName = jsonObject.getString("AGTNM");
                        profile.mobileNo = jsonObject.getString("MOBNO");
                        profile.address = jsonObject.getString("ADD");
                        profile.stateId = jsonObject.getString("STTID");
                        profile.city = jsonObject.getString("CITY");
                        profile.pinCode = jsonObject.getString("PINCD");
                        profile.panNo = jsonObject.getString("PANNO");
                        profile.aadhaarNo = jsonObject.getString("ADRNO");
                        // STATUS is read and discarded, but getString still throws if it is
                        // missing, so the key must be present for the profile to load.
                        jsonObject.getString("STATUS");
                        profile.kycStatus = jsonObject.getString("KYCST");
                        profile.kycStatusMessage = jsonObject.getString("KYCSTMSG");
                        profile.emailId = jsonObject.getString("EMLID");
                        profile.panName = jsonObject.getString("PANNM");
                        profile.panDob = jsonObject.getString("PANDOB");
                        ((NPCustomEditText) profile.findCachedView(R.id.npeditpro_fname)).setText(profile.firmName);
                        ((NPCustomEditText) profile.findCachedView(R.id.npeditpro_agentname)).setText(profile.agentName);
                        ((NPCustomEditText) profile.findCachedView(R.id.npeditpro_agentcode)).setText(profile.agentCode);
                        ((NPCustomEditText) profile.findCachedView(R.id.npeditpro_address1)).setText(profile.address);
                        ((NPCustomEditText) profile.findCachedView(R.id.npet_walletmobile)).setText(profile.mobileNo);
                        ((NPCustomEditText) profile.findCachedView(R.id.edt_nppancard)).setText(profile.panNo);
                        ((NPCustomEditText) profile.findCachedView(R.id.edt_npaadharno)).setText(profile.aadhaarNo);
                        ((NPCustomEditText) profile.findCachedView(R.id.edt_nppincode)).setText(profile.pinCode);
                        ((NPCustomEditText) profile.findCachedView(R.id.npedt_emailiD)).setText(profile.emailId);
                        ((NPCustomEditText) profile.findCachedView(R.id.npedt_pancardname)).setText(profile.panName);
                        ((TextView) profile.findCachedView(R.id.npedt_dobpan)).setText(profile.panDob);
                        ((Button) profile.findCachedView(R.id.npbtn_ekyc)).setVisibility(8);
                        // "1" hides the KYC and edit buttons and disables the main fields and the
                        // state spinner. "6" only reveals the eKYC button, which was hidden just
                        // above. Any other value shows the KYC and edit buttons and shows the
                        // message as an error when it is not empty.
                        if (Objects.equals(profile.kycStatus, "1")) {
                            if (profile.kycStatusMessage.length() > 0) {
                                MainActivity.showMessage(R.drawable.npsuccess, profile, profile.kycStatusMessage);
                            }
                            ((Button) profile.findCachedView(R.id.npbtn_kyc)).setVisibility(8);
                            ((Button) profile.findCachedView(R.id.btn_npeditpro)).setVisibility(8);
                            ((NPCustomEditText) profile.findCachedView(R.id.npeditpro_fname)).setEnabled(false);
                            ((NPCustomEditText) profile.findCachedView(R.id.npeditpro_agentname)).setEnabled(false);
                            ((NPCustomEditText) profile.findCachedView(R.id.npeditpro_agentcode)).setEnabled(false);
                            ((NPCustomEditText) profile.findCachedView(R.id.npeditpro_address1)).setEnabled(false);
                            ((NPCustomEditText) profile.findCachedView(R.id.npet_walletmobile)).setEnabled(false);
                            ((NPCustomEditText) profile.findCachedView(R.id.edt_nppancard)).setEnabled(false);
                            ((NPCustomEditText) profile.findCachedView(R.id.edt_npaadharno)).setEnabled(false);
                            ((NPCustomEditText) profile.findCachedView(R.id.edt_nppincode)).setEnabled(false);
                            Spinner spinner = profile.stateSpinner;
                            spinner.setEnabled(false);
                        } else if (Objects.equals(profile.kycStatus, "6")) {
                            ((Button) profile.findCachedView(R.id.npbtn_ekyc)).setVisibility(0);
                        } else {
                            if (profile.kycStatusMessage.length() > 0) {
                                MainActivity.showMessage(R.drawable.nperror, profile, profile.kycStatusMessage);
                            }
                            ((Button) profile.findCachedView(R.id.npbtn_kyc)).setVisibility(0);
                            ((Button) profile.findCachedView(R.id.btn_npeditpro)).setVisibility(0);
                        }
                        // The state id is used directly as the spinner position, so "0" selects
                        // the first entry. A non-numeric id throws after all fields are already
                        // filled, and the catch below prints it and tells the user.
                        Spinner spinner2 = profile.stateSpinner;
                        spinner2.setSelection(Integer.parseInt(profile.stateId));
                    } else {
                        MainActivity.showMessage(R.drawable.nperror, profile, p12.getString("STMSG"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MainActivity.showMessage(R.drawable.nperror, profile, "Something goes wrong");
                }
                return;
            }
            case 12: {
                NPHomePage homepage = (NPHomePage) this.target;
                try {
                    // Kind 12 builds the news ticker.
                    if (p12.getInt("STCODE") == 0) {
                        homepage.hideProgressDialog();
                        Object obj = p12.get("STMSG");
                        if (obj instanceof JSONArray) {
                            JSONArray jsonArray = p12.getJSONArray("STMSG");
                            int objlength = jsonArray.length();
                            for (int i1 = 0; i1 < objlength; i1++) {
                                JSONObject detail = jsonArray.getJSONObject(i1);
                                // NEWSID is read only so that a missing key throws. Its value is
                                // unused.
                                detail.getString("NEWSID");
                                homepage.currentNews = detail.getString("NEWS");
                                // Each item is appended with ".." after it, and also added to the
                                // static NewsStore.newsList. Neither the builder nor the list is
                                // reset here, so repeated replies grow both. Items "A" and "B"
                                // give "A..B..".
                                homepage.newsBuilder.append(homepage.currentNews);
                                homepage.newsBuilder.append("..");
                                ArrayList plist = NewsStore.newsList;
                                plist.add(homepage.currentNews);
                            }
                        } else if (obj instanceof JSONObject) {
                            JSONObject jsonObject2 = p12.getJSONObject("STMSG");
                            jsonObject2.getString("NEWSID");
                            homepage.currentNews = jsonObject2.getString("NEWS");
                            homepage.newsBuilder.append(homepage.currentNews);
                            homepage.newsBuilder.append("..");
                            ArrayList plist2 = NewsStore.newsList;
                            plist2.add(homepage.currentNews);
                        }
                        // This also runs when STMSG is neither an array nor an object: the ticker
                        // is then shown with whatever the builder already held.
                        NewsStore.newsText = String.valueOf(homepage.newsBuilder);
                        TextView textView = homepage.newsTicker;
                        textView.setVisibility(0);
                        textView.setText(NewsStore.newsText);
                        // Selecting a single-line TextView is what lets its marquee scroll.
                        textView.setSelected(true);
                        textView.setSingleLine(true);
                    } else {
                        homepage.hideProgressDialog();
                        View view3 = homepage.newsTicker;
                        view3.setVisibility(8);
                        NewsStore.newsText = "";
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                    // Unlike the other branches, a failure here also tells the user.
                    MainActivity.showMessage(R.drawable.nperror, homepage, "Something goes wrong");
                }
                return;
            }
            case 13: {
                NPIPCreditCardActivity ipcc = (NPIPCreditCardActivity) this.target;
                // Kind 13 has no try block. A missing STCODE or STMSG throws JSONException out of
                // g to its caller.
                if (p12.getInt("STCODE") == 0) {
                    ipcc.hideProgressDialog();
                    MainActivity.showMessage(R.drawable.npsuccess, ipcc, p12.getString("STMSG"));
                    // After a success the card number, bank name, IFSC and holder views are
                    // cleared for the next entry.
                    ipcc.getCardNumberInput().setText("");
                    TextView textView = ipcc.bankNameView;
                    textView.setText("");
                    TextView textView7 = ipcc.ifscView;
                    textView7.setText("");
                    TextView textView7_2 = ipcc.cardHolderView;
                    textView7_2.setText("");
                } else {
                    ipcc.hideProgressDialog();
                    MainActivity.showMessage(R.drawable.nperror, ipcc, p12.getString("STMSG"));
                }
                return;
            }
            case 14:
                handleServiceReport(p12);
                return;
            case 16:
                NPUtilityCategory.onCategoryResponse((NPUtilityCategory) this.target, p12);
                return;
            case 17:
                NPUtilityDetails.onDetailsResponse((NPUtilityDetails) this.target, p12);
                return;
            // Every kind not listed above lands here and treats target as NP_IPCreditcardReport.
            // The steps mirror handleServiceReport, with credit-card keys and the static field o.
            default: {
                NP_IPCreditcardReport creditCardreport = (NP_IPCreditcardReport) this.target;
                ArrayList list = creditCardreport.reportItems;
                try {
                    // The progress dialog is hidden before STCODE is read, so it closes even when
                    // the reply fails to parse. The later hide calls repeat it.
                    creditCardreport.hideProgressDialog();
                    if (p12.getInt("STCODE") == 0) {
                        creditCardreport.hideProgressDialog();
                        Object obj = p12.get("STMSG");
                        if (obj instanceof JSONArray) {
                            JSONArray jsonArray = p12.getJSONArray("STMSG");
                            int n = jsonArray.length();
                            for (int i2 = 0; i2 < n; i2++) {
                                JSONObject jsonObject3 = jsonArray.getJSONObject(i2);
                                CreditCardReportItem reportItem = new CreditCardReportItem();
                                reportItem.transactionId = jsonObject3.getString("TRNID");
                                reportItem.transactionDate = jsonObject3.getString("TRNDATE");
                                reportItem.customerMobile = jsonObject3.getString("CMOBNO");
                                reportItem.cardNumber = jsonObject3.getString("CCN");
                                reportItem.amount = jsonObject3.getString("AMT");
                                reportItem.ifsc = jsonObject3.getString("IFSC");
                                reportItem.bankRefNo = jsonObject3.getString("BRNO");
                                reportItem.bankName = jsonObject3.getString("BKNM");
                                reportItem.status = jsonObject3.getString("STATUS");
                                reportItem.statusMessage = jsonObject3.getString("STATUSMSG");
                                list.add(reportItem);
                            }
                        } else {
                            JSONObject jsonObj = p12.getJSONObject("STMSG");
                            CreditCardReportItem reportItem1 = new CreditCardReportItem();
                            reportItem1.transactionId = jsonObj.getString("TRNID");
                            reportItem1.transactionDate = jsonObj.getString("TRNDATE");
                            reportItem1.customerMobile = jsonObj.getString("CMOBNO");
                            reportItem1.cardNumber = jsonObj.getString("CCN");
                            reportItem1.amount = jsonObj.getString("AMT");
                            reportItem1.ifsc = jsonObj.getString("IFSC");
                            reportItem1.bankRefNo = jsonObj.getString("BRNO");
                            reportItem1.bankName = jsonObj.getString("BKNM");
                            reportItem1.status = jsonObj.getString("STATUS");
                            reportItem1.statusMessage = jsonObj.getString("STATUSMSG");
                            list.add(reportItem1);
                        }
                        if (list.size() > 0) {
                            creditCardreport.hideProgressDialog();
                            // The accumulated list is shared with NPCreditReportList through the
                            // static field o, and this screen then closes.
                            com.bumptech.glide.c_2.o = list;
                            Intent intent = new Intent(creditCardreport, NPCreditReportList.class);
                            creditCardreport.startActivity(intent);
                            creditCardreport.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                            creditCardreport.finish();
                        }
                    } else {
                        MainActivity.showMessage(R.drawable.nperror, creditCardreport, p12.getString("STMSG"));
                    }
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
                return;
            }
        }
    }

    /**
     * Searches services as the user types. Text of three or more characters queries the holder's
     * table; the empty string restores the full list; one or two characters do nothing. For
     * example, "ai" is ignored, "air" runs a LIKE '%air%' query within the current category, and
     * clearing the box shows everything again.
     */
    @Override
    public void i(String s) {
        NPUtilityService s2 = (NPUtilityService) this.target;
        ServiceHolder sd = s2.serviceHolder;
        if (s.length() >= 3) {
            Cursor cur = null;
            try {
                // Single quotes are doubled so the typed text stays inside the LIKE literal. The
                // closing quote already ends the literal, so "AND" needs no space before it.
                // categoryId is placed unquoted, as a number.
                cur = sd.query("Select * From " + sd.tableName + " Where " + sd.nameColumn + " like '%" + s.replace("'", "''")
                        + "%'AND " + sd.categoryColumn + "=" + s2.categoryId);
                ArrayList<NpReportItem> arrayList1 = new ArrayList<>();
                if (cur != null && cur.getCount() > 0) {
                    cur.moveToFirst();
                    do {
                        // Columns are looked up by the holder's column names. Each row becomes an
                        // NpReportItem carrying id, name, code, image and flag.
                        String serial_no = cur.getString(cur.getColumnIndex(sd.idColumn));
                        String serial_name = cur.getString(cur.getColumnIndex(sd.nameColumn));
                        String serial_type = cur.getString(cur.getColumnIndex(sd.codeColumn));
                        NpReportItem reportItem = new NpReportItem();
                        reportItem.serviceId = serial_no;
                        reportItem.serviceName = serial_name;
                        reportItem.code = serial_type;
                        reportItem.image = cur.getString(cur.getColumnIndex(sd.imageColumn));
                        reportItem.flag = cur.getInt(cur.getColumnIndex(sd.flagColumn));

                        arrayList1.add(reportItem);
                    } while (cur.moveToNext());

                    if (arrayList1.size() > 0) {
                        ((TextView) s2.findCachedView(R.id.service_not_found)).setVisibility(8);
                        // A new adapter replaces the previous one on every search, so results
                        // never mix with an older query's rows.
                        s2.OthermAdapter = new OtherAdapter(s2, arrayList1, s2.itemListener);
                        ((RecyclerView) s2.findCachedView(R.id.categorylistrv)).setLayoutManager(new LinearLayoutManager(s2));
                        ((RecyclerView) s2.findCachedView(R.id.categorylistrv)).setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
                        RecyclerView rvOthermlist = (RecyclerView) s2.findCachedView(R.id.categorylistrv);
                        OtherAdapter otherAdapter = s2.OthermAdapter;
                        rvOthermlist.setAdapter(otherAdapter);
                    }
                } else {
                    // A query with no rows shows this message and leaves the old list on screen.
                    MainActivity.showMessage(R.drawable.nperror,
                            s2, "Operator Not Found,Please try after sometime or Invalid Operator Character");
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Both the cursor and the holder are closed after every search, so the holder must
                // be able to reopen for the next query.
                if (cur != null) {
                    cur.close();
                }
                sd.close();
            }

        } else if (s.equals("")) {
            s2.showServices(s2.allServices);
        }
    }

    @Override
    public void j(String s) {
        // Nothing to do here.
    }

    /**
     * The factory argument is ignored. Every call builds a new o4.b_2 from the target Resources
     * and o4.d0_2.b.
     */
    @Override
    public ModelLoader<Integer, Uri> build(MultiModelLoaderFactory factory) {
        return new ResourceLoader<>((Resources) this.target, UnitModelLoader.<Uri>getInstance());
    }

    @Override
    public void teardown() {
        // The factory holds no resources.
    }

    /**
     * Sends the entered OTP p0 with the remitter mobile, beneficiary id and beneficiary code,
     * passing "2" as the last argument.
     */
    @Override
    public void onOtpEntered(String p0) {
        DMRCMNBeneListActivity activity = (DMRCMNBeneListActivity) this.target;
        activity.callOtpApi(activity.remitterMobile, activity.beneficiaryId, p0, activity.beneficiaryCode, "2");
    }

    @Override
    public void onResendOtp(OtpDialogFragment p0) {
        // e0 is called on the passed object before the resend request is built.
        p0.dismiss();

        DMRCMNBeneListActivity activity = (DMRCMNBeneListActivity) this.target;
        // Marking the action as RESEND lets the response handler tell this request apart from a
        // first OTP send.
        activity.otpAction = MenuAction.RESEND;

        // The request is the transfer's OTP request again (sender, beneficiary, amount and mode).
        String requestData = activity.transferOtpRequest();
        ApiViewModel.request(activity.getViewModel(), activity, requestData, "DMRCMN_GenerateOTP", ServiceType.APP, false, 48);
    }

    @Override
    public void p() {
        NPAepsFundsettlemnt npAepsFundsettlemnt = (NPAepsFundsettlemnt) this.target;
        // The mode code is set to "9" before the JSON is built, so both the Method field and the
        // URL parameter carry "9".
        npAepsFundsettlemnt.paymentModeCode = "9";
        // selectedBankId is sent as SAMT and selectedBankIndex as BKID. The local name amount
        // holds selectedBankId.
        String amount = npAepsFundsettlemnt.selectedBankId;
        String selectedMode = npAepsFundsettlemnt.selectedPaymentMode;

        JSONObject jsonRequestDataObj = new JSONObject();
        try {
            // The session and key values come from the static fields e and f. If any put throws,
            // the failure is printed and the partial object is still sent.
            jsonRequestDataObj.put("SSNID", com.bumptech.glide.c_2.e);
            jsonRequestDataObj.put("ASKEY", com.bumptech.glide.c_2.f);
            jsonRequestDataObj.put("Method", npAepsFundsettlemnt.paymentModeCode);
            jsonRequestDataObj.put("BKID", npAepsFundsettlemnt.selectedBankIndex);
            jsonRequestDataObj.put("SAMT", amount);
            jsonRequestDataObj.put("TRMD", selectedMode);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        String jsonBase64 = jsonRequestDataObj.toString();
        byte[] b5 = jsonBase64.getBytes(kotlin.text.Charsets.UTF_8);
        // Flag 0 is Base64.DEFAULT, which ends the output with a newline and wraps it every 76
        // characters.
        String data = Base64.encodeToString(b5, 0);

        // The encoded data travels in the query string and is also handed to the request's a
        // method below.
        String param = "&Method=" + npAepsFundsettlemnt.paymentModeCode + "&CData=" + Uri.encode(data);
        npAepsFundsettlemnt.showProgressDialog(npAepsFundsettlemnt);
        requests.NetRequest fundSettlementRequest = app.misc.HttpClient.newRequest("https://api.service.example/NPWAPI/AEPS1Service.ashx?" + param);
        fundSettlementRequest.priority = 2;
        fundSettlementRequest.contentType = "application/text";
        fundSettlementRequest.setBody(data);
        // The reply goes to MultiCallback kind 12 with the same screen. The progress dialog shown
        // above stays up until that callback acts.
        fundSettlementRequest.build().enqueue(new MultiCallback(12, npAepsFundsettlemnt));
    }

    /**
     * Names are built with tempFile false, so files still under their ".temp" name are never
     * returned.
     */
    public File findCachedFile(String url) {
        // Prefer a plain .json cached file first (unzipped version).
        File jsonFile = new File(getNetworkCacheDir(), cacheFileName(url, CacheFileType.JSON, false));
        if (jsonFile.exists()) {
            return jsonFile;
        }

        // Then check for zip and gzip files accordingly.
        File zFile = new File(getNetworkCacheDir(), cacheFileName(url, CacheFileType.ZIP, false));
        if (zFile.exists()) {
            return zFile;
        }

        File gzFile = new File(getNetworkCacheDir(), cacheFileName(url, CacheFileType.GZIP, false));
        if (gzFile.exists()) {
            return gzFile;
        }

        return null;
    }

    @Override
    public void r(String p0) {
        try {
            switch (kind) {
                // Kind 9 reads the service's text reply. Anything qf.q_2.k does not match against
                // "{" is shown raw in an info dialog. JSON is handled by its Success or Error key,
                // and in every branch the stored PID data is cleared and the capture button's
                // background is reset.
                case 9: {
                    NPAeps aeps = (NPAeps) this.target;
                    if (qf.q_2.k(p0, "{", false)) {
                        aeps.hideProgressDialog();
                        JSONObject response = new JSONObject(p0);
                        if (response.has("Success")) {
                            receipt: {
                                // For qrData "4", a Success value that qf.q_2.k matches against
                                // "<" opens in an HTML dialog, the whole form is reset and qrData
                                // becomes "2". The labeled break then skips the receipt prompt.
                                if (Objects.equals(aeps.qrData, "4")) {
                                    String data_str = response.getString("Success");
                                    if (qf.q_2.k(data_str, "<", false)) {
                                        String res = response.getString("Success");
                                        new HtmlDialog(aeps, res).show();
                                        aeps.qrData = "2";
                                        aeps.getAmountInput().setText("");
                                        ((Spinner) aeps.getCachedView(R.id.sp_trntype)).setSelection(0);
                                        ((Button) aeps.getCachedView(R.id.npaepsaddmoney_btn)).setVisibility(0);
                                        ((Button) aeps.getCachedView(R.id.buttonConfirm)).setVisibility(8);
                                        ((NPCustomEditText) aeps.getCachedView(R.id.npet_uid)).setText("");
                                        ((NPCustomEditText) aeps.getCachedView(R.id.npet_mobile)).setText("");
                                        ((AutoCompleteTextView) aeps.getCachedView(R.id.bankList)).setText("");
                                        aeps.bankName = "";
                                        aeps.bankId = 0L;
                                        aeps.amount = 0;
                                        aeps.customerPidData = "";
                                        aeps.agentPidData = "";
                                        ((TextView) aeps.getCachedView(R.id.buttoncustcap)).setBackground(aeps.getDrawable(R.drawable.np_edittext_background));
                                        ((NPCustomEditText) aeps.getCachedView(R.id.npet_mobile)).setText("");
                                        ((Spinner) aeps.getCachedView(R.id.npserviceOption)).setSelection(0);
                                        ((LinearLayout) aeps.getCachedView(R.id.llbank)).setVisibility(8);
                                        ((NPCustomEditText) aeps.getCachedView(R.id.npet_uid)).requestFocus();
                                        break receipt;
                                    }
                                }
                                // org.json renders a JSON null as the text "null", so a null value
                                // and the literal word are both treated as absent. If Success is
                                // "null" and there is no usable Error, no dialog appears.
                                if (!Objects.equals(response.getString("Success"), "null")) {
                                    id.i alertBuilder2 = new id.i(aeps);
                                    alertBuilder2.m(com.bumptech.glide.c_2.g);
                                    alertBuilder2.d(response.getString("Success") + "\n DO you want receipt ?");
                                    alertBuilder2.b(R.color.dialogSuccessBackgroundColor);
                                    alertBuilder2.c(R.drawable.succes);
                                    ((g.f_2) alertBuilder2.e).setCancelable(true);
                                    alertBuilder2.j(aeps.getString(R.string.dialog_yes_button));
                                    alertBuilder2.f(aeps.getString(R.string.dialog_no_button));
                                    alertBuilder2.h();
                                    alertBuilder2.l(R.color.dialogInfoBackgroundColor);
                                    alertBuilder2.k();
                                    alertBuilder2.g();
                                    // The yes handler receives the whole response so it can build
                                    // the receipt. The no handler is ClickAction 23.
                                    alertBuilder2.i(new ClickHandler(2, response, aeps));
                                    alertBuilder2.e(new ClickAction(23));
                                    alertBuilder2.n();
                                } else if (response.has("Error") && !Objects.equals(response.getString("Error"), "null")) {
                                    id.i alertBuilder = new id.i(aeps);
                                    alertBuilder.m(com.bumptech.glide.c_2.g);
                                    alertBuilder.d(response.getString("Error"));
                                    alertBuilder.b(R.color.dialogErrorBackgroundColor);
                                    alertBuilder.c(R.drawable.ic_dialog_error);
                                    ((g.f_2) alertBuilder.e).setCancelable(true);
                                    alertBuilder.j(aeps.getString(R.string.dialog_ok_button));
                                    alertBuilder.l(R.color.dialogErrorBackgroundColor);
                                    alertBuilder.k();
                                    alertBuilder.i(new ClickAction(23));
                                    alertBuilder.n();
                                }
                            }
                            aeps.customerPidData = "";
                            aeps.agentPidData = "";
                            ((TextView) aeps.getCachedView(R.id.buttoncustcap)).setBackground(aeps.getDrawable(R.drawable.np_edittext_background));
                        } else if (response.has("Error")) {
                            aeps.customerPidData = "";
                            aeps.agentPidData = "";
                            ((TextView) aeps.getCachedView(R.id.buttoncustcap)).setBackground(aeps.getDrawable(R.drawable.np_edittext_background));
                            if (!Objects.equals(response.getString("Error"), "null")) {
                                id.i alertBuilder3 = new id.i(aeps);
                                alertBuilder3.m(com.bumptech.glide.c_2.g);
                                alertBuilder3.d(response.getString("Error"));
                                alertBuilder3.b(R.color.dialogErrorBackgroundColor);
                                alertBuilder3.c(R.drawable.ic_dialog_error);
                                ((g.f_2) alertBuilder3.e).setCancelable(true);
                                alertBuilder3.j(aeps.getString(R.string.dialog_ok_button));
                                alertBuilder3.l(R.color.dialogErrorBackgroundColor);
                                alertBuilder3.k();
                                alertBuilder3.i(new ClickAction(23));
                                alertBuilder3.n();
                            }
                        } else {
                            aeps.customerPidData = "";
                            aeps.agentPidData = "";
                            ((TextView) aeps.getCachedView(R.id.buttoncustcap)).setBackground(aeps.getDrawable(R.drawable.np_edittext_background));
                            // JSON with neither key is shown as a message after qf.q_2.i is
                            // applied with "{" and then with "}", each time against the empty
                            // string.
                            String message = qf.q_2.i(qf.q_2.i(p0, "{", ""), "}", "");
                            id.i alertBuilder4 = new id.i(aeps);
                            alertBuilder4.m(com.bumptech.glide.c_2.g);
                            alertBuilder4.d(message);
                            alertBuilder4.b(R.color.dialogInfoBackgroundColor);
                            alertBuilder4.c(R.drawable.ic_dialog_info);
                            ((g.f_2) alertBuilder4.e).setCancelable(true);
                            alertBuilder4.j(aeps.getString(R.string.dialog_ok_button));
                            alertBuilder4.l(R.color.dialogInfoBackgroundColor);
                            alertBuilder4.k();
                            alertBuilder4.i(new ClickAction(23));
                            alertBuilder4.n();
                        }
                    } else {
                        aeps.hideProgressDialog();
                        aeps.customerPidData = "";
                        aeps.agentPidData = "";
                        ((TextView) aeps.getCachedView(R.id.buttoncustcap)).setBackground(aeps.getDrawable(R.drawable.np_edittext_background));
                        id.i alertBuilder5 = new id.i(aeps);
                        alertBuilder5.m(com.bumptech.glide.c_2.g);
                        alertBuilder5.d(p0);
                        alertBuilder5.b(R.color.dialogInfoBackgroundColor);
                        alertBuilder5.c(R.drawable.ic_dialog_info);
                        ((g.f_2) alertBuilder5.e).setCancelable(true);
                        alertBuilder5.j(aeps.getString(R.string.dialog_ok_button));
                        alertBuilder5.l(R.color.dialogInfoBackgroundColor);
                        alertBuilder5.k();
                        alertBuilder5.i(new ClickAction(23));
                        alertBuilder5.n();
                    }
                    return;
                }
                default: {
                    // Every other kind treats target as NPSelfBank. Replies that qf.q_2.k does not
                    // match against "{" hide the progress dialog and are shown as an error.
                    NPSelfBank self = (NPSelfBank) this.target;
                    if (qf.q_2.k(p0, "{", false)) {
                        self.hideProgressDialog();
                        JSONObject response = new JSONObject(p0);
                        if (response.has("Success")) {
                            // Only service type "7" reacts to Success: it clears the IFSC, account
                            // and bank fields and asks again for the agent bank list through
                            // CallbackDispatcher 15. A failure to send that request is printed, and
                            // the success message is still shown.
                            if (self.serve_type.equals("7") && !Objects.equals(response.getString("Success"), "null")) {
                                self.serve_type = "7";
                                ((NPCustomEditText) self.findCachedView(R.id.edt_npifsc)).setText("");
                                ((NPCustomEditText) self.findCachedView(R.id.edt_npaccountno)).setText("");
                                ((AutoCompleteTextView) self.findCachedView(R.id.np_edtbankList)).setText("");
                                try {
                                    self.sendRequest("<REQTYPE>NPWAGABL</REQTYPE>", "NPWA_GetAgentBankList", self, new CallbackDispatcher(15, self));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                MainActivity.showMessage(R.drawable.npsuccess, self, response.getString("Success"));
                            } else if (response.has("Error") && !Objects.equals(response.getString("Error"), "null")) {
                                MainActivity.showMessage(R.drawable.nperror, self, response.getString("Error"));
                            }
                        } else if (response.has("Error") && !Objects.equals(response.getString("Error"), "null")) {
                            MainActivity.showMessage(R.drawable.nperror, self, response.getString("Error"));
                        }
                    } else {
                        self.hideProgressDialog();
                        MainActivity.showMessage(R.drawable.nperror, self, p0);
                    }
                    return;
                }
            }
        } catch (JSONException e) {
            // sneakyThrow always throws the same JSONException object. The outer throw never runs;
            // it only shows the compiler that this path ends.
            throw sneakyThrow(e);
        }
    }

    /**
     * Uses the Context in r of the l3.d_2 target. A plain file already occupying the directory's
     * path is deleted so the directory can be created. The directory is returned even if mkdirs
     * fails.
     */
    public File getNetworkCacheDir() {
        Context context = ((l3.d_2) this.target).r;
        File cache = new File(context.getCacheDir(), "lottie_network_cache");
        if (cache.isFile()) {
            cache.delete();
        }
        if (!cache.exists()) {
            cache.mkdirs();
        }
        return cache;
    }

    /**
     * Writes under the temp name, so findCachedFile cannot see a half-written file. The returned
     * file keeps that temp name.
     */
    public File writeToCache(String url, InputStream is, CacheFileType extension) throws IOException {
        String filename = cacheFileName(url, extension, true);
        File cacheFile = new File(getNetworkCacheDir(), filename);
        try {
            OutputStream output = new FileOutputStream(cacheFile);
            try {
                // Data is copied in 1024-byte chunks until read returns -1. An empty stream leaves
                // an empty file.
                byte[] buffer = new byte[1024];
                int read;
                while ((read = is.read(buffer)) != -1) {
                    output.write(buffer, 0, read);
                }
                output.flush();
            } finally {
                // The nested finally blocks close the output first and then the input stream, each
                // even when copying fails, so the caller must not reuse is.
                output.close();
            }
        } finally {
            is.close();
        }
        return cacheFile;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original exception object is thrown
        // unchanged. The RuntimeException return type lets callers write "throw sneakyThrow(e)".
        throw (T) thrown;
    }
}
