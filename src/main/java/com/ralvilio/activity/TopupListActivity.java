/*
 * Shows a list fetched for a date range and member code. onCreate binds the layout and reads the
 * NavData passed in the launching intent. It then attaches the filter button and the view model's
 * response observer, both TopupListCallback instances, and calls loadTopups. loadTopups builds a
 * GTL request from NavData's extras and sends it as GetTopupList through the lazily created
 * ApiViewModel. showMessage switches the screen between the list and an error text.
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

import api.ServiceType;

import databinding.MyLedgerBinding;

import app.callbacks2.TopupListCallback;
import app.callbacks2.TopupListSupplier;

import com.ralvilio.R;

import compat.IntentExtras;

import kotlinsupport.Intrinsics;
import kotlin.jvm.internal.Reflection;

import adapter.ClickListener;

import app.menu.NavData;

import app.dmr.beneficiary.ObserverAdapter;

import viewmodel.ApiViewModel;

import app.misc.ViewFinder;

import java.io.Serializable;
import java.util.ArrayList;

public final class TopupListActivity extends ParentActivity {
    public static final int DEFAULT_VALUE = 0;
    public final ViewModelLazy viewModel;
    public MyLedgerBinding binding;
    public NavData navData;

    /**
     * loadTopups empties this list before every request. resultList is this same object, so
     * clearing or filling it under either name affects both.
     */
    public final ArrayList items = new ArrayList<>();
    /** The same list under the name TopupListCallback reads. */
    public final ArrayList resultList = items;

    /**
     * Only builds the lazy holder; the ApiViewModel itself is created on the first
     * viewModel.getValue() call, which onCreate makes when it attaches the observer.
     */
    public TopupListActivity() {
        TopupListSupplier factoryProducer = new TopupListSupplier(this, 0);
        // store producer, factory producer, extras producer
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ApiViewModel.class), new TopupListSupplier(this, 1), factoryProducer, new TopupListSupplier(this, 2));
    }

    /**
     * Returns the binding that onCreate assigns. Before that assignment the field is null and the
     * method ends in throw null instead of returning.
     */
    public final MyLedgerBinding getBinding() {
        MyLedgerBinding myLedgerBinding = this.binding;
        if (myLedgerBinding != null) {
            return myLedgerBinding;
        }
        Intrinsics.j("binding");
        throw null;
    }

    /**
     * Reads its three values from navData, so onCreate must set navData before this runs.
     * String.valueOf turns a missing key into the text null inside the request.
     */
    public final void loadTopups() {
        NavData navData = this.navData;
        Intrinsics.b(navData);
        String valueOf = String.valueOf(navData.extras.get("KEY_FROM_DT"));
        NavData navData2 = this.navData;
        Intrinsics.b(navData2);
        String valueOf2 = String.valueOf(navData2.extras.get("KEY_TO_DT"));
        NavData navData3 = this.navData;
        Intrinsics.b(navData3);
        String mCode = String.valueOf(navData3.extras.get("KEY_MCODE"));
        // Emptied before sending, so entries from an earlier load do not remain in it.
        this.items.clear();
        // Example: member code M1 and range values F and T give
        // <REQTYPE>GTL</REQTYPE><MEMBERCODE>M1</MEMBERCODE><FDT>F</FDT><TDT>T</TDT>.
        String request = "<REQTYPE>" + "GTL</REQTYPE><MEMBERCODE>" + mCode + "</MEMBERCODE><FDT>" + valueOf + "</FDT><TDT>" + valueOf2 + "</TDT>";
        ApiViewModel.callService((ApiViewModel) this.viewModel.getValue(), this, request, "GetTopupList", ServiceType.SERVICE, false, 48);
    }

    /**
     * With noData true, tvError becomes visible (0 is View.VISIBLE), shows the no-data emoji line
     * above msg, and rvReport is hidden (8 is View.GONE). With noData false the list is shown and
     * tvError is hidden, though it still receives msg.
     */
    public final void showMessage(String msg, boolean noData) {
        Intrinsics.e(msg, "msg");
        if (noData) {
            getBinding().tvError.setVisibility(0);
            getBinding().rvReport.setVisibility(8);
            getBinding().tvError.setText(getString(R.string.no_data_emoji) + "\n" + msg);
            return;
        }
        getBinding().tvError.setVisibility(8);
        getBinding().rvReport.setVisibility(0);
        getBinding().tvError.setText(msg);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        NavData navData;
        super.onCreate(savedInstanceState);
        View inflate = getLayoutInflater().inflate(R.layout.activity_topup_list, null, false);
        // i3 always holds the ID of the view about to be looked up, so when a lookup returns null
        // the exception at the end names that view.
        int i3 = R.id.btnFilter;
        Button button = (Button) ViewFinder.findChildView(inflate, R.id.btnFilter);
        if (button != null) {
            i3 = R.id.rvReport;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildView(inflate, R.id.rvReport);
            if (recyclerView != null) {
                i3 = R.id.tvError;
                TextView textView = (TextView) ViewFinder.findChildView(inflate, R.id.tvError);
                if (textView != null) {
                    this.binding = new MyLedgerBinding((LinearLayout) inflate, button, recyclerView, textView);
                    setContentView(getBinding().root);
                    Intent intent = getIntent();
                    Intrinsics.d(intent, "getIntent(...)");
                    // From API 33 the NavData comes from IntentExtras.getNavData. Below it, the
                    // untyped serializable extra is kept only when it is a NavData; otherwise
                    // navData is null.
                    if (Build.VERSION.SDK_INT >= 33) {
                        navData = (NavData) IntentExtras.getNavData(intent);
                    } else {
                        Serializable serializableExtra = intent.getSerializableExtra("NAV_DATA");
                        navData = (NavData) (serializableExtra instanceof NavData ? serializableExtra : null);
                    }
                    this.navData = navData;
                    Intrinsics.b(navData);
                    setToolbarTitle("" + navData.title);
                    getBinding().btnFilter.setOnClickListener(new ClickListener(1, new TopupListCallback(this, 0)));
                    ((ApiViewModel) this.viewModel.getValue()).response.observe(this, new ObserverAdapter(new TopupListCallback(this, 1), 24));
                    // Runs after the response observer is attached, so the first GetTopupList
                    // response already has an observer.
                    loadTopups();
                    return;
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(i3);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /** TopupListCallback's name for loadTopups. */
    public final void loadTopupList() {
        loadTopups();
    }
}
