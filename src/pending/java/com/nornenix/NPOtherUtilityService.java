package com.nornenix;

import java.util.ArrayList;

import app.model.NpReportItem;

/**
 * Services (operators) of one of the other utility categories; the operator search looks in
 * the cache within categoryId.
 */
public final class NPOtherUtilityService extends NPUtilityService {
    public ArrayList<NpReportItem> operatorList = new ArrayList<>();

    public final void showOperators(ArrayList operators) {
        showServices(operators);
    }
}
