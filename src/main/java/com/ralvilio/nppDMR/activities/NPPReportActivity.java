/*
 * Requests the money-transfer report and lists its answer. onCreate reads NavData from the intent,
 * takes the refund flag from its extras, subscribes to the view model's answers, wires the filter
 * button and then sends the first request with the same extras as its filters. loadReport empties
 * the list, marks the call as FETCH and posts one NPP_TransactionReport request, so answers always
 * meet an empty list. showMessage switches the screen between the error text and the list.
 */
package com.ralvilio.nppDMR.activities;

import compat.IntentExtras;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;

import adapter.ClickListener;

import api.ServiceType;

import app.dialog.Provider2;
import app.callbacks2.ObserverAdapter;
import app.menu.NavData;
import app.misc.VerificationHelper;
import app.notification.ReportResponseHandler;
import app.ui.MenuAction;
import app.ui.ScreenType;

import com.ralvilio.R;
import com.ralvilio.activity.ParentActivity;

import databinding.MyLedgerBinding;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

import notification.ViewModelProducer;

import viewmodel.ApiViewModel;

/**
 * The NPP money-transfer report, or its refund list (KEY_IS_REFUND): ReportResponseHandler 1
 * lists the answer's transactions, 0 opens the filter and 2 reloads with the chosen filters.
 */
public final class NPPReportActivity extends ParentActivity {
    public static final int DEFAULT = 0;
    public static final int companionId = 0;
    public static final int DEFAULT_VALUE = 0;

    public MyLedgerBinding binding;
    public NavData navData;
    public MenuAction apiCallType;
    public boolean isRefund;
    /** The listed transactions (app.model.TransactionRecord); answers append to it. */
    public final ArrayList transactions = new ArrayList();

    /**
     * Built on the first getValue and the same instance returned after that; the three producers
     * supply its store, factory and creation extras.
     */
    public final ViewModelLazy viewModelDelegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ApiViewModel.class),
            new ViewModelProducer(this, 1), new ViewModelProducer(this, 0), new ViewModelProducer(this, 2));

    public final ApiViewModel getViewModel() {
        return (ApiViewModel) viewModelDelegate.getValue();
    }

    public final MyLedgerBinding getBinding() {
        return binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent and the binding built by hand from the root and three ids, so
        // the layout must hold btnFilter, rvReport and tvError under a LinearLayout root.
        View view = getLayoutInflater().inflate(R.layout.activity_npp_report, null, false);
        binding = new MyLedgerBinding((LinearLayout) view, (Button) view.findViewById(R.id.btnFilter),
                (RecyclerView) view.findViewById(R.id.rvReport), (TextView) view.findViewById(R.id.tvError));
        setContentView(binding.root);
        // API 33 and later use the typed reader; older releases fall back to the untyped extra
        // with a cast.
        navData = Build.VERSION.SDK_INT >= 33 ? IntentExtras.getNavData(getIntent())
                : (NavData) getIntent().getSerializableExtra("NAV_DATA");
        // A missing NavData or extras map gives an empty map, so every later lookup yields null
        // and value() turns it into "".
        HashMap<String, Object> extras = navData != null && navData.extras != null ? navData.extras : new HashMap<>();
        // Absent or non-Boolean extras leave isRefund false.
        isRefund = Boolean.TRUE.equals(extras.get("KEY_IS_REFUND"));
        setToolbarTitle(navData != null ? navData.title : "");
        getViewModel().response.observe(this, new ObserverAdapter(new ReportResponseHandler(this, 1), 1));
        binding.btnFilter.setOnClickListener(new ClickListener(1, new ReportResponseHandler(this, 0)));
        // The intent's extras serve as the first filters, so a caller can pass KEY_FROM_DT and the
        // like to narrow the first request.
        loadReport(extras);
    }

    /** Requests the transactions of the filters (dates, status, sender, transaction, recipient). */
    public final void loadReport(HashMap params) {
        HashMap filters = params != null ? params : new HashMap();
        // Answers append to transactions, so without this a reload would show the old rows
        // followed by the new ones.
        transactions.clear();
        // the answer lists the transactions (ReportResponseHandler builds the list for FETCH)
        apiCallType = MenuAction.FETCH;
        // In refund mode KEY_STATUS is ignored and the status is always -2.
        String status = isRefund ? "-2" : value(filters, "KEY_STATUS");
        // With an empty filter map every tag is empty except REQTYPE, which is NTRP, and ST, which
        // is "" or -2 in refund mode.
        String request = "<REQTYPE>NTRP</REQTYPE><SMN>" + value(filters, "KEY_SENDER") + "</SMN><RMN>" + value(filters, "KEY_RECIPIENT")
                + "</RMN><FDT>" + value(filters, "KEY_FROM_DT") + "</FDT><TDT>" + value(filters, "KEY_TO_DT") + "</TDT><ST>" + status
                + "</ST><TRNID>" + value(filters, "KEY_TRN_NO") + "</TRNID><ACNO></ACNO>";
        ApiViewModel.callApi(getViewModel(), this, request, "NPP_TransactionReport", ServiceType.DMR, false, 48);
    }

    /** loadReport under the name ActionRunner 12 calls after a refund. */
    public final void loadData(HashMap params) {
        loadReport(params);
    }

    private static String value(HashMap filters, String key) {
        Object value = filters.get(key);
        // Non-String values are sent in their String.valueOf form.
        return value == null ? "" : String.valueOf(value);
    }

    /** The error text with the no-data line, or the list. */
    public final void showMessage(String message, boolean isError) {
        // isError true shows tvError and hides the list, prefixing the no_data_emoji text and a
        // newline; false hides tvError but still sets its text.
        binding.tvError.setVisibility(isError ? View.VISIBLE : View.GONE);
        binding.rvReport.setVisibility(isError ? View.GONE : View.VISIBLE);
        binding.tvError.setText(isError ? getString(R.string.no_data_emoji) + "\n" + message : message);
    }

    /** The report filter (ParentActivity.showFilterDialog) under the name the handler calls. */
    public final void showFilter(ScreenType type, String sptp, Function1 onApply) {
        showFilterDialog(type, sptp, onApply);
    }

    /** Asks for the refund OTP; callback sends it. */
    public final void runAction(Provider2 callback) {
        VerificationHelper.verifyOtp(this, true, callback);
    }
}
