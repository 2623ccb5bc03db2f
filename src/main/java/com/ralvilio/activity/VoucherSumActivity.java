package com.ralvilio.activity;

import compat.IntentExtras;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvilio.R;

import java.util.ArrayList;
import java.util.HashMap;

import adapter.ClickListener;
import api.ServiceType;
import app.callbacks2.VoucherSumHandler;
import app.callbacks2.VoucherSumSupplier;
import app.menu.NavData;
import app.ui.MenuAction;
import app.ui.ScreenType;
import databinding.MyLedgerBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import viewmodel.ApiViewModel;

/**
 * The voucher summary: the vouchers of the chosen dates (VoucherSumHandler 1 lists them, 0 opens
 * the filter, 2 reloads with it); a tapped voucher can be deleted (TaskRunner), after which the
 * list reloads (ActionRunner 21).
 */
public final class VoucherSumActivity extends ParentActivity {
    public static final int DEFAULT_FLAG = 0;
    public static final int companionId = 0;

    public MyLedgerBinding binding;
    /** The screen's NavData; the filter replaces its params, the reload reads them. */
    public NavData navData;
    public NavData filterData;
    /** OTHER while the list loads; the delete answer comes with SUBMIT. */
    public MenuAction apiCallType = MenuAction.OTHER;
    public final ArrayList items = new ArrayList();

    public final ViewModelLazy apiViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ApiViewModel.class),
            new VoucherSumSupplier(this, 1), new VoucherSumSupplier(this, 0), new VoucherSumSupplier(this, 2));

    public final MyLedgerBinding getBinding() {
        return binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_npp_report, null, false);
        binding = new MyLedgerBinding((LinearLayout) view, (Button) view.findViewById(R.id.btnFilter),
                (RecyclerView) view.findViewById(R.id.rvReport), (TextView) view.findViewById(R.id.tvError));
        setContentView(binding.root);
        navData = Build.VERSION.SDK_INT >= 33 ? IntentExtras.getNavData(getIntent())
                : (NavData) getIntent().getSerializableExtra("NAV_DATA");
        if (navData == null) {
            navData = new NavData("", ScreenType.VO_SUMMARY, null);
        }
        filterData = navData;
        setToolbarTitle(navData.title);
        VoucherSumHandler answerHandler = new VoucherSumHandler(this, 1);
        ((ApiViewModel) apiViewModel.getValue()).response.observe(this, answerHandler::invoke);
        binding.btnFilter.setOnClickListener(new ClickListener(1, new VoucherSumHandler(this, 0)));
        fetchData(navData.params);
    }

    /** The report filter of ParentActivity under the name the handler calls. */
    public final void openFilter(ScreenType type, String preset, Function1 onApply) {
        showFilterDialog(type, preset, onApply);
    }

    /** Requests the vouchers of the filter's dates; the list is emptied first. */
    public final void fetchData(HashMap params) {
        HashMap filters = params != null ? params : new HashMap();
        items.clear();
        apiCallType = MenuAction.OTHER;
        String request = "<REQTYPE>GVS</REQTYPE><FDT>" + value(filters, "KEY_FROM_DT") + "</FDT><TDT>" + value(filters, "KEY_TO_DT") + "</TDT>";
        ApiViewModel.callApi((ApiViewModel) apiViewModel.getValue(), this, request, "GetVoucherSummary", ServiceType.SERVICE, false, 48);
    }

    /** fetchData under the name ActionRunner 21 calls after a delete. */
    public final void loadData(HashMap params) {
        fetchData(params);
    }

    private static String value(HashMap filters, String key) {
        Object value = filters.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    /** The error text, or the list. */
    public final void showMessage(String message, boolean isError) {
        binding.tvError.setVisibility(isError ? View.VISIBLE : View.GONE);
        binding.rvReport.setVisibility(isError ? View.GONE : View.VISIBLE);
        binding.tvError.setText(isError ? getString(R.string.no_data_emoji) + "\n" + message : message);
    }
}
