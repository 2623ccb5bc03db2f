package com.nornenix;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;

import reports.BeneListAdapter;

/** Lists the settlement report rows handed over in c_2.n, like NPOtherSerreport. */
public final class NPSettlementrptlist extends NPOtherSerreport {
    @Override
    protected RecyclerView.Adapter<?> adapter() {
        return new BeneListAdapter(c_2.n, this, "aeps");
    }
}
