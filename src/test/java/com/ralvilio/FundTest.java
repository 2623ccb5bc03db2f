package com.ralvilio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.ralvilio.activity.HomeActivity;
import com.ralvilio.activity.SelfBankActivity;
import com.ralvilio.activity.TopReqListActivity;
import com.ralvilio.activity.TopTransMemDebActivity;
import com.ralvilio.activity.TopupReqActivity;
import com.ralvilio.activity.VoucherEntryActivity;
import com.ralvilio.customViews.SmartInputField;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Fund operations from Home: top-up request and approval, transfer, debit, voucher, redeem, self bank, call back. */
public class FundTest extends AppTest {

    /**
     * The 3000dp-tall screen gives the recycler lists room to lay out all three top-up rows at
     * once, so find, which only walks laid-out child views, can reach each of them.
     */
    @Test
    @Config(qualifiers = "h3000dp")
    public void retailersTopupRequestIsApprovedByTheDistributor() throws Exception {
        HomeActivity home = AppHarness.loginToHome("9876543210", "Pass@123");
        // Home stores the payment modes in the background; a user's first tap comes after that
        assertTrue(AppHarness.waitFor(() -> java.util.concurrent.CompletableFuture.supplyAsync(
                () -> home.dataDao.getPaymentModes().get(0).containsAll(java.util.List.of("Cash", "Bank Transfer"))).join(), 30));
        // The cast fails the test if the Fund menu's Topup Request opened any screen other than
        // TopupReqActivity.
        TopupReqActivity req = (TopupReqActivity) next(home, () -> tap(home.getBinding().rvFundMenus, "Topup Request"));
        requestCash(req, "500", "CASH77", "1234");
        // orderIdOn waits for the confirmation, keeps the order ID it names and presses OK, so the
        // distributor's list can later be matched by that exact ID.
        String cashOrder = orderIdOn("Topup request of \u20b9500.00 sent");
        // Bank Transfer: the parent's bank, branch and date instead of the reference
        req.getBinding().spTrnMode.setDefaultSelection(req.getBinding().spTrnMode.items.indexOf("Bank Transfer"));
        // Changing the mode loads the parent's bank; waiting for it keeps the later fields from
        // being filled before the form has switched.
        assertTrue(AppHarness.waitFor(() -> req.getBinding().spBank.getSelectedItem().equals("Punjab National Bank"), 30));
        // Bank Transfer swaps the reference number field for the branch field, the reverse of
        // Cash.
        assertTrue(req.getBinding().etBranchName.isShown() && !req.getBinding().etRefNo.isShown());
        req.getBinding().etAmount.setText("700");
        req.getBinding().etBranchName.setText("MI Road");
        req.getBinding().etRemarks.setText("neft");
        submitWithPin(req.getBinding().btnSubmit, "1234");
        String bankOrder = orderIdOn("Topup request of \u20b9700.00 sent");
        // the retailer's Topup Receive List: sent to the distributor, nothing topped up yet
        View pending = receivedRow(home, "500.00");
        // exactText needs the whole text of one view, so the double space between the
        // distributor's name and the mode is part of what is checked; the topped-up amount stays
        // 0.00 until approval.
        assertTrue(AppHarness.exactText(pending, "Sharma Distributors  Cash") && AppHarness.exactText(pending, "\u20b90.00"));

        HomeActivity dist = AppHarness.loginToHome("9812345678", "Dist@123");
        Activity reports = next(dist, () -> dist.getBinding().llReports.performClick());
        TopReqListActivity list = (TopReqListActivity) next(reports, () -> tap(reports.findViewById(R.id.rvReports), "Topup Request List"));
        View rows = list.getBinding().rvReport;
        // both requests beside the seeded pending one (70002), each picked by its order ID
        assertTrue("rows " + list.items.size(), AppHarness.waitFor(() -> list.items.size() == 3
                && AppHarness.showsText(rows, "Order ID : " + cashOrder + "\nOrder Amount : \u20b9500.00\nTopup Amount : \u20b9500.00\nPayment Mode : Cash\nDate")
                && AppHarness.showsText(rows, "Order ID : " + bankOrder + "\nOrder Amount : \u20b9700.00\nTopup Amount : \u20b9700.00\nPayment Mode : Bank Transfer\nBank : Punjab National Bank")
                && AppHarness.showsText(rows, "Order ID : 70002\n"), 30));
        // Tapping the bank order's row opens an action sheet as a Dialog, which is then read back
        // through ShadowDialog.getLatestDialog.
        clickOn(rows, "Order ID : " + bankOrder + "\n");
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((SmartInputField) sheet.findViewById(R.id.etRemarks)).setText("received");
        sheet.findViewById(R.id.btnApprove).performClick();
        // Approval shows two dialogs in this order: a summary of order, amount and action, then
        // the result naming the credited member.
        AppHarness.okOn("Order ID : " + bankOrder + "\nTopup Amount : \u20b9700.00\nAction : APPROVE");
        AppHarness.okOn("Topup request " + bankOrder + " approved, \u20b9700.00 credited to Kumar Mobile Point");
        // Only the bank order was approved: 5000.00 + 700.00 = 5700.00 for the retailer and
        // 25000.00 - 700.00 = 24300.00 for the distributor, while the 500.00 cash order moves
        // nothing.
        assertEquals("5700.00", backend.balance("9876543210"));
        assertEquals("24300.00", backend.balance("9812345678"));
        // A fresh retailer login reads the approved order's status from its own receive list.
        View approved = receivedRow(AppHarness.loginToHome("9876543210", "Pass@123"), "700.00");
        assertTrue(AppHarness.exactText(approved, "\u20b9700.00") && AppHarness.exactText(approved, "APPROVED"));
    }

    @Test
    public void distributorsRequestToItsParentGoesToTheAdmin() throws Exception {
        HomeActivity dist = AppHarness.loginToHome("9812345678", "Dist@123");
        TopupReqActivity req = (TopupReqActivity) next(dist, () -> tap(dist.getBinding().rvFundMenus, "Topup Request"));
        // Cash goes to the parent, which for a distributor is the admin
        requestCash(req, "900", "CASH91", "4321");
        AppHarness.okOn("Topup request of \u20b9900.00 sent");
        // Bank Transfer to the parent offers the admin's bank
        req.getBinding().spTrnMode.setDefaultSelection(req.getBinding().spTrnMode.items.indexOf("Bank Transfer"));
        assertTrue(AppHarness.waitFor(() -> "State Bank of India".equals(req.getBinding().spBank.getSelectedItem()), 30));
        // The distributor's own request shows in its receive list with ADMIN as recipient and
        // PENDING as status; texts(pending) becomes the failure message, so a failing run prints
        // what the row did show.
        View pending = receivedRow(dist, "900.00");
        assertTrue(AppHarness.texts(pending), AppHarness.exactText(pending, "ADMIN  Cash") && AppHarness.exactText(pending, "PENDING"));
    }

    @Test
    public void superDistributorGetsNoRecipientChoiceInAPaymentMode() throws Exception {
        HomeActivity sd = AppHarness.loginToHome("9823456789", "Super@123");
        TopupReqActivity req = (TopupReqActivity) next(sd, () -> tap(sd.getBinding().rvFundMenus, "Topup Request"));
        // The payment modes arrive after the screen opens; indexOf would give -1 until Bank
        // Transfer is in the list.
        assertTrue(AppHarness.waitFor(() -> req.getBinding().spTrnMode.items.contains("Bank Transfer"), 30));
        req.getBinding().spTrnMode.setDefaultSelection(req.getBinding().spTrnMode.items.indexOf("Bank Transfer"));
        // Waiting for the branch field shows the mode switch has taken effect before the recipient
        // row's absence is checked.
        assertTrue(AppHarness.waitFor(() -> req.getBinding().etBranchName.isShown(), 30));
        assertFalse(req.getBinding().llRequestTo.isShown());
    }

    @Test
    public void distributorApprovesTheSeededPendingTopupFromItsList() throws Exception {
        HomeActivity dist = AppHarness.loginToHome("9812345678", "Dist@123");
        Activity reports = next(dist, () -> dist.getBinding().llReports.performClick());
        TopReqListActivity list = (TopReqListActivity) next(reports, () -> tap(reports.findViewById(R.id.rvReports), "Topup Request List"));
        View rows = list.getBinding().rvReport;
        // seeded order 70002: Kumar Mobile Point's UPI request of 1000.00 to its distributor, not yet decided
        assertTrue("rows " + list.items.size(), AppHarness.waitFor(() -> AppHarness.showsText(rows, "Order ID : 70002\n"), 30));
        // Only the seeded order is pending for this distributor, so the list holds exactly one
        // row.
        assertEquals(1, list.items.size());
        // find returns the TextView holding the details; its parent is the row that also shows the
        // member's name and code.
        View row = (View) find(rows, "Order ID : 70002\n").getParent();
        assertTrue(AppHarness.texts(row), AppHarness.exactText(row, "Kumar Mobile Point (RT1001)"));
        // A UPI order carries a wallet line but no bank line, unlike the Bank Transfer order in
        // the first test.
        assertTrue(AppHarness.texts(row), AppHarness.showsText(row, "Order Amount : \u20b91000.00\nTopup Amount : \u20b91000.00\nPayment Mode : UPI\nDate : ")
                && AppHarness.showsText(row, "\nWallet : Main Wallet") && !AppHarness.showsText(row, "Bank : "));
        clickOn(rows, "Order ID : 70002\n");
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((SmartInputField) sheet.findViewById(R.id.etRemarks)).setText("upi seen");
        sheet.findViewById(R.id.btnApprove).performClick();
        AppHarness.okOn("Order ID : 70002\nTopup Amount : \u20b91000.00\nAction : APPROVE");
        AppHarness.okOn("Topup request 70002 approved, \u20b91000.00 credited to Kumar Mobile Point");
        // 5000.00 + 1000.00 = 6000.00 for the retailer, 25000.00 - 1000.00 = 24000.00 for the
        // distributor.
        assertEquals("6000.00", backend.balance("9876543210"));
        assertEquals("24000.00", backend.balance("9812345678"));
        // the list reloads without it
        assertTrue(AppHarness.waitFor(() -> list.getBinding().tvError.isShown() && AppHarness.showsText(list.getBinding().tvError, "Data Not Found"), 30));
        View approved = receivedRow(AppHarness.loginToHome("9876543210", "Pass@123"), "1000.00");
        assertTrue(AppHarness.texts(approved), AppHarness.exactText(approved, "\u20b91000.00") && AppHarness.exactText(approved, "APPROVED"));
    }

    @Test
    public void distributorsTransferDebitAndVoucherMoveBothBalances() throws Exception {
        HomeActivity home = AppHarness.loginToHome("9812345678", "Dist@123");
        TopTransMemDebActivity transfer = (TopTransMemDebActivity) next(home, () -> tap(home.getBinding().rvMenus, "Topup Transfer"));
        // The form is usable only once the member's details (code RT1001) have loaded under the
        // member field.
        assertTrue(AppHarness.waitFor(() -> transfer.getBinding().llMemDetails.isShown()
                && AppHarness.showsText(transfer.getBinding().tvMemDetails, "RT1001"), 30));
        // The dialog shown before Submit is kept so the test can prove an empty amount opens no
        // new dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        transfer.getBinding().btnSubmit.performClick();
        // Idling the main looper runs the click's queued work before the field error is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Please enter Amount", String.valueOf(transfer.getBinding().etAmount.getError()));
        assertSame(before, ShadowDialog.getLatestDialog());
        transfer.getBinding().etAmount.setText("1000");
        // The remark holds a '<' on purpose; the last check of this test looks for it unchanged in
        // the member's list.
        transfer.getBinding().etRemarks.setText("stock <5 cartons");
        submitWithPin(transfer.getBinding().btnSubmit, "4321");
        // 25000.00 - 1000.00 leaves the distributor 24000.00, and the retailer rises to 6000.00.
        AppHarness.okOn("\u20b91000.00 transferred to Kumar Mobile Point. Your balance \u20b924000.00");
        // the form is reset for the next transfer
        assertTrue(transfer.getBinding().etAmount.getText().isEmpty() && !transfer.getBinding().llMemDetails.isShown());
        assertEquals("6000.00", backend.balance("9876543210"));
        // the toolbar's balance, tapped, asks GetBalance and then shows the new balance
        transfer.tvBalance.performClick();
        AppHarness.okOn("Current Balance : \u20b924000.00");
        assertEquals("\u20b924000.00", String.valueOf(transfer.tvBalance.getText()));

        TopTransMemDebActivity debit = (TopTransMemDebActivity) next(home, () -> tap(home.getBinding().rvMenus, "Member Debit"));
        // Member Debit uses the same activity as Topup Transfer but also shows a reason field.
        assertTrue(AppHarness.waitFor(() -> debit.getBinding().llMemDetails.isShown() && debit.getBinding().etReason.isShown(), 30));
        debit.getBinding().etAmount.setText("300");
        debit.getBinding().etReason.setText("excess topup");
        submitWithPin(debit.getBinding().btnSubmit, "4321");
        // The debit moves money back: 24000.00 + 300.00 = 24300.00 for the distributor, 6000.00 -
        // 300.00 = 5700.00 for the retailer.
        AppHarness.okOn("\u20b9300.00 debited from Kumar Mobile Point. Your balance \u20b924300.00");
        assertEquals("5700.00", backend.balance("9876543210"));

        VoucherEntryActivity voucher = (VoucherEntryActivity) next(home, () -> tap(home.getBinding().rvMenus, "Voucher Entry"));
        // The firm spinner selects RT1001 once the members have loaded; filling the form before
        // that could leave no firm chosen.
        assertTrue(AppHarness.waitFor(() -> voucher.getBinding().spinFirm.getSelectedValue().equals("RT1001"), 30));
        voucher.getBinding().inputAmount.setText("200");
        voucher.getBinding().refNo.setText("CHQ12");
        voucher.getBinding().inputRemarks.setText("cheque");
        // A voucher skips submitWithPin: Submit shows an amount confirmation and then the result,
        // with no wallet or PIN step.
        voucher.getBinding().btnSubmit.performClick();
        AppHarness.okOn("Amount : \u20b9200");
        AppHarness.okOn("of \u20b9200.00 entered for Kumar Mobile Point");
        // 5700.00 + 200.00 = 5900.00 for the retailer, 24300.00 - 200.00 = 24100.00 for the
        // distributor.
        assertEquals("5900.00", backend.balance("9876543210"));
        assertEquals("24100.00", backend.balance("9812345678"));
        // the transfer's remark reaches the member as typed
        View received = receivedRow(AppHarness.loginToHome("9876543210", "Pass@123"), "1000.00").getRootView();
        assertTrue(AppHarness.texts(received), AppHarness.showsText(received, "\nstock <5 cartons"));
    }

    @Test
    public void redeemAndRedeemAllMoveTheCommissionToTheBalance() throws Exception {
        HomeActivity home = AppHarness.loginToHome("9876543210", "Pass@123");
        // Redeem Comm. opens a sheet on Home rather than a new screen, so tap is used without
        // next.
        tap(home.getBinding().rvFundMenus, "Redeem Comm.");
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((SmartInputField) sheet.findViewById(R.id.etRedeemAmount)).setText("50");
        sheet.findViewById(R.id.btnRedeem).performClick();
        AppHarness.okOn("Redeem Commission : \u20b950");
        // 5000.00 + 50.00 = 5050.00.
        AppHarness.okOn("Current Balance : \u20b95050.00");
        tap(home.getBinding().rvFundMenus, "Redeem Comm.");
        // Redeem All takes the rest of the commission, 100.00, so 150.00 stood before the first
        // redeem; 5050.00 + 100.00 = 5150.00.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnRedeemAll).performClick();
        AppHarness.okOn("Redeem Commission : \u20b9100.00");
        AppHarness.okOn("Current Balance : \u20b95150.00");
        assertEquals("5150.00", backend.balance("9876543210"));
    }

    @Test
    public void selfBankIsAddedListedAndEdited() throws Exception {
        HomeActivity home = AppHarness.loginToHome("9876543210", "Pass@123");
        home.ivDrawer.performClick();
        // Profile is opened from the drawer's menu list, and Self Bank from the Profile screen's
        // own views.
        Activity profile = next(home, () -> clickOn(home.navigationDrawer.menuList, "Profile"));
        SelfBankActivity bank = (SelfBankActivity) next(profile, () -> clickOn(profile.getWindow().getDecorView(), "Self Bank"));
        // Three banks in the spinner means the bank list has loaded; fillBank's index 1 and 2 then
        // pick HDFC Bank and ICICI Bank, as the result dialogs name them.
        assertTrue(AppHarness.waitFor(() -> bank.getBinding().bankSpinner.items.size() == 3, 30));
        fillBank(bank, 1, "MI Road", "12345678901", "HDFC0001234");
        bank.getBinding().addButton.performClick();
        AppHarness.okOn("12345678901 added (HDFC Bank)");
        bank.getBinding().listButton.performClick();
        assertTrue(AppHarness.waitFor(() -> AppHarness.showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Branch : MI Road"), 30));
        // Picking an account from the list dialog loads it into the form and swaps Add for Update,
        // which the next assertions rely on.
        clickOn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "HDFC Bank");
        assertEquals("12345678901", bank.getBinding().accountNo.getText());
        bank.getBinding().branchName.setText("C Scheme");
        assertTrue(bank.getBinding().editButton.isShown() && !bank.getBinding().addButton.isShown());
        bank.getBinding().editButton.performClick();
        AppHarness.okOn("12345678901 updated (HDFC Bank)");
        bank.getBinding().listButton.performClick();
        assertTrue(AppHarness.waitFor(() -> AppHarness.showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Branch : C Scheme"), 30));
        // Dismissing the list keeps getLatestDialog from returning a stale list after the next
        // press.
        ShadowDialog.getLatestDialog().dismiss();
        // after Reset the form is a new account's: Update leaves the account picked before, Add adds it
        bank.getBinding().resetButton.performClick();
        fillBank(bank, 2, "Station Road", "98765432100", "ICIC0004321");
        bank.getBinding().editButton.performClick();
        bank.getBinding().addButton.performClick();
        AppHarness.okOn("98765432100 added (ICICI Bank)");
        bank.getBinding().listButton.performClick();
        // Both branches showing proves the edit kept the first account and Add created a second
        // instead of overwriting it.
        assertTrue(AppHarness.waitFor(() -> AppHarness.showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Branch : Station Road")
                && AppHarness.showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Branch : C Scheme"), 30));
    }

    @Test
    public void callBackIsRequestedFromTheDrawer() throws Exception {
        HomeActivity home = AppHarness.loginToHome("9876543210", "Pass@123");
        home.ivDrawer.performClick();
        clickOn(home.navigationDrawer.menuList, "Call Back Request");
        // The call back asks for confirmation first, then reports the login's mobile number.
        AppHarness.okOn("Do you want a call back?");
        AppHarness.okOn("registered, support will call you on 9876543210");
    }

    // ---- what a user does on the screens ----------------------------------------------------------

    /** Runs the tap and opens the screen it started. */
    private static Activity next(Activity from, Runnable tap) throws Exception {
        // The tap has to run first: openNext opens the activity that was started from the given
        // screen.
        tap.run();
        return AppHarness.openNext(from);
    }

    /** A Cash top-up request (a reference number, no bank) of the amount, sent with the SMS PIN. */
    private static void requestCash(TopupReqActivity req, String amount, String refNo, String pin) throws InterruptedException {
        // Waiting for Cash in the mode list keeps indexOf from returning -1 before the modes
        // arrive.
        assertTrue(AppHarness.waitFor(() -> req.getBinding().spTrnMode.items.contains("Cash"), 30));
        req.getBinding().spTrnMode.setDefaultSelection(req.getBinding().spTrnMode.items.indexOf("Cash"));
        // Cash shows the reference field and hides the bank spinner, so the reference can be
        // filled.
        assertTrue(AppHarness.waitFor(() -> req.getBinding().etRefNo.isShown() && !req.getBinding().spBank.isShown(), 30));
        req.getBinding().etAmount.setText(amount);
        req.getBinding().etRefNo.setText(refNo);
        req.getBinding().etRemarks.setText("counter cash");
        submitWithPin(req.getBinding().btnSubmit, pin);
    }

    /** Presses OK on the dialog showing text, which names the new order: its order ID. */
    private static String orderIdOn(String text) throws InterruptedException {
        // The ID is read from every text of the latest dialog before okOn closes it; a dialog
        // reading "order ID 70010" gives "70010", and a dialog without a match fails the test.
        assertTrue(text, AppHarness.waitFor(() -> AppHarness.dialogShows(text), 30));
        java.util.regex.Matcher id = java.util.regex.Pattern.compile("order ID (\\d+)")
                .matcher(AppHarness.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        assertTrue(text, id.find());
        AppHarness.okOn(text);
        return id.group(1);
    }

    /** Home's Reports, Topup Receive List: the row of the order amount. */
    private static View receivedRow(HomeActivity home, String orderAmount) throws Exception {
        // Each call opens Reports from the given Home afresh, so it works the same on a Home
        // returned by a new login.
        Activity reports = next(home, () -> home.getBinding().llReports.performClick());
        View list = next(reports, () -> tap(reports.findViewById(R.id.rvReports), "Topup Receive List")).getWindow().getDecorView();
        assertTrue(AppHarness.waitFor(() -> AppHarness.showsText(list, "Order Amount : \u20b9" + orderAmount), 30));
        // The parent of the matched amount text is the row, which also holds the recipient and
        // status views the callers check.
        return (View) find(list, "Order Amount : \u20b9" + orderAmount).getParent();
    }

    /** Fills the self bank form for Ravi Kumar: the bank at index, branch, account number and IFSC. */
    private static void fillBank(SelfBankActivity bank, int index, String branch, String accountNo, String ifsc) {
        // The index points into the bank spinner's loaded items, so the caller waits for them
        // first.
        bank.getBinding().bankSpinner.setDefaultSelection(index);
        bank.getBinding().branchName.setText(branch);
        bank.getBinding().accountNo.setText(accountNo);
        bank.getBinding().accountName.setText("Ravi Kumar");
        bank.getBinding().ifscCode.setText(ifsc);
    }

    /** Taps the menu cell showing name. */
    private static void tap(View list, String name) {
        // Ending the list's animations puts the cells where they finally sit before they are
        // searched and clicked.
        AppHarness.endAnimations(list);
        assertTrue(name, AppHarness.showsText(list, name));
        clickOn(list, name);
    }

    /** Clicks the nearest clickable view around the text shown under root. */
    private static void clickOn(View root, String text) {
        // A missing text fails here with the text as message instead of failing later in the loop.
        View view = find(root, text);
        assertNotNull(text, view);
        // Labels usually carry no listener, so the walk climbs to the nearest ancestor that has
        // one, such as a row or cell; it needs such an ancestor to exist.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /**
     * Depth-first in child order, returning the first TextView whose text contains the given text,
     * or null; a trailing "\n" as in "Order ID : 70002\n" keeps a longer ID such as 700021 from
     * matching.
     */
    private static View find(View view, String text) {
        if (view instanceof android.widget.TextView && String.valueOf(((android.widget.TextView) view).getText()).contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Submit, the main wallet, the confirmation, then the SMS password. */
    private static void submitWithPin(View submit, String pin) throws InterruptedException {
        // The earlier dialog is kept so the wait below ends only when Submit has opened a new one.
        Dialog before = ShadowDialog.getLatestDialog();
        submit.performClick();
        AppHarness.waitFor(() -> ShadowDialog.getLatestDialog() != before, 30);
        // the wallet choice shows only for members with a DMR wallet
        if (ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog) {
            // The first item is the main wallet, which the confirmation below then names.
            shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        }
        AppHarness.okOn("Wallet : Main Wallet");
        // The SMS PIN is entered last, after the confirmation's OK.
        AppHarness.enterPin(pin);
    }
}
