/*
 * Bundles several unrelated callbacks into one class: the int kind picks a behavior, and the
 * target field holds the object that behavior works on, cast to the type that kind expects. The
 * reply handlers g, r, e and j turn server responses into report lists, menus, OTP dialogs, bank
 * pickers and outcome dialogs on the screen held in target. The method i runs a local database
 * search for operators. Other members let an instance act as a Glide loader factory for content
 * URIs, release a CountDownLatch when a Play services task completes, or hold a cached thread
 * pool. The method m decodes a Data Matrix symbol: it reads codewords from the module grid, splits
 * them into blocks, runs each block through target, and decodes the data stream mode by mode.
 */
package androidx.lifecycle;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.UriLoader;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;


import ec.ee_2;
import ec.uf_2;
import androidx.appcompat.app.AlertDialog;
import com.ralvilio.R;
import com.nornenix.MainActivity;
import com.nornenix.NPAEPSReport;
import com.nornenix.NPAdharpay;
import com.nornenix.NPAepsFAAuthentication;
import com.nornenix.NPAepsrptlist;
import com.nornenix.NPEditeProfile;
import com.nornenix.NPHomePage;
import com.nornenix.NPHomePage_test;
import com.nornenix.NPOtherUtilityService;
import com.nornenix.NPSelfBank;
import com.nornenix.NPUtilityCategory;
import com.nornenix.NPUtilityDetails;
import com.nornenix.NPUtilityService;
import com.nornenix.NPWallet;

import adapters.BankListHolder;
import adapters.OtherAdapter;
import helpers.AlertButtonListener;
import helpers.DialogButtonListener;
import helpers.InputClickListener;
import app.callback2.ServiceHolder;
import app.callback.CallbackDispatcher;
import listeners.ClickDispatcher;
import app.model.AadharTransaction;
import app.model.BankInfo;
import app.model.LinearRowItem;
import app.model.NpReportItem;
import processors.ResponseProcessor;


import l.q2_2;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance plays one role fixed at construction, and a method works only when kind and target
 * match what that method's switch or cast expects. For example, g with kind 19 casts target to
 * NPWallet, while g with an unlisted kind such as 10 falls to the default branch and casts target
 * to ResponseProcessor, failing with ClassCastException if target is anything else.
 */
public final class i0
        implements OnCompleteListener, oe.a, d4.a,
        q2_2,
        ModelLoaderFactory<Uri, ParcelFileDescriptor>, UriLoader.LocalUriFetcherFactory<ParcelFileDescriptor> {

    /**
     * Selects the branch in g, r and e, and is final, so an instance never changes role.
     * onComplete, both build methods, m and i ignore it and depend only on what target holds.
     */
    public final int kind;

    /**
     * Holds a screen, a ResponseProcessor, a CountDownLatch, a ContentResolver, an AtomicBoolean,
     * a ThreadPoolExecutor or the wa.c_2 used by m, depending on role. It is public and not final,
     * so other code can replace it, and every use casts it without a type check.
     */
    public Object target;

    /**
     * General constructor; the caller must pass a target whose type matches what the methods used
     * with this kind cast it to.
     */
    public i0(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }


    /**
     * Fixes kind at 1 and wraps the flag in an AtomicBoolean so it can be read and changed across
     * threads without locking.
     */
    public i0(boolean isEnabled) {
        this.kind = 1;
        this.target = new AtomicBoolean(isEnabled);
    }

    /**
     * Fixes kind at 5 and builds a cached-style pool. Zero core threads and an unbounded maximum
     * mean the SynchronousQueue hands each task straight to an idle thread or to a new one.
     * Threads idle for 60 seconds exit, so an idle pool keeps no threads alive.
     */
    public i0(ThreadFactory factory) {
        this.kind = 5;
        this.target = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS,
                new SynchronousQueue(), factory);
    }


    /**
     * Kind 28 leaves target null. Every other kind gets a new wa.c_2(3, cc.a.m), which is what m
     * casts target to, so an instance meant for m must come from this constructor with a kind
     * other than 28.
     */
    public i0(int kind) {
        this.kind = kind;
        switch (kind) {
            case 28:
                return;
            default:
                this.target = new wa.c_2(3, cc.a.m);
                return;
        }
    }




    /**
     * Passes the response to hf.i.e and does nothing else with it.
     */
    @Override
    public void j(String sRresponse) {
        hf.i.e(sRresponse, "");
    }

    /**
     * Dispatches a parsed JSON reply by kind, and most branches treat STCODE 0 as success. Cases 8
     * and 13 catch their own exceptions, but case 19 has no try, so a JSONException there reaches
     * the caller through the throws clause.
     */
    @Override
    public void g(JSONObject object) throws JSONException {
        switch (this.kind) {
            // Builds AEPS transaction records from the reply and, when any exist, replaces the
            // report screen with the list screen.
            case 8: {
                NPAEPSReport report = (NPAEPSReport) this.target;
                // Records are added to the report's existing list rather than a fresh one, so any
                // entries already in it stay in front of the new ones.
                ArrayList arrayList = report.aepsList;
                try {
                    // getInt throws when STCODE is absent, and the catch below then only prints
                    // the trace.
                    if (object.getInt("STCODE") == 0) {
                        Object data = object.get("");
                        hf.i.d(data, "");
                        // The payload read just above may be either an array of records or a
                        // single record object. Both branches fill an AadharTransaction from the
                        // same fields, so either reply shape gives the same kind of entry.
                        if (data instanceof JSONArray) {
                            JSONArray jsonArray = object.getJSONArray("");
                            int length = jsonArray.length();
                            for (int index = 0; index < length; index++) {
                                JSONObject item = jsonArray.getJSONObject(index);
                                AadharTransaction transaction = new AadharTransaction();
                                transaction.trnId = item.getString("TRNID");
                                transaction.trnDate = item.getString("TRNDATE");
                                transaction.trnType = item.getString("TRNTYP");
                                transaction.uidVid = item.getString("UIDVID");
                                transaction.amount = item.getString("");
                                transaction.balance = item.getString("");
                                transaction.bankName = item.getString("");
                                transaction.brNo = item.getString("BRNO");
                                transaction.status = item.getString("STATUS");
                                transaction.rrn = item.getString("");
                                transaction.mobileNo = item.getString("");
                                transaction.message = item.getString("");
                                // A field absent from one item makes getString throw and ends the
                                // loop early. Items added before that point stay in the list, but
                                // the screen change below is skipped because control passes to the
                                // catch.
                                arrayList.add(transaction);
                            }
                        } else {
                            JSONObject item = object.getJSONObject("");
                            AadharTransaction transaction = new AadharTransaction();
                            transaction.trnId = item.getString("TRNID");
                            transaction.trnDate = item.getString("TRNDATE");
                            transaction.trnType = item.getString("TRNTYP");
                            transaction.uidVid = item.getString("UIDVID");
                            transaction.amount = item.getString("");
                            transaction.balance = item.getString("");
                            transaction.bankName = item.getString("");
                            transaction.brNo = item.getString("BRNO");
                            transaction.status = item.getString("STATUS");
                            transaction.rrn = item.getString("");
                            transaction.mobileNo = item.getString("");
                            transaction.message = item.getString("");
                            arrayList.add(transaction);
                        }
                        // Only a non-empty list moves on; a reply with an empty array leaves the
                        // user on the report screen with no message.
                        if (arrayList.size() > 0) {
                            // The list goes into the static com.bumptech.glide.c_2.p before the
                            // next activity starts, and the extra page_type is set to aeps.
                            com.bumptech.glide.c_2.p = arrayList;
                            Intent intent = new Intent(report, NPAepsrptlist.class);
                            intent.putExtra("page_type", "aeps");
                            report.startActivity(intent);
                            report.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                            // Finishing after startActivity drops the report screen from the back
                            // stack, so pressing back on the list does not return here.
                            report.finish();
                        }
                    } else {
                        // A non-zero STCODE shows a string read from the reply with the error
                        // icon, and nothing is added to the list.
                        MainActivity.showAlert(R.drawable.nperror, report, object.getString(""));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            // Ignores the reply. When com.bumptech.glide.c_2.d equals "6" the screen just
            // finishes; otherwise it returns RESULT_OK (-1) to its caller, with the screen's
            // responseMessage as msg and c_2.d as Sertype.
            case 9: {
                NPAdharpay adharpay = (NPAdharpay) this.target;
                int i = NPAdharpay.defaultMode;
                if (com.bumptech.glide.c_2.d.equals("6")) {
                    adharpay.finish();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("msg", adharpay.responseMessage);
                    intent.putExtra("Sertype", com.bumptech.glide.c_2.d);
                    adharpay.setResult(-1, intent);
                    adharpay.finish();
                }
                return;
            }
            // Cases 12, 16, 17 and 18 hand off to static handlers on their screens. Case 18 passes
            // only the screen, so the reply itself is not used there.
            case 12:
                NPHomePage.handleResponse((NPHomePage) this.target, object);
                return;
            // Rebuilds the home menu from the MRIGHTS value of a successful reply.
            case 13: {
                NPHomePage_test homePage = (NPHomePage_test) this.target;
                int requestCode = NPHomePage_test.requestCode;
                try {
                    if (object.getInt("STCODE") == 0) {
                        String string = object.getString("MRIGHTS");
                        hf.i.d(string, "`object`.getString(\"MRIGHTS\")");
                        // MRIGHTS goes to qf.h.B with a comma as separator, and the result is
                        // copied into a String array. toArray with a zero-length array lets the
                        // collection allocate an array of the right size.
                        String[] rights = (String[]) qf.h.B(string, new String[]{","}).toArray(new String[0]);
                        hf.i.e(rights, "<set-?>");
                        // The row item, the static rights array in c_2.a and menuItems are all
                        // replaced before loadMenu runs, so loadMenu starts from an empty
                        // menuItems list.
                        homePage.rowItem = new LinearRowItem();
                        com.bumptech.glide.c_2.a = rights;
                        homePage.menuItems = new ArrayList<>();
                        homePage.loadMenu();
                        // c_2.b is cleared only after loadMenu returns; if loadMenu throws, the
                        // catch runs and c_2.b keeps its old value.
                        com.bumptech.glide.c_2.b = false;
                    } else {
                        MainActivity.showAlert(R.drawable.nperror, homePage, object.getString(""));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MainActivity.showAlert(R.drawable.nperror, homePage, "Something goes wrong");
                }
                return;
            }
            case 16:
                NPUtilityCategory.handleResponse((NPUtilityCategory) this.target, object);
                return;
            case 17:
                NPUtilityDetails.handleResponse((NPUtilityDetails) this.target, object);
                return;
            case 18:
                NPUtilityService.handleResponse((NPUtilityService) this.target);
                return;
            // Shows an OTP entry dialog for a wallet request the server accepted.
            case 19: {
                NPWallet wallet = (NPWallet) this.target;
                int requestCode = NPWallet.requestCode;
                // getInt and both getString calls are outside any try, so a reply without STCODE
                // or REFNO throws JSONException out of g.
                if (object.getInt("STCODE") == 0) {
                    Toast.makeText(wallet, object.getString(""), Toast.LENGTH_LONG).show();
                    // REFNO is read once here and passed to the submit listener together with the
                    // OTP field and the wallet screen.
                    String refno = object.getString("REFNO");
                    hf.i.d(refno, "`object`.getString(\"REFNO\")");
                    // A new Dialog is created on every success and stored on the wallet, so the
                    // getter calls below all use this instance. No earlier dialog is dismissed
                    // here.
                    wallet.otpdialog = new Dialog(wallet, R.style.NPDialogAnimation);
                    wallet.getOtpdialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
                    wallet.getOtpdialog().setContentView(R.layout.np_otpwallet);
                    // Cancelable, so the back key can close the dialog without either button being
                    // pressed.
                    wallet.getOtpdialog().setCancelable(true);
                    View findViewById = wallet.getOtpdialog().findViewById(R.id.npbtn_cancel);
                    hf.i.d(findViewById, "otpdialog.findViewById(R.id.npbtn_cancel)");
                    Button cancelbtn = (Button) findViewById;
                    View findViewById2 = wallet.getOtpdialog().findViewById(R.id.npbtn_submit);
                    hf.i.d(findViewById2, "otpdialog.findViewById(R.id.npbtn_submit)");
                    Button submitbtn = (Button) findViewById2;
                    View findViewById3 = wallet.getOtpdialog().findViewById(R.id.npet_wallotp);
                    hf.i.d(findViewById3, "otpdialog.findViewById(R.id.npet_wallotp)");
                    EditText otpTxt = (EditText) findViewById3;
                    // The cancel button gets a ClickDispatcher built with the wallet. The submit
                    // button gets an InputClickListener built with the OTP field, the wallet and
                    // the captured REFNO.
                    cancelbtn.setOnClickListener(new ClickDispatcher(12, wallet));
                    submitbtn.setOnClickListener(new InputClickListener(otpTxt, wallet, refno, 3));
                    wallet.getOtpdialog().show();
                } else {
                    MainActivity.showAlert(R.drawable.nperror, wallet, object.getString(""));
                }
                return;
            }
            // Every kind not listed above lands here, so target must then be a ResponseProcessor
            // whose context is a MainActivity. The title comes from R.string.aeps and is passed to
            // process with the reply.
            default: {
                ResponseProcessor processor = (ResponseProcessor) this.target;
                String title = ((MainActivity) processor.context).getResources().getString(R.string.aeps);
                hf.i.d(title, "context.resources.getString(R.string.aeps)");
                ResponseProcessor.process(processor, object, title);
                return;
            }
        }
    }

    /**
     * Handles a raw text reply by kind. The whole body sits in a try that catches Throwable and
     * rethrows it through rethrowUnchecked, so a JSONException from parsing or getString escapes
     * even though r declares no checked exceptions.
     */
    @Override
    public void r(String sRresponse) {
        try {
            switch (this.kind) {
                // Face-authentication reply: the progress dialog is dismissed on both paths, and a
                // dialog built through id.i reports the outcome.
                case 10: {
                    NPAepsFAAuthentication activity = (NPAepsFAAuthentication) this.target;
                    hf.i.e(sRresponse, "sRresponse");
                    // When qf.q_2.k(sRresponse, "{", false) holds, the text is parsed as a JSON
                    // object; otherwise the raw text itself becomes the dialog message in the
                    // final else.
                    if (qf.q_2.k(sRresponse, "{", false)) {
                        activity.dismissProgressDialog();
                        JSONObject response = new JSONObject(sRresponse);
                        // Checks run in a fixed order. A Success value that hf.i.a does not match
                        // to "null" wins; failing that, an Error not matching "null" is shown. A
                        // reply whose Success and Error both match "null", or whose Success
                        // matches with no Error, ends with no dialog at all.
                        if (response.has("Success")) {
                            if (!hf.i.a(response.getString("Success"), "null")) {
                                id.i builder = new id.i(activity);
                                builder.m(com.bumptech.glide.c_2.g);
                                builder.d(response.getString("Success"));
                                builder.b(R.color.dialogSuccessBackgroundColor);
                                builder.c(R.drawable.succes);
                                ((g.f_2) builder.e).setCancelable(true);
                                builder.j(activity.getString(R.string.dialog_ok_button));
                                builder.l(R.color.dialogInfoBackgroundColor);
                                builder.k();
                                // Each outcome builds its own AlertButtonListener: 2 for success,
                                // 3 and 4 for the two error paths, 5 for the brace-stripped
                                // message and 6 for non-JSON text.
                                builder.i(new AlertButtonListener(activity, 2));
                                builder.n();
                            } else if (response.has("Error") && !hf.i.a(response.getString("Error"), "null")) {
                                id.i builder = new id.i(activity);
                                builder.m(com.bumptech.glide.c_2.g);
                                builder.d(response.getString("Error"));
                                builder.b(R.color.dialogErrorBackgroundColor);
                                builder.c(R.drawable.ic_dialog_error);
                                ((g.f_2) builder.e).setCancelable(true);
                                builder.j(activity.getString(R.string.dialog_ok_button));
                                builder.l(R.color.dialogErrorBackgroundColor);
                                builder.k();
                                builder.i(new AlertButtonListener(activity, 3));
                                builder.n();
                            }
                        } else if (response.has("Error")) {
                            if (!hf.i.a(response.getString("Error"), "null")) {
                                id.i builder = new id.i(activity);
                                builder.m(com.bumptech.glide.c_2.g);
                                builder.d(response.getString("Error"));
                                builder.b(R.color.dialogErrorBackgroundColor);
                                builder.c(R.drawable.ic_dialog_error);
                                ((g.f_2) builder.e).setCancelable(true);
                                builder.j(activity.getString(R.string.dialog_ok_button));
                                builder.l(R.color.dialogErrorBackgroundColor);
                                builder.k();
                                builder.i(new AlertButtonListener(activity, 4));
                                builder.n();
                            }
                        } else {
                            // With neither key present, the reply passes through qf.q_2.i twice,
                            // once with "{" and once with "}", and the result is shown in the
                            // information style.
                            String message = qf.q_2.i(qf.q_2.i(sRresponse, "{", ""), "}", "");
                            id.i builder = new id.i(activity);
                            builder.m(com.bumptech.glide.c_2.g);
                            builder.d(message);
                            builder.b(R.color.dialogInfoBackgroundColor);
                            builder.c(R.drawable.ic_dialog_info);
                            ((g.f_2) builder.e).setCancelable(true);
                            builder.j(activity.getString(R.string.dialog_ok_button));
                            builder.l(R.color.dialogInfoBackgroundColor);
                            builder.k();
                            builder.i(new AlertButtonListener(activity, 5));
                            builder.n();
                        }
                    } else {
                        // Text that fails the qf.q_2.k check is shown exactly as received.
                        activity.dismissProgressDialog();
                        id.i builder = new id.i(activity);
                        builder.m(com.bumptech.glide.c_2.g);
                        builder.d(sRresponse);
                        builder.b(R.color.dialogInfoBackgroundColor);
                        builder.c(R.drawable.ic_dialog_info);
                        ((g.f_2) builder.e).setCancelable(true);
                        builder.j(activity.getString(R.string.dialog_ok_button));
                        builder.l(R.color.dialogInfoBackgroundColor);
                        builder.k();
                        builder.i(new AlertButtonListener(activity, 6));
                        builder.n();
                    }
                    return;
                }
                // Profile eKYC verification reply; every response is logged under the screen's TAG
                // before it is examined.
                case 11: {
                    hf.i.e(sRresponse, "sRresponse");
                    NPEditeProfile profile = (NPEditeProfile) this.target;
                    String tag = profile.TAG;
                    Log.e(tag, "onResponse: ".concat(sRresponse));
                    // The progress dialog is dismissed here, before the text is parsed as a JSON
                    // object.
                    if (qf.q_2.k(sRresponse, "{", false)) {
                        profile.dismissProgressDialog();
                        JSONObject response = new JSONObject(sRresponse);
                        if (response.has("Success")) {
                            // A Success matching "null" counts as failure. Error is then read, and
                            // getString throws if that key is absent. A non-empty Error is shown;
                            // an empty one is replaced with the fixed text EKYC Verification
                            // Failed.
                            if (hf.i.a(response.getString("Success").toString(), "null")) {
                                String error = response.getString("Error");
                                hf.i.d(error, "response.getString(\"Error\")");
                                if (error.length() > 0) {
                                    Log.e(tag, "Error: " + response.getString("Error"));
                                    MainActivity.showAlert(R.drawable.nperror, profile, response.getString("Error"));
                                } else {
                                    Log.e(tag, "onResponse: Error null");
                                    MainActivity.showAlert(R.drawable.nperror, profile, "EKYC Verification Failed");
                                }
                            } else {
                                Log.e(tag, "Success: " + response.getString("Success"));
                                // The verification dialog is dismissed before the confirmation
                                // appears, and only if it was ever created.
                                Dialog dialog = profile.verifyDialog;
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                // The confirmation uses the app name as title and the Success text
                                // as message, with a DialogButtonListener built with the profile
                                // on its positive button.
                                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(profile);
                                dialogBuilder.setTitle(R.string.app_name);
                                dialogBuilder.setMessage(response.getString("Success"));
                                DialogButtonListener buttonListener = new DialogButtonListener(profile, 2);
                                dialogBuilder.setPositiveButton("", buttonListener);
                                // Not cancelable, so the user can leave only through the positive
                                // button.
                                dialogBuilder.setCancelable(false);
                                dialogBuilder.create().show();
                            }
                        } else if (response.has("Error")) {
                            // verifyRef is overwritten as soon as an Error reply arrives, before
                            // its text is checked, so both error alerts below follow the reset.
                            profile.verifyRef = "";
                            String error = response.getString("Error");
                            hf.i.d(error, "response.getString(\"Error\")");
                            if (error.length() == 0) {
                                Log.e(tag, "onResponse: Error null");
                                MainActivity.showAlert(R.drawable.nperror, profile, "EKYC Verification Failed");
                            } else {
                                Log.e(tag, "onResponse: " + response.getString("Error"));
                                MainActivity.showAlert(R.drawable.nperror, profile, response.getString("Error"));
                            }
                        } else {
                            // A JSON reply with neither key gets a generic alert.
                            Log.e(tag, "onResponse: Error and success null");
                            MainActivity.showAlert(R.drawable.nperror, profile, "Something Went Wrong");
                        }
                    } else {
                        // Text that fails the qf.q_2.k check gets a fixed alert instead of being
                        // shown.
                        Log.e(tag, "onResponse: Invalid response");
                        MainActivity.showAlert(R.drawable.nperror, profile, "Error Occurred");
                    }
                    return;
                }
                // Bank list reply for the self-bank screen, used for every kind other than 10 and
                // 11.
                default: {
                    NPSelfBank selfBank = (NPSelfBank) this.target;
                    ArrayList bankInfoLists = selfBank.bankList;
                    hf.i.e(sRresponse, "sRresponse");
                    // Text passing the qf.q_2.k check against "[" is parsed as a JSON array of
                    // objects, each carrying BankID as a long and BankName. Anything else is shown
                    // in full as an error alert.
                    if (qf.q_2.k(sRresponse, "[", false)) {
                        JSONArray banks = new JSONArray(sRresponse);
                        int length = banks.length();
                        for (int index = 0; index < length; index++) {
                            JSONObject item = banks.getJSONObject(index);
                            BankInfo bankInfo = new BankInfo();
                            bankInfo.bankId = item.getLong("BankID");
                            bankInfo.bankName = item.getString("BankName");
                            // Banks are added to the screen's existing list, so a second reply
                            // adds to the entries from the first.
                            bankInfoLists.add(bankInfo);
                        }
                        if (bankInfoLists.size() > 0) {
                            // A new BankListHolder over the whole list is stored on the screen
                            // each time. It is attached to bankInput only when that view exists,
                            // so a null view skips the attach without failing.
                            BankListHolder bankListHolder = selfBank.adapter = new BankListHolder(selfBank, bankInfoLists);
                            AutoCompleteTextView autoCompleteTextView = selfBank.bankInput;
                            if (autoCompleteTextView != null) {
                                autoCompleteTextView.setAdapter(bankListHolder);
                            }
                        }
                    } else {
                        MainActivity.showAlert(R.drawable.nperror, selfBank, sRresponse);
                    }
                    // Runs after both branches, so the progress dialog closes and the agent bank
                    // list request starts whether the reply was a list or an error. A parse
                    // failure above skips both and leaves through the outer catch.
                    selfBank.dismissProgressDialog();
                    try {
                        // The follow-up request is answered through a CallbackDispatcher built
                        // with 15 and the same screen. A failure to start it is printed and
                        // otherwise ignored.
                        selfBank.callService("<REQTYPE>NPWAGABL</REQTYPE>", "NPWA_GetAgentBankList", selfBank,
                                new CallbackDispatcher(15, selfBank));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
            }
        } catch (Throwable thrown) {
            // Throwing the returned value lets the compiler treat this path as ending;
            // rethrowUnchecked itself always throws before it could return.
            throw rethrowUnchecked(thrown);
        }
    }



    /**
     * Counts the latch down whatever the task's outcome, so a thread waiting on it wakes after
     * success, failure or cancellation alike. The task is never inspected.
     */
    @Override
    public void onComplete(Task task) {
        ((CountDownLatch) this.target).countDown();
    }




    /**
     * Acts as Glide's factory. The UriLoader it returns calls back into build(Uri) on this same
     * instance, so target must be a ContentResolver.
     */
    @Override
    public ModelLoader<Uri, ParcelFileDescriptor> build(MultiModelLoaderFactory factory) {
        return new UriLoader<>(this);
    }

    @Override
    public void teardown() {
        // The factory holds no resources.
    }

    /**
     * Creates a fetcher that opens the URI as a ParcelFileDescriptor through the ContentResolver
     * in target.
     */
    @Override
    public com.bumptech.glide.load.data.DataFetcher<ParcelFileDescriptor> build(Uri uri) {
        return new com.bumptech.glide.load.data.FileDescriptorLocalUriFetcher((ContentResolver) this.target, uri);
    }


    /**
     * Request failure handler. Kinds 10 and 11 dismiss the progress dialog and show Anerror
     * followed by error.t. Every other kind treats target as an NPSelfBank and shows
     * error.toString() instead.
     */
    @Override
    public void e(c4.a error) {
        switch (this.kind) {
            case 10: {
                hf.i.e(error, "error");
                NPAepsFAAuthentication authentication = (NPAepsFAAuthentication) this.target;
                authentication.dismissProgressDialog();
                MainActivity.showAlert(R.drawable.nperror, authentication, "Anerror" + error.t);
                return;
            }
            case 11: {
                hf.i.e(error, "error");
                MainActivity profile = (NPEditeProfile) this.target;
                profile.dismissProgressDialog();
                MainActivity.showAlert(R.drawable.nperror, profile, "Anerror" + error.t);
                return;
            }
            default: {
                hf.i.e(error, "error");
                // The cast requires target to be an NPSelfBank, even though only MainActivity
                // methods are used afterwards.
                MainActivity selfBank = (NPSelfBank) this.target;
                selfBank.dismissProgressDialog();
                MainActivity.showAlert(R.drawable.nperror, selfBank, error.toString());
                return;
            }
        }
    }




    /**
     * Decodes bits into an ac.e_2 holding the data bytes, the decoded text, any byte segments, a
     * symbology modifier and the total returned by target's s. A wrong codeword count or a bad
     * data code throws ub.f_2. A cc.c_2 from target becomes ub.c_2, and target must be the wa.c_2
     * made by the single-int constructor.
     */
    public ac.e_2 m(ac.b_2 bits) throws ub.c_2, ub.f_2 {
        // parser.u, parser.t and parser.s are read once as the version, the mapping grid that the
        // sweeps consult, and the grid whose s and r fields give the row and column counts.
        g3.m_2 parser = new g3.m_2(bits);
        ec.c_2 version = (ec.c_2) parser.u;
        ac.b_2 readMapping = (ac.b_2) parser.t;
        // version.g is how many codewords placement must yield; the array is sized to it, and the
        // count is checked again after the loop.
        int totalCodewords = version.g;
        byte[] codewords = new byte[totalCodewords];
        ac.b_2 mappingBits = (ac.b_2) parser.s;
        int numRows = mappingBits.s;
        int numColumns = mappingBits.r;
        int column = 0;
        boolean corner1Read = false;
        int resultOffset = 0;
        boolean corner2Read = false;
        boolean corner3Read = false;
        boolean corner4Read = false;
        // Placement starts at row 4, column 0. Each corner shape is read at most once, as its own
        // flag guards.
        int row = 4;
        // Reads the codewords in placement order, with special handling for the four corner shapes.
        do {
            // Each corner builds one codeword from eight parser.u calls, with the first result as
            // the most significant bit: the value shifts left once per cell and sets its low bit
            // when the call returns true. For example, true, then six false, then true gives
            // binary 10000001, which is 129.
            if (row == numRows && column == 0 && !corner1Read) {
                int value = parser.u(numRows - 1, 0, numRows, numColumns) ? 1 : 0;
                value <<= 1;
                if (parser.u(numRows - 1, 1, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if (parser.u(numRows - 1, 2, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if (parser.u(0, numColumns - 2, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if (parser.u(0, numColumns - 1, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if (parser.u(1, numColumns - 1, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if (parser.u(2, numColumns - 1, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if (parser.u(3, numColumns - 1, numRows, numColumns)) {
                    value |= 1;
                }
                codewords[resultOffset] = (byte) value;
                resultOffset++;
                // After a corner the position moves two rows up and two columns right, like one
                // diagonal step, so the next iteration's sweep carries on from there.
                row -= 2;
                column += 2;
                corner1Read = true;
            } else if (row == numRows - 2 && column == 0 && (numColumns & 3) != 0 && !corner2Read) {
                int value = parser.u(numRows - 3, 0, numRows, numColumns) ? 1 : 0;
                value <<= 1;
                if (parser.u(numRows - 2, 0, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if (parser.u(numRows - 1, 0, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if (parser.u(0, numColumns - 4, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if (parser.u(0, numColumns - 3, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if (parser.u(0, numColumns - 2, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if (parser.u(0, numColumns - 1, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if (parser.u(1, numColumns - 1, numRows, numColumns)) {
                    value |= 1;
                }
                codewords[resultOffset] = (byte) value;
                resultOffset++;
                row -= 2;
                column += 2;
                corner2Read = true;
            } else if (row == numRows + 4 && column == 2 && (numColumns & 7) == 0 && !corner3Read) {
                int value = parser.u(numRows - 1, 0, numRows, numColumns) ? 1 : 0;
                value <<= 1;
                if (parser.u(numRows - 1, numColumns - 1, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if (parser.u(0, numColumns - 3, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if (parser.u(0, numColumns - 2, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if (parser.u(0, numColumns - 1, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if (parser.u(1, numColumns - 3, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if (parser.u(1, numColumns - 2, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if (parser.u(1, numColumns - 1, numRows, numColumns)) {
                    value |= 1;
                }
                codewords[resultOffset] = (byte) value;
                resultOffset++;
                row -= 2;
                column += 2;
                corner3Read = true;
            } else if (row == numRows - 2 && column == 0 && (numColumns & 7) == 4 && !corner4Read) {
                int value = parser.u(numRows - 3, 0, numRows, numColumns) ? 1 : 0;
                value <<= 1;
                if (parser.u(numRows - 2, 0, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if (parser.u(numRows - 1, 0, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if (parser.u(0, numColumns - 2, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if (parser.u(0, numColumns - 1, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if (parser.u(1, numColumns - 1, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if (parser.u(2, numColumns - 1, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if (parser.u(3, numColumns - 1, numRows, numColumns)) {
                    value |= 1;
                }
                codewords[resultOffset] = (byte) value;
                resultOffset++;
                row -= 2;
                column += 2;
                corner4Read = true;
            } else {
                // sweep upward and to the right
                while (true) {
                    // A cell is read only when it lies inside the grid and readMapping.b(column,
                    // row) is false. Cells outside the grid are stepped over without producing a
                    // codeword, which lets a sweep start beyond an edge.
                    if (row < numRows && column >= 0 && !readMapping.b(column, row)) {
                        codewords[resultOffset] = (byte) parser.v(row, column, numRows, numColumns);
                        resultOffset++;
                    }
                    int nextRow = row - 2;
                    int nextColumn = column + 2;
                    // The loop stops before stepping outside, so row and column still hold the
                    // last in-range diagonal cell.
                    if (nextRow < 0 || nextColumn >= numColumns) {
                        break;
                    }
                    row = nextRow;
                    column = nextColumn;
                }
                // Because the sweep stopped one step early, this shift combines the missed step
                // (-2 rows, +2 columns) with the move to the next diagonal. The next sweep
                // therefore starts one row up and five columns right of the last cell; for
                // example, last cell (0, 7) gives (-1, 12).
                row--;
                column += 5;
                // sweep downward and to the left
                while (true) {
                    // Mirrors the upward sweep: cells with row >= 0 and column < numColumns for
                    // which readMapping.b returns false are read, and the rest are skipped.
                    if (row >= 0 && column < numColumns && !readMapping.b(column, row)) {
                        codewords[resultOffset] = (byte) parser.v(row, column, numRows, numColumns);
                        resultOffset++;
                    }
                    int nextRow = row + 2;
                    int nextColumn = column - 2;
                    if (nextRow >= numRows || nextColumn < 0) {
                        break;
                    }
                    row = nextRow;
                    column = nextColumn;
                }
                // The same combined shift in the other direction: the missed step (+2 rows, -2
                // columns) plus the move to the next diagonal gives five rows down and one column
                // left of the last cell.
                row += 5;
                column--;
            }
        } while (row < numRows || column < numColumns);
        // The loop ends once both row and column have left the grid. Any count other than
        // version.g rejects the symbol with ub.f_2.
        if (resultOffset != version.g) {
            throw ub.f_2.a();
        }

        // Split the interleaved codewords into their data blocks.
        uf_2 ecBlocks = version.f;
        // Each entry of ecBlocks.s contributes spec.b blocks with spec.c data codewords each, and
        // ecBlocks.r is the check codeword count added to every block.
        ee_2[] blockSpecs = (ee_2[]) ecBlocks.s;
        int ecCodewordsPerBlock = ecBlocks.r;
        int totalBlocks = 0;
        for (ee_2 spec : blockSpecs) {
            totalBlocks += spec.b;
        }
        // Each block's array holds its data codewords followed by the shared check codewords. For
        // example, 5 data and 7 check codewords give a 12-byte array, and ec.a is built with the
        // data count and that array.
        ec.a[] blocks = new ec.a[totalBlocks];
        int blockCount = 0;
        for (ee_2 spec : blockSpecs) {
            int specIndex = 0;
            while (specIndex < spec.b) {
                int dataCodewords = spec.c;
                byte[] blockBytes = new byte[ecCodewordsPerBlock + dataCodewords];
                blocks[blockCount] = new ec.a(dataCodewords, blockBytes);
                specIndex++;
                blockCount++;
            }
        }
        // Block 0's length drives the interleave. Every position below lastDataIndex takes one raw
        // codeword per block in turn; for example, with 2 blocks the raw order d0 d1 d2 d3 fills
        // block0[0], block1[0], block0[1], block1[1].
        int dataLength = blocks[0].b.length - ecCodewordsPerBlock;
        int lastDataIndex = dataLength - 1;
        int rawOffset = 0;
        for (int position = 0; position < lastDataIndex; position++) {
            int blockIndex = 0;
            while (blockIndex < blockCount) {
                blocks[blockIndex].b[position] = codewords[rawOffset];
                blockIndex++;
                rawOffset++;
            }
        }
        // When version.a is 24, only the first 8 blocks receive a codeword at lastDataIndex;
        // otherwise every block does.
        boolean specialVersion = version.a == 24;
        int longerBlocks = specialVersion ? 8 : blockCount;
        int longIndex = 0;
        while (longIndex < longerBlocks) {
            blocks[longIndex].b[lastDataIndex] = codewords[rawOffset];
            longIndex++;
            rawOffset++;
        }
        int maxLength = blocks[0].b.length;
        for (int position = dataLength; position < maxLength; position++) {
            int blockIndex = 0;
            while (blockIndex < blockCount) {
                // In that case, the check codewords go to blocks rotated by 8, and blocks past
                // index 7 are written one position earlier, in line with the one data codeword
                // they did not get above. For example, with 10 blocks, blockIndex 0 goes to block
                // 8 at position - 1, and blockIndex 2 goes to block 0 at position.
                int targetBlock = specialVersion ? (blockIndex + 8) % blockCount : blockIndex;
                int targetPosition = specialVersion && targetBlock > 7 ? position - 1 : position;
                blocks[targetBlock].b[targetPosition] = codewords[rawOffset];
                blockIndex++;
                rawOffset++;
            }
        }
        // Every raw codeword must land in exactly one block slot. A mismatch throws
        // IllegalArgumentException rather than one of the decoder's own exceptions.
        if (rawOffset != totalCodewords) {
            throw new IllegalArgumentException();
        }

        // Error-correct each block and interleave the data codewords back together.
        int totalData = 0;
        // The output size is the sum of the blocks' data counts; for example, two blocks of 5 give
        // 10 bytes.
        for (int blockIndex = 0; blockIndex < totalBlocks; blockIndex++) {
            totalData += blocks[blockIndex].a;
        }
        byte[] resultBytes = new byte[totalData];
        int errorsCorrected = 0;
        for (int blockIndex = 0; blockIndex < totalBlocks; blockIndex++) {
            ec.a block = blocks[blockIndex];
            byte[] blockBytes = block.b;
            int dataCount = block.a;
            int blockLength = blockBytes.length;
            // Masking with 0xff keeps byte values 128 to 255 positive when they are handed to
            // target's s as ints.
            int[] values = new int[blockLength];
            for (int position = 0; position < blockLength; position++) {
                values[position] = blockBytes[position] & 0xff;
            }
            int corrected;
            try {
                // s gets the block values and the number of check codewords (block length minus
                // data count), and its int result is added to the running total. The values are
                // then copied back from the same array, so any change s made to it reaches the
                // output.
                corrected = ((wa.c_2) this.target).s(values, blockBytes.length - dataCount);
            } catch (cc.c_2 checksumError) {
                // Turns target's cc.c_2 into the decoder's ub.c_2, so callers see one exception
                // type for a block that cannot be used.
                throw ub.c_2.a();
            }
            for (int position = 0; position < dataCount; position++) {
                blockBytes[position] = (byte) values[position];
            }
            errorsCorrected += corrected;
            for (int position = 0; position < dataCount; position++) {
                // Data codewords are interleaved again: position p of block k goes to p *
                // totalBlocks + k. For example, with 3 blocks, position 1 of block 2 lands at
                // index 5.
                resultBytes[position * totalBlocks + blockIndex] = blockBytes[position];
            }
        }

        // Decode the bit stream mode by mode.
        ac.c_2 source = new ac.c_2(resultBytes);
        // result collects the decoded text. trailer gathers what codes 236 and 237 insert,
        // byteSegments keeps every byte segment, and fnc1Positions records the text length at each
        // group separator added.
        g3.m_2 result = new g3.m_2(100);
        StringBuilder trailer = new StringBuilder(0);
        ArrayList byteSegments = new ArrayList<>(1);
        HashSet<Integer> fnc1Positions = new HashSet<>();
        // Decoding starts in mode 2, the mode handled by asciiLoop, and returns to it after each
        // segment in any other mode.
        int mode = 2;
        boolean isEciEncoded = false;
        // Decoding ends when a segment leaves mode at 1, which only code 129 in mode 2 does, or
        // when source.a() is no longer positive.
        do {
            if (mode == 2) {
                // upperShift stays set until the next code from 1 to 128. That code uses it and
                // breaks out of the loop, and the outer do-while re-enters with a fresh false
                // flag.
                boolean upperShift = false;
                asciiLoop:
                while (true) {
                    // Each codeword in this mode is read as 8 bits, and 0 is never valid.
                    int oneByte = source.b(8);
                    if (oneByte == 0) {
                        throw ub.f_2.a();
                    }
                    if (oneByte <= 128) {
                        if (upperShift) {
                            oneByte += 128;
                        }
                        // Codes 1 to 128 stand for the character one lower: 66 gives 65 'A', or
                        // 193 when the upper shift is set.
                        oneByte--;
                        result.e((char) oneByte);
                    } else {
                        if (oneByte == 129) {
                            mode = 1;
                            break;
                        }
                        // Codes 130 to 229 stand for two digits. Subtracting 130 gives 0 to 99,
                        // and values under 10 get a leading '0'; for example, 135 gives "05" and
                        // 229 gives "99".
                        if (oneByte <= 229) {
                            oneByte -= 130;
                            if (oneByte < 10) {
                                result.e('0');
                            }
                            String digits = String.valueOf(oneByte);
                            ((StringBuilder) result.s).append(digits);
                        } else {
                            switch (oneByte) {
                                case 230:
                                    mode = 3;
                                    break asciiLoop;
                                case 231:
                                    mode = 7;
                                    break asciiLoop;
                                case 232:
                                    fnc1Positions.add(result.toString().length());
                                    result.e('\u001d');
                                    break;
                                // Codes 233 and 234 are accepted and produce no output.
                                case 233:
                                case 234:
                                    break;
                                case 235:
                                    upperShift = true;
                                    break;
                                case 236:
                                    ((StringBuilder) result.s).append("");
                                    trailer.insert(0, "");
                                    break;
                                case 237:
                                    ((StringBuilder) result.s).append("");
                                    trailer.insert(0, "");
                                    break;
                                case 238:
                                    mode = 5;
                                    break asciiLoop;
                                case 239:
                                    mode = 4;
                                    break asciiLoop;
                                case 240:
                                    mode = 6;
                                    break asciiLoop;
                                case 241:
                                    mode = 8;
                                    break asciiLoop;
                                default:
                                    // Code 254 is accepted only when source.a() is 0. Otherwise
                                    // it, like every code from 242 to 255, throws ub.f_2.
                                    if (oneByte != 254 || source.a() != 0) {
                                        throw ub.f_2.a();
                                    }
                                    break;
                            }
                        }
                        // Codes that produce no plain character keep the loop reading while
                        // source.a() is positive; otherwise control falls to the exit below that
                        // sets mode 2.
                        if (source.a() > 0) {
                            continue;
                        }
                    }
                    mode = 2;
                    break;
                }
            } else {
                // The other modes are picked through u.f_2.c(mode). Each case decodes one segment,
                // and mode is then set back to 2.
                modeSwitch:
                switch (u.f_2.c(mode)) {
                    // Each two-byte pair fills cValues with three values. The segment ends when
                    // source.a() is exactly 8, or when a pair's first byte is 254, in which case
                    // the second byte is never read.
                    case 2: {
                        int[] cValues = new int[3];
                        boolean upperShift = false;
                        int shift = 0;
                        do {
                            if (source.a() == 8) {
                                break;
                            }
                            int firstByte = source.b(8);
                            if (firstByte == 254) {
                                break;
                            }
                            ec.b_2.a(firstByte, source.b(8), cValues);
                            for (int index = 0; index < 3; index++) {
                                int cValue = cValues[index];
                                // shift holds the set chosen by the previous value. It is 0 for
                                // the basic set, and values 0 to 2 pick sets 1 to 3 for the next
                                // value only, since shift returns to 0 once that value is used.
                                if (shift != 0) {
                                    if (shift != 1) {
                                        if (shift != 2) {
                                            if (shift != 3) {
                                                throw ub.f_2.a();
                                            }
                                            // Set 3 adds 96 to the value, or 224 when the upper
                                            // shift is pending; for example, value 1 gives 97 'a'.
                                            if (upperShift) {
                                                result.e((char) (cValue + 224));
                                                upperShift = false;
                                            } else {
                                                result.e((char) (cValue + 96));
                                            }
                                            shift = 0;
                                            continue;
                                        }
                                        // Set 2 maps values under 27 through ec.b_2.b, treats 27
                                        // as a group separator with its position recorded, and 30
                                        // as the upper shift. Values 28, 29 and above 30 throw.
                                        if (cValue < 27) {
                                            int c40Char = ec.b_2.b[cValue];
                                            if (upperShift) {
                                                result.e((char) (c40Char + 128));
                                                upperShift = false;
                                            } else {
                                                result.e((char) c40Char);
                                            }
                                        } else if (cValue != 27) {
                                            if (cValue != 30) {
                                                throw ub.f_2.a();
                                            }
                                            upperShift = true;
                                        } else {
                                            fnc1Positions.add(result.toString().length());
                                            result.e('\u001d');
                                        }
                                    } else if (upperShift) {
                                        // Set 1 uses the value itself as the character code, plus
                                        // 128 when the upper shift is pending.
                                        result.e((char) (cValue + 128));
                                        upperShift = false;
                                    } else {
                                        result.e((char) cValue);
                                    }
                                    shift = 0;
                                } else if (cValue < 3) {
                                    shift = cValue + 1;
                                } else {
                                    // Basic-set values 3 to 39 map through ec.b_2.a, and values of
                                    // 40 or more are rejected.
                                    if (cValue >= 40) {
                                        throw ub.f_2.a();
                                    }
                                    int c40Char = ec.b_2.a[cValue];
                                    if (upperShift) {
                                        result.e((char) (c40Char + 128));
                                        upperShift = false;
                                    } else {
                                        result.e((char) c40Char);
                                    }
                                }
                            }
                        } while (source.a() > 0);
                        break;
                    }
                    // Same pair reading and shift rules as the case above, but the basic set, set
                    // 2 and set 3 map through ec.b_2.c, ec.b_2.d and ec.b_2.e, and set 3 rejects
                    // values of 32 or more.
                    case 3: {
                        int[] cValues = new int[3];
                        boolean upperShift = false;
                        int shift = 0;
                        do {
                            if (source.a() == 8) {
                                break;
                            }
                            int firstByte = source.b(8);
                            if (firstByte == 254) {
                                break;
                            }
                            ec.b_2.a(firstByte, source.b(8), cValues);
                            for (int index = 0; index < 3; index++) {
                                int cValue = cValues[index];
                                if (shift != 0) {
                                    if (shift != 1) {
                                        if (shift != 2) {
                                            if (shift != 3) {
                                                throw ub.f_2.a();
                                            }
                                            if (cValue >= 32) {
                                                throw ub.f_2.a();
                                            }
                                            int textChar = ec.b_2.e[cValue];
                                            if (!upperShift) {
                                                result.e((char) textChar);
                                            } else {
                                                result.e((char) (textChar + 128));
                                                upperShift = false;
                                            }
                                        } else if (cValue >= 27) {
                                            if (cValue != 27) {
                                                if (cValue != 30) {
                                                    throw ub.f_2.a();
                                                }
                                                upperShift = true;
                                            } else {
                                                fnc1Positions.add(result.toString().length());
                                                result.e('\u001d');
                                            }
                                        } else {
                                            int textChar = ec.b_2.d[cValue];
                                            if (!upperShift) {
                                                result.e((char) textChar);
                                            } else {
                                                result.e((char) (textChar + 128));
                                                upperShift = false;
                                            }
                                        }
                                    } else if (!upperShift) {
                                        result.e((char) cValue);
                                    } else {
                                        result.e((char) (cValue + 128));
                                        upperShift = false;
                                    }
                                    shift = 0;
                                } else if (cValue < 3) {
                                    shift = cValue + 1;
                                } else {
                                    if (cValue >= 40) {
                                        throw ub.f_2.a();
                                    }
                                    int textChar = ec.b_2.c[cValue];
                                    if (upperShift) {
                                        result.e((char) (textChar + 128));
                                        upperShift = false;
                                    } else {
                                        result.e((char) textChar);
                                    }
                                }
                            }
                        } while (source.a() > 0);
                        break;
                    }
                    case 4: {
                        int[] cValues = new int[3];
                        do {
                            if (source.a() == 8) {
                                break;
                            }
                            int firstByte = source.b(8);
                            if (firstByte == 254) {
                                break;
                            }
                            ec.b_2.a(firstByte, source.b(8), cValues);
                            for (int index = 0; index < 3; index++) {
                                int cValue = cValues[index];
                                // Each value maps to one character with no shifts. Values 0 to 3
                                // give CR, '*', '>' and space; 4 to 13 plus 44 give '0' to '9'; 14
                                // to 39 plus 51 give 'A' to 'Z'; 40 and above throw.
                                if (cValue == 0) {
                                    result.e('\r');
                                } else if (cValue == 1) {
                                    result.e('*');
                                } else if (cValue == 2) {
                                    result.e('>');
                                } else if (cValue == 3) {
                                    result.e(' ');
                                } else if (cValue < 14) {
                                    result.e((char) (cValue + 44));
                                } else {
                                    if (cValue >= 40) {
                                        throw ub.f_2.a();
                                    }
                                    result.e((char) (cValue + 51));
                                }
                            }
                        } while (source.a() > 0);
                        break;
                    }
                    case 5:
                        // Reads groups of four 6-bit values while source.a() is above 16.
                        while (source.a() > 16) {
                            for (int index = 0; index < 4; index++) {
                                int edifactValue = source.b(6);
                                if (edifactValue == 31) {
                                    // Value 31 ends the segment. When 8 - source.b is not 8, that
                                    // many more bits are read and discarded before the segment
                                    // switch ends.
                                    int bitsLeft = 8 - source.b;
                                    if (bitsLeft != 8) {
                                        source.b(bitsLeft);
                                    }
                                    break modeSwitch;
                                }
                                // Values with bit 0x20 clear get bit 0x40 added: 1 becomes 65 'A',
                                // while 33 stays 33 '!'.
                                if ((edifactValue & 0x20) == 0) {
                                    edifactValue |= 0x40;
                                }
                                result.e((char) edifactValue);
                            }
                            if (source.a() <= 0) {
                                break;
                            }
                        }
                        break;
                    // codewordPosition is taken from source.a before the length byte. Each
                    // ec.b_2.b call gets a byte plus a position counted from it: start + 1 for the
                    // length byte, then start + 2 onward for data, or start + 3 onward after a
                    // second length byte.
                    case 6: {
                        int codewordPosition = source.a;
                        int firstByte = source.b(8);
                        int position = codewordPosition + 2;
                        int count = ec.b_2.b(firstByte, codewordPosition + 1);
                        // A length of 0 makes the count source.a() / 8.
                        if (count == 0) {
                            count = source.a() / 8;
                        } else if (count >= 250) {
                            // Lengths of 250 and up take a second byte: count = (first - 249) *
                            // 250 + second. For example, 251 followed by 10 gives 2 * 250 + 10 =
                            // 510.
                            count -= 249;
                            int secondByte = source.b(8);
                            codewordPosition += 3;
                            count = count * 250 + ec.b_2.b(secondByte, position);
                            position = codewordPosition;
                        }
                        // A negative count throws before any array is allocated.
                        if (count < 0) {
                            throw ub.f_2.a();
                        }
                        byte[] segment = new byte[count];
                        int segmentIndex = 0;
                        while (segmentIndex < count) {
                            // Fewer than 8 left per source.a() in mid-segment throws instead of
                            // returning a short segment.
                            if (source.a() < 8) {
                                throw ub.f_2.a();
                            }
                            segment[segmentIndex] = (byte) ec.b_2.b(source.b(8), position);
                            segmentIndex++;
                            position++;
                        }
                        // The raw segment is kept for the result and is also decoded as
                        // ISO-8859-1, so each byte becomes the char with the same value.
                        byteSegments.add(segment);
                        Charset charset = StandardCharsets.ISO_8859_1;
                        String text = new String(segment, charset);
                        ((StringBuilder) result.s).append(text);
                        break;
                    }
                    case 7: {
                        if (source.a() < 8) {
                            throw ub.f_2.a();
                        }
                        // At least 8 must remain per source.a(). A byte of 127 or below is passed
                        // to result.f less one; a larger byte is consumed without a call.
                        int firstByte = source.b(8);
                        if (firstByte <= 127) {
                            firstByte--;
                            result.f(firstByte);
                        }
                        // Set even when the byte is above 127, and this moves the symbology
                        // modifier into the 4 to 6 range.
                        isEciEncoded = true;
                        break;
                    }
                    default:
                        throw ub.f_2.a();
                }
                mode = 2;
            }
        } while (mode != 1 && source.a() > 0);
        // result.h is called, and trailer appended to result.t, only when something was collected
        // in trailer.
        if (trailer.length() > 0) {
            result.h();
            ((StringBuilder) result.t).append(trailer);
        }
        // A separator recorded at text position 0 or 4 gives modifier 2, one at 1 or 5 gives 3,
        // and otherwise the modifier is 1. Each value is 3 higher once an ECI byte was read; for
        // example, a separator at 0 with ECI gives 5.
        int symbologyModifier = isEciEncoded
                ? !fnc1Positions.contains(0) && !fnc1Positions.contains(4)
                ? !fnc1Positions.contains(1) && !fnc1Positions.contains(5) ? 4 : 6 : 5
                : !fnc1Positions.contains(0) && !fnc1Positions.contains(4)
                ? !fnc1Positions.contains(1) && !fnc1Positions.contains(5) ? 1 : 3 : 2;
        String text = result.toString();
        // An empty segment list becomes null, so the result carries no list when no byte segment
        // was decoded.
        ArrayList segments = byteSegments.isEmpty() ? null : byteSegments;
        ac.e_2 decoded = new ac.e_2(resultBytes, text, segments, null, -1, -1, symbologyModifier);
        // The total of target's s results over all blocks is stored in the result's e field after
        // construction.
        decoded.e = errorsCorrected;
        return decoded;
    }

    /**
     * Filters operators for the current category as the user types. Queries of three or more
     * characters search the database; shorter ones search nothing, and a query equal to the
     * literal tested last shows operatorList again.
     */
    @Override
    public void i(String query) {
        NPOtherUtilityService activity = (NPOtherUtilityService) this.target;
        ServiceHolder dbHelper = activity.serviceHolder;
        hf.i.e(query, "");
        if (query.length() >= 3) {
            Cursor cursor = null;
            try {
                // single quotes are doubled so the search text stays inside the LIKE literal
                String sql = "Select * From " + dbHelper.tableName + " Where " + dbHelper.columnName + " like '%"
                        + query.replace("'", "''") + "%'AND " + dbHelper.columnCategory + "=" + activity.categoryId;
                // categoryId is appended without quotes. For example, query ab'c with category 7
                // yields like '%ab''c%'AND followed by the category column =7, and the rows come
                // from dbHelper.rawQuery.
                cursor = dbHelper.rawQuery(sql);
                ArrayList arrayList = new ArrayList<>();
                // A null cursor and a cursor with no rows both count as no match and show the
                // Operator Not Found alert.
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        // Column indexes are looked up by name on every row; getColumnIndex
                        // returns -1 for a name the result does not have.
                        String code = cursor.getString(cursor.getColumnIndex(dbHelper.columnCode));
                        String name = cursor.getString(cursor.getColumnIndex(dbHelper.columnName));
                        String image = cursor.getString(cursor.getColumnIndex(dbHelper.columnImage));
                        NpReportItem item = new NpReportItem();
                        item.operatorCode = code;
                        item.operatorName = name;
                        item.operatorImage = image;
                        item.operatorType = cursor.getString(cursor.getColumnIndex(dbHelper.columnType));
                        item.operatorId = cursor.getString(cursor.getColumnIndex(dbHelper.columnId));
                        arrayList.add(item);
                    } while (cursor.moveToNext());
                    // Every search with results builds a fresh OtherAdapter over the new rows,
                    // then resets the layout manager and item animator before attaching it.
                    if (arrayList.size() > 0) {
                        ((TextView) activity.findCachedViewById(R.id.service_not_found)).setVisibility(View.GONE);
                        activity.OthermAdapter = new OtherAdapter(activity, arrayList, activity.itemListener);
                        ((RecyclerView) activity.findCachedViewById(R.id.categorylistrv))
                                .setLayoutManager(new LinearLayoutManager(activity));
                        ((RecyclerView) activity.findCachedView(R.id.categorylistrv)).setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
                        RecyclerView recyclerView = (RecyclerView) activity.findCachedViewById(R.id.categorylistrv);
                        OtherAdapter otherAdapter = activity.OthermAdapter;
                        if (otherAdapter == null) {
                            hf.i.j("OthermAdapter");
                            throw null;
                        }
                        recyclerView.setAdapter(otherAdapter);
                    }
                } else {
                    MainActivity.showAlert(R.drawable.nperror, activity,
                            "Operator Not Found,Please try after sometime or Invalid Operator Character");
                }
            } catch (Exception e) {
                // Any failure, including a database error, is only printed, and the finally block
                // still runs.
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                // The cursor, when one exists, and the helper are both closed after every search
                // that reaches the query, whatever its outcome.
                dbHelper.close();
            }
        } else if (query.equals("")) {
            // This path reads no database and hands the stored operatorList to showOperators.
            activity.showOperators(activity.operatorList);
        }
    }


    /**
     * Rethrows any Throwable without wrapping. T is inferred as RuntimeException at the call site,
     * so no throws clause is required, and the erased cast lets checked exceptions such as
     * JSONException pass unchanged. It never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
