package com.nornenix;

/** Lists the utility transaction rows handed over in c_2.m, like NPOtherSerreport. */
public final class NPSerreport extends NPOtherSerreport {
}
