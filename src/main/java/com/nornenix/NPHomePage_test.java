package com.nornenix;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;
import com.ralvilio.R;

import java.util.ArrayList;

import adapter.MultiViewAdapter;
import app.model.LinearRowItem;

/** AEPS home menu: one row per member right (c_2.a, from MRIGHTS), and the news in newsTicker. */
public final class NPHomePage_test extends MainActivity {
    public static final int requestCode = 0;
    public static final int DEFAULT_CODE = 0;
    /** Handed back to the caller as "msg" when the screen closes with its result. */
    public String message = "";
    public LinearRowItem rowItem;
    public ArrayList<LinearRowItem> menuItems = new ArrayList<>();
    public String currentNews = "";
    public final StringBuilder newsBuilder = new StringBuilder();
    public TextView newsTicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_npwalletrptlist);
        newsTicker = new TextView(this);
        loadMenu();
    }

    /** Fills menuItems from the member rights and shows them. */
    public final void loadMenu() {
        menuItems.clear();
        for (String right : c_2.a) {
            LinearRowItem item = new LinearRowItem();
            item.text = right.trim();
            item.iconRes = R.drawable.ic_dialog_info;
            menuItems.add(item);
        }
        RecyclerView list = (RecyclerView) findViewById(R.id.list_walletReport);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new MultiViewAdapter(this, menuItems));
    }
}
