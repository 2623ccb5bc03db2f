package com.nornenix;

import java.util.ArrayList;

import app.jaltazo.callback.PaymentCallback;
import app.network.JsonResponseListener;

/** Credit card bill report request; the rows of its answer are collected in reportItems. */
public final class NP_IPCreditcardReport extends NPReportForm {
    public ArrayList reportItems = new ArrayList();

    @Override
    protected String[] reportMethod() {
        return new String[] {"NPWACCR", "NPWA_CCReport"};
    }

    /** PaymentCallback's kinds not listed elsewhere parse the credit card report. */
    @Override
    protected JsonResponseListener answerHandler() {
        return new PaymentCallback(18, this);
    }
}
