/*
 * Presents a sign-up enquiry form with name, firm, email, mobile, referral mobile and city fields,
 * a member type spinner and a submit button. onCreate checks every view and hides the toolbar
 * inherited from ParentActivity. It then loads the spinner with four member type labels and their
 * codes, sends submit clicks to EnquiryButtonHandler(this, 0) and routes the shared ApiViewModel's
 * response to EnquiryButtonHandler(this, 1). It reads no intent extra and sets no request title.
 * getBinding throws until onCreate has stored the binding.
 */
package com.ralvilio.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.lifecycle.ViewModelLazy;

import app.callbacks2.EnquiryButtonHandler;
import app.callbacks2.EnquirySupplier;

import com.ralvilio.R;
import com.ralvilio.customViews.CommonSpinnerView;
import com.ralvilio.customViews.SmartInputField;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import adapter.ClickListener;

import app.misc.ViewFinder;

import databinding.EnquiryBinding;

import app.dmr.beneficiary.ObserverAdapter;

import te.j_2;

import viewmodel.ApiViewModel;

public final class EnquiryActivity extends ParentActivity {
    public static final int DEFAULT_MODE = 0;
    public EnquiryBinding binding;
    /**
     * Labels in display order; memberTypeCodes holds their codes at the same positions.
     */
    public final List memberTypes;
    /**
     * Same length and order as memberTypes, so position 2 holds "Retailer" in one list and "3" in
     * the other.
     */
    public final List memberTypeCodes;
    public final ViewModelLazy viewModel;

    public EnquiryActivity() {
        List memberTypes2;
        List memberTypeCodes2;
        // ApiViewModel is created on the first getValue(). EnquirySupplier(this, 1) produces the
        // store, 0 the factory and 2 the creation extras.
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ApiViewModel.class), new EnquirySupplier(this, 1), new EnquirySupplier(this, 0), new EnquirySupplier(this, 2));
        memberTypes2 = j_2.f(new String[]{"Super Distributor", "Distributor", "Retailer", "End User"});
        this.memberTypes = memberTypes2;
        memberTypeCodes2 = j_2.f(new String[]{"1", "2", "3", "4"});
        this.memberTypeCodes = memberTypeCodes2;
    }

    /**
     * Returns the binding, or throws UninitializedPropertyAccessException naming "binding" when it
     * is read before onCreate.
     */
    public final EnquiryBinding getBinding() {
        EnquiryBinding topTransMemDebBinding = this.binding;
        if (topTransMemDebBinding != null) {
            return topTransMemDebBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View viewInflate = getLayoutInflater().inflate(R.layout.activity_enquiry, null, false);
        // i is set before each of the ten lookups, so a null result is reported under the right
        // resource name.
        int i = R.id.btnSubmit;
        Button button = (Button) ViewFinder.findView(viewInflate, R.id.btnSubmit);
        if (button != null) {
            i = R.id.etCity;
            SmartInputField smartInputField = (SmartInputField) ViewFinder.findView(viewInflate, R.id.etCity);
            if (smartInputField != null) {
                i = R.id.etEmail;
                SmartInputField smartInputField2 = (SmartInputField) ViewFinder.findView(viewInflate, R.id.etEmail);
                if (smartInputField2 != null) {
                    i = R.id.etFirmName;
                    SmartInputField smartInputField3 = (SmartInputField) ViewFinder.findView(viewInflate, R.id.etFirmName);
                    if (smartInputField3 != null) {
                        i = R.id.etFirstName;
                        SmartInputField smartInputField4 = (SmartInputField) ViewFinder.findView(viewInflate, R.id.etFirstName);
                        if (smartInputField4 != null) {
                            i = R.id.etLastName;
                            SmartInputField smartInputField5 = (SmartInputField) ViewFinder.findView(viewInflate, R.id.etLastName);
                            if (smartInputField5 != null) {
                                i = R.id.etMobNo;
                                SmartInputField smartInputField6 = (SmartInputField) ViewFinder.findView(viewInflate, R.id.etMobNo);
                                if (smartInputField6 != null) {
                                    i = R.id.etRefMob;
                                    SmartInputField smartInputField7 = (SmartInputField) ViewFinder.findView(viewInflate, R.id.etRefMob);
                                    if (smartInputField7 != null) {
                                        // The inflated root is the ScrollView itself and needs no
                                        // lookup.
                                        ScrollView scrollView = (ScrollView) viewInflate;
                                        i = R.id.spMemType;
                                        CommonSpinnerView commonSpinnerView = (CommonSpinnerView) ViewFinder.findView(viewInflate, R.id.spMemType);
                                        if (commonSpinnerView != null) {
                                            this.binding = new EnquiryBinding(scrollView, button, smartInputField, smartInputField2, smartInputField3, smartInputField4, smartInputField5, smartInputField6, smartInputField7, commonSpinnerView);
                                            setContentView((ScrollView) getBinding().a);
                                            // llToolbar comes from ParentActivity. If it is still
                                            // unset here, this throws
                                            // UninitializedPropertyAccessException and the screen
                                            // is not finished.
                                            View view = this.llToolbar;
                                            if (view == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("llToolbar");
                                                throw null;
                                            }
                                            // Hides the inherited toolbar (8 is GONE), so this
                                            // screen shows only the form.
                                            view.setVisibility(8);
                                            CommonSpinnerView commonSpinnerView2 = (CommonSpinnerView) getBinding().j;
                                            // Both lists are copied into new ArrayLists and handed
                                            // over together, labels first and codes second,
                                            // keeping their positions aligned.
                                            ArrayList<String> arrayList = new ArrayList<>();
                                            kotlin.collections.CollectionsKt.toCollection(this.memberTypes, arrayList);
                                            ArrayList<String> arrayList2 = new ArrayList<>();
                                            kotlin.collections.CollectionsKt.toCollection(this.memberTypeCodes, arrayList2);
                                            CommonSpinnerView.setItems$default(commonSpinnerView2, arrayList, arrayList2, 4);
                                            View btnSubmit = (Button) getBinding().b;
                                            // Submit clicks are wrapped in ClickListener with
                                            // EnquiryButtonHandler(this, 0).
                                            btnSubmit.setOnClickListener(new ClickListener(1, new EnquiryButtonHandler(this, 0)));
                                            ((ApiViewModel) this.viewModel.getValue()).response.d(this, new ObserverAdapter(new EnquiryButtonHandler(this, 1), 13));
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the exception names that view through i.
        String resourceName = viewInflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
