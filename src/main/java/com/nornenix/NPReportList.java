package com.nornenix;

/** AEPS report list; flags is the (unused) intent flags value its answer handler reads. */
public final class NPReportList extends MainActivity {
    public static final int flags = 0;
}
