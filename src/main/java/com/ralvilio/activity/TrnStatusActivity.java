/*
 * Shows the status of a single transaction. onCreate inflates the layout, checks the filter
 * button, list and error text, and reads the NavData from the launching intent. It then sends a
 * status request built from the transaction and customer numbers in that NavData's extras. Results
 * arrive on the ApiViewModel's responseData, which is observed only after the request has been
 * issued. TrnStatusResultHandler instances handle both the filter click and the response, and
 * showMessage toggles between the list and the error text.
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
import androidx.recyclerview.widget.RecyclerView;

import compat.IntentExtras;

import com.ralvilio.R;

import app.misc.ViewFinder;

import app.dmr.beneficiary.ObserverAdapter;

import viewmodel.ApiViewModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import databinding.MyLedgerBinding;

import java.util.ArrayList;
import java.util.HashMap;

import app.menu.NavData;

import app.callbacks2.TrnStatusResultHandler;
import app.callbacks2.TrnStatusDataSupplier;

import app.adapter.LoadingIndicator;

import api.ServiceType;

import adapter.ClickListener;

public final class TrnStatusActivity extends ParentActivity {

    public static final int DEFAULT_PAGE = 0;

    /**
     * Assigned in onCreate once every required view exists; access it through getBinding.
     */
    public MyLedgerBinding binding;

    public final ArrayList items = new ArrayList<>();
    public LoadingIndicator adapter;

    // Lazy view model: store producer, factory producer, creation extras producer.
    public final ViewModelLazy viewModel =
            new ViewModelLazy(
                    Reflection.getOrCreateKotlinClass(ApiViewModel.class),
                    new TrnStatusDataSupplier(this, 1),
                    new TrnStatusDataSupplier(this, 0),
                    new TrnStatusDataSupplier(this, 2));

    /**
     * Returns the binding, or throws when called before onCreate has assigned it.
     */
    public final MyLedgerBinding getBinding() {
        MyLedgerBinding b = binding;
        if (b != null) {
            return b;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final void loadStatus(HashMap extraData) {
        Intrinsics.checkNotNullParameter(extraData, "extraData");
        // Null map values are concatenated as the text "null", so a missing KEY_TRN_NO yields
        // <TRNNO>null</TRNNO>; the rows of the last search are dropped first.
        items.clear();
        String str =
                "<REQTYPE>TRNST</REQTYPE><TRNNO>"
                        + extraData.get("KEY_TRN_NO")
                        + "</TRNNO><CNO>"
                        + extraData.get("KEY_CUST_NO")
                        + "</CNO>";
        // The GetTransactionStatus call is asynchronous; its outcome reaches the responseData
        // observer set up in onCreate.
        ApiViewModel.callApi(
                (ApiViewModel) viewModel.getValue(),
                this,
                str,
                "GetTransactionStatus",
                ServiceType.SERVICE,
                false,
                16);
    }

    /**
     * There is no chart here, so only the list and error text swap: error shows the no-data emoji
     * plus the message and hides the list; success shows the list and hides the error text.
     */
    public final void showMessage(String msg, boolean isError) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        if (isError) {
            getBinding().tvError.setVisibility(View.VISIBLE);
            getBinding().rvReport.setVisibility(View.GONE);
            getBinding().tvError.setText(getString(R.string.no_data_emoji) + "\n" + msg);
            return;
        }
        getBinding().tvError.setVisibility(View.GONE);
        getBinding().rvReport.setVisibility(View.VISIBLE);
        getBinding().tvError.setText(msg);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_trn_status, null, false);
        // Views are looked up one by one; the last id tried names the missing view.
        int missingId = R.id.btnFilter;
        Button btnFilter = (Button) ViewFinder.findChildViewById(view, R.id.btnFilter);
        if (btnFilter != null) {
            LinearLayout root = (LinearLayout) view;
            missingId = R.id.rvReport;
            RecyclerView rvReport = (RecyclerView) ViewFinder.findChildViewById(view, R.id.rvReport);
            if (rvReport != null) {
                missingId = R.id.tvError;
                TextView tvError = (TextView) ViewFinder.findChildViewById(view, R.id.tvError);
                if (tvError != null) {
                    // The binding must exist before getBinding is used on the next line.
                    binding = new MyLedgerBinding(root, btnFilter, rvReport, tvError);
                    setContentView(getBinding().root);

                    Intent intent = getIntent();
                    Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
                    // API 33 and later go through IntentExtras; earlier versions fall back to
                    // getSerializableExtra, and a missing or wrongly typed extra gives null.
                    NavData navData =
                            Build.VERSION.SDK_INT >= 33
                                    ? (NavData) IntentExtras.getNavData(intent)
                                    : intent.getSerializableExtra("NAV_DATA") instanceof NavData
                                    ? (NavData) intent.getSerializableExtra("NAV_DATA")
                                    : null;
                    // Without NAV_DATA the screen cannot continue, since the title and request
                    // fields both come from it.
                    Intrinsics.checkNotNull(navData);

                    setToolbarTitle(navData.title + "");

                    // The request is sent before the observer is registered below.
                    loadStatus(navData.extras);

                    getBinding().btnFilter.setOnClickListener(new ClickListener(1,new TrnStatusResultHandler(this, 0)));

                    ((ApiViewModel) viewModel.getValue()).response.observe(this, new ObserverAdapter(new TrnStatusResultHandler(this,1),28));
                    // Reached only when all three lookups succeeded, so the missing-view exception
                    // is skipped.
                    return;
                }
            }
        }
        // Names the resource of the view whose lookup failed, taken from the last id assigned to
        // missingId.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
