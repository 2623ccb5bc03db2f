/*
 * Builds the member voucher entry screen and wires it to one shared ApiViewModel. onCreate
 * inflates the layout, fills a VoucherEntryBinding from it, and hooks the date field and the
 * submit button to VoucherEntryHandler kinds 1 and 2. Every API answer is observed through handler
 * kind 0. The member list request runs last, only after the dispatcher that receives it has been
 * installed.
 */
package com.ralvilio.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;

import com.ralvilio.R;
import com.ralvilio.customViews.CommonSpinnerView;
import com.ralvilio.customViews.SmartInputField;

import adapter.ClickListener;
import app.callbacks2.ObserverAdapter;
import app.callbacks2.VoucherEntryHandler;
import app.callbacks2.VoucherEntrySupplier;
import app.loader.MultiDispatcher;
import app.misc.ViewFinder;
import databinding.VoucherEntryBinding;
import kotlin.jvm.internal.Reflection;
import viewmodel.ApiViewModel;

/**
 * Member voucher entry: pick a member (loaded with GetMemberList), enter amount, voucher date,
 * reference and remarks; submit shows a summary and, once confirmed, sends MemberVoucherEntry.
 */
public final class VoucherEntryActivity extends ParentActivity {
    public static final int DEFAULT_MODE = 0;
    public VoucherEntryBinding binding;
    /** Wallet the voucher is booked to, sent as WT; "1" is the main wallet. */
    public String walletType = "1";
    public final ViewModelLazy viewModel$delegate;
    /** The same lazy view model under the name the other callbacks read. */
    public final ViewModelLazy viewModel;

    public VoucherEntryActivity() {
        // The three VoucherEntrySupplier kinds fill ViewModelLazy's store, factory and extras
        // producer slots in that order, so the kinds 1, 0 and 2 must stay in those positions.
        this.viewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ApiViewModel.class),
                new VoucherEntrySupplier(this, 1), new VoucherEntrySupplier(this, 0), new VoucherEntrySupplier(this, 2));
        // Both fields hold the same ViewModelLazy instance, so getValue through either one yields
        // a single ApiViewModel and a single response stream.
        this.viewModel = this.viewModel$delegate;
    }

    public final VoucherEntryBinding getBinding() {
        // binding is only assigned in onCreate, so any call made before that fails here instead of
        // returning null.
        if (binding == null) {
            throw new IllegalStateException("binding is not set before onCreate");
        }
        return binding;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent; the view is attached only by setContentView below, after the
        // binding holds all its children.
        View view = getLayoutInflater().inflate(R.layout.activity_voucher_entry, null, false);
        binding = new VoucherEntryBinding((ScrollView) view,
                (Button) ViewFinder.findChildViewById(view, R.id.btnSubmit),
                (CommonSpinnerView) ViewFinder.findChildViewById(view, R.id.spMember),
                (TextView) ViewFinder.findChildViewById(view, R.id.tvMemDetails),
                (SmartInputField) ViewFinder.findChildViewById(view, R.id.etAmount),
                (SmartInputField) ViewFinder.findChildViewById(view, R.id.etVoucherDate),
                (SmartInputField) ViewFinder.findChildViewById(view, R.id.etRefNo),
                (SmartInputField) ViewFinder.findChildViewById(view, R.id.etRemarks),
                (SmartInputField) ViewFinder.findChildViewById(view, R.id.etImage),
                (LinearLayout) ViewFinder.findChildViewById(view, R.id.llResult),
                (TextView) ViewFinder.findChildViewById(view, R.id.tvResult));
        setContentView(binding.root);
        setToolbarTitle(getString(R.string.voucher_entry));
        // With focus disabled the keyboard never opens on the date field, and a tap goes to
        // VoucherEntryHandler kind 1 instead of starting text entry.
        binding.inputVoucherDate.getEditText().setFocusable(false);
        binding.inputVoucherDate.getEditText().setOnClickListener(new ClickListener(1, new VoucherEntryHandler(this, 1)));
        binding.btnSubmit.setOnClickListener(new ClickListener(1, new VoucherEntryHandler(this, 2)));
        ((ApiViewModel) viewModel.getValue()).response.d(this, new ObserverAdapter(new VoucherEntryHandler(this, 0), 0));
        // The member list fills the spinner through MultiDispatcher.onApiCall (ResultHandler 13).
        menuState = new MultiDispatcher(13, this);
        // Runs after menuState is assigned, so the member list answer finds dispatcher 13 in place
        // when it arrives.
        fetchMemberList(true);
    }
}
