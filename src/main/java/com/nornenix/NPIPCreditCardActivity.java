package com.nornenix;

import android.widget.EditText;

import app.jaltazo.callback.PaymentCallback;
import android.widget.TextView;

/**
 * Credit card bill payment: card number, holder name, mobile and amount are entered; cardInfo is
 * the server's description of the card, bankNameView, ifscView and cardHolderView show its bank.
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

    public final EditText getCardNumberInput() {
        return cardNumberInput;
    }

    public final String getCardNumber() {
        return String.valueOf(cardNumberInput.getText()).trim();
    }

    /** Sends the confirmed bill payment; PaymentCallback (13) shows the answer. */
    public final void payBill() {
        showProgressDialog(this);
        callWebService("<REQTYPE>NPWACCBP</REQTYPE><CCN>" + getCardNumber() + "</CCN><CNM>" + nameInput.getText()
                + "</CNM><MOB>" + mobileInput.getText() + "</MOB><AMT>" + amountInput.getText() + "</AMT>",
                "NPWA_CCBillPayment", this, new PaymentCallback(13, this));
    }
}
