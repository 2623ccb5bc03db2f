package com.nornenix;

import java.util.ArrayList;

import app.network.JsonResponseListener;

/** AEPS transaction report request; the rows of its answer are collected in aepsList. */
public final class NPAEPSReport extends NPReportForm {
    public ArrayList aepsList = new ArrayList();

    @Override
    protected String[] reportMethod() {
        return new String[] {"NPWAAR", "NPWA_AEPSReport"};
    }

    @Override
    protected JsonResponseListener answerHandler() {
        return new androidx.lifecycle.i0(8, this);
    }
}
