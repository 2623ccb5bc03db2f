/*
 * Builds the reports screen from the menu entries that MenuUtils gives for the REPORT category and
 * the session's role, shown in a three-column grid. A tap casts the entry to MenuModel and opens
 * its screen through ParentActivity.navigateTo.
 */
package com.ralvilio.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.MenuAdapter;

import app.menu.MenuModel;
import app.ui.MenuCategory;
import app.ui.MenuUtils;
import app.ui.UserSession;

import com.ralvilio.R;

import kotlin.Unit;

/**
 * Reports screen opened from the home screen: the report entries the member's role may use, in a
 * grid; a tap opens that report.
 */
public final class AllReportActivity extends ParentActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_all_report, null, false);
        setContentView(view);
        // This must follow setContentView, which finds tvToolbarTitle in the shared toolbar;
        // before that the field is null, and setToolbarTitle would skip the title without an
        // error.
        setToolbarTitle(getString(R.string.reports));
        RecyclerView rvReports = view.findViewById(R.id.rvReports);
        rvReports.setLayoutManager(new GridLayoutManager(this, 3));
        rvReports.setAdapter(new MenuAdapter(this,
                MenuUtils.getMenuItems(MenuCategory.REPORT, UserSession.INSTANCE.getUserRole()), item -> {
                    MenuModel model = (MenuModel) item;
                    // Mask 24 is 8 plus 16, so navigateTo clears both extras and callback. The
                    // NavData then carries only the title and the type.
                    ParentActivity.navigateTo(this, this, model.getMenuName(), model.getNavigationType(), null, null, 24);
                    return Unit.INSTANCE;
                }, 12));
        MenuUtils.runLayoutAnimation(rvReports);
    }
}
