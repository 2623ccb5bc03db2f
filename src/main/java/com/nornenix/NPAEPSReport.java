package com.nornenix;

import java.util.ArrayList;

/** AEPS transaction report request; the rows of its answer are collected in aepsList. */
public final class NPAEPSReport extends MainActivity {
    public ArrayList aepsList = new ArrayList();
}
