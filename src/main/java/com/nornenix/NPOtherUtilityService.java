package com.nornenix;

import android.database.Cursor;

import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.i0;

import com.bumptech.glide.c_2;

import app.callback.CallbackDispatcher;
import app.core2.MultiCallback;
import app.callback2.ServiceHolder;
import app.network.JsonResponseListener;
import app.model.NpReportItem;

import java.util.ArrayList;

/**
 * Services (operators) of one of the other utility categories; the operator search looks in
 * the cache within categoryId.
 */
public final class NPOtherUtilityService extends NPUtilityService {
    public ArrayList operatorList = new ArrayList();
    /** Intent flags value its answer handler reads (unused, as in NPReportList). */
    public static final int flags = 0;
    /** Handed back to the caller as "msg" when the screen closes with its result. */
    public String message;

    /** Its services answer is CallbackDispatcher (14)'s, which caches and shows them. */
    @Override
    protected JsonResponseListener servicesHandler() {
        return new CallbackDispatcher(14, this);
    }

    /** Its search is i0's i, which shows operatorList again when emptied. */
    @Override
    protected SearchView.OnQueryTextListener searchHandler() {
        return new i0(15, this);
    }

    /** Back in a one-service session closes the session (NPWA_SessionClose); MultiCallback 13 then closes the screen with its result. */
    @Override
    public void onBackPressed() {
        if (c_2.b && !c_2.d.equals("")) {
            callWebService("<REQTYPE>NPWASC</REQTYPE>", "NPWA_SessionClose", this, new MultiCallback(13, this));
        } else {
            super.onBackPressed();
        }
    }

    /** The first list shown is the full one, which an emptied search shows again. */
    @Override
    public void showServices(ArrayList services) {
        if (operatorList.isEmpty()) {
            operatorList = services;
        }
        super.showServices(services);
    }

    /** The services shown now (CallbackDispatcher 14 sets them from the cache). */
    public ArrayList items = new ArrayList();

    /** The cache table the services answer is stored in and read back from. */
    public final String getTableName() {
        return serviceHolder.tableName;
    }

    /** The cached services of categoryId in table. */
    public final ArrayList<NpReportItem> loadFromDb(String table) {
        ArrayList<NpReportItem> services = new ArrayList<>();
        ServiceHolder holder = serviceHolder;
        holder.createTable(table);
        Cursor cursor = holder.query("Select * From " + table + " Where " + holder.categoryColumn + "=?", categoryId);
        try {
            while (cursor.moveToNext()) {
                NpReportItem item = new NpReportItem();
                item.serviceId = cursor.getString(cursor.getColumnIndex(holder.idColumn));
                item.serviceName = cursor.getString(cursor.getColumnIndex(holder.nameColumn));
                item.serviceCode = cursor.getString(cursor.getColumnIndex(holder.codeColumn));
                item.serviceType = cursor.getString(cursor.getColumnIndex(holder.categoryColumn));
                item.serviceMode = cursor.getString(cursor.getColumnIndex(holder.typeColumn));
                item.operatorId = cursor.getString(cursor.getColumnIndex(holder.operatorColumn));
                item.remark = cursor.getString(cursor.getColumnIndex(holder.remarkColumn));
                item.ub = cursor.getInt(cursor.getColumnIndex(holder.flagColumn));
                services.add(item);
            }
        } finally {
            cursor.close();
        }
        return services;
    }

    public final void showList(ArrayList list) {
        showServices(list);
    }

    public final void showOperators(ArrayList operators) {
        showServices(operators);
    }
}
