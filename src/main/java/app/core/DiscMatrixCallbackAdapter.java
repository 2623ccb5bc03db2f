/*
 * Routes one value into screen updates according to kind: a member list fills MemberListActivity's
 * list, a change-password sheet is validated and submitted, and ApiResponse answers for
 * DiscMatrixActivity and MiniStatementActivity are parsed from their MRRESP object. Both answer
 * handlers first use followProgress to show or hide the progress dialog from the loading flag.
 * They then check STCODE, where only "0" counts as success and any other code shows STMSG as an
 * error. On success STMSG is read as a JSON array of rows that refill the screen's list and a new
 * adapter; the mini statement also draws a bar chart. Any other kind throws IllegalStateException.
 */
package app.core;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import android.graphics.Color;
import android.util.Log;

import app.adapter.LoadingIndicator;
import app.chart.ChartData;
import app.chart.ChartEntry;
import app.chartstyle.ChartStyle;
import app.chartstyle.ChartType;
import app.menu.ApiResponse;
import app.menu.TrnRecord;
import app.misc.ProgressDialogHelper;
import app.ui.MenuAction;

import com.ralvilio.activity.DiscMatrixActivity;
import com.ralvilio.activity.MemberListActivity;
import com.ralvilio.activity.MiniStatementActivity;
import com.ralvilio.activity.ParentActivity;
import com.ralvilio.chartView.view.AnimatedTransactionChartView;
import com.ralvilio.customViews.CommonSpinnerView;

import org.json.JSONArray;
import org.json.JSONObject;

import components.DiscMatrixAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Callbacks merged into one class, chosen by kind. Kind 12 receives the member list of
 * MemberListActivity and shows it; 11 the answers of DiscMatrixActivity, 13 of MiniStatementActivity;
 * 4 is the Submit of ChangePassDialog.
 */
public final class DiscMatrixCallbackAdapter implements Function1<Object, Object> {
    /**
     * Selects the branch in invoke; only 4, 11, 12 and 13 are handled.
     */
    public final int kind;
    /**
     * The screen or dialog the chosen branch casts to; its type must match kind, or the cast
     * throws ClassCastException.
     */
    public final Object target;

    public DiscMatrixCallbackAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 12: {
                MemberListActivity activity = (MemberListActivity) target;
                // A null value is treated as an empty list, so the screen is cleared instead of
                // failing.
                List members = value == null ? new ArrayList() : (List) value;
                activity.filteredList.clear();
                activity.filteredList.addAll(members);
                // The adapter gets a fresh copy of all members together with filteredList itself,
                // so later changes to filteredList do not alter that copy.
                activity.adapter = new DiscMatrixAdapter(activity, new ArrayList(members), activity.filteredList);
                RecyclerView list = activity.binding.rvReport;
                // A new layout manager and adapter are set on every call, replacing the previous
                // ones.
                list.setLayoutManager(new LinearLayoutManager(activity));
                list.setAdapter(activity.adapter);
                return Unit.INSTANCE;
            }
            case 4:
                submitChangePass((app.dialog.ChangePassDialog) target);
                return Unit.INSTANCE;
            case 11:
                onDiscMatrixAnswer((DiscMatrixActivity) target, (ApiResponse) value);
                return Unit.INSTANCE;
            case 13:
                onMiniStatementAnswer((MiniStatementActivity) target, (ApiResponse) value);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("No DiscMatrixCallbackAdapter handler for kind " + kind);
        }
    }

    /**
     * Kind 4: the shown section's current and new values must be filled; then the change goes to
     * the sheet's PasswordHandler (MultiCallback.changePassword) and the sheet closes.
     */
    private static void submitChangePass(app.dialog.ChangePassDialog dialog) {
        // For CHANGE_SMS the third and fifth fields hold the current and new values; for any other
        // action the second and fourth do.
        boolean sms = dialog.getFuncType() == MenuAction.CHANGE_SMS;
        bank.BankSpinnerAdapter views = dialog.getBinding();
        com.ralvilio.customViews.SmartInputField current = (com.ralvilio.customViews.SmartInputField) (sms ? views.third : views.second);
        com.ralvilio.customViews.SmartInputField next = (com.ralvilio.customViews.SmartInputField) (sms ? views.fifth : views.fourth);
        // With &&, the new field is validated only when the current one passes, and nothing is
        // submitted unless both pass.
        if (current.validate(true) && next.validate(true)) {
            new app.core2.MultiCallback(4, dialog).changePassword("");
            // The sheet is dismissed only after changePassword returns, so an exception there
            // leaves it open.
            dialog.dismiss();
        }
    }

    /** Progress follows the loading flag; an error is logged and shown on the screen. */
    private static void followProgress(android.app.Activity activity, ApiResponse response) {
        // While loading, the progress dialog is shown; otherwise it is hidden only if one exists
        // and is showing, so an answer with no dialog open changes nothing here.
        if (response.loading) {
            ProgressDialogHelper.showProgress(activity);
        } else if (ProgressDialogHelper.progressDialog != null && ProgressDialogHelper.progressDialog.isShowing()) {
            ProgressDialogHelper.progressDialog.dismiss();
        }
        if (response.error != null) {
            Log.e("TAG", "Error: ".concat(response.error));
        }
    }

    /**
     * Kind 11, DiscMatrixActivity: the pattern list (PATTERN) fills the pattern spinner, whose
     * choice (the first pattern at once) asks the matrix; the matrix (FETCH) fills the list, which
     * the search filters.
     */
    private static void onDiscMatrixAnswer(DiscMatrixActivity activity, ApiResponse response) {
        try {
            followProgress(activity, response);
            // An error is shown but does not end the method: data, if present, is still processed
            // below.
            if (response.error != null) {
                activity.showMessage(response.error, true);
            }
            if (response.data == null) {
                return;
            }
            JSONObject mrResp = response.data.getJSONObject("MRRESP");
            // A missing STCODE makes getString throw JSONException, which the catch shows as a
            // message. For example, STCODE "1" with STMSG "Invalid" shows "Invalid" as an error.
            if (!mrResp.getString("STCODE").equals("0")) {
                activity.showMessage(mrResp.optString("STMSG"), true);
                return;
            }
            JSONArray rows = ParentActivity.toJsonArray(mrResp.get("STMSG"));
            // requestMode decides whether this answer is the pattern list or the matrix rows.
            if (activity.requestMode == MenuAction.PATTERN) {
                ArrayList<String> names = new ArrayList<>();
                ArrayList<String> ids = new ArrayList<>();
                for (int i = 0; i < rows.length(); i++) {
                    JSONObject row = rows.getJSONObject(i);
                    ids.add(row.optString("PATID"));
                    // A row without PATNAME is named by its PATID, so names and ids keep the same
                    // length and stay aligned by position; {PATID:"P1"} gives name "P1" and id
                    // "P1".
                    names.add(row.optString("PATNAME", row.optString("PATID")));
                }
                CommonSpinnerView spinner = (CommonSpinnerView) activity.getBinding().u;
                // The listener is set before the items, so a selection made while the items are
                // set already calls requestDiscountMatrix; the position and id are not passed on.
                spinner.setOnItemSelectedListener((position, item, id) -> activity.requestDiscountMatrix());
                spinner.setItems(names, ids);
                return;
            }
            // reportRows is cleared first so rows of an earlier answer never mix with this one.
            activity.reportRows.clear();
            for (int i = 0; i < rows.length(); i++) {
                activity.reportRows.add(rows.getJSONObject(i));
            }
            if (activity.reportRows.isEmpty()) {
                activity.showMessage("No Response Found!!", true);
                return;
            }
            activity.showMessage("", false);
            activity.adapter = new adapters.DiscMatrixAdapter(activity, activity.reportRows);
            RecyclerView list = (RecyclerView) activity.getBinding().t;
            list.setLayoutManager(new LinearLayoutManager(activity));
            list.setAdapter(activity.adapter);
        } catch (org.json.JSONException e) {
            activity.showMessage(String.valueOf(e.getMessage()), true);
        }
    }

    /** Kind 13, MiniStatementActivity: the last recharges as rows (TrnRecord) and as a bar chart. */
    private static void onMiniStatementAnswer(MiniStatementActivity activity, ApiResponse response) {
        try {
            followProgress(activity, response);
            if (response.error != null) {
                activity.showMessage(response.error, true);
            }
            if (response.data == null) {
                return;
            }
            JSONObject mrResp = response.data.getJSONObject("MRRESP");
            if (!mrResp.getString("STCODE").equals("0")) {
                activity.showMessage(mrResp.optString("STMSG"), true);
                return;
            }
            // filteredList is refilled in place, so the LoadingIndicator built below reads the
            // same list object.
            ArrayList<TrnRecord> items = activity.filteredList;
            items.clear();
            JSONArray records = ParentActivity.toJsonArray(mrResp.get("STMSG"));
            for (int i = 0; i < records.length(); i++) {
                JSONObject r = records.getJSONObject(i);
                // optString gives an empty string for a missing key, so a record with absent
                // fields still becomes a TrnRecord.
                items.add(new TrnRecord(r.optString("SERVICEID"), r.optString("SERVICENAME"), r.optString("SERVICETYPE"), r.optString("TRNNO"),
                        r.optString("TRNDATE"), r.optString("CUSTOMERMOBILE"), r.optString("AMOUNT"), r.optString("STATUSTEXT"), r.optString("STATUSMSG"),
                        r.optString("OPRID"), r.optString("OPRI"), r.optString("RTDP"), r.optString("RTDR"), r.optString("CNAME"), r.optString("PID"),
                        r.optString("MEMBERCODE"), r.optString("FIRMNAME"), r.optString("TRNID")));
            }
            if (items.isEmpty()) {
                activity.showMessage("No Response Found!!", true);
                return;
            }
            activity.showMessage("", false);
            activity.loadingIndicator = new LoadingIndicator(activity, items, 0);
            RecyclerView list = activity.getBinding().recyclerView;
            list.setLayoutManager(new LinearLayoutManager(activity));
            list.setAdapter(activity.loadingIndicator);
            ArrayList<ChartEntry> entries = new ArrayList<>();
            for (TrnRecord record : items) {
                float amount;
                // An amount that is not a number, including an empty one, is plotted as 0 instead
                // of failing the chart: "125.50" gives 125.5f, and "" gives 0f.
                try {
                    amount = Float.parseFloat(record.amount);
                } catch (NumberFormatException e) {
                    amount = 0f;
                }
                // Each bar takes its label from the record's date and its group from the service
                // name.
                entries.add(new ChartEntry(record.trnDate, amount, record.serviceName));
            }
            // The subtitle runs from the first record's date to the last in the order the server
            // sent them; items is not empty here because the empty case returned above.
            String dateRange = ParentActivity.convertToDateOnly(items.get(0).trnDate) + " - " + ParentActivity.convertToDateOnly(items.get(items.size() - 1).trnDate);
            // Only the two bar gradient colours and the highlight colour are set; the other
            // colours are 0 and the last argument is passed as it stands.
            ChartStyle style = new ChartStyle(ChartType.BAR, 0, Color.parseColor("#FF5F6D"), Color.parseColor("#FFC371"), 0, 0, 0, 0, Color.parseColor("#6C5CE7"), 0, 0, 8387570);
            AnimatedTransactionChartView chart = activity.getBinding().chartView;
            chart.applyStyle(activity, style, true);
            // 20 is the chart's maxBars.
            AnimatedTransactionChartView.setChartData(chart, new ChartData(entries, "Mini Statement", dateRange, 20));
        } catch (org.json.JSONException e) {
            // A JSON error from any step above, including a missing MRRESP, is shown as a message;
            // the progress dialog has already been updated by then.
            activity.showMessage(String.valueOf(e.getMessage()), true);
        }
    }
}
