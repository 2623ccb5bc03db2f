/*
 * Sets up a form around a selected operator, with customer ID, confirmation ID and amount fields,
 * a verify control, a customer-info button and a proceed button. onCreate inflates and checks the
 * layout and opens an OperatorDao over the app database. It then reads the required NavData extra
 * for the title, passes a DthLoadTask on, hooks the shared ApiViewModel's response to
 * DthCallback(this, 0) and binds four click targets to DthCallback modes 2 through 5. When the
 * operator check finds a match, onOperatorFound shows it through showOperatorDetails, which stores
 * selectedOperator and displays its name and logo. When it finds none, onOperatorNotFound opens
 * the list dialog through fetchOperators. getBinding throws until onCreate has stored the binding.
 */
package com.ralvilio.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.r0_2;
import androidx.lifecycle.ViewModelLazy;

import app.operator.OperatorLoadCallback;

import app.callbacks2.DthCallback;
import app.callbacks2.DthSupplier;

import clicks.ClickBinder;

import com.ralvilio.R;
import com.ralvilio.customViews.SmartInputField;
import com.ralvilio.preference.AppDatabase;

import compat.IntentExtras;

import app.core.DthLoadTask;
import app.image.LogoResultCallback;

import data.OperatorDao;

import databinding.ActivityDthBinding;

import app.dialog.ResultHandler;

import app.image.OperatorImageLoader;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.menu.NavData;
import app.menu.ServiceItem;

import app.misc.OperatorListDialog;
import app.misc.ViewFinder;

import app.dmr.beneficiary.ObserverAdapter;

import sf.v_2;

import app.ui.MenuAction;

import viewmodel.ApiViewModel;

public final class DTHActivity extends ParentActivity {
    public static final int DEFAULT_MODE = 0;
    /** The same constant under the name TaskRunner reads. */
    public static final int companionId = DEFAULT_MODE;
    public ActivityDthBinding binding;
    /**
     * Null until onCreate builds it from the AppDatabase instance's DAO.
     */
    public OperatorDao dao;
    public final ViewModelLazy viewModel;
    /**
     * Final, so this list is never replaced. fetchOperators passes this same instance to both the
     * dialog and its OperatorLoadCallback.
     */
    public final ArrayList operators = new ArrayList();
    /**
     * Starts as OTHER; none of the code in this class assigns it afterwards.
     */
    public MenuAction requestMode = MenuAction.OTHER;
    /**
     * Stays null until showOperatorDetails runs, so code that reads it before a choice is made
     * sees null.
     */
    public ServiceItem selectedOperator;

    public DTHActivity() {
        // ApiViewModel is created lazily on the first getValue(). DthSupplier(this, 1) is the
        // store producer, 0 the factory producer and 2 the extras producer.
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ApiViewModel.class), new DthSupplier(this, 1), new DthSupplier(this, 0), new DthSupplier(this, 2));
    }

    /**
     * Returns the binding, or throws UninitializedPropertyAccessException naming "binding" when it
     * is read before onCreate assigns it.
     */
    public final ActivityDthBinding getBinding() {
        ActivityDthBinding activityDthBinding = this.binding;
        if (activityDthBinding != null) {
            return activityDthBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final void fetchOperators() {
        // Opens the operator dialog over the shared operators list. The callback carries the tag
        // "d", the same list, DthCallback(this, 1) and ResultHandler(5, this); the last argument
        // is passed as true.
        OperatorListDialog.showOperatorDialog(this, this.operators, new OperatorLoadCallback(this, "d", this.operators, new DthCallback(this, 1), new ResultHandler(5, this)), true);
    }

    /** The operator check matched this operator: it becomes the selected one. */
    public final void onOperatorFound(ServiceItem operator) {
        showOperatorDetails(operator);
    }

    /** The operator check matched none: the operator list opens for a manual choice. */
    public final void onOperatorNotFound() {
        fetchOperators();
    }

    /**
     * Stores the choice first and then updates the view, in this order: selection, visibility,
     * name, then logo.
     */
    public final void showOperatorDetails(ServiceItem operator) {
        // Throws when operator is null, naming the parameter "it".
        Intrinsics.checkNotNullParameter(operator, "it");
        this.selectedOperator = operator;
        // Makes both the operator row and the logo card visible; the literal 0 passed to the card
        // is View.VISIBLE.
        getBinding().llOperator.setVisibility(View.VISIBLE);
        ((CardView) getBinding().cvOprImg).setVisibility(0);
        getBinding().tvOprName.setText(operator.name);
        String str = operator.oprImage;
        // Both checks throw NullPointerException if the operator lacks an image or a service ID.
        // By then selectedOperator, the visible row and the name have already been set.
        Intrinsics.checkNotNull(str);
        String str2 = operator.serviceID;
        Intrinsics.checkNotNull(str2);
        // Loads the logo into ivOprImg with the same "d" tag that fetchOperators uses, together
        // with the operator's image and service ID.
        OperatorImageLoader.load(this, "d", str, str2, getBinding().ivOprImg, new LogoResultCallback(4));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Serializable serializableExtra;
        super.onCreate(savedInstanceState);
        View viewInflate = getLayoutInflater().inflate(R.layout.activity_dthactivity, null, false);
        // i tracks the ID being looked up at each step, so the exception at the end names exactly
        // the view that came back null.
        int i = R.id.btnCustInfo;
        Button button = (Button) ViewFinder.findView(viewInflate, R.id.btnCustInfo);
        if (button != null) {
            i = R.id.btnProceed;
            Button button2 = (Button) ViewFinder.findView(viewInflate, R.id.btnProceed);
            if (button2 != null) {
                i = R.id.btnVerify;
                TextView textView = (TextView) ViewFinder.findView(viewInflate, R.id.btnVerify);
                if (textView != null) {
                    i = R.id.cvOprImg;
                    CardView cardView = (CardView) ViewFinder.findView(viewInflate, R.id.cvOprImg);
                    if (cardView != null) {
                        i = R.id.etAmount;
                        SmartInputField smartInputField = (SmartInputField) ViewFinder.findView(viewInflate, R.id.etAmount);
                        if (smartInputField != null) {
                            i = R.id.etCustConfIDNo;
                            SmartInputField smartInputField2 = (SmartInputField) ViewFinder.findView(viewInflate, R.id.etCustConfIDNo);
                            if (smartInputField2 != null) {
                                i = R.id.etCustIDNo;
                                SmartInputField smartInputField3 = (SmartInputField) ViewFinder.findView(viewInflate, R.id.etCustIDNo);
                                if (smartInputField3 != null) {
                                    i = R.id.ivOprImg;
                                    ImageView imageView = (ImageView) ViewFinder.findView(viewInflate, R.id.ivOprImg);
                                    if (imageView != null) {
                                        i = R.id.llCustDetails;
                                        LinearLayout linearLayout = (LinearLayout) ViewFinder.findView(viewInflate, R.id.llCustDetails);
                                        if (linearLayout != null) {
                                            i = R.id.llOperator;
                                            LinearLayout linearLayout2 = (LinearLayout) ViewFinder.findView(viewInflate, R.id.llOperator);
                                            if (linearLayout2 != null) {
                                                // The inflated root is the ScrollView itself and
                                                // needs no lookup.
                                                ScrollView scrollView = (ScrollView) viewInflate;
                                                i = R.id.rbScheme;
                                                // rbScheme, rbTopup, rgTopScheme and tvCircle are
                                                // only checked for presence and are not kept. The
                                                // binding receives the other thirteen views.
                                                if (ViewFinder.findView(viewInflate, R.id.rbScheme) != null) {
                                                    i = R.id.rbTopup;
                                                    if (ViewFinder.findView(viewInflate, R.id.rbTopup) != null) {
                                                        i = R.id.rgTopScheme;
                                                        if (ViewFinder.findView(viewInflate, R.id.rgTopScheme) != null) {
                                                            i = R.id.tvCircle;
                                                            if (ViewFinder.findView(viewInflate, R.id.tvCircle) != null) {
                                                                i = R.id.tvCustDetails;
                                                                TextView textView3 = (TextView) ViewFinder.findView(viewInflate, R.id.tvCustDetails);
                                                                if (textView3 != null) {
                                                                    i = R.id.tvOprName;
                                                                    TextView textView4 = (TextView) ViewFinder.findView(viewInflate, R.id.tvOprName);
                                                                    if (textView4 != null) {
                                                                        // The binding is built only after every required
                                                                        // view above was found.
                                                                        this.binding = new ActivityDthBinding(scrollView, button, button2, textView, cardView, smartInputField, smartInputField2, smartInputField3, imageView, linearLayout, linearLayout2, textView3, textView4);
                                                                        setContentView((ScrollView) getBinding().root);
                                                                        // The DAO is assigned before DthLoadTask and the
                                                                        // click handlers are created below.
                                                                        this.dao = new OperatorDao(AppDatabase.migrationHelper.getInstance(this).getDao());
                                                                        Intent intent = getIntent();
                                                                        Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
                                                                        // API 33 and above use the IntentExtras helper.
                                                                        // Older versions read "NAV_DATA" and map any value
                                                                        // that is not a NavData to null.
                                                                        if (Build.VERSION.SDK_INT >= 33) {
                                                                            serializableExtra = IntentExtras.getNavData(intent);
                                                                        } else {
                                                                            Serializable serializableExtra2 = intent.getSerializableExtra("NAV_DATA");
                                                                            if (!(serializableExtra2 instanceof NavData)) {
                                                                                serializableExtra2 = null;
                                                                            }
                                                                            serializableExtra = (NavData) serializableExtra2;
                                                                        }
                                                                        // Throws NullPointerException when the extra is
                                                                        // missing or has the wrong type.
                                                                        Intrinsics.checkNotNull(serializableExtra);
                                                                        NavData navData = (NavData) serializableExtra;
                                                                        setRequestTitle("" + navData.requestId);
                                                                        // DthLoadTask receives this activity; it is created
                                                                        // after dao and the title are set.
                                                                        v_2.q(r0_2.e(this), null, new DthLoadTask(this, null, 7), 3);
                                                                        ((ApiViewModel) this.viewModel.getValue()).response.d(this, new ObserverAdapter(new DthCallback(this, 0), 11));
                                                                        // Click targets map to DthCallback modes as follows:
                                                                        // operator row 2, verify 3, customer info 4, proceed
                                                                        // 5.
                                                                        ClickBinder.bind((LinearLayout) getBinding().llOperator, new DthCallback(this, 2));
                                                                        ClickBinder.bind(getBinding().btnVerify, new DthCallback(this, 3));
                                                                        ClickBinder.bind(getBinding().btnCustInfo, new DthCallback(this, 4));
                                                                        ClickBinder.bind((Button) getBinding().btnProceed, new DthCallback(this, 5));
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
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only through a failed lookup; i holds that view's ID.
        String resourceName = viewInflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
