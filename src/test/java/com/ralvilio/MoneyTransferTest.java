package com.ralvilio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvilio.activity.HomeActivity;
import com.ralvilio.customViews.SmartInputField;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Money transfer, common DMR and NPP, from the launcher: senders, beneficiaries, transfers, report, refund. */
public class MoneyTransferTest extends AppTest {
    private static final String OTP = "246810";

    @Test
    public void commonDmrSenders() throws Exception {
        senders("Money Transfer", "DMRCMNBeneListActivity");
    }

    @Test
    public void nppSenders() throws Exception {
        senders("NPP Money Transfer", "NPPBeneListActivity");
    }

    @Test
    public void commonDmrBeneficiariesAndTransfers() throws Exception {
        beneficiariesAndTransfers("Money Transfer", "DMRCMN");
    }

    @Test
    public void nppBeneficiariesAndTransfers() throws Exception {
        beneficiariesAndTransfers("NPP Money Transfer", "NPP");
    }

    /**
     * An existing sender: accounts verified on the add screen; two beneficiaries with one mobile
     * added (one verified), searched; money sent by IMPS and NEFT with the OTP to each (balance
     * lowered), one to a failing bank; one deleted; the report lists them; the failed one refunded
     * with the OTP (NPP: a wrong OTP refused).
     */
    private void beneficiariesAndTransfers(String entry, String flavour) throws Exception {
        boolean dmr = flavour.equals("DMRCMN");
        Activity send = openEntry(entry);
        ((SmartInputField) send.findViewById(R.id.etMobNo)).setText("9000000001");
        send.findViewById(R.id.btnSubmit).performClick();
        Activity list = awaitNext(send, dmr ? "DMRCMNBeneListActivity" : "NPPBeneListActivity");
        verifyOnAdd(list, dmr);
        addBene(list, dmr, "Kiran Rao", "77778888999", "HDFC0000001", "2");
        addBene(list, dmr, "Meena Das", "12121212121", "SBIN0000001", "1");

        rowView(list, "Kiran Rao", R.id.btnVerify).performClick();
        AppHarness.okOn("verify this record");
        AppHarness.okOn("verified successfully");
        assertTrue(AppHarness.waitFor(() -> listed(list, "Kiran Rao (Verified)")));

        RecyclerView rows = list.findViewById(R.id.rvList);
        ((SmartInputField) list.findViewById(R.id.etBeneSearch)).setText("Meena");
        assertEquals(1, rows.getAdapter().getItemCount());
        ((SmartInputField) list.findViewById(R.id.etBeneSearch)).setText("");
        assertEquals(4, rows.getAdapter().getItemCount());

        java.math.BigDecimal before = new java.math.BigDecimal(backend.balance("9876543210"));
        transfer(list, dmr, "Kiran Rao", "500", true, "to Kiran Rao successful");
        transfer(list, dmr, "Meena Das", "300", false, "to Meena Das successful");
        assertEquals(before.subtract(new java.math.BigDecimal("820.00")), new java.math.BigDecimal(backend.balance("9876543210")));
        transfer(list, dmr, "Rohit Jain", "200", true, "failed");

        rowView(list, "Meena Das", R.id.btnDelete).performClick();
        AppHarness.okOn("delete this record");
        typeOtp(awaitDialog(null, android.R.id.button1));
        AppHarness.okOn("Deleted Successfully");
        assertTrue(AppHarness.waitFor(() -> rows.getAdapter().getItemCount() == 3));

        send.findViewById(R.id.btnReport).performClick();
        Activity report = awaitNext(send, dmr ? "DMRCMNReportActivity" : "NPPReportActivity");
        RecyclerView reportRows = report.findViewById(R.id.rvReport);
        assertTrue(AppHarness.waitFor(() -> reportRows.getAdapter() != null && reportRows.getAdapter().getItemCount() == 3));
        layout(reportRows);
        assertTrue(AppHarness.showsText(reportRows, "500.00"));
        assertTrue(AppHarness.showsText(reportRows, "300.00"));
        // the filter's dates: none of the transfers was made yesterday, all three today
        filterDays(report, 1);
        assertTrue(AppHarness.waitFor(() -> !reportRows.isShown() && AppHarness.showsText(report.findViewById(R.id.tvError), "No transactions found")));
        filterDays(report, 0);
        assertTrue(AppHarness.waitFor(() -> reportRows.isShown() && reportRows.getAdapter().getItemCount() == 3));

        send.findViewById(R.id.btnRefund).performClick();
        Activity refunds = awaitNext(send, dmr ? "DMRCMNReportActivity" : "NPPReportActivity");
        RecyclerView refundRows = refunds.findViewById(R.id.rvReport);
        assertTrue(AppHarness.waitFor(() -> refundRows.getAdapter() != null && refundRows.getAdapter().getItemCount() == 1));
        layout(refundRows);
        assertTrue(AppHarness.showsText(refundRows, "200.00"));
        if (dmr) {
            // the same report from Home's "Money Transfer Report"
            RecyclerView fromHome = openEntry("Money Transfer Report").findViewById(R.id.rvReport);
            assertTrue(AppHarness.waitFor(() -> fromHome.getAdapter() != null && fromHome.getAdapter().getItemCount() == 3));
        } else {
            java.math.BigDecimal failed = new java.math.BigDecimal(backend.balance("9876543210"));
            refundRows.getChildAt(0).findViewById(R.id.btnRefund).performClick();
            AppHarness.okOn("request a refund");
            typeOtp(awaitDialog(null, android.R.id.button1), "000000");
            AppHarness.okOn("Invalid OTP");
            assertEquals(failed, new java.math.BigDecimal(backend.balance("9876543210")));
            refundRows.getChildAt(0).findViewById(R.id.btnRefund).performClick();
            AppHarness.okOn("request a refund");
            typeOtp(awaitDialog(null, android.R.id.button1));
            AppHarness.okOn("Refund");
            assertEquals(failed.add(new java.math.BigDecimal("210.00")), new java.math.BigDecimal(backend.balance("9876543210")));
        }
    }

    /**
     * The add screen's Verify: an account found by the account search (its IFSC filled) at a bank
     * that doesn't verify is refused; a new account at one that does answers with its holder's name.
     */
    private void verifyOnAdd(Activity list, boolean dmr) throws Exception {
        list.findViewById(R.id.btnAdd).performClick();
        shadowOf(list).getNextStartedActivityForResult();
        Activity add = awaitNext(list, dmr ? "DMRCMNAddActivity" : "NPPAddActivity");
        com.ralvilio.customViews.CommonSpinnerView banks = add.findViewById(R.id.spBank);
        assertTrue(AppHarness.waitFor(() -> banks.values.contains("3")));
        add.findViewById(R.id.btnSearch).performClick();
        Dialog search = awaitDialog(null, R.id.etAcNo);
        ((SmartInputField) search.findViewById(R.id.etAcNo)).setText("44445555666");
        search.findViewById(R.id.btnSearch).performClick();
        RecyclerView found = awaitDialog(search, R.id.rvList).findViewById(R.id.rvList);
        assertTrue(AppHarness.waitFor(() -> found.getAdapter() != null && found.getAdapter().getItemCount() == 1));
        layout(found);
        found.getChildAt(0).performClick();
        SmartInputField ifsc = add.findViewById(R.id.etIfsc);
        assertEquals("DCBL0000001", ifsc.getText());
        ((SmartInputField) add.findViewById(dmr ? R.id.etMobile : R.id.etBeneMobile)).setText("9812300001");
        banks.selectByValue("3");
        add.findViewById(R.id.btnVerify).performClick();
        AppHarness.okOn("Verification is disabled for this bank");

        banks.selectByValue("1");
        ((SmartInputField) add.findViewById(R.id.etAccountNo)).setText("20987654321");
        ifsc.setText("SBIN0000001");
        add.findViewById(R.id.btnVerify).performClick();
        AppHarness.okOn("verify beneficiary account");
        if (dmr) {
            typeOtp(awaitDialog(null, android.R.id.button1));
        }
        AppHarness.okOn("Verified Name : Kavya Nair");
        add.finish();
    }

    /** The add screen from the list: bank, name, account, IFSC, mobile, confirmed with the sender's OTP; the list reloads. */
    private void addBene(Activity list, boolean dmr, String name, String account, String ifsc, String bank) throws Exception {
        list.findViewById(R.id.btnAdd).performClick();
        android.content.Intent intent = shadowOf(list).peekNextStartedActivityForResult().intent;
        Activity add = awaitNext(list, dmr ? "DMRCMNAddActivity" : "NPPAddActivity");
        com.ralvilio.customViews.CommonSpinnerView banks = add.findViewById(R.id.spBank);
        assertTrue(AppHarness.waitFor(() -> banks.values.contains(bank)));
        banks.selectByValue(bank);
        ((SmartInputField) add.findViewById(dmr ? R.id.etName : R.id.etBeneName)).setText(name);
        ((SmartInputField) add.findViewById(R.id.etAccountNo)).setText(account);
        ((SmartInputField) add.findViewById(R.id.etIfsc)).setText(ifsc);
        ((SmartInputField) add.findViewById(dmr ? R.id.etMobile : R.id.etBeneMobile)).setText("9000000019");
        add.findViewById(R.id.btnSubmit).performClick();
        AppHarness.okOn("add new beneficiary");
        typeOtp(awaitDialog(null, android.R.id.button1));
        AppHarness.okOn("Added Successfully");
        assertTrue(add.isFinishing());
        shadowOf(list).receiveResult(intent, Activity.RESULT_OK, null);
        assertTrue(AppHarness.waitFor(() -> listed(list, name)));
    }

    /** A tap on the beneficiary's row, the amount and mode on the sheet, confirmed, the sender's OTP (common DMR: resent); the answer shown. */
    private void transfer(Activity list, boolean dmr, String name, String amount, boolean imps, String answer) throws Exception {
        rowView(list, name, View.NO_ID).performClick();
        Dialog sheet = awaitDialog(null, R.id.etAmount);
        ((SmartInputField) sheet.findViewById(R.id.etAmount)).setText(amount);
        ((android.widget.RadioButton) sheet.findViewById(imps ? R.id.rbImps : R.id.rbNeft)).setChecked(true);
        sheet.findViewById(R.id.btnSubmit).performClick();
        if (!dmr) {
            Dialog pin = awaitDialog(sheet, android.R.id.button1); // the member's SMS password
            AppHarness.find(pin.getWindow().getDecorView(), android.widget.EditText.class).setText("1234");
            pin.findViewById(android.R.id.button1).performClick();
        }
        AppHarness.okOn("Are you sure want to do money transfer");
        Dialog otp = awaitDialog(null, R.id.btn_submit_otp);
        if (dmr) {
            // the sheet's resend asks the transfer's OTP again, confirmed again
            otp.findViewById(R.id.tv_resend_otp).performClick();
            AppHarness.okOn("Are you sure want to do money transfer");
            otp = awaitDialog(otp, R.id.btn_submit_otp);
        }
        typeOtp(otp);
        AppHarness.okOn(answer);
        // the list reloads after the answer: the next tap comes once its spinner is gone, as a user's
        assertTrue(AppHarness.waitFor(() -> !app.misc.ProgressDialogHelper.progressDialog.isShowing()));
    }

    /** The report's Filter with From and To the given days before today, applied. */
    private static void filterDays(Activity report, int days) {
        android.app.AlertDialog form = ReportsTest.filter(report);
        ReportsTest.daysAgo(form.getWindow().getDecorView().findViewWithTag("KEY_FROM_DT"), days);
        ReportsTest.daysAgo(form.getWindow().getDecorView().findViewWithTag("KEY_TO_DT"), days);
        ReportsTest.apply(form);
    }

    /** True when the beneficiary list shows a row with the text. */
    private static boolean listed(Activity list, String text) {
        RecyclerView rows = list.findViewById(R.id.rvList);
        layout(rows);
        return AppHarness.showsText(rows, text);
    }

    /** The view of the id in the list row showing the name. */
    private static View rowView(Activity list, String name, int id) {
        RecyclerView rows = list.findViewById(R.id.rvList);
        layout(rows);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (String.valueOf(((android.widget.TextView) row.findViewById(R.id.tvTitle)).getText()).startsWith(name)) {
                return id == View.NO_ID ? row : row.findViewById(id);
            }
        }
        throw new AssertionError(name + " not listed");
    }

    /** A 9-digit mobile refused, a new sender registered with the OTP, an existing sender found. */
    private void senders(String entry, String listScreen) throws Exception {
        Activity send = openEntry(entry);
        SmartInputField mobile = send.findViewById(R.id.etMobNo);
        mobile.setText("900000000");
        send.findViewById(R.id.btnSubmit).performClick();
        assertNotNull(mobile.getError());
        assertNull(shadowOf(send).peekNextStartedActivity());

        mobile.setText("9000000002");
        send.findViewById(R.id.btnSubmit).performClick();
        if (entry.startsWith("NPP")) {
            // NPP checks the new mobile with its OTP first
            typeOtp(awaitDialog(null, R.id.btn_submit_otp));
        }
        Dialog sheet = awaitDialog(null, R.id.btnOk);
        SmartInputField cotp = sheet.findViewById(R.id.etCOTP);
        if (cotp != null && cotp.isShown()) {
            cotp.setText(OTP);
        }
        ((SmartInputField) sheet.findViewById(R.id.etPin)).setText("302001");
        assertTrue(AppHarness.waitFor(() -> ((com.ralvilio.customViews.CommonSpinnerView) sheet.findViewById(R.id.spState)).getSelectedValue() != null));
        sheet.findViewById(R.id.btnOk).performClick();
        Activity list = awaitNext(send, listScreen);
        assertTrue(AppHarness.showsText(list.getWindow().getDecorView(), "9000000002"));

        mobile.setText("9000000001");
        send.findViewById(R.id.btnSubmit).performClick();
        Activity found = awaitNext(send, listScreen);
        assertTrue(AppHarness.waitFor(() -> listed(found, "Sunita Verma")));
    }

    // ---- steps shared by the flavours ----

    /** Logs the retailer in and opens the entry found by Home's search. */
    private Activity openEntry(String entry) throws Exception {
        HomeActivity home = AppHarness.loginToHome("9876543210", "Pass@123");
        home.ivSearch.performClick();
        home.etSearch.setText(entry);
        RecyclerView results = home.rvSearchMenu;
        assertTrue(AppHarness.waitFor(() -> results.getAdapter() != null && results.getAdapter().getItemCount() > 0));
        layout(results);
        View row = null;
        for (int i = 0; i < results.getChildCount(); i++) {
            if (AppHarness.exactText(results.getChildAt(i), entry)) {
                row = results.getChildAt(i);
            }
        }
        assertNotNull(entry + " not found", row);
        row.performClick();
        return AppHarness.openNext(home);
    }

    private Activity awaitNext(Activity from, String screen) throws Exception {
        assertTrue(screen + " not started", AppHarness.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null));
        android.content.Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().endsWith(screen));
        return AppHarness.open(next);
    }

    /** The newest shown dialog holding a view of the id (other than after), as a user sees it. */
    private static Dialog awaitDialog(Dialog after, int id) throws InterruptedException {
        Dialog[] found = new Dialog[1];
        assertTrue("no dialog with " + id + " " + lastDialogText(), AppHarness.waitFor(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            found[0] = latest;
            return latest != null && latest != after && latest.isShowing() && latest.findViewById(id) != null;
        }));
        return found[0];
    }

    private static String lastDialogText() {
        Dialog latest = ShadowDialog.getLatestDialog();
        return latest == null ? "" : AppHarness.texts(latest.getWindow().getDecorView());
    }

    /** Types the OTP (or the SMS password) into an OTP sheet or the verify dialog and submits it. */
    private static void typeOtp(Dialog dialog) {
        typeOtp(dialog, OTP);
    }

    private static void typeOtp(Dialog dialog, String otp) {
        AppHarness.find(dialog.getWindow().getDecorView(), android.widget.EditText.class).setText(otp);
        if (dialog.findViewById(R.id.btn_submit_otp) != null) {
            dialog.findViewById(R.id.btn_submit_otp).performClick();
        } else {
            dialog.findViewById(android.R.id.button1).performClick();
        }
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }
}
