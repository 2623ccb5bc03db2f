/*
 * Handles three steps of the transfer report screen, chosen by kind. Kind 0 takes an ApiResponse:
 * it toggles the shared progress dialog and shows any error. On a success code it also parses the
 * STMSG array into BeneficiaryRecord rows and binds them to the RecyclerView. Kind 1 opens the
 * filter dialog on a view click and gives it a new kind 2 instance as callback; kind 2 passes the
 * chosen filter map to loadReport. Every branch returns the value held in a, and any exception
 * inside is rethrown unchanged.
 */
package app.dmr.beneficiary;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ScreenType;
import app.dmr.model.BeneficiaryRecord;
import app.menu.MenuAdapter;
import app.misc.ProgressDialogHelper;
import app.menu.ApiResponse;
import app.util.JsonUtils;

import com.ralvilio.commonDMR.activities.DMRCMNReportActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ReportCallback implements gf.l_2 {
    public final int kind;
    public final DMRCMNReportActivity activity;

    public ReportCallback(DMRCMNReportActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object i(Object obj) {
        try {
            int kind = this.kind;
            kotlin.Unit a = se.m_2.a;
            DMRCMNReportActivity activity = this.activity;
            switch (kind) {
                case 0:
                    ApiResponse response = (ApiResponse) obj;
                    // The dialog is shown while loading. Otherwise the static
                    // ProgressDialogHelper.dialog is dismissed only if it exists and is showing,
                    // so a non-loading response with no dialog open changes nothing here.
                    if (response.loading) {
                        ProgressDialogHelper.show(activity);
                    } else {
                        Dialog dialog = ProgressDialogHelper.dialog;
                        if (dialog != null && dialog.isShowing()) {
                            Dialog dialog2 = ProgressDialogHelper.dialog;
                            hf.i.b(dialog2);
                            dialog2.dismiss();
                        }
                    }
                    // The error and the data are handled independently: the error is logged and
                    // shown, and parsing still goes ahead if data is also present.
                    String str = response.error;
                    if (str != null) {
                        Log.e("TAG", "Error: ".concat(str));
                        activity.showMessage(str, true);
                    }
                    JSONObject responseJson = response.data;
                    if (responseJson != null) {
                        // getJSONObject and getString throw JSONException when MRRESP or STCODE is
                        // missing, and that reaches the catch below. Only the exact string "0"
                        // counts as success; for any other code STMSG is read as a plain message
                        // string rather than an array.
                        JSONObject jsonObject = responseJson.getJSONObject("MRRESP");
                        String string = jsonObject.getString("STCODE");
                        if (string.equals("0")) {
                            activity.showMessage("", false);
                            // Rows go straight into the activity's reportList, so the adapter
                            // below displays that same list, and the emptiness check is made on
                            // it.
                            ArrayList record = activity.reportList;
                            JSONArray items = JsonUtils.m(jsonObject, "STMSG", "get(...)");
                            int length = items.length();
                            for (int i2 = 0; i2 < length; i2++) {
                                JSONObject jsonObject2 = items.getJSONObject(i2);
                                // optString yields an empty string for a missing key, so a row
                                // without UTR still becomes a record with utr "". All 22 values
                                // are passed to BeneficiaryRecord in the order they are read.
                                String tid = jsonObject2.optString("TID");
                                hf.i.d(tid, "optString(...)");
                                String td = jsonObject2.optString("TD");
                                hf.i.d(td, "optString(...)");
                                String cn = jsonObject2.optString("CN");
                                hf.i.d(cn, "optString(...)");
                                String cm = jsonObject2.optString("CM");
                                hf.i.d(cm, "optString(...)");
                                String rn = jsonObject2.optString("RN");
                                hf.i.d(rn, "optString(...)");
                                String rm = jsonObject2.optString("RM");
                                hf.i.d(rm, "optString(...)");
                                String bn = jsonObject2.optString("BN");
                                hf.i.d(bn, "optString(...)");
                                String ac = jsonObject2.optString("AC");
                                hf.i.d(ac, "optString(...)");
                                String amt = jsonObject2.optString("AMT");
                                hf.i.d(amt, "optString(...)");
                                String utr = jsonObject2.optString("UTR");
                                hf.i.d(utr, "optString(...)");
                                String fee = jsonObject2.optString("FEE");
                                hf.i.d(fee, "optString(...)");
                                String ch = jsonObject2.optString("CH");
                                hf.i.d(ch, "optString(...)");
                                String stc = jsonObject2.optString("STC");
                                hf.i.d(stc, "optString(...)");
                                String st = jsonObject2.optString("ST");
                                hf.i.d(st, "optString(...)");
                                String rem = jsonObject2.optString("REM");
                                hf.i.d(rem, "optString(...)");
                                String rno = jsonObject2.optString("RNO");
                                hf.i.d(rno, "optString(...)");
                                String rtc = jsonObject2.optString("RTC");
                                hf.i.d(rtc, "optString(...)");
                                String rtfn = jsonObject2.optString("RTFN");
                                hf.i.d(rtfn, "optString(...)");
                                String btid = jsonObject2.optString("BTID");
                                hf.i.d(btid, "optString(...)");
                                String butr = jsonObject2.optString("BUTR");
                                hf.i.d(butr, "optString(...)");
                                String bamt = jsonObject2.optString("BAMT");
                                hf.i.d(bamt, "optString(...)");
                                String bno = jsonObject2.optString("BNO");
                                hf.i.d(bno, "optString(...)");
                                record.add(new BeneficiaryRecord(tid, td, cn, cm, rn, rm, bn, ac, amt, utr, fee, ch, stc, st, rem, rno, rtc, rtfn, btid, butr, bamt, bno));
                            }
                            // Example: starting from an empty list, an STMSG holding two objects
                            // yields two records and a new MenuAdapter over them. An empty STMSG
                            // array on an empty list shows "No Response Found!!" instead.
                            if (!record.isEmpty()) {
                                activity.showMessage("", false);
                                // isRefund goes to the adapter together with the list. A new
                                // layout manager and adapter are set on every successful response.
                                MenuAdapter adapter = new MenuAdapter(activity, record, activity.isRefund, new NppBeneListSupplier(0));
                                RecyclerView recyclerView = activity.getBinding().recyclerView;
                                recyclerView.setHasFixedSize(false);
                                recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
                                recyclerView.setAdapter(adapter);
                            } else {
                                activity.showMessage("No Response Found!!", true);
                            }
                        } else {
                            String string2 = jsonObject.getString("STMSG");
                            hf.i.d(string2, "getString(...)");
                            activity.showMessage(string2, true);
                        }
                    }
                    return a;
                case 1:
                    View it = (View) obj;
                    hf.i.e(it, "it");
                    // The screen type follows isRefund: MTRANS_REFUND when true, MTRANS_REP
                    // otherwise. The current filter params seed the dialog, and the kind 2
                    // instance created here receives the filters the user picks.
                    activity.showFilterDialog(activity.isRefund ? ScreenType.MTRANS_REFUND : ScreenType.MTRANS_REP, activity.getFilterParams(), new ReportCallback(activity, 2));
                    return a;
                default:
                    HashMap it2 = (HashMap) obj;
                    hf.i.e(it2, "it");
                    activity.loadReport(it2);
                    return a;
            }
        } catch (Throwable thrown) {
            // i cannot declare the checked JSONException from the parsing above, so every
            // Throwable is passed through sneakyThrow and leaves with its original type.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSON errors) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so it raises no ClassCastException and the
        // original throwable is thrown. The RuntimeException return type only lets callers write
        // throw.
        throw (T) thrown;
    }
}
