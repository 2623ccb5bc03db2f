package com.nornenix;

import java.util.ArrayList;

import app.jaltazo.callback.ResponseHandler;
import app.model.PaytmReportItem;
import app.network.JsonResponseListener;

/** UPI (payment link) report request; the rows of its answer are collected in reportList. */
public final class NPPaytmUPIReport extends NPReportForm {
    public ArrayList<PaytmReportItem> reportList = new ArrayList<>();

    @Override
    protected String[] reportMethod() {
        return new String[] {"NPWAUR", "NPWA_UPIReport"};
    }

    @Override
    protected JsonResponseListener answerHandler() {
        return new ResponseHandler(14, this);
    }
}
