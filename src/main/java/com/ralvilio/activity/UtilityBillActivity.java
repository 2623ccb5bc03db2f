package com.ralvilio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelLazy;

import api.ServiceType;

import app.callbacks2.UploadType;
import app.callbacks2.UtilityBillCallback;
import app.callbacks2.UtilityBillProvider;
import app.core.ActionRunner;
import app.image.OperatorImageLoader;
import app.menu.NavData;
import app.menu.ServiceField;
import app.menu.ServiceItem;
import app.misc.OperatorListDialog;
import app.operator.OperatorLoadCallback;

import com.ralvilio.R;
import com.ralvilio.customViews.CommonSpinnerView;
import com.ralvilio.customViews.SmartInputField;
import com.ralvilio.preference.AppDatabase;

import data.OperatorDao;

import databinding.UtilityBillBinding;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

import org.json.JSONException;
import org.json.JSONObject;

import viewmodel.ApiViewModel;

/**
 * Utility bill payment: the biller (a UB service) is chosen from the operator list, its input
 * fields come from the server (UB_GetFieldList; list fields get their entries from
 * UB_GetMasterList one after another), the bill is verified (UB_VerifyBill) and paid
 * (UB_BillPay). Every answer goes through UtilityBillCallback type 0, which branches on
 * uploadType. Operator logos that are missing are fetched one by one (UtilityBillCallback type 2,
 * driven by fetchCounter). Needs a NavData extra under "NAV_DATA": its title, and its type, the
 * bill kind, whose billers (operators of that SERVICETYPE) are listed.
 */
public final class UtilityBillActivity extends ParentActivity {
    public static final int DEFAULT_INDEX = 0;
    public static final int DEFAULT_CODE = DEFAULT_INDEX;
    public static final int defaultFlag = DEFAULT_INDEX;
    /** Field type code of a field whose value is chosen from a master list. */
    public static final String FIELD_TYPE_LIST = "4";

    private UtilityBillBinding binding;
    public final ViewModelLazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ApiViewModel.class), new UtilityBillProvider(this, 1), new UtilityBillProvider(this, 0), new UtilityBillProvider(this, 2));
    public OperatorDao dao;

    /** The request whose answer is awaited. */
    public UploadType uploadType = UploadType.FIELD;
    public ServiceItem selectedItem;
    /** Service id of the logo requested last (its file name). */
    public String selectedServiceId = "";
    /** Billers of the operator list; their logos are fetched in this order. */
    public final ArrayList serviceItems = new ArrayList();
    public final ArrayList<ServiceField> serviceFields = new ArrayList<>();
    /** Number of logo answers received; each new value asks for the next logo. */
    public final MutableLiveData<Integer> fetchCounter = new MutableLiveData<>();
    /** Tag prefix of the field views: a field's view is tagged with this plus its field id. */
    public final String fieldPrefix = "UBF_";
    /** Field id of the list whose master entries were requested last. */
    public final MutableLiveData<String> masterLiveData = new MutableLiveData<>();
    /** Field ids of the list fields, and the index of the next one to fill. */
    public final ArrayList<String> masterFieldIds = new ArrayList<>();
    public int masterIndex;
    /** Set when the biller takes any amount (the pay button, with an editable amount). */
    public boolean vbeEnabled;
    /** Set once the logo fetch has started, so a logo the server lacks is not asked for again. */
    private boolean logosRequested;

    public final UtilityBillBinding getBinding() {
        UtilityBillBinding b = this.binding;
        if (b != null) {
            return b;
        }
        throw new IllegalStateException("binding");
    }

    public final ApiViewModel getViewModel() {
        return (ApiViewModel) this.viewModel.getValue();
    }

    /** The view model the requests are sent with. */
    public final ApiViewModel sessionInfo() {
        return getViewModel();
    }

    /** The chosen biller under the name the callback uses. */
    public final ServiceItem getSelectedService() {
        return selectedItem;
    }

    public final void setSelectedService(ServiceItem item) {
        this.selectedItem = item;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = new UtilityBillBinding(getLayoutInflater().inflate(R.layout.activity_utility_bill, null, false));
        setContentView(getBinding().root);
        this.dao = new OperatorDao(AppDatabase.migrationHelper.getInstance(this).getDao());
        Intent intent = getIntent();
        Serializable extra = intent.getSerializableExtra("NAV_DATA");
        if (!(extra instanceof NavData)) {
            throw new IllegalStateException("NAV_DATA missing");
        }
        NavData navData = (NavData) extra;
        setToolbarTitle("" + navData.title);
        getViewModel().response.observe(this, response -> new UtilityBillCallback(this, 0).invoke(response));
        getBinding().llOperator.setOnClickListener(v -> showBillers());
        getBinding().btnPayBill.setOnClickListener(v -> checkLocationAndRun(() -> {
            payBill();
            return Unit.INSTANCE;
        }));
        // The billers are read off the main thread (Room refuses it there).
        String kind = navData.filter.name();
        new Thread(() -> {
            ArrayList<ServiceItem> billers = dao.getOperators(kind);
            runOnUiThread(() -> serviceItems.addAll(billers));
        }).start();
    }

    /**
     * Proceed on the fetched bill's sheet: the sheet closes and the bill becomes payable, its
     * amount the one after the fee (else the bill total), with the pay button shown.
     */
    public final void proceedBill(android.app.Dialog sheet, app.binding.BillDialogViews views) {
        sheet.dismiss();
        String total = views.totalView.getText().toString().trim();
        updatePayableAmount(total.isEmpty() ? views.amountField.getText() : total, true);
        getBinding().btnFetchBill.setVisibility(View.GONE);
        getBinding().btnPayBill.setVisibility(View.VISIBLE);
    }

    /** Opens the biller list; choosing one goes to UtilityBillCallback type 6. */
    public final void showBillers() {
        OperatorListDialog.showOperatorDialog(this, serviceItems, new OperatorLoadCallback(this, "ub", serviceItems, new UtilityBillCallback(this, 6), (serviceId, position) -> {
            fetchLogos();
            return Unit.INSTANCE;
        }), true);
    }

    /** Fetches the billers' logos one after another, from the first; once per screen. */
    public final void fetchLogos() {
        if (logosRequested) {
            return;
        }
        logosRequested = true;
        fetchCounter.setValue(0);
        fetchCounter.observe(this, count -> new UtilityBillCallback(this, 2).invoke(count));
    }

    /** Shows the chosen biller and asks for its fields. */
    public final void loadFieldsForService() {
        ServiceItem item = selectedItem;
        getBinding().tvOprName.setText(item.serviceName);
        OperatorImageLoader.load(this, "ub", item.oprImage, item.serviceID, getBinding().ivOprImg, found -> Unit.INSTANCE);
        new ActionRunner(20, this).a();
        serviceFields.clear();
        uploadType = UploadType.FIELD;
        ApiViewModel.request(getViewModel(), this, "<REQTYPE>UBGFL</REQTYPE><SID>" + item.serviceId + "</SID>", "UB_GetFieldList", ServiceType.SERVICE, true, 0);
    }

    /**
     * With hasFields the field list is built from serviceFields and the list fields' entries are
     * requested; otherwise message is shown in place of the fields.
     */
    public final void showMessage(String message, boolean hasFields) {
        LinearLayout container = getBinding().llFieldDetails;
        if (!hasFields) {
            container.removeAllViews();
            getBinding().tvMessage.setText(message);
            getBinding().tvMessage.setVisibility(View.VISIBLE);
            getBinding().btnFetchBill.setVisibility(View.GONE);
            getBinding().btnPayBill.setVisibility(View.GONE);
            getBinding().etAmount.setVisibility(View.GONE);
            return;
        }
        getBinding().tvMessage.setVisibility(View.GONE);
        container.removeAllViews();
        masterFieldIds.clear();
        for (ServiceField field : serviceFields) {
            if (FIELD_TYPE_LIST.equals(field.getFieldType())) {
                CommonSpinnerView spinner = new CommonSpinnerView(this);
                spinner.setTag(fieldPrefix + field.getFieldId());
                container.addView(spinner);
                masterFieldIds.add(field.getFieldId());
            } else {
                SmartInputField input = new SmartInputField(this);
                input.setTag(fieldPrefix + field.getFieldId());
                input.setHint(field.getFieldName());
                input.fieldType = parseType(field.getFieldType());
                if (input.fieldType == 7) {
                    input.setInputType(InputType.TYPE_CLASS_PHONE);
                }
                if (field.getMaxLen() > 0) {
                    input.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(field.getMaxLen())});
                }
                container.addView(input);
            }
        }
        masterIndex = 0;
        fetchNextMaster();
    }

    private static int parseType(String type) {
        try {
            return Integer.parseInt(type.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Asks for the entries of the next list field, if one is left. */
    public final void fetchNextMaster() {
        if (masterIndex < masterFieldIds.size()) {
            String fieldId = masterFieldIds.get(masterIndex);
            masterLiveData.setValue(fieldId);
            new UtilityBillCallback(this, 3).invoke(fieldId);
        }
    }

    /** Shows amount in the amount field; editable decides whether it may be changed. */
    public final void setAmountField(String amount, boolean editable) {
        SmartInputField field = getBinding().etAmount;
        field.setText(amount);
        field.setFieldEnabled(editable);
        field.setVisibility(View.VISIBLE);
    }

    /** The amount to pay as the fetched bill's sheet computed it. */
    public final void updatePayableAmount(String amount, boolean editable) {
        setAmountField(amount, editable);
    }

    public final void clearAmountFields() {
        getBinding().etAmount.setText("");
    }

    /** Empties the field inputs, the amount and the status text. */
    public final void clearForm() {
        LinearLayout container = getBinding().llFieldDetails;
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child instanceof SmartInputField) {
                ((SmartInputField) child).setText("");
            }
        }
        clearAmountFields();
        getBinding().tvStatus.setText("");
        getBinding().tvStatus.setVisibility(View.GONE);
    }

    /** Back to the start: no biller chosen, no fields; the biller list shows the logos fetched. */
    public final void refreshView() {
        selectedItem = null;
        serviceFields.clear();
        new ActionRunner(20, this).a();
        getBinding().tvOprName.setText(R.string.select_operator);
        getBinding().ivOprImg.setImageDrawable(null);
        getBinding().tvMessage.setVisibility(View.GONE);
        getBinding().etAmount.setVisibility(View.GONE);
        clearForm();
        if (OperatorListDialog.dialog != null && OperatorListDialog.dialog.isShowing()) {
            OperatorListDialog.dialog.dismiss();
            showBillers();
        }
    }

    /**
     * The field values as a JSON object (field id to value), only the fetch fields when forFetch.
     * With isValidate an empty mandatory field shows its error and gives null.
     */
    public final String collectFieldData(boolean isValidate, boolean forFetch) {
        JSONObject data = new JSONObject();
        LinearLayout container = getBinding().llFieldDetails;
        for (ServiceField field : serviceFields) {
            if (forFetch && !field.isFetch()) {
                continue;
            }
            View view = container.findViewWithTag(fieldPrefix + field.getFieldId());
            String value = "";
            if (view instanceof SmartInputField) {
                value = ((SmartInputField) view).getText();
                if (isValidate && field.isMandatory() && value.isEmpty()) {
                    ((SmartInputField) view).showError("Please enter " + field.getFieldName(), true);
                    return null;
                }
            } else if (view instanceof CommonSpinnerView) {
                value = ((CommonSpinnerView) view).getSelectedValue();
                if (isValidate && field.isMandatory() && (value == null || value.isEmpty())) {
                    app.dialog.DialogUtils.showDialog(2, this, "Field Missing!", "Please select " + field.getFieldName());
                    return null;
                }
            }
            try {
                data.put(field.getFieldId(), value == null ? "" : value);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return data.toString();
    }

    /** Pays the bill of the chosen biller with the field values and the amount. */
    public final void payBill() {
        if (selectedItem == null) {
            app.dialog.DialogUtils.showDialog(2, this, "Field Missing!", "Please select operator first");
            return;
        }
        String data = collectFieldData(true, false);
        if (data == null) {
            return;
        }
        String amount = getBinding().etAmount.getText();
        if (amount.isEmpty()) {
            getBinding().etAmount.showError("Please enter amount", true);
            return;
        }
        uploadType = UploadType.PAY;
        ApiViewModel.request(getViewModel(), this, "<REQTYPE>UBBP</REQTYPE><SID>" + selectedItem.serviceId + "</SID><DATA>" + data
                + "</DATA><AMT>" + amount + "</AMT><LO>" + app.ui.BiometricConfig.lastDevicePackage + "</LO><LA>"
                + app.ui.BiometricConfig.lastDeviceName + "</LA><GA>" + app.ui.BiometricConfig.lastDeviceCode + "</GA>",
                "UB_BillPay", ServiceType.SERVICE, true, 0);
    }
}
