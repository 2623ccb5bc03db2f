/*
 * Handles three kinds of events for the transaction report screen; the mode fixed at construction
 * picks which one. Mode 0 receives a clicked view and opens the filter dialog, passing a new
 * mode-2 instance as the apply handler. Mode 2 receives the chosen filter map and asks the
 * activity to load transactions with it. Mode 1 receives an ApiResponse: it toggles the shared
 * progress dialog, reports any error, and turns the STMSG array into TrnRecord rows in the
 * activity's list. Those same rows then feed both the list view and a bar chart, and every mode
 * returns the same unit value.
 */
package app.callbacks2;

import android.app.Dialog;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.LoadingIndicator;
import app.chart.ChartData;
import app.chart.ChartEntry;
import app.chartstyle.ChartStyle;
import app.chartstyle.ChartType;
import app.menu.ApiResponse;
import app.menu.TrnRecord;
import app.misc.ProgressDialogHelper;
import app.ui.ScreenType;

import com.ralvilio.activity.ParentActivity;
import com.ralvilio.activity.TrnReportActivity;
import com.ralvilio.chartView.view.AnimatedTransactionChartView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One class serves several callbacks, and the mode value picks the branch in i. A new mode needs
 * its own case ahead of default, because default takes every value other than 0 and 1.
 */
public final class TrnReportCallback implements gf.l_2 {

    /**
     * 0 handles a filter click, 1 handles an API response, and any other value handles applied
     * filters.
     */
    public final int mode;

    public final TrnReportActivity activity;

    public TrnReportCallback(TrnReportActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * Casts obj according to mode, so the caller must pass a View for 0, an ApiResponse for 1 and
     * a HashMap for anything else; a mismatched type throws ClassCastException. Any throwable,
     * including a checked JSON error, leaves through sneakyThrow unchanged.
     */
    @Override
    public final Object i(Object obj) {
        try {
            kotlin.Unit unit = se.m_2.a;
            TrnReportActivity activity = this.activity;
            switch (mode) {
                case 0:
                    View it = (View) obj;
                    int i = TrnReportActivity.DEFAULT_PAGE;
                    hf.i.e(it, "it");

                    // The apply handler reuses this activity with mode 2, so applying the dialog
                    // lands in the default branch below.
                    TrnReportCallback onApply = new TrnReportCallback(activity, 2);
                    activity.showFilterDialog(ScreenType.TRN_REPORT, "", onApply);

                    return unit;
                case 1:
                    ApiResponse apiResponse = (ApiResponse) obj;
                    int i2 = TrnReportActivity.DEFAULT_PAGE;
                    // The progress dialog follows the loading flag. It is shown while loading;
                    // otherwise it is dismissed only if it exists and is visible, so repeated
                    // non-loading responses do nothing here.
                    if (apiResponse.isLoading) {
                        ProgressDialogHelper.showProgress(activity);
                    } else {
                        Dialog dialog = ProgressDialogHelper.progressDialog;
                        if (dialog != null && dialog.isShowing()) {
                            Dialog dialog2 = ProgressDialogHelper.progressDialog;
                            hf.i.b(dialog2);
                            dialog2.dismiss();
                        }
                    }
                    // An error is logged and shown but does not stop processing, so a response
                    // carrying both an error and data still fills the list.
                    String error = apiResponse.error;
                    if (error != null) {
                        Log.e("TAG", "Error: ".concat(error));
                        activity.showMessage(error, true);
                    }
                    JSONObject response = apiResponse.data;
                    if (response != null) {
                        // getJSONObject and getString throw if MRRESP or STCODE is absent, which
                        // ends the callback through the catch block.
                        JSONObject mrResp = response.getJSONObject("MRRESP");
                        // Only STCODE "0" counts as success; any other code sends control to the
                        // else branch, which shows STMSG as an error.
                        if (mrResp.getString("STCODE").equals("0")) {
                            activity.showMessage("", false);
                            // Rows are appended to the activity's own list, and nothing here
                            // clears it, so entries from earlier responses stay in the list and in
                            // the chart.
                            ArrayList items = activity.items;
                            Object stMsg = mrResp.get("STMSG");
                            hf.i.d(stMsg, "get(...)");
                            // On success STMSG must be a JSONArray, otherwise this cast throws.
                            JSONArray records = (JSONArray) stMsg;
                            int length = records.length();
                            for (int i3 = 0; i3 < length; i3++) {
                                JSONObject record = records.getJSONObject(i3);
                                // optString yields an empty string for a missing key, so an absent
                                // field becomes empty instead of failing the parse.
                                String serviceId2 = record.optString("SERVICEID");
                                hf.i.d(serviceId2, "optString(...)");
                                String serviceName2 = record.optString("SERVICENAME");
                                hf.i.d(serviceName2, "optString(...)");
                                String serviceType2 = record.optString("SERVICETYPE");
                                hf.i.d(serviceType2, "optString(...)");
                                String trnNo = record.optString("TRNNO");
                                hf.i.d(trnNo, "optString(...)");
                                String trnDate = record.optString("TRNDATE");
                                hf.i.d(trnDate, "optString(...)");
                                String customerMobile = record.optString("CUSTOMERMOBILE");
                                hf.i.d(customerMobile, "optString(...)");
                                String amount = record.optString("AMOUNT");
                                hf.i.d(amount, "optString(...)");
                                String statusText = record.optString("STATUSTEXT");
                                hf.i.d(statusText, "optString(...)");
                                String statusMsg = record.optString("STATUSMSG");
                                hf.i.d(statusMsg, "optString(...)");
                                String oprId = record.optString("OPRID");
                                hf.i.d(oprId, "optString(...)");
                                String oprI = record.optString("OPRI");
                                hf.i.d(oprI, "optString(...)");
                                String rtdp = record.optString("RTDP");
                                hf.i.d(rtdp, "optString(...)");
                                String rtdr = record.optString("RTDR");
                                hf.i.d(rtdr, "optString(...)");
                                String cname = record.optString("CNAME");
                                hf.i.d(cname, "optString(...)");
                                String pid = record.optString("PID");
                                hf.i.d(pid, "optString(...)");
                                String memberCode = record.optString("MEMBERCODE");
                                hf.i.d(memberCode, "optString(...)");
                                String firmName = record.optString("FIRMNAME");
                                hf.i.d(firmName, "optString(...)");
                                String trnId = record.optString("TRNID");
                                hf.i.d(trnId, "optString(...)");
                                String pid2 = pid;
                                String cname2 = cname;
                                String rtdr2 = rtdr;
                                String rtdp2 = rtdp;
                                String oprI2 = oprI;
                                String oprId2 = oprId;
                                String statusMsg2 = statusMsg;
                                String statusText2 = statusText;
                                String amount3 = amount;
                                String customerMobile2 = customerMobile;
                                String trnDate2 = trnDate;
                                String serviceType3 = serviceType2;
                                String trnNo2 = trnNo;
                                String serviceName3 = serviceName2;
                                // Argument order must match the TrnRecord constructor; the copied
                                // locals above carry the parsed values through unchanged.
                                items.add(new TrnRecord(serviceId2, serviceName3, serviceType3, trnNo2, trnDate2, customerMobile2, amount3, statusText2, statusMsg2, oprId2, oprI2, rtdp2, rtdr2, cname2, pid2, memberCode, firmName, trnId));
                            }
                            // The adapter and layout manager are rebuilt on every successful
                            // response, replacing whatever the RecyclerView showed before; an
                            // empty list instead shows the no-response message.
                            if (!items.isEmpty()) {
                                activity.showMessage("", false);
                                activity.adapter = new LoadingIndicator(activity, items, 0);

                                RecyclerView transactionRecyclerView = (RecyclerView) activity.getBinding().transactionRecycler;
                                transactionRecyclerView.setHasFixedSize(false);
                                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(transactionRecyclerView.getContext());
                                transactionRecyclerView.setLayoutManager(layoutManager);
                                LoadingIndicator transactionAdapter = activity.adapter;
                                if (transactionAdapter == null) {
                                    hf.i.j("trnRepAdapter");
                                    throw null;
                                }
                                transactionRecyclerView.setAdapter(transactionAdapter);
                            } else {
                                activity.showMessage("No Response Found!!", true);
                            }
                            if (!items.isEmpty()) {
                                // The range label converts two rows' trnDate values with
                                // convertToDateOnly and joins them with " - ".
                                String fromDisplay = ParentActivity.convertToDateOnly(((TrnRecord) kotlin.collections.CollectionsKt.first(items)).trnDate);
                                String toDisplay = ParentActivity.convertToDateOnly(((TrnRecord) kotlin.collections.CollectionsKt.last(items)).trnDate);
                                String dateRange = fromDisplay + " - " + toDisplay;
                                // Builds one ChartEntry per row from its date, its amount parsed
                                // as a float, and its service name. An AMOUNT of "125.50" becomes
                                // 125.5f, while a row whose AMOUNT is empty or non-numeric is left
                                // out of the chart.
                                ArrayList chartEntries = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(items, 10));
                                Iterator iterator = items.iterator();
                                while (iterator.hasNext()) {
                                    TrnRecord transaction = (TrnRecord) iterator.next();
                                    float amountValue;
                                    try {
                                        amountValue = Float.parseFloat(transaction.amount);
                                    } catch (NumberFormatException e) {
                                        continue;
                                    }
                                    chartEntries.add(new ChartEntry(transaction.trnDate, amountValue, transaction.serviceName));
                                }
                                ChartData chartData = new ChartData(chartEntries, "Mini Statement", dateRange, 20);

                                int color = Color.parseColor("#FF5F6D");
                                int color2 = Color.parseColor("#FFC371");
                                int parseColor = Color.parseColor("#6C5CE7");

                                // Bar chart style: the three parsed colours go into their argument
                                // slots and the remaining arguments are passed as written.
                                ChartStyle style = new ChartStyle(ChartType.BAR, 0, color, color2, 0, 0, 0, 0, parseColor, 0, 0, 8387570);

                                // The style is applied first, and then the data is set on the same
                                // chart view taken from the binding.
                                AnimatedTransactionChartView transactionChart = (AnimatedTransactionChartView) activity.getBinding().transactionChart;
                                transactionChart.applyStyle(activity, style, true);
                                AnimatedTransactionChartView transactionChart1 = (AnimatedTransactionChartView) activity.getBinding().transactionChart;
                                AnimatedTransactionChartView.setChartData(transactionChart1, chartData);
                            }
                        } else {
                            // Failure path: STMSG is read as text and shown as an error, leaving
                            // the list and chart as they were.
                            String string = mrResp.getString("STMSG");
                            hf.i.d(string, "getString(...)");
                            activity.showMessage(string, true);
                        }
                    }
                    return unit;
                default:
                    HashMap filters = (HashMap) obj;
                    int i4 = TrnReportActivity.DEFAULT_PAGE;
                    hf.i.e(filters, "it");
                    // The filter map from the dialog is passed as is to loadTransactions.
                    activity.loadTransactions(filters);
                    return unit;
            }
        } catch (Throwable thrown) {
            // The original throwable is rethrown without wrapping, so a JSONException reaches the
            // caller as itself.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions such as JSONException without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased at runtime, so the original throwable is thrown as is.
        // The declared RuntimeException return is never reached; it only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
