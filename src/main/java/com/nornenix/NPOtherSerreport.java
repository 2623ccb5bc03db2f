/*
 * Report list screen: it inflates the shared list layout, colours the action bar and fills the
 * RecyclerView with whatever adapter() returns. Subclasses swap only that adapter and the c_2 list
 * it reads.
 */
package com.nornenix;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;
import com.ralvilio.R;

import adapter.MultiViewAdapter;

/** Lists the utility transaction rows handed over in c_2.m; the other AEPS report lists differ only in their adapter. */
public class NPOtherSerreport extends MainActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_npwalletrptlist);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(c_2.l)));
        }
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.list_walletReport);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The rows are read once here, so the c_2 list must be filled before this screen starts.
        recyclerView.setAdapter(adapter());
    }

    /**
     * The settlement and UPI lists override this to show c_2.n or c_2.q through BeneListAdapter.
     */
    protected RecyclerView.Adapter<?> adapter() {
        return new MultiViewAdapter(c_2.m, this);
    }
}
