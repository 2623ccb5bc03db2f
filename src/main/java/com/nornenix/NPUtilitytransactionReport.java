package com.nornenix;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;
import com.ralvilio.R;

import java.util.ArrayList;

import adapters.OtherAdapter;
import app.callback2.ServiceHolder;
import app.core2.MultiCallback;
import app.dmr.beneficiary.FieldChangeListener;
import app.jaltazo.callback.ResponseHandler;
import app.model.NpReportItem;
import app.network.JsonResponseListener;

/**
 * Utility transaction report request: the operators (services) to report on come from the local
 * cache, refreshed from the server on opening, and can be searched; choosing one asks its
 * report, whose rows are collected in reportList and go to the report list with pageType.
 */
public class NPUtilitytransactionReport extends MainActivity {
    public ServiceHolder serviceHolder;
    public String pageType = "";
    public ArrayList<NpReportItem> reportList = new ArrayList<>();
    public ArrayList<NpReportItem> operatorList = new ArrayList<>();
    /** The operators last read from the cache, null when none could be read. */
    public ArrayList<NpReportItem> reportData;
    public NpReportItem selectedOperator;

    /** The cache table of this report's operators. */
    public String operatorTable() {
        return serviceHolder.tableName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.np_utility_services);
        serviceHolder = new ServiceHolder(c_2.c, this, "NP" + c_2.g);
        String type = getIntent().getStringExtra("page_type");
        if (type != null) {
            pageType = type;
        }
        // the operator filter: three letters or more narrow the operators, an empty one shows them all
        EditText filter = new EditText(this);
        filter.setHint("Search Operator");
        ((ViewGroup) findViewById(R.id.categorylistrv).getParent()).addView(filter, 0);
        filter.addTextChangedListener(new FieldChangeListener(filterMode(), filter, this));
        showServices();
        callWebService("<REQTYPE>NPWAGSL</REQTYPE><OU>" + otherUtility() + "</OU>", "NPWA_GetServiceList", this, operatorsHandler());
    }

    /** The OU flag of the requests: 1 for the other utility operators. */
    protected String otherUtility() {
        return "0";
    }

    /** FieldChangeListener's mode that searches operatorTable() for this screen. */
    protected int filterMode() {
        return 3;
    }

    /** The first-commit handler of the operators answer: ResponseHandler (18) caches and shows them. */
    protected JsonResponseListener operatorsHandler() {
        return new ResponseHandler(18, this);
    }

    /** The first-commit handler of the report answer: MultiCallback's report branch lists the rows in NPSerreport. */
    protected JsonResponseListener reportHandler() {
        return new MultiCallback(16, this);
    }

    /** Asks the report of the chosen operator. */
    public final void requestReport() {
        showProgressDialog(this);
        callWebService("<REQTYPE>NPWAUBR</REQTYPE><OU>" + otherUtility() + "</OU><SERCODE>" + selectedOperator.operatorCode + "</SERCODE>",
                "NPWA_UBReport", this, answer -> {
                    dismissProgressDialog();
                    reportHandler().onResponse(answer);
                });
    }

    /** Reads the operators from the cache into operatorList (and reportData) and shows them. */
    public final void showServices() {
        ArrayList<NpReportItem> operators = new ArrayList<>();
        Cursor cursor = serviceHolder.query("Select * From " + operatorTable());
        try {
            while (cursor.moveToNext()) {
                NpReportItem item = new NpReportItem();
                item.operatorCode = cursor.getString(cursor.getColumnIndex(serviceHolder.codeColumn));
                item.operatorName = cursor.getString(cursor.getColumnIndex(serviceHolder.nameColumn));
                item.serviceId = cursor.getString(cursor.getColumnIndex(serviceHolder.idColumn));
                operators.add(item);
            }
        } finally {
            cursor.close();
        }
        operatorList = operators;
        reportData = operators.isEmpty() ? null : operators;
        showOperators(this, operators);
    }

    /** Shows the given operators; choosing one asks its report. */
    public static void showOperators(NPUtilitytransactionReport report, ArrayList<NpReportItem> operators) {
        ((TextView) report.findViewById(R.id.service_not_found)).setVisibility(operators.isEmpty() ? View.VISIBLE : View.GONE);
        RecyclerView list = (RecyclerView) report.findViewById(R.id.categorylistrv);
        list.setLayoutManager(new LinearLayoutManager(report));
        list.setAdapter(new OtherAdapter(report, operators, item -> {
            report.selectedOperator = item;
            report.requestReport();
        }));
    }
}
