package com.nornenix;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;
import com.ralvilio.R;

import java.util.ArrayList;

import adapter.MultiViewAdapter;
import app.core2.MultiCallback;
import app.model.LinearRowItem;

/**
 * AEPS report list: one row per report right of the member (c_2.a), each opening its report
 * screen. Back closes the session when the AEPS side was opened for one service (c_2.b with
 * Sertype c_2.d; MultiCallback kind 14 hands Sertype back); flags is the (unused) intent flags
 * value its answer handler reads.
 */
public final class NPReportList extends MainActivity {
    public static final int flags = 0;
    public final ArrayList<LinearRowItem> menuItems = new ArrayList<>();
    public RecyclerView menuList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (String right : c_2.a) {
            for (String[] row : NPHomePage.RIGHTS) {
                if (row[0].equals(right.trim()) && row[0].endsWith("REPORT")) {
                    LinearRowItem item = new LinearRowItem();
                    item.text = row[1];
                    item.iconRes = R.drawable.ic_fingerprint;
                    menuItems.add(item);
                }
            }
        }
        menuList = new RecyclerView(this);
        menuList.setLayoutManager(new LinearLayoutManager(this));
        menuList.setAdapter(new MultiViewAdapter(this, menuItems));
        setContentView(menuList);
    }

    /** Opens the report screen of a row (MultiViewAdapter's row click, ClickHandler kind 15). */
    public final void open(LinearRowItem item) {
        for (String[] row : NPHomePage.RIGHTS) {
            if (row[1].equals(item.text)) {
                startActivity(new Intent().setClassName(this, row[2]));
                return;
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (c_2.b && !c_2.d.equals("")) {
            callWebService("<REQTYPE>NPWASC</REQTYPE>", "NPWA_SessionClose", this, new MultiCallback(14, this));
        } else {
            super.onBackPressed();
        }
    }
}
