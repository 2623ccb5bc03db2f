package com.nornenix;

import java.util.ArrayList;

/** Credit card bill report request; the rows of its answer are collected in reportItems. */
public final class NP_IPCreditcardReport extends MainActivity {
    public ArrayList reportItems = new ArrayList();
}
