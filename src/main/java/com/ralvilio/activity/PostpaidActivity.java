/*
 * Drives a form for a mobile number, an optional confirmation number and an amount, with an
 * operator chosen from a dialog. onCreate requires every view in the layout and stores the ones it
 * uses in a PostpaidBinding. It then opens the operator DAO, titles the screen from NAV_DATA and
 * hands a DthLoadTask to v_2.q together with the lifecycle scope. Finally it observes the view
 * model's response and wires click handlers on the operator row, the customer-info button and the
 * proceed button. loadOperators opens the operator dialog over filteredList, which the dialog and
 * its OperatorLoadCallback share. Each handler is a separate PostpaidCallback instance set apart
 * by its int argument.
 */
package com.ralvilio.activity;

import sf.v_2;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;

import app.callbacks2.PostpaidCallback;
import app.callbacks2.PostpaidProvider;

import com.ralvilio.R;
import com.ralvilio.customViews.SmartInputField;
import com.ralvilio.preference.AppDatabase;

import app.operator.OperatorLoadCallback;

import coroutines.CoroutineLauncher;

import compat.IntentExtras;

import app.dialog.ResultHandler;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import adapter.ClickListener;

import app.misc.OperatorListDialog;
import app.misc.ViewFinder;

import app.menu.NavData;
import app.menu.ServiceItem;

import app.dmr.beneficiary.ObserverAdapter;

import data.OperatorDao;

import screens.PostpaidBinding;

import app.ui.MenuAction;
import app.ui.UserSession;

import app.core.DthLoadTask;

import viewmodel.ApiViewModel;

public final class PostpaidActivity extends ParentActivity {
    public static final int DEFAULT_CODE=0;
    /**
     * Created in onCreate from the AppDatabase DAO; null before that.
     */
    public OperatorDao mDao;
    /**
     * Assigned only after every required view is found; read it through getBinding, which fails
     * fast while it is unset.
     */
    public PostpaidBinding binding;
    /**
     * An androidx ViewModelLazy: ApiViewModel is created on the first getValue() and then reused.
     * The three PostpaidProvider instances are its store, factory and extras producers, in that
     * order.
     */
    public final ViewModelLazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ApiViewModel.class), new PostpaidProvider(this, 1), new PostpaidProvider(this, 0), new PostpaidProvider(this, 2));
    /**
     * Final list handed to both the operator dialog and its load callback in loadOperators, so
     * both work on the same instance.
     */
    public final ArrayList filteredList = new ArrayList<>();
    /**
     * operatorInfo starts null and operatorType starts as MenuAction.OTHER until other code
     * assigns them.
     */
    public ServiceItem operatorInfo;
    public MenuAction operatorType=MenuAction.OTHER;

    public final PostpaidBinding getBinding() {
        PostpaidBinding r0=binding;
        if(r0!=null){
            return r0;
        }
        // Always throws Kotlin's UninitializedPropertyAccessException, so throw null is
        // unreachable and only ends the method for the compiler.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Shows OperatorListDialog over filteredList. The same list object goes into
     * OperatorLoadCallback, along with the key po and two result callbacks (a PostpaidCallback
     * with 4 and a ResultHandler with 8). Because the list is shared, an entry one side adds is
     * visible to the other.
     */
    public final void loadOperators() {
        PostpaidCallback postpaidActivity$loadOperatorsFromCacheOrNetwork$1 = new PostpaidCallback(this, 4);
        ResultHandler postpaidActivity$loadOperatorsFromCacheOrNetwork$2 = new ResultHandler(8,this);
        ArrayList arrayList = filteredList;
        OperatorListDialog.showOperatorDialog(this, arrayList, new OperatorLoadCallback(this, "po", arrayList, postpaidActivity$loadOperatorsFromCacheOrNetwork$1, postpaidActivity$loadOperatorsFromCacheOrNetwork$2), true);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Inflated with no parent and attachToRoot false; setContentView attaches the root
        // afterwards.
        View root = getLayoutInflater().inflate(R.layout.activity_postpaid, null, false);
        // Tracks the view being looked up so a missing one can be reported by name
        int missingId = R.id.btnCustInfo;
        // Example trace: if etMobNo is absent, the nested ifs stop at that lookup with missingId
        // still R.id.etMobNo. Control then falls through to the throw at the end of the method,
        // whose message names that view.
        Button custInfoButton = (Button) ViewFinder.findChildViewById(root, R.id.btnCustInfo);
        if (custInfoButton != null) {
            missingId = R.id.btnProceed;
            Button proceedButton = (Button) ViewFinder.findChildViewById(root, R.id.btnProceed);
            if (proceedButton != null) {
                missingId = R.id.cvOprImg;
                CardView operatorCard = (CardView) ViewFinder.findChildViewById(root, R.id.cvOprImg);
                if (operatorCard != null) {
                    missingId = R.id.etAmount;
                    SmartInputField amountField = (SmartInputField) ViewFinder.findChildViewById(root, R.id.etAmount);
                    if (amountField != null) {
                        missingId = R.id.etConfMobNo;
                        SmartInputField confMobNoField = (SmartInputField) ViewFinder.findChildViewById(root, R.id.etConfMobNo);
                        if (confMobNoField != null) {
                            missingId = R.id.etMobNo;
                            SmartInputField mobNoField = (SmartInputField) ViewFinder.findChildViewById(root, R.id.etMobNo);
                            if (mobNoField != null) {
                                missingId = R.id.ivOprImg;
                                ImageView operatorImage = (ImageView) ViewFinder.findChildViewById(root, R.id.ivOprImg);
                                if (operatorImage != null) {
                                    missingId = R.id.llCustDetails;
                                    LinearLayout custDetailsLayout = (LinearLayout) ViewFinder.findChildViewById(root,
                                            R.id.llCustDetails);
                                    if (custDetailsLayout != null) {
                                        missingId = R.id.llOperator;
                                        LinearLayout operatorLayout = (LinearLayout) ViewFinder.findChildViewById(root,
                                                R.id.llOperator);
                                        if (operatorLayout != null) {
                                            // The root is cast only after the earlier views are
                                            // found; a root that is not a ScrollView fails here
                                            // with ClassCastException instead of the missing-view
                                            // message.
                                            ScrollView scrollView = (ScrollView) root;
                                            missingId = R.id.rbScheme;
                                            // The two radio buttons, the radio group and the
                                            // circle text are only required to exist; none of them
                                            // is stored in the binding.
                                            if ((RadioButton) ViewFinder.findChildViewById(root, R.id.rbScheme) != null) {
                                                missingId = R.id.rbTopup;
                                                if ((RadioButton) ViewFinder.findChildViewById(root, R.id.rbTopup) != null) {
                                                    missingId = R.id.rgTopScheme;
                                                    if ((RadioGroup) ViewFinder.findChildViewById(root, R.id.rgTopScheme)
                                                            != null) {
                                                        missingId = R.id.tvCircle;
                                                        if ((TextView) ViewFinder.findChildViewById(root, R.id.tvCircle)
                                                                != null) {
                                                            missingId = R.id.tvCustDetails;
                                                            TextView custDetailsText = (TextView) ViewFinder.findChildViewById(root,
                                                                    R.id.tvCustDetails);
                                                            if (custDetailsText != null) {
                                                                // Unlike the other lookups, tvOprName is fetched
                                                                // before missingId changes. The id is recorded after
                                                                // its null check instead, so the error still names
                                                                // the right view.
                                                                TextView operatorNameText = (TextView) ViewFinder.findChildViewById(root,
                                                                        R.id.tvOprName);
                                                                if (operatorNameText != null) {
                                                                    // Every field is filled from a view already checked
                                                                    // for null, so the binding holds no null views.
                                                                    PostpaidBinding postpaidBinding = new PostpaidBinding();
                                                                    postpaidBinding.root = scrollView;
                                                                    postpaidBinding.btnCustInfo = custInfoButton;
                                                                    postpaidBinding.btnProceed = proceedButton;
                                                                    postpaidBinding.cvOprImg = operatorCard;
                                                                    postpaidBinding.etAmount = amountField;
                                                                    postpaidBinding.etConfMobNo = confMobNoField;
                                                                    postpaidBinding.etMobNo = mobNoField;
                                                                    postpaidBinding.ivOprImg = operatorImage;
                                                                    postpaidBinding.llCustDetails = custDetailsLayout;
                                                                    postpaidBinding.llOperator = operatorLayout;
                                                                    postpaidBinding.tvCustDetails = custDetailsText;
                                                                    postpaidBinding.tvOprName = operatorNameText;
                                                                    this.binding = postpaidBinding;
                                                                    setContentView((ScrollView) getBinding().root);
                                                                    // The database comes from
                                                                    // AppDatabase.migrationHelper, and its DAO is
                                                                    // wrapped in the OperatorDao kept in mDao before any
                                                                    // later step runs.
                                                                    AppDatabase db = AppDatabase.migrationHelper.getInstance(this);
                                                                    this.mDao = new OperatorDao(db.getDao());
                                                                    Intent intent = getIntent();
                                                                    Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
                                                                    NavData navData;
                                                                    // API 33 and up read the extra through IntentExtras.
                                                                    // Older versions cast the Serializable NAV_DATA
                                                                    // extra, turning any other type into null, and
                                                                    // checkNotNull fails when the extra is missing.
                                                                    if (Build.VERSION.SDK_INT >= 33) {
                                                                        navData = IntentExtras.getNavData(intent);
                                                                    } else {
                                                                        Serializable serializableExtra = intent.getSerializableExtra("NAV_DATA");
                                                                        navData = (NavData) (serializableExtra instanceof NavData ? serializableExtra : null);
                                                                    }
                                                                    Intrinsics.checkNotNull(navData);
                                                                    // Appending an empty string always gives a String,
                                                                    // so a null title would show as the text null.
                                                                    setReportTitle(navData.title + "");
                                                                    // lifecycleScope belongs to this activity, and
                                                                    // androidx cancels it when the activity is
                                                                    // destroyed.
                                                                    v_2.q(LifecycleOwnerKt.getLifecycleScope(this), null, new DthLoadTask(this, null, 9), 3);
                                                                    // Observing with the activity as owner means
                                                                    // responses reach PostpaidCallback 3 only while the
                                                                    // activity is alive; LiveData removes the observer
                                                                    // on destroy.
                                                                    LiveData results = ((ApiViewModel) this.viewModel.getValue()).response;
                                                                    PostpaidCallback postpaidActivity$observeApiResponse$1 = new PostpaidCallback(this, 3);
                                                                    results.observe(this, new ObserverAdapter(postpaidActivity$observeApiResponse$1,18));
                                                                    // The confirmation number field is shown only when
                                                                    // the session's isConfirmFields2 flag is set.
                                                                    // Otherwise it is GONE (8) and takes no layout
                                                                    // space.
                                                                    if (UserSession.INSTANCE.isConfirmFields2()) {
                                                                        ((SmartInputField) getBinding().etConfMobNo).setVisibility(0);
                                                                    } else {
                                                                        ((SmartInputField) getBinding().etConfMobNo).setVisibility(8);
                                                                    }

                                                                    // Each clickable view gets its own PostpaidCallback,
                                                                    // using 0 for the operator row, 1 for customer info
                                                                    // and 2 for proceed, and each is wrapped in a
                                                                    // ClickListener whose first argument is 1. Callbacks
                                                                    // 3 and 4 are used by the response observer and by
                                                                    // loadOperators.
                                                                    View llOperator = (LinearLayout) getBinding().llOperator;
                                                                    PostpaidCallback postpaidActivity$initializeClickListeners$1 = new PostpaidCallback(this, 0);
                                                                    llOperator.setOnClickListener(new ClickListener(1, postpaidActivity$initializeClickListeners$1));

                                                                    View btnCustInfo = (Button) getBinding().btnCustInfo;
                                                                    PostpaidCallback postpaidActivity$initializeClickListeners$2 = new PostpaidCallback(this, 1);
                                                                    btnCustInfo.setOnClickListener(new ClickListener(1, postpaidActivity$initializeClickListeners$2));

                                                                    View btnProceed = (Button) getBinding().btnProceed;
                                                                    PostpaidCallback postpaidActivity$initializeClickListeners$3 = new PostpaidCallback(this, 2);
                                                                    btnProceed.setOnClickListener(new ClickListener(1, postpaidActivity$initializeClickListeners$3));
                                                                    return;
                                                                }
                                                                // Reached only when tvOprName is null; the id is
                                                                // recorded here, then control falls through the
                                                                // closing braces to the throw.
                                                                missingId = R.id.tvOprName;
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
        // getResourceName returns the full package:type/entry name, so a missing etMobNo produces
        // a message ending in id/etMobNo.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
