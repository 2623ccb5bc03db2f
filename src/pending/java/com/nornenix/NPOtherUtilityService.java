package com.nornenix;

import java.util.ArrayList;

/**
 * Services (operators) of one of the other utility categories; the operator search looks in
 * the cache within categoryId.
 */
public final class NPOtherUtilityService extends NPUtilityService {
    public ArrayList operatorList = new ArrayList();

    /** The first list shown is the full one, which an emptied search shows again. */
    @Override
    public void showServices(ArrayList services) {
        if (operatorList.isEmpty()) {
            operatorList = services;
        }
        super.showServices(services);
    }

    public final void showOperators(ArrayList operators) {
        showServices(operators);
    }
}
