package com.nornenix;

import android.widget.ArrayAdapter;

import com.bumptech.glide.c_2;
import com.ralvilio.R;

import org.json.JSONObject;

import app.alert.AlertBuilder;
import app.data.OptionList;

/**
 * Bill of one utility service (operator): billData holds the bill fields in the request form,
 * sessionId the service session; the bill is verified and then paid (UtilityClickListener).
 */
public final class NPUtilityDetails extends MainActivity {
    public static final int DEFAULT_INT = 0;

    public String billData = "";
    public String sessionId = "";
    public OptionList optionList = new OptionList();
    public ArrayAdapter adapter;

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String sid = getIntent().getStringExtra("sid");
        if (sid != null) {
            sessionId = sid;
        }
    }

    /** A bill can be verified once its fields are filled in. */
    public final boolean canVerify() {
        return billData != null;
    }

    /** A bill can be paid once its fields are filled in. */
    public final boolean canPay() {
        return billData != null;
    }

    /** Answer to the bill payment: the server's message, then the screen closes on success. */
    public static void handleResponse(NPUtilityDetails details, JSONObject response) {
        try {
            details.dismissProgressDialog();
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
            e.printStackTrace();
            MainActivity.showAlert(R.drawable.nperror, details, "Data Parsing Error");
        }
    }
}
