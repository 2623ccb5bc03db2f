package com.ralvilio.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import androidx.lifecycle.ViewModelLazy;

import api.ServiceType;

import app.callbacks2.PrepaidCallback;
import app.callbacks2.PrepaidProvider;
import app.callbacks2.PrepaidRequestType;
import app.core.DthLoadTask;
import app.dmr.beneficiary.ObserverAdapter;
import app.image.LogoResultCallback;
import app.image.OperatorImageLoader;
import app.menu.NavData;
import app.menu.PlanModel;
import app.menu.ServiceItem;
import app.operator.OperatorLoadCallback;

import clicks.ClickBinder;

import com.ralvilio.R;
import com.ralvilio.customViews.CommonSpinnerView;
import com.ralvilio.customViews.SmartInputField;
import com.ralvilio.preference.AppDatabase;

import data.OperatorDao;

import databinding.PrepaidBinding;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.jvm.internal.Reflection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import viewmodel.ApiViewModel;

/**
 * Prepaid mobile recharge: mobile number (its operator and circle are looked up once ten digits
 * are typed), operator list, circle, plans, amount, and the recharge after the SMS password. Its
 * requests and their answers go through PrepaidCallback (by requestType), PrepaidTask and the
 * ResultHandler/TaskRunner kinds for this screen. Needs a NavData extra under "NAV_DATA".
 */
public final class Prepaid extends ParentActivity {
    public static final int REQUEST_CODE = 0;
    public static final int companionId = REQUEST_CODE;

    public PrepaidBinding binding;
    public OperatorDao dao;
    public final ViewModelLazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ApiViewModel.class), new PrepaidProvider(this, 1), new PrepaidProvider(this, 0), new PrepaidProvider(this, 2));

    /** The prepaid operators, shared with the operator dialog and its adapter. */
    public final ArrayList operatorList = new ArrayList();
    public OperatorLoadCallback operatorAdapter;
    public ServiceItem selectedOperator;
    /** The request whose answer is awaited; PrepaidCallback kind 6 branches on it. */
    public PrepaidRequestType requestType;
    /** Circle names and codes (GetMplanCircleList), index-aligned. */
    public final ArrayList circleNames = new ArrayList();
    public final ArrayList circleCodes = new ArrayList();
    /** The circle names under the name ResultHandler reads. */
    public final ArrayList circleList = circleNames;
    /** Row and service id of the operator whose logo was requested last. */
    public int selectedPosition;
    public String selectedServiceId = "";
    /** True while the circle answer is awaited; a number typed meanwhile waits for it. */
    private boolean circlePending;
    private String pendingMobileNo;

    public final PrepaidBinding getBinding() {
        PrepaidBinding prepaidBinding = this.binding;
        if (prepaidBinding != null) {
            return prepaidBinding;
        }
        throw new IllegalStateException("binding");
    }

    public final ApiViewModel getViewModel() {
        return (ApiViewModel) this.viewModel.getValue();
    }

    /** PrepaidCallback's name for getViewModel. */
    public final ApiViewModel getApiClient() {
        return getViewModel();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_prepaid, null, false);
        this.binding = new PrepaidBinding((ScrollView) view, (LinearLayout) view.findViewById(R.id.llOperator), (CardView) view.findViewById(R.id.cvOprImg),
                (ImageView) view.findViewById(R.id.ivOprImg), (TextView) view.findViewById(R.id.tvOprName), (TextView) view.findViewById(R.id.tvCircle),
                (SmartInputField) view.findViewById(R.id.etMobNo), (SmartInputField) view.findViewById(R.id.etConfMobNo), (CommonSpinnerView) view.findViewById(R.id.spCircle),
                (RadioGroup) view.findViewById(R.id.rgTopScheme), (RadioButton) view.findViewById(R.id.rbScheme), (SmartInputField) view.findViewById(R.id.etAmount),
                (Button) view.findViewById(R.id.btnPlans), (Button) view.findViewById(R.id.btnROffer), (Button) view.findViewById(R.id.btnProceed));
        setContentView(getBinding().root);
        this.dao = new OperatorDao(AppDatabase.migrationHelper.getInstance(this).getDao());

        Intent intent = getIntent();
        Serializable extra = intent.getSerializableExtra("NAV_DATA");
        NavData navData = extra instanceof NavData ? (NavData) extra : null;
        if (navData == null) {
            throw new IllegalStateException("NAV_DATA missing");
        }
        setToolbarTitle("" + navData.title);
        getBinding().confirmMobile.setVisibility(app.ui.UserSession.INSTANCE.isConfirmFields() ? View.VISIBLE : View.GONE);

        sf.v_2.q(LifecycleOwnerKt.getLifecycleScope(this), null, new DthLoadTask(this, null, 12), 3);
        getViewModel().response.observe(this, new ObserverAdapter(new PrepaidCallback(this, 6), 19));
        getViewModel().response.observe(this, value -> {
            circlePending = false;
            if (pendingMobileNo != null) {
                String mobileNo = pendingMobileNo;
                pendingMobileNo = null;
                checkOperator(mobileNo);
            }
        });
        // The circles are asked once, when the screen opens, for the plan providers that use them:
        // the operator check then picks the number's circle, and the operator list's logo requests
        // (ResultHandler kind 9) find the list filled and no longer ask for it with each logo.
        app.ui.UserSession session = app.ui.UserSession.instance;
        if ((session.isMPlan2() || session.isEztMPlan() || session.isMobikwik2()) && circleList.isEmpty()) {
            requestType = PrepaidRequestType.CIRCLE;
            circlePending = true;
            ApiViewModel.callApi(getViewModel(), this, "<REQTYPE>GCRL</REQTYPE>", "GetMplanCircleList", ServiceType.OTHER, false, 48);
        }

        ClickBinder.bind(getBinding().llOperator, new PrepaidCallback(this, 0));
        ClickBinder.bind(getBinding().btnPlans, new PrepaidCallback(this, 3));
        ClickBinder.bind(getBinding().btnROffer, new PrepaidCallback(this, 4));
        ClickBinder.bind(getBinding().btnProceed, new PrepaidCallback(this, 5));
        // Ten digits ask the server for the number's operator and circle.
        getBinding().mobile.addTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 10) {
                    checkOperator(s.toString());
                }
            }
        });
    }

    /** Asks which operator and circle the mobile number belongs to (MRRESP STMSG {OPER, CIRC}). */
    public final void checkOperator(String mobileNo) {
        if (circlePending) {
            pendingMobileNo = mobileNo;
            return;
        }
        requestType = PrepaidRequestType.OPERATOR_CHECK;
        ApiViewModel.callApi(getViewModel(), this, "<REQTYPE>MOPRCH</REQTYPE><MOBNO>" + mobileNo + "</MOBNO>", "MobileOperatorCheck", ServiceType.OTHER, false, 48);
    }

    /** Shows the chosen operator with its logo; the special recharge choice only for STV operators. */
    public final void onOperatorSelected(ServiceItem operator) {
        getBinding().tvOprName.setText(operator.serviceName);
        getBinding().cvOprImg.setVisibility(View.VISIBLE);
        OperatorImageLoader.load(this, "pr", operator.oprImage, operator.serviceID, getBinding().ivOprImg, new LogoResultCallback(4));
        getBinding().radioGroup.setVisibility("STV".equalsIgnoreCase(operator.serviceMode) ? View.VISIBLE : View.GONE);
    }

    /** Picks the circle of that name in the circle list, when the list holds it. */
    public final void selectCircle(String circleName) {
        int index = circleNames.indexOf(circleName);
        if (index >= 0) {
            getBinding().circle.setSelectedValue((String) circleCodes.get(index));
        }
    }

    /** Forgets the operator and shows the operator prompt again. */
    public final void resetOperator() {
        selectedOperator = null;
        getBinding().tvOprName.setText(getString(R.string.select_operator));
        getBinding().cvOprImg.setVisibility(View.GONE);
        getBinding().radioGroup.setVisibility(View.GONE);
        getBinding().circleLabel.setText("");
    }

    /** After a recharge: clears the form, and with clearOperator the operator too. */
    public final void resetForm(boolean clearOperator) {
        getBinding().confirmMobile.clear();
        getBinding().amount.clear();
        if (clearOperator) {
            resetOperator();
        }
    }

    /** Shows the plans group by group; a picked plan's amount goes into the amount field. */
    public final void showPlans(ArrayList groups, LinkedHashMap plans) {
        if (groups.isEmpty()) {
            showMessage("No plans found");
            return;
        }
        String[] groupNames = (String[]) groups.toArray(new String[0]);
        new AlertDialog.Builder(this).setTitle("Plans").setItems(groupNames, (d, which) -> {
            List rows = (List) plans.get(groupNames[which]);
            String[] lines = new String[rows.size()];
            for (int i = 0; i < rows.size(); i++) {
                Object row = rows.get(i);
                lines[i] = row instanceof PlanModel ? ((PlanModel) row).describe(this)
                        : getString(R.string.app_rupees) + ((JSONObject) row).optString("rs") + " | " + ((JSONObject) row).optString("validity") + "\n" + ((JSONObject) row).optString("desc");
            }
            new AlertDialog.Builder(this).setTitle(groupNames[which]).setItems(lines, (d2, i) -> {
                Object row = rows.get(i);
                new PrepaidCallback(this, row instanceof PlanModel ? 1 : 2).invoke(row);
            }).show();
        }).show();
    }

    private static void addPlan(LinkedHashMap plans, String group, PlanModel plan) {
        ArrayList rows = (ArrayList) plans.get(group);
        if (rows == null) {
            rows = new ArrayList();
            plans.put(group, rows);
        }
        rows.add(plan);
    }

    /** Plans of the Mobikwik plan service: {"data": [{"category", "plans": [{"amount", "validity", "description"}]}]}. */
    public static LinkedHashMap parseTopupPlans(JSONObject json) throws JSONException {
        LinkedHashMap plans = new LinkedHashMap();
        JSONArray categories = json.getJSONArray("data");
        for (int i = 0; i < categories.length(); i++) {
            JSONObject category = categories.getJSONObject(i);
            JSONArray rows = category.getJSONArray("plans");
            for (int j = 0; j < rows.length(); j++) {
                JSONObject row = rows.getJSONObject(j);
                addPlan(plans, category.optString("category"), new PlanModel(row.optString("amount"), row.optString("validity"), row.optString("description")));
            }
        }
        return plans;
    }

    /** Plans of the MPlan service: {"records": {GROUP: [{"rs", "validity", "desc"}]}}. */
    public static LinkedHashMap parseRofferPlans(JSONObject json) throws JSONException {
        return parseDataPlans(json.getJSONObject("records"));
    }

    /** Plans grouped by name: {GROUP: [{"rs", "validity", "desc"}]} (MPlan records, EztMPlan RDATA). */
    public static LinkedHashMap parseDataPlans(JSONObject groups) throws JSONException {
        LinkedHashMap plans = new LinkedHashMap();
        Iterator<String> names = groups.keys();
        while (names.hasNext()) {
            String group = names.next();
            JSONArray rows = groups.getJSONArray(group);
            for (int j = 0; j < rows.length(); j++) {
                JSONObject row = rows.getJSONObject(j);
                addPlan(plans, group, new PlanModel(row.optString("rs"), row.optString("validity"), row.optString("desc")));
            }
        }
        return plans;
    }

    /** The operator's offers for the number (GetPrepaidROffer_Dynamic STMSG): rows {"rs", "desc"[, "validity"]}. */
    public static LinkedHashMap parseSimplePlans(JSONArray rows) throws JSONException {
        LinkedHashMap plans = new LinkedHashMap();
        ArrayList offers = new ArrayList();
        for (int i = 0; i < rows.length(); i++) {
            offers.add(rows.getJSONObject(i));
        }
        plans.put("Offers", offers);
        return plans;
    }
}
