/*
 * Loads the member's UPI ATM transactions and lists them. It reads each ApiResponse itself: a
 * loading answer shows the progress dialog, and any other answer dismisses it and clears items. It
 * then either fills items from STMSG or shows the error. items is the adapter's own data list, so
 * every change to it is followed by notifyDataSetChanged.
 */
package com.ralvilio.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

import adapter.MultiViewAdapter;
import adapter.UpiAtmItem;
import api.ServiceType;
import app.menu.ApiResponse;
import app.menu.NavData;
import app.misc.ProgressDialogHelper;
import com.ralvilio.R;
import viewmodel.ApiViewModel;

/**
 * The UPI ATM report (UPI_ATM_REPORT): all the member's UPI ATM transactions (NPP_UPIATMReport),
 * one MultiViewAdapter row (kind 0) each; Refresh asks again.
 */
public final class UpiAtmReportActivity extends ParentActivity {
    /**
     * Handed to the adapter in onCreate and changed in place, never replaced.
     */
    public final ArrayList<UpiAtmItem> items = new ArrayList<>();
    public final MultiViewAdapter adapter = new MultiViewAdapter();
    public TextView tvError;
    public RecyclerView rvReport;
    private ApiViewModel reportApi;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the top-up list layout; only tvError, rvReport and btnFilter are used.
        View view = getLayoutInflater().inflate(R.layout.activity_top_req_list, null, false);
        setContentView(view);
        Serializable extra = getIntent().getSerializableExtra("NAV_DATA");
        if (extra instanceof NavData) {
            setToolbarTitle("" + ((NavData) extra).title);
        }
        tvError = view.findViewById(R.id.tvError);
        rvReport = view.findViewById(R.id.rvReport);
        adapter.setContext(this);
        adapter.setData(items);
        rvReport.setLayoutManager(new LinearLayoutManager(this));
        rvReport.setAdapter(adapter);
        // Requested under its own key, so it is a separate instance from an ApiViewModel taken
        // under the default key in this activity.
        reportApi = new ViewModelProvider(this).get("upiatm_report", ApiViewModel.class);
        reportApi.response.observe(this, this::showAnswer);
        view.findViewById(R.id.btnFilter).setOnClickListener(v -> load());
        load();
    }

    public final void load() {
        // The observer registered in onCreate handles the answer.
        ApiViewModel.callApi(reportApi, this, "<REQTYPE>NPPUAR</REQTYPE>", "NPP_UPIATMReport", ServiceType.SERVICE, true, 0);
    }

    private void showAnswer(ApiResponse answer) {
        // While loading, the progress dialog is shown and items is left as it is.
        if (answer.loading) {
            ProgressDialogHelper.showProgress(this);
            return;
        }
        Dialog progress = ProgressDialogHelper.progressDialog;
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
        // Cleared before the result is checked, so a failed refresh also empties the earlier list.
        items.clear();
        // With no JSON, or no MRRESP object, resp is null and the error branch runs.
        JSONObject resp = answer.json != null ? answer.json.optJSONObject("MRRESP") : null;
        // Any STCODE other than "0", or a missing MRRESP, counts as a failure.
        if (resp == null || !"0".equals(resp.optString("STCODE"))) {
            adapter.notifyDataSetChanged();
            // The text shows STMSG when MRRESP is present, and the answer's error otherwise.
            tvError.setText(getString(R.string.no_data_emoji) + "\n" + (resp != null ? resp.optString("STMSG") : "" + answer.error));
            tvError.setVisibility(View.VISIBLE);
            return;
        }
        // STMSG goes through the shared toJsonArray helper before the rows are read.
        JSONArray rows = ParentActivity.toJsonArray(resp.opt("STMSG"));
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.optJSONObject(i);
            UpiAtmItem item = new UpiAtmItem();
            item.tid = row.optString("TID");
            item.type = row.optString("TYPE");
            item.amount = row.optString("AMOUNT");
            item.status = row.optString("STATUS");
            item.note = row.optString("NOTE");
            item.txnId = row.optString("TRNNO");
            item.date = row.optString("TRNDATE");
            item.ref = row.optString("REFNO");
            item.bank = row.optString("BANK");
            item.mobile = row.optString("CMOBNO");
            // copy and txnId are both taken from TRNNO.
            item.copy = row.optString("TRNNO");
            items.add(item);
        }
        // The error text is hidden only after a successful answer.
        tvError.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
    }
}
