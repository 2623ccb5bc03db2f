package com.nornenix;

import java.util.ArrayList;

/** Wallet report request; the rows of its answer are collected in reportList. */
public final class NPWalletReport extends MainActivity {
    public ArrayList reportList = new ArrayList();
}
