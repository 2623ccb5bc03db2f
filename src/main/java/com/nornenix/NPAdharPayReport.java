package com.nornenix;

import java.util.ArrayList;

import app.network.JsonResponseListener;

/** Aadhaar pay report request; the rows of its answer are collected in reportList. */
public final class NPAdharPayReport extends NPReportForm {
    public ArrayList reportList = new ArrayList();

    @Override
    protected String[] reportMethod() {
        return new String[] {"NPWAAPR", "NPWA_AadharPayReport"};
    }

    @Override
    protected JsonResponseListener answerHandler() {
        return new app.callbacks.CallbackHandler(9, this);
    }
}
