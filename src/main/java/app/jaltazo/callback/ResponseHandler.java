/*
 * Handles callbacks from several screens through one class. The kind code given at construction
 * picks the behaviour, and target holds the object that behaviour casts to and acts on. JSON
 * responses arrive through onResponse into handleResponse, and raw string responses arrive through
 * r. Each branch checks a status code or the response text, then either updates the target screen
 * (lists, adapters, dialogs, follow-up requests) or shows an error dialog. Other members use
 * target as an AssetManager for a Glide asset loader, as a cache for animation parsing, as a log
 * component, or as a category or beneficiary screen. All casts are unchecked, so a kind and target
 * that do not match fail with ClassCastException.
 */
package app.jaltazo.callback;

import app.actions.CancelClickHandler;
import app.actions.ConfirmClickHandler;
import reports.BeneListAdapter;
import adapters.BankListHolder;
import app.callback2.OkButtonHandler;
import app.callback2.ProfileUpdateClickHandler;
import app.callback2.SelectionStore;
import app.callback2.ServiceHolder;
import app.callback2.UtilityBankCallback;
import app.dialog.DialogUtils;
import app.dialog.Listener;
import app.dialog.OtpDialogFragment;
import app.model.BankInfo;
import app.model.NpReportItem;
import app.model.PaytmReportItem;
import app.network.JsonResponseListener;
import app.share.ShareLinkHandler;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.i0;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.FileDescriptorAssetPathFetcher;
import com.ralvilio.R;
import com.ralvilio.commonDMR.activities.DMRCMNBeneListActivity;
import com.nornenix.MainActivity;
import com.nornenix.NPAdharpay;
import com.nornenix.NPAeps;
import com.nornenix.NPAepsFundsettlemnt;
import com.nornenix.NPEditeProfile;
import com.nornenix.NPHomePage;
import com.nornenix.NPIPCreditCardActivity;
import com.nornenix.NPPaytmUPIReport;
import com.nornenix.NPSettingsList;
import com.nornenix.NPUPIPaytm_rptlist;
import com.nornenix.NPUtilityCategory;
import com.nornenix.NPUtilityDetails;
import com.nornenix.NPUtilitytransactionReport;
import com.nornenix.NP_PaytmUPIActivity;


import g.f_2;


import hf.i;
import kotlin.jvm.internal.Ref;

import app.parcel.e1_2;
import app.parcel.k1_2;
import app.parcel.r0_2;

import j6.h;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipInputStream;



import l.q2_2;

import l3.a0_2;
import l3.n_2;

import com.bumptech.glide.load.model.AssetUriLoader;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.jaltazo.callback.b_2;
import app.jaltazo.callback.c_2;

/**
 * One instance serves one role, yet every interface method is present. Each method reads only kind
 * and target, and no other state is kept between calls.
 */
public final class ResponseHandler implements Listener, d4.a, JsonResponseListener, q2_2, ModelLoaderFactory<Uri, AssetFileDescriptor>, AssetUriLoader.AssetFetcherFactory<AssetFileDescriptor> {
    // Selects which callback behaviour this instance performs.
    public final int kind;
    /**
     * Runtime type must match the cast in the method that runs, for example NPAdharpay for kind 8
     * in e and r, or AssetManager for build.
     */
    public Object target;

    public boolean c() {
        // Returns the constant true without reading kind or target.
        return true;
    }

    @Override
    public DataFetcher<AssetFileDescriptor> buildFetcher(AssetManager assetManager, String path) {
        // Builds a new fetcher for each asset path. The AssetUriLoader created in build receives
        // this object as its fetcher factory, so its loads come through here.
        return new FileDescriptorAssetPathFetcher(assetManager, path);
    }

    @Override
    public void e(c4.a error) {
        // Error path for the bank screens. Kinds 8 and 9 show the error's toString text, and any
        // other kind treats target as NPAepsFundsettlemnt. Each branch dismisses the progress
        // dialog before showing the message dialog.
        switch (this.kind) {
            case 8:
                i.e(error, "error");
                NPAdharpay adharpay = (NPAdharpay) this.target;
                adharpay.dismissProgressDialog();
                MainActivity.showMessageDialog(R.drawable.nperror, adharpay, error.toString());
                return;
            case 9:
                i.e(error, "error");
                NPAeps aeps = (NPAeps) this.target;
                aeps.dismissProgressDialog();
                MainActivity.showMessageDialog(R.drawable.nperror, aeps, error.toString());
                return;
            default:
                i.e(error, "error");
                NPAepsFundsettlemnt fundSettlement = (NPAepsFundsettlemnt) this.target;
                fundSettlement.dismissProgressDialog();
                MainActivity.showMessageDialog(R.drawable.nperror, fundSettlement, "Anerror" + error.t);
                return;
        }
    }

    @Override
    public void handleResponse(JSONObject json) throws JSONException {
        // Kinds 11, 12, 13, 14, 15, 17 and 18 have their own branches. Every other value,
        // including 16 and the 4 set by the no-argument constructor, goes to the
        // NP_PaytmUPIActivity branch.
        switch (this.kind) {
            case 11:
                NPEditeProfile profile = (NPEditeProfile) this.target;
                // A missing STCODE or STMSG throws here and is only printed, so no message is
                // shown for a malformed reply.
                try {
                    if (i.a(json.getString("STCODE"), "0")) {
                        profile.dismissProgressDialog();
                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(profile);
                        builder.setTitle(R.string.app_name);
                        builder.setMessage(json.getString("STMSG"));
                        // The dialog cannot be cancelled, so the OK button and its
                        // ProfileUpdateClickHandler, which is given the profile screen, is the
                        // only way to close it.
                        ProfileUpdateClickHandler myclick = new ProfileUpdateClickHandler(profile, 0);
                        String text = "OK";
                        builder.setPositiveButton(text, myclick);
                        builder.setCancelable(false);
                        builder.create().show();
                    } else {
                        profile.dismissProgressDialog();
                        MainActivity.showMessageDialog(R.drawable.nperror, profile, json.getString("STMSG"));
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 12:
                NPHomePage homePage = (NPHomePage) this.target;
                // Reads the AEPS label from resources and passes it, with the untouched JSON, to
                // NPHomePage.handleServiceResponse, which does all the parsing.
                String aeps = homePage.getResources().getString(R.string.aeps);
                i.d(aeps, "resources.getString(R.string.aeps)");
                NPHomePage.handleServiceResponse(homePage, json, aeps);
                return;
            case 13:
                NPIPCreditCardActivity cardActivity = (NPIPCreditCardActivity) this.target;
                // JSONObject.getInt also accepts a numeric string, so both 0 and "0" count as
                // success. A missing or non-numeric STCODE throws JSONException, which onResponse
                // prints.
                if (json.getInt("STCODE") == 0) {
                    cardActivity.dismissProgressDialog();
                    // STMSG is stored on the activity first, and the dialog text reads it back
                    // through cardInfo a few lines below.
                    cardActivity.cardInfo = json.getString("STMSG");
                    id.i alertBuilder = new id.i(cardActivity);
                    alertBuilder.m(com.bumptech.glide.c_2.g);
                    String cardInfo = cardActivity.cardInfo;
                    String cardNumber = cardActivity.getCardNumber();
                    EditText nameInput = cardActivity.nameInput;
                    i.b(nameInput);
                    String name = String.valueOf(nameInput.getText());
                    EditText mobileInput = cardActivity.mobileInput;
                    i.b(mobileInput);
                    String mobile = String.valueOf(mobileInput.getText());
                    EditText amountInput = cardActivity.amountInput;
                    i.b(amountInput);
                    // Message layout, one field per line: "Card Info : X\nCard No : Y\nName :
                    // Z\nMobile No : M\nAmount : A", taken from the current input fields.
                    alertBuilder.d("Card Info : " + cardInfo + "\nCard No : " + cardNumber + "\nName : " + name + "\nMobile No : " + mobile + "\nAmount : " + amountInput.getText());
                    alertBuilder.b(R.color.dialogInfoBackgroundColor);
                    alertBuilder.c(R.drawable.ic_dialog_info);
                    ((f_2) alertBuilder.e).setCancelable(true);
                    String string = cardActivity.getString(R.string.dialog_yes_button);
                    alertBuilder.j(string);
                    String string2 = cardActivity.getString(R.string.dialog_no_button);
                    alertBuilder.f(string2);
                    alertBuilder.h();
                    alertBuilder.l(R.color.dialogInfoBackgroundColor);
                    alertBuilder.k();
                    alertBuilder.g();
                    // Yes is wired to ConfirmClickHandler with code 10 and the activity, and no to
                    // CancelClickHandler with code 23. n() is called only after both are attached.
                    alertBuilder.i(new ConfirmClickHandler(10, cardActivity));
                    alertBuilder.e(new CancelClickHandler(23));
                    alertBuilder.n();
                } else {
                    cardActivity.dismissProgressDialog();
                    MainActivity.showMessageDialog(R.drawable.nperror, cardActivity, json.getString("STMSG"));
                }
                return;
            case 14:
                NPPaytmUPIReport report = (NPPaytmUPIReport) this.target;
                // Items are appended to the activity's existing reportList rather than a fresh
                // list, so a second successful response adds to what is already there.
                ArrayList<PaytmReportItem> mainList = report.reportList;
                try {
                    if (json.getInt("STCODE") == 0) {
                        Object stmsg = json.get("STMSG");
                        i.d(stmsg, "`object`[\"STMSG\"]");
                        // STMSG may be an array of records or a single object. Both shapes produce
                        // PaytmReportItem entries with the same seven fields, and a missing field
                        // throws into the catch below.
                        if (stmsg instanceof JSONArray) {
                            JSONArray jsonArray = json.getJSONArray("STMSG");
                            int length = jsonArray.length();
                            for (int index = 0; index < length; index++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(index);
                                PaytmReportItem item = new PaytmReportItem();
                                item.transactionId = jsonObject.getString("TRNID");
                                item.transactionDate = jsonObject.getString("TRNDATE");
                                item.customerName = jsonObject.getString("CNM");
                                item.customerMobile = jsonObject.getString("CMOBNO");
                                item.customerEmail = jsonObject.getString("CEML");
                                item.description = jsonObject.getString("DISC");
                                item.status = jsonObject.getString("STATUS");
                                mainList.add(item);
                            }
                        } else {
                            JSONObject jsonObject = json.getJSONObject("STMSG");
                            PaytmReportItem item = new PaytmReportItem();
                            item.transactionId = jsonObject.getString("TRNID");
                            item.transactionDate = jsonObject.getString("TRNDATE");
                            item.customerName = jsonObject.getString("CNM");
                            item.customerMobile = jsonObject.getString("CMOBNO");
                            item.customerEmail = jsonObject.getString("CEML");
                            item.description = jsonObject.getString("DISC");
                            item.status = jsonObject.getString("STATUS");
                            mainList.add(item);
                        }
                        // The screen changes only when the list is non-empty. An empty array
                        // leaves the screen open and shows no message.
                        if (mainList.size() > 0) {
                            // The list is handed over through the static field q before
                            // NPUPIPaytm_rptlist starts. finish() then removes this report screen
                            // from the back stack.
                            com.bumptech.glide.c_2.q = mainList;
                            report.startActivity(new Intent(report, NPUPIPaytm_rptlist.class));
                            report.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                            report.finish();
                        }
                    } else {
                        MainActivity.showMessageDialog(R.drawable.nperror, report, json.getString("STMSG"));
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 15:
                // The JSON body is not passed on; handleSettingsResponse receives only the screen.
                NPSettingsList.handleSettingsResponse((NPSettingsList) this.target);
                return;
            case 17:
                NPUtilityDetails details = (NPUtilityDetails) this.target;
                try {
                    // On success STMSG is not read. The reply only triggers the bill-payment
                    // request built below.
                    if (json.getInt("STCODE") == 0) {
                        // The request is tag-delimited text, for example
                        // "<REQTYPE>NPWAUBP</REQTYPE><SID>sid</SID><DATA>bill</DATA><LAT>lat</LAT><LONG>lng</LONG><GA>ga</GA>",
                        // with each value appended as it is.
                        StringBuilder request = new StringBuilder("<REQTYPE>NPWAUBP</REQTYPE><SID>");
                        request.append(details.sessionId);
                        request.append("</SID>");
                        request.append("<DATA>");
                        String billData = details.billData;
                        i.b(billData);
                        // Trims whitespace from both ends of the bill data.
                        int end = billData.length() - 1;
                        int start = 0;
                        boolean startFound = false;
                        // Example, taking ' ' as isSpace: for "  ab " start moves from 0 to 2,
                        // then end moves from 4 to 3, and subSequence(2, 4) gives "ab". Input made
                        // only of spaces ends with start past end, which gives an empty DATA
                        // section.
                        while (start <= end) {
                            boolean isSpace = i.g(billData.charAt(!startFound ? start : end), 32) <= 0;
                            if (!startFound) {
                                if (!isSpace) {
                                    startFound = true;
                                } else {
                                    start++;
                                }
                            } else if (!isSpace) {
                                break;
                            } else {
                                end--;
                            }
                        }
                        request.append(billData.subSequence(start, end + 1).toString());
                        request.append("</DATA>");
                        request.append("<LAT>");
                        request.append(com.bumptech.glide.c_2.h);
                        request.append("</LAT>");
                        request.append("<LONG>");
                        request.append(com.bumptech.glide.c_2.i);
                        request.append("</LONG>");
                        request.append("<GA>");
                        request.append(com.bumptech.glide.c_2.j);
                        request.append("</GA>");
                        // Sends under the method name NPWA_UBBillPayment, and the reply goes to
                        // UtilityBankCallback mode 1 for the same details screen.
                        details.callWebService(request.toString(), "NPWA_UBBillPayment", details, new UtilityBankCallback(details, 1));
                    } else {
                        MainActivity.showMessageDialog(R.drawable.nperror, details, json.getString("STMSG"));
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception, whether from parsing the reply or from building the request,
                    // shows the fixed text "Data Parsing Error" instead of the server message.
                    MainActivity.showMessageDialog(R.drawable.nperror, details, "Data Parsing Error");
                    return;
                }
            case 18:
                NPUtilitytransactionReport transactionReport = (NPUtilitytransactionReport) this.target;
                ServiceHolder serviceHolder = transactionReport.serviceHolder;
                // A fresh list is built for each response, unlike the Paytm branch, so nothing
                // carries over between calls.
                ArrayList<NpReportItem> serviceItems = new ArrayList<>();
                try {
                    if (json.getInt("STCODE") == 0) {
                        Object stmsg = json.get("STMSG");
                        i.d(stmsg, "`object`[\"STMSG\"]");
                        if (stmsg instanceof JSONArray) {
                            JSONArray jsonArray = json.getJSONArray("STMSG");
                            int length = jsonArray.length();
                            for (int index = 0; index < length; index++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(index);
                                NpReportItem npReportItem = new NpReportItem();
                                npReportItem.serviceId = jsonObject.getString("SERID");
                                npReportItem.operatorId = jsonObject.getString("OPRID");
                                npReportItem.serviceMode = jsonObject.getString("SERMODE");
                                npReportItem.serviceName = jsonObject.getString("SERNAME");
                                npReportItem.serviceType = jsonObject.getString("SERTYPE");
                                npReportItem.serviceCode = jsonObject.getString("SERCODE");
                                npReportItem.remarks = jsonObject.getString("REM");
                                npReportItem.ubFlag = jsonObject.getInt("UB");
                                serviceItems.add(npReportItem);
                            }
                        } else {
                            JSONObject jsonObject = json.getJSONObject("STMSG");
                            NpReportItem npReportItem = new NpReportItem();
                            npReportItem.serviceId = jsonObject.getString("SERID");
                            npReportItem.operatorId = jsonObject.getString("OPRID");
                            npReportItem.serviceMode = jsonObject.getString("SERMODE");
                            npReportItem.serviceName = jsonObject.getString("SERNAME");
                            npReportItem.serviceType = jsonObject.getString("SERTYPE");
                            npReportItem.serviceCode = jsonObject.getString("SERCODE");
                            npReportItem.remarks = jsonObject.getString("REM");
                            npReportItem.ubFlag = jsonObject.getInt("UB");
                            serviceItems.add(npReportItem);
                        }
                        // The table is replaced only when at least one item was parsed, so an
                        // empty array keeps the old rows. showServices runs on every successful
                        // status either way.
                        if (serviceItems.size() > 0) {
                            // deleteAll runs before insertAll so rows from the earlier list do not
                            // remain beside the new ones.
                            serviceHolder.deleteAll(serviceHolder.tableName);
                            serviceHolder.insertAll(serviceHolder.tableName, serviceItems);
                        }
                        transactionReport.showServices();
                    } else {
                        MainActivity.showMessageDialog(R.drawable.nperror, transactionReport, json.getString("STMSG"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This check runs after the try on every path, so "Empty Data" can appear right
                // after an error dialog from above.
                if (transactionReport.reportData == null) {
                    MainActivity.showMessageDialog(R.drawable.nperror, transactionReport, "Empty Data");
                    return;
                }
                return;
            default:
                NP_PaytmUPIActivity upiActivity = (NP_PaytmUPIActivity) this.target;
                if (json.getInt("STCODE") == 0) {
                    upiActivity.dismissProgressDialog();
                    String message = json.getString("STMSG");
                    // The link is held in a Ref.ObjectRef, and that same holder is given to
                    // ShareLinkHandler together with the activity.
                    Ref.ObjectRef lnk = new Ref.ObjectRef();
                    lnk.element = json.getString("LNK");
                    String dialogMessage = message + "\n" + (String) lnk.element;
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(upiActivity);
                    // Dialog text is STMSG, a newline, then LNK. Both keys must be present or
                    // getString throws before any dialog appears.
                    dialogBuilder.setMessage(dialogMessage).setTitle(com.bumptech.glide.c_2.g).setIcon(R.drawable.npsuccess).setCancelable(false).setPositiveButton("Ok", new OkButtonHandler(3)).setNegativeButton("Share", new ShareLinkHandler(1, lnk, upiActivity));
                    dialogBuilder.create();
                    dialogBuilder.setCancelable(false);
                    dialogBuilder.show();
                    TextView customerNameText = upiActivity.customerNameText;
                    i.b(customerNameText);
                    // The name, mobile and amount fields are cleared only after success, so a
                    // failed request keeps what the user typed.
                    customerNameText.setText("");
                    TextView customerMobileText = upiActivity.customerMobileText;
                    i.b(customerMobileText);
                    customerMobileText.setText("");
                    TextView amountText = upiActivity.amountText;
                    i.b(amountText);
                    amountText.setText("");
                } else {
                    upiActivity.dismissProgressDialog();
                    MainActivity.showMessageDialog(R.drawable.nperror, upiActivity, json.getString("STMSG"));
                }
                return;
        }
    }

    @Override
    public void i(String s) {
        // Search callback for the category screen. The typed text filters service rows by the name
        // column of the screen's table.
        NPUtilityCategory category = (NPUtilityCategory) this.target;
        ServiceHolder serviceHolder = category.databaseHelper;
        i.e(s, "s");
        try {
            // A search needs at least three characters, so "ab" does nothing, "" restores the full
            // category list and "abc" runs the query.
            if (s.length() >= 3) {
                Cursor cursor = null;
                try {
                    // Single quotes are doubled, so o'n becomes o''n inside the '%...%' pattern
                    // and does not end the SQL string literal.
                    cursor = serviceHolder.query("Select * From " + category.tableName + " Where " + serviceHolder.nameColumn + " like '%" + s.replace("'", "''") + "%'");
                    ArrayList<NpReportItem> listData = new ArrayList<>();
                    // A null or empty cursor shows the not-found dialog and leaves the current
                    // list on screen.
                    if (cursor == null || cursor.getCount() <= 0) {
                        MainActivity.showMessageDialog(R.drawable.nperror, category, "Service Type Not Found,Please try after sometime or Invalid Operator Character");
                    } else {
                        // The do-while reads each row exactly once. Starting with moveToFirst is
                        // valid here because the count is known to be positive.
                        cursor.moveToFirst();
                        do {
                            String code = cursor.getString(cursor.getColumnIndex(serviceHolder.codeColumn));
                            String name = cursor.getString(cursor.getColumnIndex(serviceHolder.nameColumn));
                            NpReportItem npReportItem = new NpReportItem();
                            npReportItem.displayCode = code;
                            npReportItem.displayName = name;
                            listData.add(npReportItem);
                        } while (cursor.moveToNext());
                        if (listData.size() > 0) {
                            ((TextView) category.findCachedView(R.id.service_not_found)).setVisibility(8);
                            // A new adapter is created for each search, built from only the code
                            // and name read from each row.
                            category.categoryAdapter = new BeneListAdapter(category, listData, category.pageName);
                            ((RecyclerView) category.findCachedView(R.id.categorylistrv)).setLayoutManager(new LinearLayoutManager(category));
                            ((RecyclerView) category.findCachedView(R.id.categorylistrv)).setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
                            RecyclerView recyclerView = (RecyclerView) category.findCachedView(R.id.categorylistrv);
                            BeneListAdapter categoryAdapter = category.categoryAdapter;
                            if (categoryAdapter == null) {
                                i.j("OthermAdapter");
                                throw null;
                            }
                            recyclerView.setAdapter(categoryAdapter);
                        }
                    }
                } catch (Exception e) {
                    // A plain Exception is printed and then falls through to the close calls
                    // below. Any other Throwable closes the cursor and helper before being
                    // rethrown.
                    e.printStackTrace();
                } catch (Throwable th) {
                    i.b(cursor);
                    cursor.close();
                    serviceHolder.close();
                    throw th;
                }
                i.b(cursor);
                cursor.close();
                serviceHolder.close();
            } else if (s.equals("")) {
                category.showCategories(category.categoryList);
            }
        } catch (Exception e) {
            // Any failure outside the inner try shows a short toast (0 is Toast.LENGTH_SHORT)
            // instead of a dialog.
            Toast.makeText(category, "Operator Data Not Found", 0).show();
        }
    }

    @Override
    public void j(String s) {
        // Only passes s to i.e, and no other work is done with the text.
        i.e(s, "s");
    }

    @Override
    public ModelLoader<Uri, AssetFileDescriptor> build(MultiModelLoaderFactory registry) {
        // Here target must be an AssetManager. Passing this as the factory routes each fetch
        // through buildFetcher.
        return new AssetUriLoader<>((AssetManager) this.target, this);
    }

    @Override
    public void teardown() {
        // The factory holds no resources.
    }

    public a0_2 parseAnimation(Context context, String url, InputStream inputStream, String contentType, String cacheKey) throws IOException {
        // Chooses ZIP, GZIP or JSON handling from the content type or the URL extension, parses
        // the stream, and renames the cached file when a cache key is given.
        c_2 networkCache = (c_2) this.target;
        // A missing content type defaults to JSON, so the URL extension alone can still select ZIP
        // or GZIP.
        if (contentType == null) {
            contentType = "application/json";
        }
        b_2 cacheType;
        a0_2 result;
        // The query string is dropped before the extension check, so "a/b.lottie?v=2" splits to
        // "a/b.lottie" and takes the ZIP branch.
        if (contentType.contains("application/zip") || contentType.contains("application/x-zip") || contentType.contains("application/x-zip-compressed") || url.split("\\?")[0].endsWith(".lottie")) {
            x3.c_2.a();
            cacheType = b_2.ZIP;
            // With a cache key the stream is first passed to networkCache.u, and parsing reads the
            // File it returns. Without a key the stream is parsed directly with null in place of
            // the URL.
            if (cacheKey != null) {
                File file = networkCache.u(url, inputStream, cacheType);
                result = n_2.g(context, new ZipInputStream(new FileInputStream(file)), url);
            } else {
                result = n_2.g(context, new ZipInputStream(inputStream), null);
            }
        } else if (contentType.contains("application/gzip") || contentType.contains("application/x-gzip") || url.split("\\?")[0].endsWith(".tgs")) {
            x3.c_2.a();
            cacheType = b_2.GZIP;
            if (cacheKey != null) {
                File file = networkCache.u(url, inputStream, cacheType);
                result = n_2.d(new GZIPInputStream(new FileInputStream(file)), url);
            } else {
                result = n_2.d(new GZIPInputStream(inputStream), null);
            }
        } else {
            x3.c_2.a();
            cacheType = b_2.JSON;
            if (cacheKey != null) {
                File file = networkCache.u(url, inputStream, cacheType);
                result = n_2.d(new FileInputStream(file.getAbsolutePath()), url);
            } else {
                result = n_2.d(inputStream, null);
            }
        }
        // The rename happens only when a cache key was given and the parse produced a non-null a.
        // A failed parse leaves the file under its temporary name.
        if (cacheKey != null && result.a != null) {
            String cacheFileName = c_2.o(url, cacheType, true);
            File temporaryFile = new File(networkCache.t(), cacheFileName);
            // replace removes every ".temp" in the full path, not only a trailing one. For
            // example, "dir/anim.zip.temp" becomes "dir/anim.zip".
            String finalPath = temporaryFile.getAbsolutePath().replace(".temp", "");
            File finalFile = new File(finalPath);
            boolean renamed = temporaryFile.renameTo(finalFile);
            finalFile.toString();
            x3.c_2.a();
            // A failed rename is only logged, and the parsed result is still returned.
            if (!renamed) {
                x3.c_2.b("Unable to rename cache file " + temporaryFile.getAbsolutePath() + " to " + finalFile.getAbsolutePath() + ".");
            }
        }
        return result;
    }

    public void logMessage(int level, String s, List args, boolean monitored, boolean notMonitored) {
        d0.m_2 component = (e1_2) this.target;
        fg.b_2 channel = null;
        // Subtracting 1 maps levels 1 to 5 onto cases 0 to 4. Level 3 and any level outside 1 to 5
        // use channel D. For example, level 2 with monitored false and notMonitored true selects
        // channel x.
        switch (level - 1) {
            case 0:
                r0_2 logger = ((k1_2) component.s).w;
                k1_2.l(logger);
                channel = logger.E;
                break;
            case 1:
                // monitored is checked before notMonitored, so when both are true the monitored
                // channel wins.
                if (monitored) {
                    r0_2 logger2 = ((k1_2) component.s).w;
                    k1_2.l(logger2);
                    channel = logger2.y;
                    break;
                } else if (!notMonitored) {
                    r0_2 logger3 = ((k1_2) component.s).w;
                    k1_2.l(logger3);
                    channel = logger3.z;
                    break;
                } else {
                    r0_2 logger4 = ((k1_2) component.s).w;
                    k1_2.l(logger4);
                    channel = logger4.x;
                    break;
                }
            case 2:
            default:
                r0_2 logger5 = ((k1_2) component.s).w;
                k1_2.l(logger5);
                channel = logger5.D;
                break;
            case 3:
                r0_2 logger6 = ((k1_2) component.s).w;
                k1_2.l(logger6);
                channel = logger6.F;
                break;
            case 4:
                if (monitored) {
                    r0_2 logger7 = ((k1_2) component.s).w;
                    k1_2.l(logger7);
                    channel = logger7.B;
                    break;
                } else if (!notMonitored) {
                    r0_2 logger8 = ((k1_2) component.s).w;
                    k1_2.l(logger8);
                    channel = logger8.C;
                    break;
                } else {
                    r0_2 logger9 = ((k1_2) component.s).w;
                    k1_2.l(logger9);
                    channel = logger9.A;
                    break;
                }
        }
        // The argument count picks the call. One argument goes to c with the argument before s,
        // two to d, three to e. Zero or more than three calls b with s alone and drops the
        // arguments.
        switch (args.size()) {
            case 1:
                channel.c(args.get(0), s);
                return;
            case 2:
                channel.d(s, args.get(0), args.get(1));
                return;
            case 3:
                channel.e(s, args.get(0), args.get(1), args.get(2));
                return;
            default:
                channel.b(s);
                return;
        }
    }

    @Override
    public void retryLoad(String str) {
        // The str argument is not used. The reload uses the sender mobile and name already stored
        // on the activity.
        DMRCMNBeneListActivity activity = (DMRCMNBeneListActivity) this.target;
        try {
            i.a(activity.listMode, "2");
            activity.loadBeneficiaryList(activity.senderMobile, activity.senderName);
        } catch (Exception e) {
            // String.valueOf turns a null exception message into the text "null" rather than
            // failing inside the handler.
            DialogUtils.showStatusDialog(2, activity, "Exception!", String.valueOf(e.getMessage()));
        }
    }

    @Override
    public void r(String sRresponse) {
        try {
            // Raw-text replies. Kinds 8 and 9 expect a JSON array of banks, and any other kind
            // expects a JSON object for fund settlement.
            switch (this.kind) {
                case 8:
                    NPAdharpay adharpay = (NPAdharpay) this.target;
                    ArrayList<BankInfo> banksList = adharpay.pendingItems;
                    i.e(sRresponse, "sRresponse");
                    // Text that passes the "[" check is parsed as an array, and anything else is
                    // shown to the user as an error message.
                    if (qf.q_2.k(sRresponse, "[", false)) {
                        JSONArray jsonArray = new JSONArray(sRresponse);
                        int length = jsonArray.length();
                        for (int index = 0; index < length; index++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(index);
                            BankInfo bankInfo = new BankInfo();
                            // IIN is read as a long, so a non-numeric IIN throws. That is rethrown
                            // below and skips the dismissal of the progress dialog.
                            bankInfo.iin = jsonObject.getLong("IIN");
                            bankInfo.bankName = jsonObject.getString("BankName");
                            // Banks are appended to the activity's existing list, so a repeated
                            // response adds duplicate entries.
                            banksList.add(bankInfo);
                        }
                        if (banksList.size() > 0) {
                            // The adapter is attached only when the list has entries, so an empty
                            // array leaves the field without suggestions.
                            adharpay.requestHelper = new BankListHolder(adharpay, banksList);
                            ((AutoCompleteTextView) adharpay.findViewCached(R.id.bankList)).setAdapter(adharpay.requestHelper);
                        }
                    } else {
                        MainActivity.showMessageDialog(R.drawable.nperror, adharpay, sRresponse);
                    }
                    adharpay.dismissProgressDialog();
                    return;
                case 9:
                    NPAeps aepsActivity = (NPAeps) this.target;
                    ArrayList<BankInfo> oP2slctdbankList = aepsActivity.serviceTypeIds;
                    i.e(sRresponse, "sRresponse");
                    if (qf.q_2.k(sRresponse, "[", false)) {
                        JSONArray jsonArray = new JSONArray(sRresponse);
                        int length = jsonArray.length();
                        for (int index = 0; index < length; index++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(index);
                            BankInfo bankInfo = new BankInfo();
                            bankInfo.iin = jsonObject.getLong("IIN");
                            bankInfo.bankName = jsonObject.getString("BankName");
                            // Same parsing as kind 8, but into the AEPS screen's list and adapter
                            // fields.
                            oP2slctdbankList.add(bankInfo);
                        }
                        if (oP2slctdbankList.size() > 0) {
                            aepsActivity.bankListHolder = new BankListHolder(aepsActivity, oP2slctdbankList);
                            ((AutoCompleteTextView) aepsActivity.getv(R.id.bankList)).setAdapter(aepsActivity.bankListHolder);
                        }
                    } else {
                        MainActivity.showMessageDialog(R.drawable.nperror, aepsActivity, sRresponse);
                    }
                    aepsActivity.dismissProgressDialog();
                    return;
                default:
                    NPAepsFundsettlemnt fundSettlement = (NPAepsFundsettlemnt) this.target;
                    i.e(sRresponse, "sRresponse");
                    // A response that fails the "{" check is shown as an error. Either way the
                    // progress dialog is dismissed, here before parsing.
                    if (qf.q_2.k(sRresponse, "{", false)) {
                        fundSettlement.dismissProgressDialog();
                        JSONObject jsonmsgObject = new JSONObject(sRresponse);
                        // A reply without a Success key shows nothing beyond dismissing the
                        // progress dialog.
                        if (jsonmsgObject.has("Success")) {
                            // Only payment mode "8" can show the confirmation dialog. In the other
                            // case the Error key is read, and getString throws if it is missing.
                            if (fundSettlement.paymentModeCode.equals("8") && !i.a(jsonmsgObject.getString("Success"), "null")) {
                                // trimIndent drops the first and last blank lines and removes the
                                // smallest indent, which is 12 spaces. Confirmation and Amount
                                // therefore keep one leading space, and Charge keeps two.
                                String successmsg = kotlin.text.StringsKt.trimIndent("\n             Transaction Confirmation\n            Transaction Mode : " + fundSettlement.selectedPaymentId + "\n            Bank Name : " + fundSettlement.transactionAmount + "\n             Amount : " + fundSettlement.selectedBankId + "\n              Charge : " + jsonmsgObject.getString("Success") + "\n            ");
                                id.i alertBuilder = new id.i(fundSettlement);
                                alertBuilder.m(((View) alertBuilder.f).getContext().getString(R.string.app_name));
                                alertBuilder.d(successmsg);
                                alertBuilder.b(R.color.dialogInfoBackgroundColor);
                                alertBuilder.c(R.drawable.ic_dialog_info);
                                ((f_2) alertBuilder.e).setCancelable(true);
                                String string = fundSettlement.getString(R.string.dialog_yes_button);
                                alertBuilder.j(string);
                                alertBuilder.l(R.color.dialogInfoBackgroundColor);
                                alertBuilder.k();
                                String string2 = fundSettlement.getString(R.string.dialog_no_button);
                                alertBuilder.f(string2);
                                alertBuilder.h();
                                alertBuilder.g();
                                // Yes is wired to c_2 with code 10 and the screen, and no to
                                // SelectionStore with code 1.
                                alertBuilder.i(new c_2(10, fundSettlement));
                                alertBuilder.e(new SelectionStore(1));
                                alertBuilder.n();
                            } else if (!i.a(jsonmsgObject.getString("Error"), "null")) {
                                MainActivity.showMessageDialog(R.drawable.nperror, fundSettlement, jsonmsgObject.getString("Error"));
                            }
                        }
                    } else {
                        fundSettlement.dismissProgressDialog();
                        MainActivity.showMessageDialog(R.drawable.nperror, fundSettlement, sRresponse);
                    }
                    return;
            }
        } catch (Throwable thrown) {
            // Rethrows checked exceptions such as JSONException unchanged through a method that
            // declares none. The throw keyword only satisfies the compiler, because sneakyThrow
            // never returns.
            throw sneakyThrow(thrown);
        }
    }

    public ResponseHandler(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
    }

    public ResponseHandler(int kind, Object target) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * Leaves target null with kind 4, which reaches the default branches of e, handleResponse and
     * r.
     */
    public ResponseHandler() {
        this.kind = 4;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /** The Listener's text callback is the bene-list reload. */
    @Override
    public void onOtpEntered(String otp) {
        // The entered text is passed through, but retryLoad does not read it.
        retryLoad(otp);
    }

    /** A request for a new OTP also reloads the bene list. */
    @Override
    public void onResendOtp(OtpDialogFragment sheet) {
        retryLoad("");
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            // Only JSONException is caught and printed here. Other runtime exceptions from the
            // branches still reach the caller.
            handleResponse(response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
