package com.ralvilio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.MenuAction;
import app.ui.Section;

import com.ralvilio.activity.AllMenuActivity;
import com.ralvilio.activity.HomeActivity;
import com.ralvilio.activity.ParentActivity;

import org.junit.Test;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowDialog;


/** Home: each entry reaches its screen, All Services, the earning report, the news, the order of All Services' sections. */
public class HomeTest extends AppTest {

    /** The view of a list's cell (or a drawer row) that shows name. */
    private static View cell(View list, String name) {
        // Returns the innermost group holding the label: for list > card > layout > TextView the
        // TextView is skipped, layout is returned at card level and passed up, so the click lands
        // on the cell rather than its label; null when no child shows the name.
        if (list instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) list;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (AppHarness.showsText(child, name)) {
                    View inner = cell(child, name);
                    return inner != null && !(inner instanceof TextView) ? inner : child;
                }
            }
        }
        return null;
    }

    /** Taps the entry name of list on screen from and opens the screen it starts. */
    private static Activity tap(ParentActivity from, View list, String name) throws Exception {
        // A 100 ms idle lets pending layout and posted work finish before the list is searched.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        View entry = cell(list, name);
        assertNotNull(name + " is not shown", entry);
        entry.performClick();
        // getNextStartedActivity takes the oldest Intent started from that screen that has not yet
        // been taken, so a click that started nothing leaves it null and fails the test.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(name + " opened nothing", next);
        return AppHarness.open(next);
    }

    /**
     * A retailer's reports, checked both from All Services' grid and from Home's Reports screen.
     */
    private static final String[] RETAILER_REPORTS = {"Transaction Report", "Transaction Status", "Mini Statement", "Discount Ledger",
            "Voucher Summary", "My Ledger", "Commission Tree", "Topup Receive List"};

    @Test
    public void everyHomeEntryOpensItsScreen() throws Exception {
        HomeActivity home = AppHarness.loginToHome("9876543210", "Pass@123");
        for (String name : new String[]{"Prepaid", "DTH", "Postpaid"}) {
            tap(home, home.getBinding().rvMenus, name);
        }
        tap(home, home.getBinding().rvFundMenus, "Topup Request");
        // Redeem Comm. opens a sheet instead of a screen, so it is clicked directly and the sheet
        // is checked for Redeem All.
        cell(home.getBinding().rvFundMenus, "Redeem Comm.").performClick();
        assertTrue(AppHarness.showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Redeem All"));
        AllMenuActivity all = (AllMenuActivity) tap(home, home.getBinding().rvMenus, "All Services");
        for (String name : RETAILER_REPORTS) {
            tap(all, all.getBinding().recyclerView4, name);
        }
        home.getBinding().llReports.performClick();
        // Home's Reports is a plain view, so the screen it started is opened with openNext.
        Activity reports = AppHarness.openNext(home);
        for (String name : RETAILER_REPORTS) {
            tap((ParentActivity) reports, reports.getWindow().getDecorView(), name);
        }
        home.ivDrawer.performClick();
        tap(home, home.navigationDrawer.menuList, "Profile");
        // Each search types a name into Home's search field and taps the matching result.
        for (String name : new String[]{"KYC Upload", "Complaint", "Self Bank"}) {
            home.ivSearch.performClick();
            home.etSearch.setText(name);
            tap(home, home.rvSearchMenu, name);
        }
        home.ivDrawer.performClick();
        // Logout has to start the login screen.
        assertEquals("com.ralvilio.activity.LoginActivity", tap(home, home.navigationDrawer.menuList, "Logout").getClass().getName());

        HomeActivity dist = AppHarness.loginToHome("9812345678", "Dist@123");
        for (String name : new String[]{"Registration", "Member List", "Member Debit"}) {
            tap(dist, dist.getBinding().rvMenus, name);
        }
        AllMenuActivity distAll = (AllMenuActivity) tap(dist, dist.getBinding().rvMenus, "All Services");
        for (String name : new String[]{"Member Ledger", "Topup Request List", "Topup List"}) {
            tap(distAll, distAll.getBinding().recyclerView4, name);
        }
    }

    @Test
    public void allServicesIsOnHome() throws Exception {
        HomeActivity home = AppHarness.loginToHome("9876543210", "Pass@123");
        AllMenuActivity all = (AllMenuActivity) tap(home, home.getBinding().rvMenus, "All Services");
        assertTrue(AppHarness.showsText(all.getBinding().recyclerView3, "Money Transfer"));
        assertTrue(AppHarness.showsText(all.getBinding().recyclerView2, "Gas Bill"));
    }

    @Test
    public void earningOpensTheEarningReport() throws Exception {
        HomeActivity home = AppHarness.loginToHome("9876543210", "Pass@123");
        home.getBinding().btnEarning.performClick();
        // Earning records the request type and, as response code, today's date written dd/MM/yyyy
        // with English digits, computed the same way here for the comparison.
        assertEquals(MenuAction.EARNING, home.pendingRequestType);
        String today = new java.text.SimpleDateFormat("dd/MM/yyyy", java.util.Locale.ENGLISH).format(new java.util.Date());
        assertEquals(today, home.lastResponseCode);
        // The answer of GetEarningReport (the stand-in's earnings of today) is drawn as Home's chart.
        com.ralvilio.chartView.view.AnimatedTransactionChartView chart = (com.ralvilio.chartView.view.AnimatedTransactionChartView) home.getBinding().chart;
        assertTrue(AppHarness.waitFor(() -> "Earning Report".equals(chart.title)));
    }

    @Test
    public void seededNewsShowsOnHome() throws Exception {
        HomeActivity home = AppHarness.loginToHome("9876543210", "Pass@123");
        assertTrue(AppHarness.waitFor(() -> AppHarness.showsText(home.getBinding().tvNews, "Welcome to the retail app")));
    }

    @Test
    public void aDraggedSectionKeepsItsPlace() throws Exception {
        HomeActivity home = AppHarness.loginToHome("9876543210", "Pass@123");
        AllMenuActivity all = (AllMenuActivity) tap(home, home.getBinding().rvMenus, "All Services");
        // Three parents up from the first title is the LinearLayout holding every section; each
        // title sits as the first child of its section's first child, as the assertion below
        // reads.
        LinearLayout sections = (LinearLayout) all.getBinding().title1.getParent().getParent().getParent();
        // Index 3 of the stored order is the Reports section, whose title is title4.
        Section reports = all.sectionOrder.sections.get(3);
        // A long click on a title starts the drag; the events that follow are built and dispatched
        // by hand.
        assertTrue(all.getBinding().title4.performLongClick());
        // Reports dropped on the upper half of the first section takes its place.
        // The system tells every view the drag started, then drops it where the finger lifts.
        sections.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DRAG_STARTED).setLocalState(reports).build());
        View first = sections.getChildAt(0);
        // Dropping one pixel inside the first section's top-left corner falls in its upper half,
        // so Reports goes before it.
        sections.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP)
                .setX(first.getLeft() + 1f).setY(first.getTop() + 1f).setLocalState(reports).build());
        assertEquals(all.getBinding().title4, ((ViewGroup) ((ViewGroup) sections.getChildAt(0)).getChildAt(0)).getChildAt(0));

        // Reopening All Services checks that the new order was stored: Reports first, and
        // Recharge, which was first, now second.
        AllMenuActivity again = (AllMenuActivity) tap(home, home.getBinding().rvMenus, "All Services");
        LinearLayout reopened = (LinearLayout) again.getBinding().title1.getParent().getParent().getParent();
        assertEquals("Reports", ((TextView) ((ViewGroup) ((ViewGroup) reopened.getChildAt(0)).getChildAt(0)).getChildAt(0)).getText().toString());
        assertEquals("Recharge", ((TextView) ((ViewGroup) ((ViewGroup) reopened.getChildAt(1)).getChildAt(0)).getChildAt(0)).getText().toString());
    }
}

