/*
 * Builds a wallet top-up form in code: a mobile field and an amount field with fixed ids, and a
 * "Send OTP" button. The button calls requestOtp, which checks that the mobile has exactly 10
 * characters and the amount is not empty, and otherwise shows an alert. Valid input is sent as an
 * NPWAWTU request to NPWA_WalletTopup, with the answer going to a listener built with kind 19.
 */
package com.nornenix;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.bumptech.glide.c_2;
import com.nornenix.customEditTextView.NPCustomEditText;
import com.ralvilio.R;

import java.util.LinkedHashMap;

/**
 * Wallet top-up from the AEPS balance: a wallet mobile number and an amount; Send asks the server
 * for the OTP (i0 kind 19 shows otpdialog with its REFNO), whose submit verifies it
 * (NPWA_WalletOTPVerify, CallbackDispatcher).
 */
public final class NPWallet extends MainActivity {
    public static final int requestCode = 0;
    public static final int walletCode = 0;
    /**
     * Keyed by resource id; only non-null views are stored.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap();
    public Dialog otpdialog;
    public Button sendButton;

    public final Dialog getOtpdialog() {
        return otpdialog;
    }

    /**
     * Works only because onCreate gives the fields their ids with setId; a field built without an
     * id would not be found.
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The action bar can be absent depending on the theme, so it is colored only when present.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(c_2.l)));
        }
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        // The padding values are raw pixels, not density-independent units.
        form.setPadding(32, 32, 32, 32);
        NPCustomEditText mobile = new NPCustomEditText(this);
        mobile.setId(R.id.npet_walletmobile);
        mobile.setHint("Wallet Mobile No");
        mobile.setInputType(InputType.TYPE_CLASS_PHONE);
        form.addView(mobile);
        NPCustomEditText amount = new NPCustomEditText(this);
        amount.setId(R.id.npet_walletamount);
        amount.setHint("Amount");
        amount.setInputType(InputType.TYPE_CLASS_NUMBER);
        form.addView(amount);
        sendButton = new Button(this);
        sendButton.setText("Send OTP");
        sendButton.setOnClickListener(v -> requestOtp());
        form.addView(sendButton);
        setContentView(form);
    }

    /** Asks the OTP for the top-up of the entered mobile and amount. */
    public final void requestOtp() {
        String mobile = String.valueOf(((NPCustomEditText) findCachedViewById(R.id.npet_walletmobile)).getText()).trim();
        String amount = String.valueOf(((NPCustomEditText) findCachedViewById(R.id.npet_walletamount)).getText()).trim();
        // For example, a mobile of "98765" has length 5 and gets the alert. An amount of "0"
        // passes, because only emptiness is checked.
        if (mobile.length() != 10 || amount.isEmpty()) {
            MainActivity.showAlert(R.drawable.nperror, this, getString(R.string.allfild));
            return;
        }
        callWebService("<REQTYPE>NPWAWTU</REQTYPE><MOB>" + mobile + "</MOB><AMT>" + amount + "</AMT>", "NPWA_WalletTopup", this,
                new androidx.lifecycle.i0(19, this));
    }
}
