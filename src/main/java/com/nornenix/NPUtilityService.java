/*
 * Lists the services of one utility category from a local database table read through
 * ServiceHolder, and opens NPUtilityDetails for the one tapped. onCreate takes the category from
 * the intent and first fills allServices from the cache through handleResponse. It asks the server
 * only when that read comes back empty, handing the answer to servicesHandler. showServices puts a
 * list into the RecyclerView and shows or hides the not-found text. The options menu adds a search
 * box driven by searchHandler, and findCachedView keeps view lookups in viewCache.
 */
package com.nornenix;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;
import com.ralvilio.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import adapters.OtherAdapter;
import app.jaltazo.callback.PaymentCallback;
import app.callbacks.CallbackHandler;
import app.callback2.ServiceHolder;
import app.model.NpReportItem;
import app.network.JsonResponseListener;

/**
 * Services (operators) of one utility category (sertype); choosing one opens its bill
 * (NPUtilityDetails). The services come from the local cache.
 */
public class NPUtilityService extends MainActivity {
    /**
     * Keyed by the boxed resource id. Only non-null views are stored, so an id missing from the
     * layout is looked up again on every call.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap();
    /**
     * Defaults to an empty string, so the query and the request never carry a null when the intent
     * has no "sertype" extra.
     */
    public String categoryId = "";
    public ServiceHolder serviceHolder;
    /**
     * Replaced as a whole by handleResponse rather than added to.
     */
    public ArrayList allServices = new ArrayList();
    public OtherAdapter OthermAdapter;
    /**
     * Falls back to the operator id and name when the service fields are null; items built by
     * getServices set only the service fields.
     */
    public final OtherAdapter.ItemListener itemListener = item -> {
        Intent intent = new Intent(this, NPUtilityDetails.class);
        intent.putExtra("serid", item.serviceId != null ? item.serviceId : item.operatorId);
        intent.putExtra("sername", item.serviceName != null ? item.serviceName : item.operatorName);
        intent.putExtra("sertype", categoryId);
        startActivity(intent);
        // Must follow startActivity so the slide-in and slide-out animation applies to this
        // transition.
        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    };

    /**
     * Checks the cache first and only then calls findViewById, so each id is searched in the view
     * tree once.
     */
    public final View findCachedView(int id) {
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.np_utility_services);
        // Must exist before handleResponse, because getServices queries through it.
        serviceHolder = new ServiceHolder(c_2.c, this, "NP" + c_2.g);
        String sertype = getIntent().getStringExtra("sertype");
        if (sertype != null) {
            categoryId = sertype;
        }
        // Runs before the emptiness check below, so a category that is already cached never goes
        // to the server.
        handleResponse(this);
        if (allServices.isEmpty()) {
            // Nothing cached yet: the services of the category come from the server, and
            // servicesHandler caches and shows them.
            showProgressDialog(this);
            callWebService("<REQTYPE>NPWAGSL</REQTYPE><SERTYPE>" + categoryId + "</SERTYPE>", "NPWA_GetServiceList", this,
                    servicesHandler());
        }
    }

    /** The first-commit handler of the services answer: CallbackHandler (19) caches and shows them. */
    protected JsonResponseListener servicesHandler() {
        return new CallbackHandler(19, this);
    }

    /** The search box, as NPUtilityCategory's: typing narrows the services (searchHandler). */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.np_search_category, menu);
        ((SearchView) menu.findItem(R.id.action_search).getActionView()).setOnQueryTextListener(searchHandler());
        return super.onCreateOptionsMenu(menu);
    }

    /** The first-commit search of the services: PaymentCallback's i. */
    protected SearchView.OnQueryTextListener searchHandler() {
        return new PaymentCallback(15, this);
    }

    /** Reads the services of categoryId from the cache and shows them. */
    public static void handleResponse(NPUtilityService service) {
        // For example, a category with no cached rows gives an empty list, which shows the
        // not-found text and an empty list.
        service.allServices = service.getServices(service.categoryId);
        service.showServices(service.allServices);
    }

    /** The cached services (operators) of the given category. */
    public final ArrayList getServices(String category) {
        ArrayList<NpReportItem> services = new ArrayList<>();
        ServiceHolder holder = serviceHolder;
        // The category is passed as the "?" argument instead of being pasted into the SQL; the
        // table and column names come from the holder.
        Cursor cursor = holder.query("Select * From " + holder.tableName + " Where " + holder.categoryColumn + "=?", category);
        try {
            while (cursor.moveToNext()) {
                NpReportItem item = new NpReportItem();
                item.serviceId = cursor.getString(cursor.getColumnIndex(holder.idColumn));
                item.serviceName = cursor.getString(cursor.getColumnIndex(holder.nameColumn));
                item.serviceCode = cursor.getString(cursor.getColumnIndex(holder.codeColumn));
                item.serviceType = cursor.getString(cursor.getColumnIndex(holder.categoryColumn));
                item.flag = cursor.getInt(cursor.getColumnIndex(holder.flagColumn));
                services.add(item);
            }
        } finally {
            // Closed in finally so the cursor is released even when a column lookup or read
            // throws.
            cursor.close();
        }
        return services;
    }

    public void showServices(ArrayList services) {
        TextView notFound = (TextView) findCachedView(R.id.service_not_found);
        // VISIBLE exactly when the list is empty; the RecyclerView still gets an adapter in that
        // case.
        notFound.setVisibility(services.isEmpty() ? View.VISIBLE : View.GONE);
        // Each call builds a new adapter and layout manager, replacing the previous list rather
        // than updating it.
        OthermAdapter = new OtherAdapter(this, services, itemListener);
        RecyclerView list = (RecyclerView) findCachedView(R.id.categorylistrv);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(OthermAdapter);
    }
}
