/*
 * Handles three events of the report screen, chosen by kind. Kind 0 reacts to a view click by
 * opening the report filter with a new kind-2 handler. That handler receives the chosen filter
 * values, stores them in the activity's navData and calls loadReport with them. Kind 1 receives
 * each ApiResponse: it toggles the shared progress dialog, shows errors, and on success routes by
 * the activity's apiCallType, building the transaction list when a report comes back. All paths
 * read and write the activity's state, and apiCallType must be set before any response arrives.
 */
package app.notification;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvilio.nppDMR.activities.NPPReportActivity;

import app.misc.ProgressDialogHelper;

import app.dialog.DialogUtils;
import app.dialog.ResultHandler;

import app.ui.MenuAction;
import app.ui.ScreenType;

import app.menu.ApiResponse;
import app.menu.NavData;

import app.adapter.MenuAdapter;

import app.util.JsonUtils;
import app.model.TransactionRecord;

import app.core.ActionRunner;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ReportResponseHandler implements gf.l_2 {
    /**
     * 0 opens the filter, 1 handles API responses, and any other value applies filter results; the
     * kind-2 instance is created by the kind-0 path.
     */
    public final int kind;
    public final NPPReportActivity activity;

    public ReportResponseHandler(NPPReportActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public Object i(Object value) {
        try {
            switch (this.kind) {
                case 0:
                    View view = (View) value;
                    int defaultValue = NPPReportActivity.DEFAULT_VALUE;
                    hf.i.e(view, "it");
                    // isRefund chooses between the two filter screens. The kind-2 handler passed
                    // here is the one that later stores the filter and reloads the report.
                    this.activity.showFilter(this.activity.isRefund ? ScreenType.MTRANS_REFUND_2 : ScreenType.MTRANS_REP_2, "", new ReportResponseHandler(this.activity, 2));
                    return se.m_2.a;
                case 1:
                    ApiResponse apiResponse = (ApiResponse) value;
                    int defaultValue2 = NPPReportActivity.DEFAULT_VALUE;
                    boolean loading = apiResponse.loading;
                    NPPReportActivity reportActivity = this.activity;
                    // The progress dialog is a static field on ProgressDialogHelper, so dismissal
                    // first checks that one exists and is showing. A second non-loading response
                    // therefore changes nothing here.
                    if (loading) {
                        ProgressDialogHelper.showProgress(reportActivity);
                    } else {
                        Dialog dialog = ProgressDialogHelper.progressDialog;
                        if (dialog != null && dialog.isShowing()) {
                            Dialog shownDialog = ProgressDialogHelper.progressDialog;
                            hf.i.b(shownDialog);
                            shownDialog.dismiss();
                        }
                    }
                    // The error and JSON parts are handled independently, so a response carrying
                    // both shows the error and still processes the JSON.
                    String errorMessage = apiResponse.errorMessage;
                    if (errorMessage != null) {
                        Log.e("TAG", "Error: ".concat(errorMessage));
                        MenuAction callType = reportActivity.apiCallType;
                        // A null apiCallType means a response arrived before any call was
                        // recorded. The code throws instead of choosing a display, and the same
                        // guard repeats on the success and failure paths.
                        if (callType == null) {
                            hf.i.j("apiCallType");
                            throw null;
                        }
                        // Errors for FETCH are shown inline on the screen; errors for any other
                        // call type open an error dialog.
                        if (callType == MenuAction.FETCH) {
                            reportActivity.showMessage(errorMessage, true);
                        } else {
                            DialogUtils.showStatusDialog(2, reportActivity, "Error!", errorMessage);
                        }
                    }
                    JSONObject json = apiResponse.json;
                    if (json != null) {
                        // A missing MRRESP object or STCODE string throws JSONException, which is
                        // rethrown unchecked through sneakyThrow. Only the exact string "0" counts
                        // as success, so "00" or " 0" fall to the failure branch.
                        JSONObject responseObject = json.getJSONObject("MRRESP");
                        if (responseObject.getString("STCODE").equals("0")) {
                            MenuAction successCallType = reportActivity.apiCallType;
                            if (successCallType == null) {
                                hf.i.j("apiCallType");
                                throw null;
                            }
                            ArrayList<TransactionRecord> transactions = reportActivity.transactions;
                            // Routing uses the enum ordinal, so it depends on the declaration
                            // order of MenuAction, and reordering its constants changes which
                            // branch each call type takes. 8 shows a success dialog with a kind-12
                            // ActionRunner, 12 shows a plain success dialog, 33 builds the list,
                            // and anything else reports an unknown call.
                            int ordinal = successCallType.ordinal();
                            if (ordinal != 8) {
                                if (ordinal != 12) {
                                    if (ordinal != 33) {
                                        DialogUtils.showStatusDialog(2, reportActivity, "Unknown Call!", "Unknown API Call");
                                    } else {
                                        reportActivity.showMessage("", false);
                                        // In this branch STMSG is an array of transaction objects,
                                        // whereas every other branch reads it as a string message.
                                        JSONArray entries = JsonUtils.getArray(responseObject, "STMSG", "get(...)");
                                        int length = entries.length();
                                        // optString returns an empty string for a missing key, so
                                        // incomplete entries still become records with blank
                                        // fields instead of failing.
                                        for (int index = 0; index < length; index++) {
                                            JSONObject entry = entries.getJSONObject(index);
                                            String tid = entry.optString("TID");
                                            hf.i.d(tid, "optString(...)");
                                            String td = entry.optString("TD");
                                            hf.i.d(td, "optString(...)");
                                            String cn = entry.optString("CN");
                                            hf.i.d(cn, "optString(...)");
                                            String cm = entry.optString("CM");
                                            hf.i.d(cm, "optString(...)");
                                            String rn = entry.optString("RN");
                                            hf.i.d(rn, "optString(...)");
                                            String rm = entry.optString("RM");
                                            hf.i.d(rm, "optString(...)");
                                            String bn = entry.optString("BN");
                                            hf.i.d(bn, "optString(...)");
                                            String ac = entry.optString("AC");
                                            hf.i.d(ac, "optString(...)");
                                            String amt = entry.optString("AMT");
                                            hf.i.d(amt, "optString(...)");
                                            String utr = entry.optString("UTR");
                                            hf.i.d(utr, "optString(...)");
                                            String fee = entry.optString("FEE");
                                            hf.i.d(fee, "optString(...)");
                                            String ch = entry.optString("CH");
                                            hf.i.d(ch, "optString(...)");
                                            String stc = entry.optString("STC");
                                            hf.i.d(stc, "optString(...)");
                                            String st = entry.optString("ST");
                                            hf.i.d(st, "optString(...)");
                                            String rem = entry.optString("REM");
                                            hf.i.d(rem, "optString(...)");
                                            String rno = entry.optString("RNO");
                                            hf.i.d(rno, "optString(...)");
                                            String rtc = entry.optString("RTC");
                                            hf.i.d(rtc, "optString(...)");
                                            String rtfn = entry.optString("RTFN");
                                            hf.i.d(rtfn, "optString(...)");
                                            String btid = entry.optString("BTID");
                                            hf.i.d(btid, "optString(...)");
                                            String butr = entry.optString("BUTR");
                                            hf.i.d(butr, "optString(...)");
                                            String bamt = entry.optString("BAMT");
                                            hf.i.d(bamt, "optString(...)");
                                            // Records are only appended to the activity's list,
                                            // never cleared here, and they keep the order in which
                                            // the array lists them.
                                            transactions.add(new TransactionRecord(tid, td, cn, cm, rn, rm, bn, ac, amt, utr, fee, ch, stc, st, rem, rno, rtc, rtfn, btid, butr, bamt, entry.optString("BNO")));
                                        }
                                        // Emptiness is checked on the whole list after appending.
                                        // For example, an empty STMSG array with no earlier
                                        // records shows "No Response Found!!".
                                        if (!transactions.isEmpty()) {
                                            reportActivity.showMessage("", false);
                                            // A fresh adapter is built over the full list on every
                                            // report response, carrying isRefund and a kind-1
                                            // ResultHandler bound to the activity.
                                            MenuAdapter menuAdapter = new MenuAdapter(reportActivity, transactions, reportActivity.isRefund, new ResultHandler(1, reportActivity));
                                            RecyclerView recyclerView = reportActivity.getBinding().recyclerView;
                                            recyclerView.setHasFixedSize(false);
                                            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
                                            recyclerView.setAdapter(menuAdapter);
                                        } else {
                                            reportActivity.showMessage("No Response Found!!", true);
                                        }
                                    }
                                } else {
                                    String message = responseObject.getString("STMSG");
                                    hf.i.d(message, "getString(...)");
                                    DialogUtils.showStatusDialog(1, reportActivity, "Success!", message);
                                }
                            } else {
                                String message2 = responseObject.getString("STMSG");
                                hf.i.d(message2, "getString(...)");
                                DialogUtils.showCustomDialog(reportActivity, 1, "Success!", message2, false, new ActionRunner(12, reportActivity));
                            }
                        } else {
                            MenuAction failedCallType = reportActivity.apiCallType;
                            if (failedCallType == null) {
                                hf.i.j("apiCallType");
                                throw null;
                            }
                            // Server-reported failures follow the same split as transport errors:
                            // an inline message for FETCH and a dialog otherwise, both using STMSG
                            // as the text.
                            if (failedCallType == MenuAction.FETCH) {
                                String message3 = responseObject.getString("STMSG");
                                hf.i.d(message3, "getString(...)");
                                reportActivity.showMessage(message3, true);
                            } else {
                                String message4 = responseObject.getString("STMSG");
                                hf.i.d(message4, "getString(...)");
                                DialogUtils.showStatusDialog(2, reportActivity, "Error!", message4);
                            }
                        }
                    }
                    return se.m_2.a;
                default:
                    // The map holds the values returned through the filter opened by the kind-0
                    // path. navData must be non-null, because it is dereferenced before the
                    // reload.
                    HashMap map = (HashMap) value;
                    int defaultValue3 = NPPReportActivity.DEFAULT_VALUE;
                    hf.i.e(map, "it");
                    NavData navData = this.activity.navData;
                    hf.i.b(navData);
                    navData.params = map;
                    NavData updatedNavData = this.activity.navData;
                    hf.i.b(updatedNavData);
                    // loadReport receives the same map that was just stored, so navData.params
                    // always matches the report requested.
                    this.activity.loadReport(updatedNavData.params);
                    return se.m_2.a;
            }
        } catch (Throwable thrown) {
            // Any throwable from the branches, including JSONException, leaves i() unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSON errors) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so nothing is checked and the original throwable is
        // thrown as it is. The RuntimeException return type only lets callers write throw, because
        // the method never returns normally.
        throw (T) thrown;
    }
}
