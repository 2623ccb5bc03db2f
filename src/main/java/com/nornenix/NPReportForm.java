/*
 * Shared base of the report request screens. onCreate builds the two date fields and Search in
 * code. search() asks the subclass for its REQTYPE and method name, sends them with the dates, and
 * passes the answer to a fresh handler from answerHandler().
 */
package com.nornenix;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.c_2;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.network.JsonResponseListener;

/**
 * The form of the AEPS side's report screens: a From and To date (dd/MM/yyyy, today at first) and
 * Search, which sends the report's method with FDT and TDT; the screen's answer handler parses the
 * rows and opens the list screen.
 */
public abstract class NPReportForm extends MainActivity {
    public TextView fromDate;
    public TextView toDate;
    public Button searchButton;

    /** The report's REQTYPE and method name. */
    protected abstract String[] reportMethod();

    /** The first-commit handler of the answer. */
    protected abstract JsonResponseListener answerHandler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(c_2.l)));
        }
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        form.setPadding(32, 32, 32, 32);
        // Locale.ENGLISH keeps the dd/MM/yyyy text in Western digits whatever the device locale,
        // so the server gets the same format each time.
        String today = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(new Date());
        fromDate = dateField(today);
        toDate = dateField(today);
        form.addView(fromDate);
        form.addView(toDate);
        searchButton = new Button(this);
        searchButton.setText("Search");
        searchButton.setOnClickListener(v -> search());
        form.addView(searchButton);
        setContentView(form);
    }

    /**
     * Each field opens a date picker on tap. The picker starts at today's date, not at the date
     * the field already shows.
     */
    private TextView dateField(String text) {
        TextView date = new TextView(this);
        date.setPadding(0, 24, 0, 24);
        date.setText(text);
        date.setOnClickListener(v -> {
            Calendar calendar = Calendar.getInstance();
            new DatePickerDialog(this, (picker, year, month, day) -> {
                // DatePickerDialog's month is zero-based like Calendar's, so it is set straight
                // back without adjusting.
                calendar.set(year, month, day);
                date.setText(new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(calendar.getTime()));
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
        });
        return date;
    }

    /**
     * reportMethod() must return two entries: index 0 goes into REQTYPE and index 1 is the method
     * name.
     */
    public void search() {
        String[] method = reportMethod();
        showProgressDialog(this);
        // The dates are sent as the text shown, with no check that From comes before To.
        callWebService("<REQTYPE>" + method[0] + "</REQTYPE><FDT>" + fromDate.getText() + "</FDT><TDT>" + toDate.getText() + "</TDT>",
                method[1], this, answer -> {
                    // The dialog closes before the subclass handler runs. answerHandler() is
                    // called for each answer, giving a new handler object each time.
                    dismissProgressDialog();
                    answerHandler().onResponse(answer);
                });
    }
}
