/*
 * Credit card bill payment in two requests. The form is built in code, and Proceed checks the four
 * inputs before sending only the card number (NPWACCI). A later payBill call sends card, name,
 * mobile and amount (NPWACCBP). Each request first shows the progress dialog and hands its answer
 * to a kind-13 callback given this activity: ResponseHandler for the card lookup, PaymentCallback
 * for the payment. The bank, IFSC and holder views are added empty here.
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

import app.jaltazo.callback.PaymentCallback;
import app.jaltazo.callback.ResponseHandler;

/**
 * Credit card bill payment: card number, holder name, mobile and amount are entered; cardInfo is
 * the server's description of the card, bankNameView, ifscView and cardHolderView show its bank.
 * Proceed asks the card's details (ResponseHandler 13 asks for confirmation), the confirmation pays.
 */
public final class NPIPCreditCardActivity extends MainActivity {
    public EditText cardNumberInput;
    public EditText nameInput;
    public EditText mobileInput;
    public EditText amountInput;
    public TextView bankNameView;
    public TextView ifscView;
    public TextView cardHolderView;
    public String cardInfo = "";
    public Button proceedButton;

    public final EditText getCardNumberInput() {
        return cardNumberInput;
    }

    /**
     * The text is trimmed, so the length check and both requests use the number without
     * surrounding spaces.
     */
    public final String getCardNumber() {
        return String.valueOf(cardNumberInput.getText()).trim();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The action bar takes the session colour string kept in c_2.l.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(c_2.l)));
        }
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        form.setPadding(32, 32, 32, 32);
        // The fields are added in this order, which is their order on screen from top to bottom.
        cardNumberInput = field(form, "Card Number", InputType.TYPE_CLASS_NUMBER);
        nameInput = field(form, "Card Holder Name", InputType.TYPE_CLASS_TEXT);
        mobileInput = field(form, "Mobile No", InputType.TYPE_CLASS_PHONE);
        amountInput = field(form, "Amount", InputType.TYPE_CLASS_NUMBER);
        bankNameView = new TextView(this);
        ifscView = new TextView(this);
        cardHolderView = new TextView(this);
        form.addView(bankNameView);
        form.addView(ifscView);
        form.addView(cardHolderView);
        proceedButton = new Button(this);
        proceedButton.setText("Proceed");
        proceedButton.setOnClickListener(v -> fetchCard());
        form.addView(proceedButton);
        setContentView(form);
    }

    /**
     * Adds a hinted input of the given InputType to the form and returns it, so the caller can
     * keep a reference in its field.
     */
    private EditText field(LinearLayout form, String hint, int type) {
        EditText field = new EditText(this);
        field.setHint(hint);
        field.setInputType(type);
        form.addView(field);
        return field;
    }

    /** Asks the card's details; ResponseHandler (13) shows them for confirmation. */
    public final void fetchCard() {
        // One shared message covers every failure: a card number under 12 characters, a blank name
        // or amount, or a trimmed mobile that is not exactly 10 characters. For example, a
        // 9-character mobile stops here before any request is sent.
        if (getCardNumber().length() < 12 || nameInput.getText().toString().trim().isEmpty()
                || mobileInput.getText().toString().trim().length() != 10 || amountInput.getText().toString().trim().isEmpty()) {
            MainActivity.showAlert(R.drawable.nperror, this, getString(R.string.allfild));
            return;
        }
        showProgressDialog(this);
        callWebService("<REQTYPE>NPWACCI</REQTYPE><CCN>" + getCardNumber() + "</CCN>", "NPWA_CCCardInfo", this,
                new ResponseHandler(13, this));
    }

    /** Sends the confirmed bill payment; PaymentCallback (13) shows the answer. */
    public final void payBill() {
        // No check is repeated here. The fields are read again at this moment, so the payment
        // carries what they hold when it is confirmed, not what Proceed saw.
        showProgressDialog(this);
        callWebService("<REQTYPE>NPWACCBP</REQTYPE><CCN>" + getCardNumber() + "</CCN><CNM>" + nameInput.getText()
                + "</CNM><MOB>" + mobileInput.getText() + "</MOB><AMT>" + amountInput.getText() + "</AMT>",
                "NPWA_CCBillPayment", this, new PaymentCallback(13, this));
    }
}
