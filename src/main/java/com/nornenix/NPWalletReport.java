package com.nornenix;

import java.util.ArrayList;

import app.network.JsonResponseListener;

/** Wallet report request; the rows of its answer are collected in reportList. */
public final class NPWalletReport extends NPReportForm {
    public ArrayList reportList = new ArrayList();

    @Override
    protected String[] reportMethod() {
        return new String[] {"NPWAWR", "NPWA_WalletReport"};
    }

    @Override
    protected JsonResponseListener answerHandler() {
        return new app.callbacks.CallbackHandler(20, this);
    }
}
