package com.nornenix;

import android.app.Dialog;
import android.view.View;

import java.util.LinkedHashMap;

/** Wallet top-up: otpdialog is the OTP dialog shown once the server has sent the OTP. */
public final class NPWallet extends MainActivity {
    public static final int requestCode = 0;
    public static final int walletCode = 0;
    public final LinkedHashMap viewCache = new LinkedHashMap();
    public Dialog otpdialog;

    public final Dialog getOtpdialog() {
        return otpdialog;
    }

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
}
