/*
 * Drives the report and ledger screens through the app's own UI under Robolectric. Each test signs
 * in through AppHarness as the retailer or the distributor and opens a report from Home's Reports
 * list, or opens a Home menu cell, then waits for the rows it expects. Several tests then open the
 * Filter dialog, set its date, spinners or text fields by their tags, apply it and wait for the
 * rows to change. The helpers keep no state of their own; each one returns the screen or dialog
 * the next step acts on. Calls must follow the order a user would take: open the form, fill it,
 * then apply.
 */
package com.ralvilio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvilio.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/** The reports and ledgers, opened from Home's Reports as a user does, show the stand-in's records for the filter chosen. */
@Config(qualifiers = "h3000dp")
public class ReportsTest extends AppTest {
    /**
     * Login numbers of the two users the tests sign in as, the retailer with Pass@123 and the
     * distributor with Dist@123; the retailer's number is also used to read its balance from the
     * backend.
     */
    private static final String RETAILER = "9876543210";
    private static final String DISTRIBUTOR = "9812345678";

    /** Home's Reports, then the report's cell; the report as it opens. */
    private static Activity openReport(HomeActivity home, String name) throws Exception {
        // The click starts the reports list, and openNext returns the activity that click started,
        // so the report is opened from that list rather than from Home.
        home.getBinding().llReports.performClick();
        Activity reports = AppHarness.openNext(home);
        AppHarness.endAnimations(reports.getWindow().getDecorView());
        return openCell(reports, reports.findViewById(R.id.rvReports), name);
    }

    /** Taps the cell of a menu list showing the name and opens the screen it starts. */
    private static Activity openCell(Activity from, RecyclerView list, String name) throws Exception {
        // The menu list fills after the screen opens, so the scan is retried until the cell
        // appears. The cell is then looked up again, because the waited condition keeps no
        // reference to the view it found.
        AppHarness.waitFor(() -> cell(list, name) != null);
        cell(list, name).performClick();
        return AppHarness.openNext(from);
    }

    /**
     * Scans only the children the RecyclerView has laid out, not every adapter item, so a cell
     * below the visible area is not found and null comes back; the class's h3000dp screen height
     * lets more cells be laid out at once.
     */
    private static View cell(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (AppHarness.exactText(child, name)) {
                return child;
            }
        }
        return null;
    }

    /**
     * Returns waitFor's result instead of failing, so callers wrap it in assertTrue; the text is
     * searched over the activity's whole window.
     */
    private static boolean shows(Activity activity, String text) throws InterruptedException {
        return AppHarness.waitFor(() -> AppHarness.showsText(activity.getWindow().getDecorView(), text));
    }

    /** Waits until the screen shows the first text and no longer the second. */
    private static boolean showsInstead(Activity activity, String text, String gone) throws InterruptedException {
        // Both conditions are tested in the same poll, so this passes only once the new rows are
        // in and the old ones are gone; two separate checks could pass while the list still held
        // the old data.
        View screen = activity.getWindow().getDecorView();
        return AppHarness.waitFor(() -> AppHarness.showsText(screen, text) && !AppHarness.showsText(screen, gone));
    }

    /** Taps the screen's Filter button; the filter form. */
    static AlertDialog filter(Activity activity) {
        // The form is taken as the latest AlertDialog Robolectric recorded, so no other alert may
        // open between the click and the lookup.
        activity.findViewById(R.id.btnFilter).performClick();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Picks the date the given days before today with the From date's picker. */
    private static void fromDaysAgo(AlertDialog form, int days) {
        daysAgo(form.getWindow().getDecorView().findViewWithTag("KEY_FROM_DT"), days);
    }

    /** Taps the date field and picks the date the given days before today in its picker. */
    static void daysAgo(View field, int days) {
        // The click opens the field's picker, which is then read back as the latest dialog;
        // Calendar.add with a negative count rolls back across month and year ends, and
        // DatePickerDialog takes the same zero-based month as Calendar.MONTH, so the values pass
        // straight through. Tapping the positive button hands the date to the field.
        field.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -days);
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
    }

    /** Chooses the entry of a filter choice whose label starts with the text (stored rows come a moment later). */
    private static void choose(AlertDialog form, String key, String label) throws InterruptedException {
        Spinner spinner = form.getWindow().getDecorView().findViewWithTag(key);
        // The position is computed again after the wait because the adapter may have gained
        // entries meanwhile; a label that never appears fails the assertion once waitFor gives up.
        assertTrue(AppHarness.waitFor(() -> position(spinner, label) >= 0));
        spinner.setSelection(position(spinner, label));
    }

    /**
     * Compares each adapter item's string form by prefix and returns the first match or -1, so a
     * label that begins two entries picks the earlier one.
     */
    private static int position(Spinner spinner, String label) {
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (String.valueOf(spinner.getAdapter().getItem(i)).startsWith(label)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Writes into the EditText found by its tag, just as choose does, so it must run while the
     * form is still showing.
     */
    private static void type(AlertDialog form, String key, String text) {
        ((EditText) form.getWindow().getDecorView().findViewWithTag(key)).setText(text);
    }

    /**
     * Taps the form's positive button; the callers then wait for the screen's new rows with shows
     * or showsInstead.
     */
    static void apply(AlertDialog form) {
        form.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** Chooses an entry of the app's own spinner as a user does: its field, then the entry in the picker. */
    private static void pick(com.ralvilio.customViews.CommonSpinnerView spinner, String label) throws InterruptedException {
        // The items list fills after the screen opens, so the label is awaited first. The
        // spinner's first child is tapped to open its picker dialog, and the row at the label's
        // index in that dialog's ListView is clicked. The row view is built from the adapter
        // because performItemClick needs a view, and the index serves as both position and id.
        assertTrue(AppHarness.waitFor(() -> spinner.items.contains(label)));
        spinner.getChildAt(0).performClick();
        android.widget.ListView list = AppHarness.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.widget.ListView.class);
        int at = spinner.items.indexOf(label);
        list.performItemClick(list.getAdapter().getView(at, null, list), at, at);
    }

    /**
     * Before filtering, the ledger shows the 5000.00 row but not 5698.00. Moving From three days
     * back and choosing Main Wallet brings in the older 5698.00 top-up along with its description.
     */
    @Test
    public void ownAndDiscountLedgerShowTheDaysRowsAndTheFilterWidensThem() throws Exception {
        HomeActivity home = AppHarness.loginToHome(RETAILER, "Pass@123");
        Activity ledger = openReport(home, "My Ledger");
        assertTrue(shows(ledger, "5000.00"));
        assertFalse(AppHarness.showsText(ledger.getWindow().getDecorView(), "5698.00"));
        AlertDialog form = filter(ledger);
        fromDaysAgo(form, 3);
        choose(form, "KEY_WTYPE", "Main Wallet");
        apply(form);
        assertTrue(shows(ledger, "5698.00") && shows(ledger, "Topup from Sharma Distributors"));

        Activity discount = openReport(home, "Discount Ledger");
        // Tata Play 350.00 at 3.50 %, the day's only success.
        assertTrue(shows(discount, "12.25") && shows(discount, "Discount on Tata Play 3012345678 (50003)"));
    }

    /**
     * Unfiltered, transactions 50002, 50003 and 50004 all show, and filtering on Success and one
     * operator leaves only 50003. The status screen swaps its single row on each lookup, so after
     * 50004 the adapter holds exactly one item, which shows the second search replaced the first
     * result rather than adding to it.
     */
    @Test
    public void transactionReportFiltersByStatusAndStatusFindsEachNumberAlone() throws Exception {
        HomeActivity home = AppHarness.loginToHome(RETAILER, "Pass@123");
        Activity report = openReport(home, "Transaction Report");
        assertTrue(shows(report, "50002") && shows(report, "50003") && shows(report, "50004"));
        AlertDialog form = filter(report);
        choose(form, "KEY_STATUS", "Success");
        choose(form, "KEY_OPR", "Tata Play");
        apply(form);
        assertTrue(showsInstead(report, "50003", "50002"));

        Activity status = openReport(home, "Transaction Status");
        // No number yet: the stand-in refuses, once.
        assertTrue(shows(status, "Please enter the transaction number"));
        form = filter(status);
        type(form, "KEY_TRN_NO", "50003");
        apply(form);
        // The row text joins the operator and the number with two spaces, so the expected strings
        // keep that spacing.
        assertTrue(shows(status, "Tata Play  50003"));
        form = filter(status);
        type(form, "KEY_TRN_NO", "50004");
        apply(form);
        assertTrue(showsInstead(status, "Airtel  50004", "50003"));
        RecyclerView rows = status.findViewById(R.id.rvReport);
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    /**
     * The mini statement lists two of the retailer's transactions, and its chart carries four bar
     * values, the second of which is 350. The discount matrix then shows the 3.50 % rate for that
     * operator.
     */
    @Test
    public void miniStatementChartsAndDiscountMatrixListsTheRetailersRecords() throws Exception {
        HomeActivity home = AppHarness.loginToHome(RETAILER, "Pass@123");
        Activity mini = openReport(home, "Mini Statement");
        assertTrue(shows(mini, "Tata Play  50003") && shows(mini, "Airtel  50001"));
        com.ralvilio.chartView.view.AnimatedTransactionChartView chart = mini.findViewById(R.id.transactionChart);
        assertEquals(4, chart.barValues.length);
        assertEquals(350f, chart.barValues[1], 0.001f);

        Activity matrix = openReport(home, "Commission Tree (Discount Struct.)");
        assertTrue(shows(matrix, "Tata Play") && shows(matrix, "DISCOUNT : 3.50 %"));
    }

    /**
     * Unfiltered, the receive list shows the pending UPI order of 1000.00. Filtering on Approved
     * cash top-ups from three days back swaps it for the 5698.00 top-up.
     */
    @Test
    public void topupReceiveListAndVoucherSummaryOfTheRetailer() throws Exception {
        HomeActivity home = AppHarness.loginToHome(RETAILER, "Pass@123");
        Activity received = openReport(home, "Topup Receive List");
        assertTrue(shows(received, "PENDING") && shows(received, "UPI") && shows(received, "Order Amount : \u20b91000.00"));
        AlertDialog form = filter(received);
        fromDaysAgo(form, 3);
        choose(form, "KEY_STATUS", "Approved");
        choose(form, "KEY_TRN_MODE", "Cash");
        apply(form);
        assertTrue(showsInstead(received, "5698.00", "PENDING"));

        Activity vouchers = openReport(home, "Voucher Summary");
        assertTrue(shows(vouchers, "80001"));
    }

    /**
     * As distributor, the member ledger filtered to one member over three days shows that member's
     * 5000.00 and 5698.00 rows and no longer 30698.00. The top-up list shows each top-up under its
     * order ID, and the matrix changes rate when another pattern is picked.
     */
    @Test
    public void distributorSeesAMembersLedgerTopupsVouchersAndDiscountPatterns() throws Exception {
        HomeActivity home = AppHarness.loginToHome(DISTRIBUTOR, "Dist@123");
        Activity ledger = openReport(home, "Member Ledger");
        AlertDialog form = filter(ledger);
        fromDaysAgo(form, 3);
        choose(form, "KEY_MCODE", "Kumar Mobile Point");
        apply(form);
        assertTrue(shows(ledger, "5000.00") && showsInstead(ledger, "5698.00", "30698.00"));

        Activity topups = openReport(home, "Topup List");
        form = filter(topups);
        fromDaysAgo(form, 3);
        choose(form, "KEY_MCODE", "Kumar Mobile Point");
        apply(form);
        // each top-up under its order ID, with the wallet it went to
        assertTrue(shows(topups, "Kumar Mobile Point  70001") && shows(topups, "CASH0311") && shows(topups, "Main Wallet"));

        Activity vouchers = openReport(home, "Voucher Summary");
        assertTrue(shows(vouchers, "80001"));

        Activity matrix = openReport(home, "Commission Tree (Discount Struct.)");
        // the first pattern, chosen as the list comes, shows its rates (Tata Play 3.50 %)
        assertTrue(shows(matrix, "DISCOUNT : 3.50 %"));
        // Picking Retailer Gold in the pattern spinner must change the shown rate from 3.50 % to
        // 4.00 %.
        pick(matrix.findViewById(R.id.spPattern), "Retailer Gold");
        assertTrue(shows(matrix, "DISCOUNT : 4.00 %"));
    }

    @Test
    public void voucherDeletedFromTheSummaryLeavesTheListAndUndoesItsBalance() throws Exception {
        HomeActivity home = AppHarness.loginToHome(DISTRIBUTOR, "Dist@123");
        // a voucher entered with yesterday's date picked
        com.ralvilio.activity.VoucherEntryActivity entry = (com.ralvilio.activity.VoucherEntryActivity) openCell(home, home.getBinding().rvMenus, "Voucher Entry");
        // The voucher form is filled only once its firm spinner has selected RT1001.
        assertTrue(AppHarness.waitFor(() -> "RT1001".equals(entry.getBinding().spinFirm.getSelectedValue())));
        daysAgo(entry.getBinding().inputVoucherDate.getEditText(), 1);
        entry.getBinding().inputAmount.setText("200");
        entry.getBinding().refNo.setText("VCH0012");
        entry.getBinding().btnSubmit.performClick();
        // okOn is called twice in order: first the confirmation dialog showing the amount is
        // accepted, then the dialog reporting the entered voucher.
        AppHarness.okOn("Amount : \u20b9200");
        AppHarness.okOn("of \u20b9200.00 entered for Kumar Mobile Point");

        Activity vouchers = openReport(home, "Voucher Summary");
        assertTrue(shows(vouchers, "80001"));
        RecyclerView rows = vouchers.findViewById(R.id.rvReport);
        // Tapping the first row's clickable view asks for confirmation showing the voucher number,
        // and then reports the new balance.
        AppHarness.clickable(rows.getChildAt(0)).performClick();
        AppHarness.okOn("Voucher No. : 80001");
        AppHarness.okOn("Voucher 80001 of \u20b92000.00 deleted. Your balance \u20b926800.00");
        // After 80001 is deleted the default listing is empty even though the dated voucher
        // exists, so that voucher lies outside what the report lists by default.
        assertTrue(showsInstead(vouchers, "Data Not Found", "80001"));
        assertEquals("3200.00", backend.balance(RETAILER));
        // the dated voucher is listed for its date, and deleted from there
        AlertDialog form = filter(vouchers);
        // Moving From one day back brings the voucher entered with yesterday's date into the
        // listing.
        fromDaysAgo(form, 1);
        apply(form);
        assertTrue(shows(vouchers, "Ref No. : VCH0012"));
        AppHarness.clickable(rows.getChildAt(0)).performClick();
        // The number given to the new voucher is not known in advance, so only the prefix of the
        // confirmation text is matched.
        AppHarness.okOn("Voucher No. : ");
        AppHarness.okOn("of \u20b9200.00 deleted. Your balance \u20b927000.00");
        assertTrue(showsInstead(vouchers, "Data Not Found", "VCH0012"));
        // The second deletion moves 200.00 in each direction: the retailer goes from 3200.00 to
        // 3000.00, and the shown balance goes from 26800.00 to 27000.00.
        assertEquals("3000.00", backend.balance(RETAILER));
    }

    /**
     * Setting the search field to "zzz" must hide the member, and the lower-case "kumar" must list
     * it again, so the search does not depend on letter case.
     */
    @Test
    public void memberListShowsTheDistributorsMembersAndItsSearchNarrowsThem() throws Exception {
        HomeActivity home = AppHarness.loginToHome(DISTRIBUTOR, "Dist@123");
        Activity members = openCell(home, home.getBinding().rvMenus, "Member List");
        assertTrue(shows(members, "Kumar Mobile Point"));
        com.ralvilio.customViews.SmartInputField search = (com.ralvilio.customViews.SmartInputField) ((com.ralvilio.activity.MemberListActivity) members).binding.searchField;
        search.setText("zzz");
        assertTrue(showsInstead(members, "", "Kumar Mobile Point"));
        search.setText("kumar");
        assertTrue(shows(members, "Kumar Mobile Point"));
    }

    /**
     * Opens Complaint from Home's search and submits a complaint, which asks for the PIN and then
     * shows the complaint number. Complaint Status then lists the complaint as 90001, and
     * filtering by that ID swaps the complaint's reason text for the reply.
     */
    @Test
    public void complaintRegisteredFromTheSearchThenListedInComplaintStatus() throws Exception {
        HomeActivity home = AppHarness.loginToHome(RETAILER, "Pass@123");
        home.ivSearch.performClick();
        home.etSearch.setText("Complaint");
        Activity complaint = openCell(home, home.rvSearchMenu, "Complaint");
        pick(complaint.findViewById(R.id.spCompType), "Recharge");
        pick(complaint.findViewById(R.id.spCompReason), "Wrong Amount Recharge");
        ((com.ralvilio.customViews.SmartInputField) complaint.findViewById(R.id.etDetails)).setText("Recharged 199 instead of 149");
        complaint.findViewById(R.id.btnSubmit).performClick();
        AppHarness.enterPin("1234");
        assertTrue(AppHarness.waitFor(() -> AppHarness.showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "complaint no.")));

        Activity status = openReport(home, "Complaint Status");
        assertTrue(shows(status, "Wrong Amount Recharge.") && shows(status, "Complaint No. 90001  Recharge"));
        AlertDialog form = filter(status);
        type(form, "KEY_COMP_ID", "90001");
        apply(form);
        assertTrue(showsInstead(status, "Amount reversed to your wallet", "Wrong Amount Recharge."));
    }
}
