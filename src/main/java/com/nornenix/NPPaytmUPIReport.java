package com.nornenix;

import app.model.PaytmReportItem;

import java.util.ArrayList;

/** UPI (payment link) report request; the rows of its answer are collected in reportList. */
public final class NPPaytmUPIReport extends MainActivity {
    public ArrayList<PaytmReportItem> reportList = new ArrayList<>();
}
