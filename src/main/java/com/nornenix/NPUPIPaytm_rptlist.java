package com.nornenix;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;

import reports.BeneListAdapter;

/** Lists the UPI report rows handed over in c_2.q, like NPOtherSerreport. */
public final class NPUPIPaytm_rptlist extends NPOtherSerreport {
    @Override
    protected RecyclerView.Adapter<?> adapter() {
        return new BeneListAdapter(c_2.q, this, "upi");
    }
}
