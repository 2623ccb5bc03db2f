package com.nornenix;

import java.util.ArrayList;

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
}
