/*
 * Builds a complaint form with a type spinner, a reason spinner, a details field and a submit
 * button. onCreate inflates the layout and checks each view. It then reads a required NavData
 * extra, fills both spinners and uses the NavData for the title and for an optional transaction
 * number. Submit clicks go to ComplaintHandler(this, 0), and the shared ApiViewModel's response is
 * passed to ComplaintHandler(this, 1) through an ObserverAdapter. getBinding throws until onCreate
 * has stored the binding, so nothing may touch the views before that point.
 */
package com.ralvilio.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelLazy;

import app.callbacks2.ComplaintHandler;
import app.callbacks2.ComplaintProvider;

import com.ralvilio.R;
import com.ralvilio.customViews.CommonSpinnerView;
import com.ralvilio.customViews.SmartInputField;

import compat.IntentExtras;

import databinding.ComplaintBinding;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import adapter.ClickListener;

import app.menu.NavData;

import app.misc.ViewFinder;

import app.dmr.beneficiary.ObserverAdapter;

import kotlin.collections.ArraysKt;
import te.j_2;

import viewmodel.ApiViewModel;

public final class ComplaintActivity extends ParentActivity {
    public static final int DEFAULT_MODE = 0;
    public ComplaintBinding binding;
    /**
     * Holds the eight fixed reason labels, assigned once in the constructor. Each onCreate copies
     * them into a fresh ArrayList before handing them to the reason spinner.
     */
    public final List complaintReasons;
    public final ViewModelLazy viewModel;

    public ComplaintActivity() {
        List complaintReasons2;
        // ViewModelLazy builds ApiViewModel only on the first getValue(). Following the androidx
        // constructor order, ComplaintProvider(this, 1) supplies the store, 0 the factory and 2
        // the creation extras.
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ApiViewModel.class), new ComplaintProvider(this, 1), new ComplaintProvider(this, 0), new ComplaintProvider(this, 2));
        complaintReasons2 = j_2.f(new String[]{"Customer Not Get Balance", "Wrong Operator Recharge", "Wrong Sub ID Recharge",
                "Wrong Number Recharge", "Wrong Amount Recharge", "Late Recharge Success", "Wrong Benefit Recharge",
                "Double Recharge Success"});
        this.complaintReasons = complaintReasons2;
    }

    /**
     * Returns the stored binding or throws UninitializedPropertyAccessException naming
     * "complaintBinding". The trailing return null is never reached, because the throw call always
     * throws.
     */
    public final ComplaintBinding getBinding() {
        ComplaintBinding activityComplaintBinding = this.binding;
        if (activityComplaintBinding != null) {
            return activityComplaintBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("complaintBinding");
        return null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Serializable serializableExtra;
        super.onCreate(savedInstanceState);
        View viewInflate = getLayoutInflater().inflate(R.layout.activity_complaint, null, false);
        // i always holds the ID being looked up, and each step sets it before its lookup. When a
        // lookup returns null, the code falls through to the end and reports that ID; for example,
        // a missing etDetails gives "Missing required view with ID: " followed by the etDetails
        // resource name.
        int i = R.id.btnSubmit;
        Button button = (Button) ViewFinder.findView(viewInflate, R.id.btnSubmit);
        if (button != null) {
            i = R.id.etDetails;
            SmartInputField smartInputField = (SmartInputField) ViewFinder.findView(viewInflate, R.id.etDetails);
            if (smartInputField != null) {
                // The inflated root is itself the LinearLayout, so it needs no lookup. A root of
                // another type fails here with ClassCastException.
                LinearLayout linearLayout = (LinearLayout) viewInflate;
                i = R.id.spCompReason;
                CommonSpinnerView commonSpinnerView = (CommonSpinnerView) ViewFinder.findView(viewInflate, R.id.spCompReason);
                if (commonSpinnerView != null) {
                    i = R.id.spCompType;
                    CommonSpinnerView commonSpinnerView2 = (CommonSpinnerView) ViewFinder.findView(viewInflate, R.id.spCompType);
                    if (commonSpinnerView2 != null) {
                        this.binding = new ComplaintBinding(linearLayout, button, smartInputField, commonSpinnerView, commonSpinnerView2);
                        setContentView((LinearLayout) getBinding().r);
                        Intent intent = getIntent();
                        Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
                        // On API 33 and above the IntentExtras helper reads the extra. Older
                        // versions read "NAV_DATA" directly and turn any value that is not a
                        // NavData into null, so a wrong type and an absent extra end the same way.
                        if (Build.VERSION.SDK_INT >= 33) {
                            serializableExtra = IntentExtras.getNavData(intent);
                        } else {
                            Serializable serializableExtra2 = intent.getSerializableExtra("NAV_DATA");
                            if (!(serializableExtra2 instanceof NavData)) {
                                serializableExtra2 = null;
                            }
                            serializableExtra = (NavData) serializableExtra2;
                        }
                        // Throws NullPointerException when no usable NavData arrived, which stops
                        // the screen from being built without one.
                        Intrinsics.checkNotNull(serializableExtra);
                        NavData navData = (NavData) serializableExtra;
                        String[] stringArray = getResources().getStringArray(R.array.complaintType);
                        Intrinsics.checkNotNullExpressionValue(stringArray, "getStringArray(...)");
                        CommonSpinnerView commonSpinnerView3 = (CommonSpinnerView) getBinding().v;
                        // The resource array is copied into an ArrayList because setItems receives
                        // a list, not an array.
                        ArrayList<String> arrayList = new ArrayList<>();
                        ArraysKt.toCollection(stringArray, arrayList);
                        CommonSpinnerView.setItems$default(commonSpinnerView3, arrayList, null, 6);
                        CommonSpinnerView commonSpinnerView4 = (CommonSpinnerView) getBinding().u;
                        ArrayList<String> arrayList2 = new ArrayList<>();
                        kotlin.collections.CollectionsKt.toCollection(this.complaintReasons, arrayList2);
                        CommonSpinnerView.setItems$default(commonSpinnerView4, arrayList2, null, 6);
                        // A transaction number in the extras locks the details field and prefills
                        // it. For example, KEY_TRN_NO = 12345 gives the disabled text "Trn No.:
                        // 12345"; without the key the field stays editable and empty.
                        if (navData.extras.get("KEY_TRN_NO") != null) {
                            ((SmartInputField) getBinding().t).setFieldEnabled(false);
                            ((SmartInputField) getBinding().t).setText("Trn No.: " + navData.extras.get("KEY_TRN_NO"));
                        } else {
                            ((SmartInputField) getBinding().t).setFieldEnabled(true);
                        }
                        // Submit clicks are wrapped in ClickListener with ComplaintHandler(this,
                        // 0).
                        View btnSubmit = (Button) getBinding().s;
                        btnSubmit.setOnClickListener(new ClickListener(1, new ComplaintHandler(this, 0)));
                        // Concatenating with "" turns any requestId into a string, so 7 becomes
                        // the title "7".
                        setRequestTitle("" + navData.requestId);
                        ((ApiViewModel) this.viewModel.getValue()).response.d(this, new ObserverAdapter(new ComplaintHandler(this, 1), 9));
                        return;
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null; i names that view.
        String resourceName = viewInflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
