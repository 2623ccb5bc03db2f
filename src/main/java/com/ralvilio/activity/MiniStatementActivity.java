/*
 * Shows a last-recharge report as an animated bar chart above a list, with an error text that can
 * replace both. onCreate binds the three required views and titles the screen from the NAV_DATA
 * extra. It then subscribes a DiscMatrixCallbackAdapter to the view model's results before sending
 * the GetLastRecharge request. showMessage switches between the chart-and-list view and the error
 * view. onDestroy stops the chart's animators and empties its data before the activity is torn
 * down.
 */
package com.ralvilio.activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;

import bindings.MiniStatementActivityBinding;

import app.callbacks2.MiniStatementDataSupplier;

import charts.ChartPalette;

import com.ralvilio.R;
import com.ralvilio.chartView.view.AnimatedTransactionChartView;

import app.adapter.LoadingIndicator;

import compat.IntentExtras;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.misc.ViewFinder;

import app.menu.NavData;

import app.dmr.beneficiary.ObserverAdapter;

import api.ServiceType;

import app.core.DiscMatrixCallbackAdapter;

import viewmodel.ApiViewModel;

public final class MiniStatementActivity extends ParentActivity {

    public static final int DEFAULT_CODE=0;
    /**
     * Set once in onCreate; read it through getBinding, which fails fast while it is still unset.
     */
    public MiniStatementActivityBinding miniStatementBinding;
    public LoadingIndicator loadingIndicator;
    /**
     * An androidx ViewModelLazy: the view model is created on the first getValue() and reused
     * after that. The three suppliers fill its store, factory and extras producer roles in that
     * order.
     */
    public final ViewModelLazy ApiViewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ApiViewModel.class), new MiniStatementDataSupplier(this, 1), new MiniStatementDataSupplier(this, 0), new MiniStatementDataSupplier(this, 2));
    public final ArrayList filteredList = new ArrayList<>();

    public final MiniStatementActivityBinding getBinding() {
        MiniStatementActivityBinding miniStatementActivityBinding = this.miniStatementBinding;
        if (miniStatementActivityBinding != null) {
            return miniStatementActivityBinding;
        }
        // Always throws Kotlin's UninitializedPropertyAccessException, so the throw null below is
        // never reached and only ends the method for the compiler.
        Intrinsics.throwUninitializedPropertyAccessException("miniStatementBinding");
        throw null;
    }

    /**
     * With z true, the chart and list are hidden (8 is View.GONE) and the error text is shown (0
     * is View.VISIBLE). For example, showMessage("No records", true) shows the no-data string, a
     * line break, then No records. With z false, the chart and list come back and the error text
     * is hidden but still gets msg as its text. A null msg is rejected by checkNotNullParameter.
     */
    public final void showMessage(String str, boolean z) {
        Intrinsics.checkNotNullParameter(str, "msg");
        if (z) {
            ((AnimatedTransactionChartView) getBinding().chartView).setVisibility(8);
            ((TextView) getBinding().errorText).setVisibility(0);
            ((RecyclerView) getBinding().recyclerView).setVisibility(8);
            ((TextView) getBinding().errorText).setText(getString(R.string.no_data_emoji) + "\n" + str);
            return;
        }
        ((AnimatedTransactionChartView) getBinding().chartView).setVisibility(0);
        ((TextView) getBinding().errorText).setVisibility(8);
        ((RecyclerView) getBinding().recyclerView).setVisibility(0);
        ((TextView) getBinding().errorText).setText(str);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LayoutInflater layoutInflater = getLayoutInflater();
        View root = layoutInflater.inflate(R.layout.activity_mini_statement, null, false);
        // The root is cast before any lookup, so a root that is not a LinearLayout fails before
        // the missing-view check can run.
        LinearLayout layout = (LinearLayout) root;
        // Tracks the view being looked up so a missing one can be reported by name
        int missingId = R.id.rvReport;
        RecyclerView rvReport = (RecyclerView) ViewFinder.findChildViewById(root, R.id.rvReport);
        if (rvReport != null) {
            missingId = R.id.transactionChart;
            AnimatedTransactionChartView transactionChart = (AnimatedTransactionChartView) ViewFinder.findChildViewById(root,
                    R.id.transactionChart);
            if (transactionChart != null) {
                missingId = R.id.tvError;
                TextView tvError = (TextView) ViewFinder.findChildViewById(root, R.id.tvError);
                if (tvError != null) {
                    this.miniStatementBinding = new MiniStatementActivityBinding(layout, rvReport, transactionChart, tvError);
                    setContentView((LinearLayout) getBinding().root);
                    Intent intent = getIntent();
                    Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
                    NavData navData;
                    // API 33 and up read the extra through IntentExtras. Older versions cast the
                    // Serializable extra, turning any other type into null, and checkNotNull
                    // rejects a missing extra.
                    if (Build.VERSION.SDK_INT >= 33) {
                        navData = IntentExtras.getNavData(intent);
                    } else {
                        Serializable serializableExtra = intent.getSerializableExtra("NAV_DATA");
                        navData = serializableExtra instanceof NavData ? (NavData) serializableExtra : null;
                    }
                    Intrinsics.checkNotNull(navData);
                    setReportTitle(navData.title + "");
                    // The observer is registered with this activity as owner before the request
                    // goes out. LiveData therefore delivers the response to the
                    // DiscMatrixCallbackAdapter callback only while the activity is alive, and
                    // drops the observer on destroy.
                    LiveData results = ((ApiViewModel) this.ApiViewModel$delegate.getValue()).results;
                    DiscMatrixCallbackAdapter miniStatementActivity$observeApiResponse$1 = new DiscMatrixCallbackAdapter(13, this);
                    results.observe(this, new ObserverAdapter(miniStatementActivity$observeApiResponse$1,16));
                    ApiViewModel.request((ApiViewModel) this.ApiViewModel$delegate.getValue(), this, "<REQTYPE>LASTRECH</REQTYPE>", "GetLastRecharge", ServiceType.SERVICE, false, 48);
                    return;
                }
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        // Cancels both chart animators first, so no animation keeps updating the chart after its
        // activity is gone.
        AnimatedTransactionChartView transactionChart = (AnimatedTransactionChartView) getBinding().chartView;

        ValueAnimator va = transactionChart.entryAnimator;
        if (va != null) {
            va.cancel();
        }
        transactionChart.entryAnimator = null;

        ValueAnimator pulse = transactionChart.idleAnimator;
        if (pulse != null) {
            pulse.cancel();
        }

        // Resets the chart to empty: default palette, zero-length bar arrays, animating off and
        // selectedIndex -1, outside any bar array. invalidate then redraws that empty state before
        // super.onDestroy runs.
        transactionChart.clearState();
        transactionChart.palette = ChartPalette.createDefault();
        transactionChart.barHeights = new float[0];
        transactionChart.barValues = new float[0];
        transactionChart.animating = false;
        transactionChart.selectedIndex = -1;
        transactionChart.invalidate();
        super.onDestroy();
    }
}
