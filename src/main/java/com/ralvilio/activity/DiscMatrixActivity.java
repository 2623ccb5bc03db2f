/*
 * Shows a discount matrix report with a search field, an optional pattern spinner and an error
 * text. For retailers, onCreate hides the spinner and immediately asks for the matrix with pattern
 * 0. For other roles it shows the spinner and first asks for the pattern list, and
 * requestDiscountMatrix later sends the spinner's selected pattern. Both requests go through the
 * shared ApiViewModel, whose response reaches DiscMatrixCallbackAdapter through an
 * ObserverAdapter. requestMode records which request went out last, and showMessage switches
 * between the error text and the list with its search field.
 */
package com.ralvilio.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.y0_2;
import androidx.recyclerview.widget.RecyclerView;

import adapters.DiscMatrixAdapter;

import api.ServiceType;

import app.callbacks2.DiscMatrixSupplier;

import com.ralvilio.R;
import com.ralvilio.customViews.CommonSpinnerView;
import com.ralvilio.customViews.SmartInputField;

import compat.IntentExtras;

import app.core.DiscMatrixCallbackAdapter;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.menu.NavData;

import app.misc.ViewFinder;

import app.dmr.beneficiary.ObserverAdapter;

import watchers.PatternAdapter;

import app.ui.MenuAction;
import app.ui.UserRole;
import app.ui.UserSession;

import viewmodel.ApiViewModel;

public final class DiscMatrixActivity extends ParentActivity {

    public static final int DEFAULT_MODE = 0;
    public y0_2 binding;
    public final ViewModelLazy viewModel;
    public DiscMatrixAdapter adapter;
    public final ArrayList reportRows;
    /**
     * PATTERN while the pattern-list request is the latest one sent, FETCH after
     * requestDiscountMatrix runs.
     */
    public MenuAction requestMode;

    public DiscMatrixActivity() {
        ViewModelLazy y0_2Var;
        // ApiViewModel is built lazily. DiscMatrixSupplier(this, 0) produces the store, 1 the
        // factory and 2 the creation extras.
        y0_2Var = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ApiViewModel.class), new DiscMatrixSupplier(this, 0), new DiscMatrixSupplier(this, 1), new DiscMatrixSupplier(this, 2));
        this.viewModel = y0_2Var;
        this.reportRows = new ArrayList();
        this.requestMode = MenuAction.PATTERN;
    }

    /**
     * Returns the binding, or throws UninitializedPropertyAccessException naming "binding" when it
     * is read before onCreate.
     */
    public final y0_2 getBinding() {
        y0_2 activityDiscMatrixBinding = this.binding;
        if (activityDiscMatrixBinding != null) {
            return activityDiscMatrixBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final void requestDiscountMatrix() {
        String immutable;
        // The mode is switched before the call, so it already reads FETCH while the matrix request
        // is pending.
        this.requestMode = MenuAction.FETCH;
        // Retailers always send pattern 0 and never read the spinner, which is hidden for them.
        if (UserSession.INSTANCE.getUserRole() == UserRole.RETAILER) {
            immutable = "<REQTYPE>GDM</REQTYPE><PATID>0</PATID><TYPE></TYPE>";
        } else {
            String selectedValue = ((CommonSpinnerView) getBinding().u).getSelectedValue();
            // Throws if the spinner has no selected value. A selected value of "15" produces
            // "<REQTYPE>GDM</REQTYPE><PATID>15</PATID><TYPE></TYPE>".
            Intrinsics.checkNotNullParameter(selectedValue, "patternID");
            immutable = "<REQTYPE>GDM</REQTYPE><PATID>" + selectedValue + "</PATID><TYPE></TYPE>";
        }
        // Sends the request under the method name "GetDiscountMatrix" as ServiceType.SERVICE.
        ApiViewModel.callApi$default((ApiViewModel) this.viewModel.getValue(), this, immutable, "GetDiscountMatrix", ServiceType.SERVICE, false, 48);
    }

    /**
     * A true message selects the error state and false selects the list state. Visibility 0 is
     * VISIBLE and 8 is GONE.
     */
    public final void showMessage(String msg, boolean message) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        if (message) {
            ((TextView) getBinding().v).setVisibility(0);
            ((RecyclerView) getBinding().t).setVisibility(8);
            ((SmartInputField) getBinding().s).setVisibility(8);
            ((TextView) getBinding().v).setText(getString(R.string.no_data_emoji) + "\n" + msg);
            return;
        }
        ((TextView) getBinding().v).setVisibility(8);
        ((RecyclerView) getBinding().t).setVisibility(0);
        ((SmartInputField) getBinding().s).setVisibility(0);
        ((TextView) getBinding().v).setText(msg);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Serializable serializableExtra;
        super.onCreate(savedInstanceState);
        View inflate = getLayoutInflater().inflate(R.layout.activity_disc_matrix, null, false);
        // i follows each lookup so the final exception names the view that came back null.
        int i = R.id.etSearch;
        SmartInputField smartInputField = (SmartInputField) ViewFinder.findView(inflate, R.id.etSearch);
        if (smartInputField != null) {
            // The inflated root is the LinearLayout itself.
            LinearLayout llRoot = (LinearLayout) inflate;
            i = R.id.rvReport;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findView(inflate, R.id.rvReport);
            if (recyclerView != null) {
                i = R.id.spPattern;
                CommonSpinnerView commonSpinnerView = (CommonSpinnerView) ViewFinder.findView(inflate, R.id.spPattern);
                if (commonSpinnerView != null) {
                    i = R.id.tvError;
                    TextView textView = (TextView) ViewFinder.findView(inflate, R.id.tvError);
                    if (textView != null) {
                        this.binding = new y0_2(llRoot, smartInputField, recyclerView, commonSpinnerView, textView);
                        setContentView((LinearLayout) getBinding().r);
                        Intent intent = getIntent();
                        Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
                        if (Build.VERSION.SDK_INT >= 33) {
                            serializableExtra = IntentExtras.getNavData(intent);
                        } else {
                            Serializable serializableExtra2 = intent.getSerializableExtra("NAV_DATA");
                            if (!(serializableExtra2 instanceof NavData)) {
                                serializableExtra2 = null;
                            }
                            serializableExtra = (NavData) serializableExtra2;
                        }
                        // Throws NullPointerException when no usable NavData arrived, before any
                        // request is sent.
                        Intrinsics.checkNotNull(serializableExtra);
                        NavData navData = (NavData) serializableExtra;
                        setRequestTitle("" + navData.requestId);
                        ((ApiViewModel) this.viewModel.getValue()).response.d(this, new ObserverAdapter(new DiscMatrixCallbackAdapter(11, this), 12));
                        ((SmartInputField) getBinding().s).setOnTextChangedListener(new PatternAdapter(this, 7));
                        // Retailers skip the pattern list and go straight to the matrix request.
                        if (UserSession.INSTANCE.getUserRole() == UserRole.RETAILER) {
                            ((CommonSpinnerView) getBinding().u).setVisibility(8);
                            requestDiscountMatrix();
                            return;
                        }
                        ((CommonSpinnerView) getBinding().u).setVisibility(0);
                        // PATTERN marks the pattern-list request as the latest one sent.
                        this.requestMode = MenuAction.PATTERN;
                        // Asks for the pattern list with SDDP 0 under the method name
                        // "GetPatternList".
                        ApiViewModel.callApi$default((ApiViewModel) this.viewModel.getValue(), this, "<REQTYPE>GPL</REQTYPE><SDDP>0</SDDP>", "GetPatternList", ServiceType.SERVICE, false, 48);
                        return;
                    }
                }
            }
        }
        // Reached only when a lookup returned null; i names that view.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
