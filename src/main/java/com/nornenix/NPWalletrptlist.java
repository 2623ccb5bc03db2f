package com.nornenix;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;
import com.ralvilio.R;

import reports.BeneListAdapter;

/** Lists the wallet report rows handed over in c_2.n. */
public final class NPWalletrptlist extends MainActivity {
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
        recyclerView.setAdapter(new BeneListAdapter(c_2.n, this, "aeps"));
    }
}
