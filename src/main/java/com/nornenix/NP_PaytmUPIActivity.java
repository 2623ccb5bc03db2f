/*
 * Builds a payment-link form in code: customer name, mobile and amount fields made by the field
 * helper, and a "Send Link" button. sendLink trims the three inputs and requires a non-empty name,
 * a 10-character mobile and a non-empty amount. It then shows progress and sends an NPWAUPL
 * request to NPWA_UPIPaymentLink.
 */
package com.nornenix;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.c_2;
import com.ralvilio.R;

import app.jaltazo.callback.ResponseHandler;

/** UPI payment link request: customer name, mobile and amount fields, cleared once the link is sent. */
public final class NP_PaytmUPIActivity extends MainActivity {
    public TextView customerNameText;
    public TextView customerMobileText;
    public TextView amountText;
    public Button sendButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            // Color.parseColor throws IllegalArgumentException if the string is not a color it can
            // parse.
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(c_2.l)));
        }
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        form.setPadding(32, 32, 32, 32);
        customerNameText = field(form, "Customer Name", InputType.TYPE_CLASS_TEXT);
        customerMobileText = field(form, "Customer Mobile No", InputType.TYPE_CLASS_PHONE);
        amountText = field(form, "Amount", InputType.TYPE_CLASS_NUMBER);
        sendButton = new Button(this);
        sendButton.setText("Send Link");
        sendButton.setOnClickListener(v -> sendLink());
        form.addView(sendButton);
        setContentView(form);
    }

    /**
     * Adds each field to the form as it is made, so the on-screen order follows the order of the
     * calls in onCreate.
     */
    private EditText field(LinearLayout form, String hint, int type) {
        EditText field = new EditText(this);
        field.setHint(hint);
        field.setInputType(type);
        form.addView(field);
        return field;
    }

    /** Asks the payment link for the customer; ResponseHandler (16) shows the link. */
    public final void sendLink() {
        String name = customerNameText.getText().toString().trim();
        String mobile = customerMobileText.getText().toString().trim();
        String amount = amountText.getText().toString().trim();
        // For example, a name of "   " trims to empty and gets the alert, even when the mobile and
        // amount are valid.
        if (name.isEmpty() || mobile.length() != 10 || amount.isEmpty()) {
            MainActivity.showAlert(R.drawable.nperror, this, getString(R.string.allfild));
            return;
        }
        // Shown only after validation passes, so a rejected form never starts a progress dialog.
        showProgressDialog(this);
        callWebService("<REQTYPE>NPWAUPL</REQTYPE><CNM>" + name + "</CNM><MOB>" + mobile + "</MOB><AMT>" + amount + "</AMT>",
                "NPWA_UPIPaymentLink", this, new ResponseHandler(16, this));
    }
}
