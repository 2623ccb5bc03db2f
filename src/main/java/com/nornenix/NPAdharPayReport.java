package com.nornenix;

import java.util.ArrayList;

/** Aadhaar pay report request; the rows of its answer are collected in reportList. */
public final class NPAdharPayReport extends MainActivity {
    public ArrayList reportList = new ArrayList();
}
