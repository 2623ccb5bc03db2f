/*
 * Runs a transaction report screen. onCreate inflates the layout, checks that every required view
 * exists, reads the NavData from the launching intent and uses its extras as the report filter.
 * loadTransactions turns those filter values into an XML-style request and sends it through the
 * shared ApiViewModel. The response comes back on responseData, which onCreate observes before the
 * first request goes out. showMessage switches the screen between the chart and list on one side
 * and the error text on the other, and TrnReportResultHandler instances handle both the filter
 * button and the results.
 */
package com.ralvilio.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.y0_2;
import androidx.recyclerview.widget.RecyclerView;

import adapter.ClickListener;

import com.ralvilio.R;
import com.ralvilio.chartView.view.AnimatedTransactionChartView;

import app.misc.ViewFinder;

import app.dmr.beneficiary.ObserverAdapter;

import viewmodel.ApiViewModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;
import java.util.HashMap;

import app.menu.NavData;

import app.callbacks2.TrnReportDataSupplier;
import app.callbacks2.TrnReportResultHandler;

import app.adapter.LoadingIndicator;

import api.ServiceType;

import compat.IntentExtras;

public final class TrnReportActivity extends ParentActivity {

    public static final int DEFAULT_PAGE = 0;

    /**
     * Set only in onCreate, after all four required views are found; read it through getBinding.
     */
    public y0_2 binding;

    /**
     * Report rows; loadTransactions empties this list before each new request.
     */
    public final ArrayList items = new ArrayList<>();
    public LoadingIndicator adapter;

    // Lazy view model: store producer, factory producer, creation extras producer.
    public final ViewModelLazy viewModel =
            new ViewModelLazy(
                    Reflection.getOrCreateKotlinClass(ApiViewModel.class),
                    new TrnReportDataSupplier(this, 1),
                    new TrnReportDataSupplier(this, 0),
                    new TrnReportDataSupplier(this, 2));

    /**
     * Returns the binding when onCreate has set it; called earlier, it throws instead of returning
     * null.
     */
    public final y0_2 getBinding() {
        y0_2 b = binding;
        if (b != null) {
            return b;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final void loadTransactions(HashMap extraData) {
        Intrinsics.checkNotNullParameter(extraData, "extraData");

        // String.valueOf turns a missing key into the text "null", so an absent KEY_STATUS is sent
        // as <STATUS>null</STATUS> rather than failing here.
        String fDate = String.valueOf(extraData.get("KEY_FROM_DT"));
        String tDate = String.valueOf(extraData.get("KEY_TO_DT"));
        String status = String.valueOf(extraData.get("KEY_STATUS"));
        String operator = String.valueOf(extraData.get("KEY_OPR"));
        // Clearing before the request means rows from an earlier filter never mix with the new
        // results.
        items.clear();

        // Request body tags: TRNREP request type, operator code in SERSMSCODE, the date range in
        // FDT/TDT and the status filter; values are concatenated without escaping.
        String str =
                "<REQTYPE>TRNREP</REQTYPE><SERSMSCODE>"
                        + operator
                        + "</SERSMSCODE>"
                        + "<FDT>"
                        + fDate
                        + "</FDT><TDT>"
                        + tDate
                        + "</TDT><STATUS>"
                        + status
                        + "</STATUS>";
        // Sends the request under the GetTransactionReport method; the result is delivered
        // asynchronously through the view model's responseData, not returned here.
        ApiViewModel.callApi(
                (ApiViewModel) viewModel.getValue(),
                this,
                str,
                "GetTransactionReport",
                ServiceType.SERVICE,
                false,
                48);
    }

    /**
     * The isError flag picks one of two visibility states: error hides the chart and list and
     * shows the message after the no-data emoji; otherwise the chart and list show and the error
     * text is hidden.
     */
    public final void showMessage(String msg, boolean isError) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        if (isError) {
            ((AnimatedTransactionChartView) getBinding().u).setVisibility(View.GONE);
            ((TextView) getBinding().v).setVisibility(View.VISIBLE);
            ((RecyclerView) getBinding().t).setVisibility(View.GONE);
            ((TextView) getBinding().v).setText(getString(R.string.no_data_emoji) + "\n" + msg);
            return;
        }
        ((AnimatedTransactionChartView) getBinding().u).setVisibility(View.VISIBLE);
        ((TextView) getBinding().v).setVisibility(View.GONE);
        ((RecyclerView) getBinding().t).setVisibility(View.VISIBLE);
        ((TextView) getBinding().v).setText(msg);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_trn_report, null, false);
        // Views are looked up one by one; the last id tried names the missing view.
        int missingId = R.id.btnFilter;
        Button btnFilter = (Button) ViewFinder.findChildViewById(view, R.id.btnFilter);
        if (btnFilter != null) {
            LinearLayout root = (LinearLayout) view;
            missingId = R.id.rvReport;
            RecyclerView rvReport = (RecyclerView) ViewFinder.findChildViewById(view, R.id.rvReport);
            if (rvReport != null) {
                missingId = R.id.transactionChart;
                AnimatedTransactionChartView transactionChart =
                        (AnimatedTransactionChartView) ViewFinder.findChildViewById(view, R.id.transactionChart);
                if (transactionChart != null) {
                    missingId = R.id.tvError;
                    TextView tvError = (TextView) ViewFinder.findChildViewById(view, R.id.tvError);
                    if (tvError != null) {
                        binding = new y0_2(root, btnFilter, rvReport, transactionChart, tvError);
                        // The content view comes from the fresh binding, and the response observer
                        // is attached before loadTransactions so the first result has a receiver.
                        setContentView((LinearLayout) getBinding().r);

                        ((ApiViewModel) viewModel.getValue()).response.observe(this, new ObserverAdapter(new TrnReportResultHandler(this,1),27));

                        Intent intent = getIntent();
                        Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
                        // From API 33, NavData is read through IntentExtras; older versions use
                        // getSerializableExtra with an instanceof check, giving null when the
                        // extra is absent or of another type.
                        NavData navData =
                                Build.VERSION.SDK_INT >= 33
                                        ? (NavData) IntentExtras.getNavData(intent)
                                        : intent.getSerializableExtra("NAV_DATA") instanceof NavData
                                        ? (NavData) intent.getSerializableExtra("NAV_DATA")
                                        : null;
                        // A missing NAV_DATA extra stops the screen here, because the title and
                        // filter both come from it.
                        Intrinsics.checkNotNull(navData);

                        // Concatenating with "" shows a null title as the text "null" instead of
                        // throwing.
                        setToolbarTitle(navData.title + "");

                        loadTransactions(navData.extras);

                        ((Button) getBinding().s).setOnClickListener(new ClickListener(1,new TrnReportResultHandler(this, 0)));
                        // Returning here skips the missing-view exception below; it is reached
                        // only when every lookup succeeded.
                        return;
                    }
                }
            }
        }
        // missingId holds the id of the first lookup that failed, so the message names that view's
        // resource.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
