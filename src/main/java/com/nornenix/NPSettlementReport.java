package com.nornenix;

import java.util.ArrayList;

import app.network.JsonResponseListener;

/** Settlement report request; the rows of its answer are collected in settlementList. */
public final class NPSettlementReport extends NPReportForm {
    public ArrayList settlementList = new ArrayList();

    @Override
    protected String[] reportMethod() {
        return new String[] {"NPWASR", "NPWA_SettlementReport"};
    }

    @Override
    protected JsonResponseListener answerHandler() {
        return new app.core2.MultiCallback(15, this);
    }
}
