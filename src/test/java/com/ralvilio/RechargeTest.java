/*
 * Pays each recharge and bill kind from a logged-in Home under Robolectric, then checks the money
 * side: the refreshed balance and the receipt in the transaction report. setUp logs in USER before
 * every test and waits until Home's DAO holds operators for all seven service types. A test then
 * opens a screen by tapTile or search, fills it, confirms through dialogs and reads the Trn No.
 * from the success dialog. homeShowsBalanceAndReceipt and openReceipt continue through Home's
 * refresh and Reports. The user-step helpers act on the latest showing dialog or on a
 * RecyclerView's laid-out children, and idle the main looper after clicks so each click's work
 * runs before the next step.
 */
package com.ralvilio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvilio.activity.DTHActivity;
import com.ralvilio.activity.HomeActivity;
import com.ralvilio.activity.PostpaidActivity;
import com.ralvilio.activity.Prepaid;
import com.ralvilio.activity.UtilityBillActivity;
import com.ralvilio.customViews.CommonSpinnerView;
import com.ralvilio.customViews.SmartInputField;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.dialog.ReceiptDialog;
import app.misc.OperatorListDialog;

/** Recharges and bill payments from Home's tiles: each takes its amount off the balance and has its receipt in the transaction report. */
public class RechargeTest extends AppTest {
    /**
     * Both the login user and the key used to read and set the backend balance.
     */
    private static final String USER = "9876543210";
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each one begins on a freshly logged-in Home held in home.
        home = AppHarness.loginToHome(USER, "Pass@123");
        // Home stores GetServiceList's operators in the background; a user's first tap comes after that
        assertTrue(AppHarness.waitFor(() -> java.util.concurrent.CompletableFuture.supplyAsync(() -> {
            // False as soon as one type has no stored operators; true only when all seven have
            // some.
            for (String type : new String[] {"PREPAID", "POSTPAID", "DTH", "ELECTRICITY", "GAS", "FASTAG", "GPLAY"}) {
                if (home.dataDao.getOperators(type).isEmpty()) {
                    return false;
                }
            }
            return true;
        }).join()));
    }

    @Test
    public void prepaidRechargeFindsTheOperatorAndCircleTakesAPlanShowsTheOffersAndAsksThePin() throws Exception {
        Prepaid prepaid = (Prepaid) tapTile(home, home.getBinding().rvMenus, "Prepaid");
        // Both lists are filled by the screen's own requests; the test waits for them before any
        // input.
        assertTrue(AppHarness.waitFor(() -> prepaid.circleNames.contains("Rajasthan") && !prepaid.operatorList.isEmpty()));
        // no circle is taken for granted: plans ask for one first
        prepaid.getBinding().btnPlans.performClick();
        assertTrue(AppHarness.showsText(prepaid.getBinding().circle, "Please select circle"));
        prepaid.getBinding().mobile.setText("9829012345");
        // Typing the number sets off the operator lookup; once selectedOperator is set, the
        // operator label and the circle spinner show its answer.
        assertTrue(AppHarness.waitFor(() -> prepaid.selectedOperator != null));
        assertEquals("Jio", prepaid.getBinding().tvOprName.getText().toString());
        assertEquals("Rajasthan", prepaid.getBinding().circle.getSelectedItem());

        prepaid.getBinding().btnROffer.performClick();
        pick("Offers");
        assertTrue(AppHarness.waitFor(() -> listShows("1.5 GB/day, offer on this number")));
        // Closing the offers list makes the plans list the latest dialog, which pick reads.
        ShadowDialog.getLatestDialog().dismiss();
        prepaid.getBinding().btnPlans.performClick();
        pick("Unlimited");
        pick("28 days");
        // Choosing the 28 days plan under Unlimited fills the amount field with 299.
        assertEquals("299", prepaid.getBinding().amount.getText());

        // a wrong PIN, then a short balance, are refused; the balance stays
        prepaid.getBinding().btnProceed.performClick();
        // The confirmation dialog's OK comes before the PIN is asked.
        clickOk();
        AppHarness.enterPin("9999");
        assertTrue(dialogAppears("Invalid SMS PIN"));
        // 100.00 is below the plan's 299, so this attempt must be refused and leave the balance
        // untouched.
        backend.setBalance(USER, "100.00");
        prepaid.getBinding().btnProceed.performClick();
        clickOk();
        AppHarness.enterPin("1234");
        assertTrue(dialogAppears("Insufficient balance"));
        assertEquals("100.00", backend.balance(USER));

        backend.setBalance(USER, "5000.00");
        prepaid.getBinding().btnProceed.performClick();
        clickOk();
        AppHarness.enterPin("1234");
        assertTrue(dialogAppears("successful"));
        String trnNo = trnNo();
        clickOk();
        // 5000.00 less the 299.00 plan is 4701.00.
        homeShowsBalanceAndReceipt("4701.00", trnNo, "299.00");
    }

    @Test
    public void postpaidBillIsFetchedAndPaid() throws Exception {
        PostpaidActivity postpaid = (PostpaidActivity) tapTile(home, home.getBinding().rvMenus, "Postpaid");
        assertTrue(AppHarness.waitFor(() -> !postpaid.filteredList.isEmpty()));
        postpaid.getBinding().llOperator.performClick();
        pickOperator("Airtel Postpaid");
        postpaid.getBinding().etMobNo.setText("9829055555");
        postpaid.getBinding().btnCustInfo.performClick();
        assertTrue(dialogAppears("PB220145"));
        // The fetch fills the amount from the bill, 649.00, before any payment.
        assertEquals("649.00", postpaid.getBinding().etAmount.getText());
        clickOk();
        postpaid.getBinding().btnProceed.performClick();
        clickOk();
        AppHarness.enterPin("1234");
        assertTrue(dialogAppears("successful"));
        String trnNo = trnNo();
        clickOk();
        // 649.00 taken off 5000.00 leaves 4351.00.
        homeShowsBalanceAndReceipt("4351.00", trnNo, "649.00");
    }

    @Test
    public void dthCustomerIsCheckedAndRecharged() throws Exception {
        DTHActivity dth = (DTHActivity) tapTile(home, home.getBinding().rvMenus, "DTH");
        assertTrue(AppHarness.waitFor(() -> !dth.operators.isEmpty()));
        dth.getBinding().customerIdField.setText("3012345678");
        dth.getBinding().btnVerify.performClick();
        assertTrue(dialogAppears("Verified!"));
        clickOk();
        // No operator was picked by hand: verifying the customer id selected it.
        assertEquals("Tata Play", dth.selectedOperator.serviceName);
        dth.getBinding().btnCustInfo.performClick();
        assertTrue(dialogAppears("Suresh Gupta"));
        assertEquals("350.00", dth.getBinding().amountField.getText());
        clickOk();
        dth.getBinding().btnProceed.performClick();
        clickOk();
        AppHarness.enterPin("1234");
        assertTrue(dialogAppears("successful"));
        String trnNo = trnNo();
        clickOk();
        // 5000.00 less 350.00 is 4650.00.
        homeShowsBalanceAndReceipt("4650.00", trnNo, "350.00");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the start's mode, in which the biller's stored logo is decoded
    public void electricityAndGasBillsAreFetchedAndPaid() throws Exception {
        // Electricity has a Home tile; its 1245.00 leaves 3755.00 of 5000.00.
        String electricity = payBill(tapTile(home, home.getBinding().rvMenus, "Electricity"), "Jaipur Vidyut Vitran Nigam", "UBF_KNO", "210412345678", "Mahesh Sharma", "1245.00");
        homeShowsBalanceAndReceipt("3755.00", electricity, "1245.00");
        // Gas has no tile and is reached by search; its 540.00 comes off the 3755.00 left by
        // electricity, giving 3215.00.
        String gas = payBill(search("Gas Bill"), "Rajasthan State Gas", "UBF_BPNO", "5001234567", "Kavita Jain", "540.00");
        homeShowsBalanceAndReceipt("3215.00", gas, "540.00");
    }

    @Test
    public void fastagIsFetchedAndPaidAndGooglePlayPaidFromTheirOwnBillers() throws Exception {
        // FasTAG's 500.00 comes off first, so the Google Play payment of 100.00 ends the balance
        // at 4400.00.
        payBill(tapTile(home, home.getBinding().rvMenus, "FasTAG"), "Paytm FasTAG", "UBF_VRN", "RJ14CA1234", "Ravi Kumar", "500.00");
        UtilityBillActivity play = openBiller(search("Google Play Recharge"), "Google Play");
        // no fetch: the number and the amount, then Pay
        assertTrue(AppHarness.waitFor(() -> fieldShown(play, "UBF_MOB") && play.getBinding().btnPayBill.isShown() && !play.getBinding().btnFetchBill.isShown()));
        ((SmartInputField) play.getBinding().llFieldDetails.findViewWithTag("UBF_MOB")).setText("9829012345");
        play.getBinding().etAmount.setText("100");
        play.getBinding().btnPayBill.performClick();
        homeShowsBalanceAndReceipt("4400.00", paid(), "100.00");
    }

    @Test
    public void receiptOfAReportedTransactionIsSaved() throws Exception {
        // No payment is made first: 50004 must already be listed in the transaction report.
        ReceiptDialog receipt = openReceipt("50004");
        // The receipt's save control is the view held in its binding's second field.
        View save = (View) receipt.binding.second;
        assertTrue(save.isShown());
        save.performClick();
        assertTrue(AppHarness.waitFor(() -> "Receipt saved to Pictures/Receipts".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        // the media provider keeps the image: its row in Pictures/Receipts and a PNG under it
        ContentResolver media = receipt.getContext().getContentResolver();
        // Every image row is read with its id and relative path; with no sort order given, the
        // last row returned is taken as the saved receipt.
        try (Cursor row = media.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] {MediaStore.Images.Media._ID, MediaStore.Images.Media.RELATIVE_PATH}, null, null, null)) {
            assertTrue(row.moveToLast());
            assertEquals("Pictures/Receipts", row.getString(1));
            try (InputStream image = media.openInputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.getLong(0)))) {
                // ISO-8859-1 maps each byte to one char, so the first four bytes compare exactly
                // with the start of the PNG signature.
                assertEquals("\u0089PNG", new String(image.readNBytes(4), StandardCharsets.ISO_8859_1));
            }
        }
    }

    private static boolean fieldShown(UtilityBillActivity bill, String tag) {
        // Null when no view in llFieldDetails carries the tag yet.
        View field = bill.getBinding().llFieldDetails.findViewWithTag(tag);
        return field != null && field.isShown();
    }

    /** Every list field of the bill shows an entry. */
    private static boolean listsFilled(UtilityBillActivity bill) {
        ViewGroup fields = bill.getBinding().llFieldDetails;
        for (int i = 0; i < fields.getChildCount(); i++) {
            // A spinner whose position is below zero has nothing selected yet; fields of other
            // kinds are skipped, and a form with no fields counts as filled.
            if (fields.getChildAt(i) instanceof CommonSpinnerView && ((CommonSpinnerView) fields.getChildAt(i)).getSelectedPosition() < 0) {
                return false;
            }
        }
        return true;
    }

    /** Home's search (the bill kinds that have no Home tile): the entry's screen. */
    private Activity search(String name) throws Exception {
        home.ivSearch.performClick();
        // The results show in getSearchMenuList's grid, which tapTile then scans for the same
        // text.
        home.getSearchEditText().setText(name);
        return tapTile(home, home.getSearchMenuList(), name);
    }

    /** Picks the biller on the bill kind's screen, once the biller list is all of that kind. */
    private static UtilityBillActivity openBiller(Activity screen, String biller) throws Exception {
        UtilityBillActivity bill = (UtilityBillActivity) screen;
        assertTrue(AppHarness.waitFor(() -> !bill.serviceItems.isEmpty()));
        // The screen must have loaded exactly one service item before the operator sheet opens.
        assertEquals(1, bill.serviceItems.size());
        bill.getBinding().llOperator.performClick();
        // the billers' logos are asked one by one, then the list opens again
        assertTrue(AppHarness.waitFor(() -> bill.fetchCounter.getValue() != null && !bill.fetchCounter.hasObservers()));
        pickOperator(biller);
        return bill;
    }

    /** A bill fetched by its number, its sheet's Proceed, Pay: the transaction number of the payment. */
    private static String payBill(Activity screen, String biller, String field, String number, String customer, String amount) throws Exception {
        UtilityBillActivity bill = openBiller(screen, biller);
        // a user waits for the list fields' entries (UB_GetMasterList) before Fetch: the screen keeps
        // one request type, so a fetch sent earlier would take the list's answer for its own
        assertTrue(AppHarness.waitFor(() -> fieldShown(bill, field) && bill.getBinding().btnFetchBill.isShown() && listsFilled(bill)));
        ((SmartInputField) bill.getBinding().llFieldDetails.findViewWithTag(field)).setText(number);
        bill.getBinding().btnFetchBill.performClick();
        // The fetched bill appears in a dialog naming the customer; its Proceed fills the amount
        // and reveals Pay.
        assertTrue(dialogAppears(customer));
        dialogView().findViewById(R.id.btnProceed).performClick();
        assertTrue(AppHarness.waitFor(() -> bill.getBinding().btnPayBill.isShown()));
        // The amount must match the fetched bill exactly as a string, such as 1245.00.
        assertEquals(amount, bill.getBinding().etAmount.getText());
        bill.getBinding().btnPayBill.performClick();
        return paid();
    }

    /** The payment's success dialog, its OK: the transaction number it showed. */
    private static String paid() throws InterruptedException {
        assertTrue(dialogAppears("successful"));
        // Read while the dialog still shows; dialogView is null once it is no longer showing.
        String trnNo = trnNo();
        clickOk();
        return trnNo;
    }

    // ---- what a user does: tap a tile, answer a dialog, read the screen --------------------------

    /** Taps the tile showing text in a grid and opens the screen it starts. */
    private static Activity tapTile(Activity from, RecyclerView grid, String text) throws Exception {
        // Idling first runs pending work such as the grid's layout, and endAnimations settles item
        // animations before the children are scanned.
        shadowOf(Looper.getMainLooper()).idle();
        AppHarness.endAnimations(grid);
        // Only laid-out children are scanned, so the tile must be among the cells currently bound;
        // the first cell showing the text is clicked.
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            if (AppHarness.showsText(cell, text)) {
                cell.performClick();
                // Idling after the click runs the work it posted before openNext opens the next
                // screen.
                shadowOf(Looper.getMainLooper()).idle();
                return AppHarness.openNext(from);
            }
        }
        throw new AssertionError("no tile " + text);
    }

    /** Taps the operator of that name in the operator list sheet. */
    private static void pickOperator(String name) throws InterruptedException {
        // OperatorListDialog.dialog is a static field, so the wait covers the sheet being created,
        // shown and holding the name.
        assertTrue(AppHarness.waitFor(() -> OperatorListDialog.dialog != null && OperatorListDialog.dialog.isShowing()
                && AppHarness.showsText(OperatorListDialog.dialog.getWindow().getDecorView(), name)));
        RecyclerView list = OperatorListDialog.dialog.findViewById(R.id.rv_operator);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppHarness.showsText(list.getChildAt(i), name)) {
                list.getChildAt(i).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no operator " + name);
    }

    private static View dialogView() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null both when no dialog was ever shown and when the latest one is no longer showing, so
        // callers' waits also see a dismissal.
        return dialog == null || !dialog.isShowing() ? null : dialog.getWindow().getDecorView();
    }

    private static boolean dialogAppears(String text) throws InterruptedException {
        // Returns the wait's result instead of asserting, so each caller decides; every call here
        // is wrapped in assertTrue.
        return AppHarness.waitFor(() -> dialogView() != null && AppHarness.showsText(dialogView(), text));
    }

    private static void clickOk() throws InterruptedException {
        // Waits for a showing dialog that holds btnOk, then clicks it and idles so the dismissal
        // and whatever it posts are processed.
        assertTrue(AppHarness.waitFor(() -> dialogView() != null && dialogView().findViewById(R.id.btnOk) != null));
        dialogView().findViewById(R.id.btnOk).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the entry of the latest list dialog that contains text. */
    private static void pick(String text) throws InterruptedException {
        assertTrue(AppHarness.waitFor(() -> listShows(text)));
        ListView list = AppHarness.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < list.getCount(); i++) {
            // Items are matched when their string form contains the text; the first match is
            // clicked through the ListView shadow.
            if (String.valueOf(list.getItemAtPosition(i)).contains(text)) {
                shadowOf(list).performItemClick(i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
    }

    private static boolean listShows(String text) {
        View view = dialogView();
        // Gives false, not an exception, when no dialog shows or the dialog has no ListView, so it
        // can be polled.
        ListView list = view == null ? null : AppHarness.find(view, ListView.class);
        if (list == null) {
            return false;
        }
        for (int i = 0; i < list.getCount(); i++) {
            if (String.valueOf(list.getItemAtPosition(i)).contains(text)) {
                return true;
            }
        }
        return false;
    }

    private static String trnNo() {
        // The first Trn No. in the dialog's text is taken; for "Trn No. : 123456" the group yields
        // 123456.
        Matcher m = Pattern.compile("Trn No\\. : (\\d+)").matcher(AppHarness.texts(dialogView()));
        assertTrue(m.find());
        return m.group(1);
    }

    /**
     * Back on Home: the refreshed balance, then Reports, Transaction Report, a tap on the
     * transaction's row and its receipt.
     */
    private void homeShowsBalanceAndReceipt(String balance, String trnNo, String amount) throws Exception {
        // Refresh shows the balance in a dialog, matched against the currency sign followed by the
        // expected amount.
        home.ivRefresh.performClick();
        assertTrue(dialogAppears("Current Balance : \u20b9" + balance));
        clickOk();
        ReceiptDialog receipt = openReceipt(trnNo);
        // The receipt's number and total come from its receiptConfig; the total is the currency
        // sign, a space and the amount as passed, such as 299.00.
        assertEquals(trnNo, receipt.receiptConfig.number);
        assertEquals("\u20b9 " + amount, receipt.receiptConfig.totalValue);
    }

    /** Home's Reports, Transaction Report, a tap on the transaction's row: its receipt, once shown. */
    private ReceiptDialog openReceipt(String trnNo) throws Exception {
        home.getBinding().llReports.performClick();
        AppCompatActivity reports = (AppCompatActivity) AppHarness.openNext(home);
        // The report screen is opened from the reports grid by the same tile tap used for Home's
        // tiles.
        AppCompatActivity report = (AppCompatActivity) tapTile(reports, reports.findViewById(R.id.rvReports), "Transaction Report");
        RecyclerView rows = report.findViewById(R.id.rvReport);
        // Waits until rows are laid out and one of them shows the transaction number.
        assertTrue(AppHarness.waitFor(() -> rows.getChildCount() > 0 && AppHarness.showsText(rows, trnNo)));
        // Every row showing the number is clicked, not only the first.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (AppHarness.showsText(rows.getChildAt(i), trnNo)) {
                rows.getChildAt(i).performClick();
            }
        }
        // the receipt shows once its printing animation has run
        assertTrue(waitWithClock(() -> {
            // The receipt is found by its fragment tag; it counts as shown once binding.sixth is
            // visible, which needs the animation's time to pass.
            ReceiptDialog receipt = (ReceiptDialog) report.getSupportFragmentManager().findFragmentByTag("receipt");
            return receipt != null && receipt.binding != null && receipt.binding.sixth.isShown();
        }));
        return (ReceiptDialog) report.getSupportFragmentManager().findFragmentByTag("receipt");
    }

    /**
     * Each round advances the main looper's clock by 100 ms, so timed animations progress, then
     * sleeps 20 ms of real time for other threads; 200 rounds give up to 20 s of looper time.
     */
    private static boolean waitWithClock(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }
}
