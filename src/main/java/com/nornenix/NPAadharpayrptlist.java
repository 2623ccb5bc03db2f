package com.nornenix;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;

import reports.BeneListAdapter;

/** Lists the Aadhaar pay report rows handed over in c_2.p, like NPOtherSerreport. */
public final class NPAadharpayrptlist extends NPOtherSerreport {
    @Override
    protected RecyclerView.Adapter<?> adapter() {
        return new BeneListAdapter(c_2.p, this, "aeps");
    }
}
