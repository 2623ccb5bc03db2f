/*
 * Shows the top-up requests waiting for a decision and sends an approve or reject for one of them.
 * It reuses the MyLedgerBinding layout. onCreate registers one response observer
 * (TopReqListHandler kind 0) and one ActionRunner of kind 17, which both the first load and the
 * button invoke. apiCallType tells the handler whether an answer is the list or a decision.
 * showMessage switches between the list and the error text.
 */
package com.ralvilio.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;

import api.ServiceType;

import app.callbacks2.TopReqListHandler;
import app.callbacks2.TopReqListSupplier;
import app.core.ActionRunner;
import app.dmr.beneficiary.ObserverAdapter;
import app.menu.NavData;
import app.ui.MenuAction;

import com.ralvilio.R;

import databinding.MyLedgerBinding;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.jvm.internal.Reflection;

import viewmodel.ApiViewModel;

/**
 * Top-up requests of the members waiting for this member's decision (GetTopupRequestList): a tap
 * on one opens the approve / reject sheet (TopReqListHandler), the decision goes out through
 * submitTopup. The button reloads the list.
 */
public final class TopReqListActivity extends ParentActivity {
    public static final int DEFAULT_FLAG = 0;

    public MyLedgerBinding binding;
    /**
     * Created on the first getValue, with TopReqListSupplier kinds 1, 0 and 2 as the store,
     * factory and extras producers.
     */
    public final ViewModelLazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ApiViewModel.class), new TopReqListSupplier(this, 1), new TopReqListSupplier(this, 0), new TopReqListSupplier(this, 2));
    public final ArrayList items = new ArrayList();
    /** The request whose answer is awaited: OTHER for the list, SUBMIT for a decision. */
    public MenuAction apiCallType = MenuAction.OTHER;

    public final MyLedgerBinding getBinding() {
        MyLedgerBinding myLedgerBinding = this.binding;
        if (myLedgerBinding != null) {
            return myLedgerBinding;
        }
        throw new IllegalStateException("binding");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_top_req_list, null, false);
        // btnFilter is the button that reloads the list here.
        this.binding = new MyLedgerBinding((LinearLayout) view, (Button) view.findViewById(R.id.btnFilter), (RecyclerView) view.findViewById(R.id.rvReport), (TextView) view.findViewById(R.id.tvError));
        setContentView(getBinding().root);
        Serializable extra = getIntent().getSerializableExtra("NAV_DATA");
        if (extra instanceof NavData) {
            setToolbarTitle("" + ((NavData) extra).title);
        }
        ((ApiViewModel) this.viewModel.getValue()).response.observe(this, new ObserverAdapter(new TopReqListHandler(this, 0), 22));
        // A single ActionRunner instance serves both the button and the first load, so both run
        // the same action.
        ActionRunner reload = new ActionRunner(17, this);
        getBinding().btnFilter.setOnClickListener(v -> reload.invoke());
        // Runs after the observer is registered, so the first answer is seen.
        reload.invoke();
    }

    /** Sends the decision on one request: status "1" approves, "9" rejects. */
    public final void submitTopup(String orderId, String memberCode, String remarks, String status, String walletType) {
        // Set before the call so the handler treats the answer as a decision rather than the list.
        this.apiCallType = MenuAction.SUBMIT;
        // The arguments go in as given. For example, status "9" becomes <ST>9</ST>.
        String request = "<REQTYPE>TOPAPR</REQTYPE><ORDERID>" + orderId + "</ORDERID><MEMBERCODE>" + memberCode + "</MEMBERCODE><REMARKS>" + remarks
                + "</REMARKS><ST>" + status + "</ST><WT>" + walletType + "</WT>";
        ApiViewModel.callApi((ApiViewModel) this.viewModel.getValue(), this, request, "TopupRequestApprove", ServiceType.SERVICE, false, 48);
    }

    public final void showMessage(String msg, boolean noData) {
        // With noData the list is hidden and tvError shows the no_data_emoji string, a newline and
        // msg.
        if (noData) {
            getBinding().tvError.setVisibility(View.VISIBLE);
            getBinding().rvReport.setVisibility(View.GONE);
            getBinding().tvError.setText(getString(R.string.no_data_emoji) + "\n" + msg);
            return;
        }
        // Otherwise the list is shown and tvError is hidden, though it still holds msg.
        getBinding().tvError.setVisibility(View.GONE);
        getBinding().rvReport.setVisibility(View.VISIBLE);
        getBinding().tvError.setText(msg);
    }
}
