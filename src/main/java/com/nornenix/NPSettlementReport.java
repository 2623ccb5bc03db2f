package com.nornenix;

import java.util.ArrayList;

/** Settlement report request; the rows of its answer are collected in settlementList. */
public final class NPSettlementReport extends MainActivity {
    public ArrayList settlementList = new ArrayList();
}
