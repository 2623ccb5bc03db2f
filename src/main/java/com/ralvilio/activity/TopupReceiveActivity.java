/*
 * Shows a list fetched with a TRL request built from filter values. onCreate binds the layout,
 * attaches the response observer, reads the NavData from the launching intent and passes its
 * extras map straight to loadReceives. It then attaches the filter button. loadReceives turns the
 * map's from-date, to-date, status and mode entries into the request and sends it as
 * GetTopupReceiveList through the lazily created ApiViewModel. The observer and the filter click
 * are TopupReceiveCallback instances. fetchTopups lets those callbacks request again with another
 * map.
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

import databinding.ComplaintStatusBinding;

import app.callbacks2.TopupReceiveCallback;
import app.callbacks2.TopupReceiveProvider;

import com.ralvilio.R;

import compat.IntentExtras;

import kotlinsupport.Intrinsics;
import kotlin.jvm.internal.Reflection;

import adapter.ClickListener;

import app.menu.NavData;

import app.dmr.beneficiary.ObserverAdapter;

import viewmodel.ApiViewModel;

import app.misc.ViewFinder;

import app.adapter.LoadingIndicator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public final class TopupReceiveActivity extends ParentActivity {

    public static final int DEFAULT_VALUE = 0;
    public final ViewModelLazy viewModel;
    public LoadingIndicator loadingIndicator;
    public ComplaintStatusBinding binding;

    /**
     * loadReceives empties this list before every request. resultList names this same object.
     */
    public final ArrayList items = new ArrayList<>();
    /** The same list under the name TopupReceiveCallback reads. */
    public final ArrayList resultList = items;


    /**
     * Only builds the lazy holder; the ApiViewModel is created when onCreate first calls
     * viewModel.getValue() to attach the observer.
     */
    public TopupReceiveActivity() {
        TopupReceiveProvider factoryProducer = new TopupReceiveProvider(this, 0);
        // store producer, factory producer, extras producer
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ApiViewModel.class), new TopupReceiveProvider(this, 1), factoryProducer, new TopupReceiveProvider(this, 2));
    }


    /**
     * Returns the binding that onCreate assigns. Before that assignment the field is null and the
     * method ends in throw null instead of returning.
     */
    public final ComplaintStatusBinding getBinding() {
        ComplaintStatusBinding complaintStatusBinding = this.binding;
        if (complaintStatusBinding != null) {
            return complaintStatusBinding;
        }
        Intrinsics.j("binding");
        throw null;
    }


    /**
     * Depends only on extraData and not on any stored NavData, so onCreate can pass navData.extras
     * and fetchTopups can pass any other map. A key absent from the map becomes the text null
     * through String.valueOf.
     */
    public final void loadReceives(HashMap extraData) {
        Intrinsics.e(extraData, "extraData");
        String valueOf = String.valueOf(extraData.get("KEY_FROM_DT"));
        String valueOf2 = String.valueOf(extraData.get("KEY_TO_DT"));
        String valueOf3 = String.valueOf(extraData.get("KEY_STATUS"));
        String valueOf4 = String.valueOf(extraData.get("KEY_TRN_MODE"));
        this.items.clear();
        // MEMBERCODE is always sent empty here. Example: mode P, from F, to T and status S give
        // <REQTYPE>TRL</REQTYPE><MEMBERCODE></MEMBERCODE><PAYMODE>P</PAYMODE><FDT>F</FDT><TDT>T</TDT><ST>S</ST>.
        StringBuilder sb = new StringBuilder("<REQTYPE>TRL</REQTYPE><MEMBERCODE></MEMBERCODE><PAYMODE>");
        sb.append(valueOf4);
        sb.append("</PAYMODE><FDT>");
        sb.append(valueOf);
        sb.append("</FDT><TDT>");
        sb.append(valueOf2);
        sb.append("</TDT><ST>");
        sb.append(valueOf3);
        sb.append("</ST>");
        String request = sb.toString();
        ApiViewModel.callService((ApiViewModel) this.viewModel.getValue(), this, request, "GetTopupReceiveList", ServiceType.SERVICE, false, 48);
    }

    /**
     * With noData true, tvError shows the no-data emoji line above msg and rvReport is hidden (8
     * is View.GONE). With noData false the list is visible (0 is View.VISIBLE) and tvError is
     * hidden but still holds msg.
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
        super.onCreate(savedInstanceState);
        View inflate = getLayoutInflater().inflate(R.layout.activity_topup_receive, null, false);
        // i3 always holds the ID of the view about to be looked up, so a null lookup leads to the
        // exception naming that view.
        int i3 = R.id.btnFilter;
        Button button = (Button) ViewFinder.findChildView(inflate, R.id.btnFilter);
        if (button != null) {
            i3 = R.id.rvReport;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildView(inflate, R.id.rvReport);
            if (recyclerView != null) {
                i3 = R.id.tvError;
                TextView textView = (TextView) ViewFinder.findChildView(inflate, R.id.tvError);
                if (textView != null) {
                    this.binding = new ComplaintStatusBinding((LinearLayout) inflate, button, recyclerView, textView);
                    setContentView(getBinding().root);
                    ((ApiViewModel) this.viewModel.getValue()).response.observe(this, new ObserverAdapter(new TopupReceiveCallback(this, 0), 25));
                    // The response observer was attached on the line above, so the request that
                    // loadReceives sends below already has an observer.
                    Intent intent = getIntent();
                    Intrinsics.d(intent, "getIntent(...)");
                    NavData navData;
                    // From API 33 the NavData comes from IntentExtras.getNavData. Below it, the
                    // untyped extra is kept only when it is a NavData; otherwise navData is null.
                    if (Build.VERSION.SDK_INT >= 33) {
                        navData = (NavData) IntentExtras.getNavData(intent);
                    } else {
                        Serializable serializableExtra = intent.getSerializableExtra("NAV_DATA");
                        navData = (NavData) (serializableExtra instanceof NavData ? serializableExtra : null);
                    }
                    // navData lives only in this local, unlike the list screen, which stores it in
                    // a field; only its title and extras are used.
                    Intrinsics.b(navData);
                    setToolbarTitle("" + navData.title);
                    loadReceives(navData.extras);
                    getBinding().btnFilter.setOnClickListener(new ClickListener(1, new TopupReceiveCallback(this, 1)));
                    return;
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(i3);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /** TopupReceiveCallback's name for loadReceives. */
    public final void fetchTopups(HashMap extraData) {
        loadReceives(extraData);
    }
}
