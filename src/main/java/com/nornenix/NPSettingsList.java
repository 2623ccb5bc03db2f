package com.nornenix;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvilio.R;

import java.util.ArrayList;

import adapter.MultiViewAdapter;
import app.jaltazo.callback.ResponseHandler;
import app.model.LinearRowItem;

/**
 * Settings of the AEPS side: its one row, Logout, closes the AEPS session
 * (NPWA_SessionClose); once the server has taken it (ResponseHandler kind 15) the screen closes
 * with RESULT_OK, which closes the AEPS home (NPHomePage) as well.
 */
public final class NPSettingsList extends MainActivity {
    public final ArrayList<LinearRowItem> menuItems = new ArrayList<>();
    public RecyclerView menuList;

    public static void handleSettingsResponse(NPSettingsList settings) {
        settings.dismissProgressDialog();
        settings.setResult(RESULT_OK);
        settings.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearRowItem logout = new LinearRowItem();
        logout.text = "Logout";
        logout.iconRes = R.drawable.ic_fingerprint;
        menuItems.add(logout);
        menuList = new RecyclerView(this);
        menuList.setLayoutManager(new LinearLayoutManager(this));
        menuList.setAdapter(new MultiViewAdapter(this, menuItems));
        setContentView(menuList);
    }

    /** A row was tapped (MultiViewAdapter's row click, ClickHandler kind 15): Logout. */
    public final void open(LinearRowItem item) {
        showProgressDialog(this);
        callWebService("<REQTYPE>NPWASC</REQTYPE>", "NPWA_SessionClose", this, new ResponseHandler(15, this));
    }
}
