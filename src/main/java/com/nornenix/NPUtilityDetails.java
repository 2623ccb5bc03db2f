/*
 * Utility bill form built from the server's field list. onCreate reads the service session (sid)
 * and service id (serid) extras, wires the verify and pay buttons, and asks
 * NPWA_GetServiceFieldList, whose handler fills fieldList and adds the inputs through addLabel or
 * addField. Inputs are found again by their "FIELD" + id tags, and collectBillData turns them into
 * the JSON held in billData before verify or pay. showAmountOptions lets the user pick a biller
 * amount into the amount field. handleResponse reports the payment answer and closes the screen on
 * success.
 */
package com.nornenix;

import android.app.AlertDialog;
import android.text.InputFilter;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.bumptech.glide.c_2;
import com.ralvilio.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.alert.AlertBuilder;
import app.callback.CallbackDispatcher;
import app.callback2.BankOption;
import app.callback2.UtilityClickListener;
import app.data.OptionList;
import app.model.FieldItem;

/**
 * Bill of one utility service (operator): the server's bill fields (fieldList) become inputs in
 * detail_container, tagged "FIELD" + field id; billData holds their values for the bill verify and
 * pay requests (UtilityClickListener), sessionId the service session.
 */
public final class NPUtilityDetails extends MainActivity {
    public static final int DEFAULT_INT = 0;

    /**
     * The keys are layout ids; findCachedViewById fills this map.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap();
    public String billData = "";
    public String sessionId = "";
    public ArrayList<FieldItem> fieldList = new ArrayList<>();
    public String customerFieldTag = "";
    public String amountFieldTag = "";
    public EditText editText;
    public View containerView;
    public OptionList optionList = new OptionList();
    public ArrayAdapter adapter;

    /**
     * Only found views are cached, so an id missing from the layout is searched again on every
     * call rather than stored as null.
     */
    public final View findCachedViewById(int id) {
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.np_utility_details);
        containerView = findCachedViewById(R.id.detail_container);
        String sid = getIntent().getStringExtra("sid");
        // Without a sid extra the session id stays an empty string.
        if (sid != null) {
            sessionId = sid;
        }
        // The second UtilityClickListener argument tells the two buttons apart: 0 for verify, 1
        // for pay.
        findCachedViewById(R.id.npverify_btn).setOnClickListener(new UtilityClickListener(this, 0));
        findCachedViewById(R.id.nprecharge_btn).setOnClickListener(new UtilityClickListener(this, 1));
        // The bill fields of the chosen service; CallbackDispatcher (17) builds the form from them.
        String serviceId = getIntent().getStringExtra("serid");
        // The progress dialog stays up until the field list answer is handled.
        showProgressDialog(this);
        callWebService("<REQTYPE>NPWAGSFL</REQTYPE><SERID>" + serviceId + "</SERID>", "NPWA_GetServiceFieldList", this,
                new CallbackDispatcher(17, this));
    }

    public final View getMpinLayout() {
        return findCachedViewById(R.id.np_mpinlayout);
    }

    /** A choice field: its label and a spinner of the options (optionList, filled by the server). */
    public final void addLabel(String label, String id) {
        LinearLayout container = (LinearLayout) findCachedViewById(R.id.detail_container);
        TextView name = new TextView(this);
        name.setText(label);
        container.addView(name);
        Spinner spinner = new Spinner(this);
        // The tag lets collectBillData find this spinner by its field id.
        spinner.setTag("FIELD" + id);
        // The spinner starts with an empty adapter, which is also kept in the adapter field. Each
        // new choice field replaces it there, so the field holds the latest spinner's adapter.
        adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, new ArrayList());
        spinner.setAdapter(adapter);
        container.addView(spinner);
    }

    /** An input field; the one named like "Amount" is the amount field. */
    public final void addField(int inputType, int maxLength, String label, String id) {
        LinearLayout container = (LinearLayout) findCachedViewById(R.id.detail_container);
        EditText field = new EditText(this);
        field.setHint(label);
        field.setInputType(inputType);
        // A maxLength of zero or less leaves the length unlimited.
        if (maxLength > 0) {
            field.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        field.setTag("FIELD" + id);
        // The match is case-insensitive and by substring, so a label like "Bill Amount" also
        // counts. When several labels match, the last one added wins.
        if (label.toLowerCase().contains("amount")) {
            amountFieldTag = "FIELD" + id;
        }
        container.addView(field);
    }

    /** Collects the field values into billData; false (with a message) when a mandatory one is empty. */
    private boolean collectBillData() {
        JSONObject data = new JSONObject();
        LinearLayout container = (LinearLayout) findCachedViewById(R.id.detail_container);
        try {
            for (FieldItem field : fieldList) {
                // The lookup goes by tag inside detail_container. A field with no matching view
                // keeps an empty value.
                View input = container.findViewWithTag("FIELD" + field.fieldId);
                String value = "";
                if (input instanceof EditText) {
                    value = ((EditText) input).getText().toString().trim();
                } else if (input instanceof Spinner && ((Spinner) input).getSelectedItem() != null) {
                    // A selected spinner item must be a BankOption; its value, not its shown text,
                    // goes into the data.
                    value = ((BankOption) ((Spinner) input).getSelectedItem()).value;
                }
                // Only mandatory fields stop the collection. Optional empty fields are still put
                // in as empty strings.
                if (field.mandatory && value.isEmpty()) {
                    MainActivity.showAlert(R.drawable.nperror, this, getString(R.string.allfild));
                    return false;
                }
                data.put(field.fieldId, value);
            }
        } catch (Exception e) {
            // A failure while building the JSON returns false without a message and leaves
            // billData as it was.
            e.printStackTrace();
            return false;
        }
        // billData is replaced only after every field has passed, so a failed check keeps the
        // previous value.
        billData = data.toString();
        return true;
    }

    /**
     * Verify and pay both rebuild billData from the current inputs, so edits made after verifying
     * are what the payment sends.
     */
    public final boolean canVerify() {
        return collectBillData();
    }

    public final boolean canPay() {
        return collectBillData();
    }

    /** The amounts the biller offers; choosing one puts it into the amount field. */
    public final void showAmountOptions(JSONObject billResponse, Object amountOptions, String requestId, JSONObject details) {
        JSONArray options;
        // A single option that is not an array is wrapped, so both shapes go through one loop.
        if (amountOptions instanceof JSONArray) {
            options = (JSONArray) amountOptions;
        } else {
            options = new JSONArray();
            options.put(amountOptions);
        }
        String[] labels = new String[options.length()];
        String[] amounts = new String[options.length()];
        for (int index = 0; index < options.length(); index++) {
            JSONObject option = options.optJSONObject(index);
            // An object option takes AMT, else amount, and its label takes NAME or name. A plain
            // entry is its own label. For example, {"NAME":"Full","AMT":"499"} shows "Full 499"
            // and sets 499, while "250" shows and sets 250.
            amounts[index] = option == null ? options.optString(index) : option.optString("AMT", option.optString("amount"));
            labels[index] = (option == null ? "" : option.optString("NAME", option.optString("name")) + " ") + amounts[index];
        }
        new AlertDialog.Builder(this)
                .setTitle(c_2.g)
                .setItems(labels, (dialog, which) -> {
                    // The amount field is looked up when an option is chosen. If no amount field
                    // was tagged, nothing is set.
                    View field = ((LinearLayout) findCachedViewById(R.id.detail_container)).findViewWithTag(amountFieldTag);
                    if (field instanceof EditText) {
                        ((EditText) field).setText(amounts[which]);
                    }
                })
                .show();
    }

    /** Answer to the bill payment: the server's message, then the screen closes on success. */
    /** handleResponse under the name the payment callback uses. */
    public static void onDetailsResponse(NPUtilityDetails details, JSONObject response) {
        handleResponse(details, response);
    }

    public static void handleResponse(NPUtilityDetails details, JSONObject response) {
        try {
            details.dismissProgressDialog();
            // On success the dialog cannot be cancelled, so its OK button is the only way on, and
            // it finishes the screen. On a non-zero STCODE the message is shown and the form stays
            // open.
            if (response.getInt("STCODE") == 0) {
                AlertBuilder builder = new AlertBuilder(details);
                builder.setTitle(c_2.g);
                builder.setMessage(response.getString("STMSG"));
                builder.setColoredCircle(R.color.dialogSuccessBackgroundColor);
                builder.setDialogIcon(R.drawable.npsuccess);
                builder.dialogBuilder.setCancelable(false);
                builder.setPositiveButtonText(details.getString(R.string.dialog_ok_button));
                builder.setPositiveButtonBackground(R.color.dialogSuccessBackgroundColor);
                builder.setPositiveButtonTextColor();
                builder.setPositiveButtonClick(details::finish);
                builder.show();
            } else {
                MainActivity.showAlert(R.drawable.nperror, details, response.getString("STMSG"));
            }
        } catch (Exception e) {
            // A missing STCODE or STMSG in the answer ends up here.
            e.printStackTrace();
            MainActivity.showAlert(R.drawable.nperror, details, "Data Parsing Error");
        }
    }
}
