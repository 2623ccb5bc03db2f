package com.nornenix;

import java.util.ArrayList;

import app.callbacks.CallbackHandler;
import app.jaltazo.callback.PaymentCallback;
import app.network.JsonResponseListener;

/**
 * Other-utility transaction report request: like NPUtilitytransactionReport over the other-utility
 * operators; the report rows of the answer are collected in reportItems.
 */
public final class NPOtherUtilitytransactionReport extends NPUtilitytransactionReport {
    public ArrayList reportItems = new ArrayList();

    @Override
    public String operatorTable() {
        return serviceHolder.otherUtilityTable;
    }

    @Override
    protected String otherUtility() {
        return "1";
    }

    @Override
    protected int filterMode() {
        return 2;
    }

    /** CallbackHandler (15) caches the operators in otherUtilityTable and shows them. */
    @Override
    protected JsonResponseListener operatorsHandler() {
        return new CallbackHandler(15, this);
    }

    /** PaymentCallback (14) lists the rows in NPOtherSerreport. */
    @Override
    protected JsonResponseListener reportHandler() {
        return new PaymentCallback(14, this);
    }
}
