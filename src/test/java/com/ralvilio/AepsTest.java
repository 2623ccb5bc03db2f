/*
 * Robolectric tests that drive the AEPS part of the app the way a user would: log in, search Home
 * for the AEPS entry, open its home screen, tap a row and work through the screen it starts,
 * checking dialogs, lists and backend balances. openRow stores the AEPS home in aepsHome, and
 * tapRow and the logout test read it, so tapRow must follow an openRow in the same test. Biometric
 * capture runs through capture, which answers each RD intent a screen starts for a result by
 * running RdServiceStandIn and feeding its result back. Every wait goes through
 * AppHarness.waitFor, which idles the main looper between checks because server replies arrive on
 * other threads.
 */
package com.ralvilio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.nornenix.NPAdharpay;
import com.nornenix.NPAEPSReport;
import com.nornenix.NPAdharPayReport;
import com.nornenix.NPSettlementReport;
import com.nornenix.NPAeps;
import com.nornenix.NPPaytmUPIReport;
import com.nornenix.NP_IPCreditcardReport;
import com.nornenix.NPIPCreditCardActivity;
import com.nornenix.NPWallet;
import com.nornenix.NP_PaytmUPIActivity;
import com.nornenix.NPAepsFAAuthentication;
import com.nornenix.NPAepsFundsettlemnt;
import com.nornenix.NPSelfBank;
import com.nornenix.NPUtilityCategory;
import com.nornenix.NPUtilityDetails;
import com.nornenix.NPUtilityService;
import com.nornenix.NPOtherUtilityService;
import com.nornenix.NPUtilitytransactionReport;
import com.nornenix.NPOtherUtilitytransactionReport;
import com.nornenix.NPHomePage;
import com.nornenix.NPEditeProfile;
import com.nornenix.NPReportList;
import com.nornenix.NPSettingsList;
import com.ralvilio.activity.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import adapters.BankListHolder;
import app.model.BankInfo;
import stubs.RdServiceStandIn;

/** The AEPS side from Home: the AEPS home's rows and each service against the stand-ins. */
public class AepsTest extends AppTest {
    /**
     * The AEPS home opened by the latest openRow; each openRow call replaces it.
     */
    private NPHomePage aepsHome;

    @Before
    public void setUp() throws Exception {
        // Runs before every test. capture later asserts that the package manager resolves each RD
        // intent a screen sends, so this install has to come before any capture.
        RdServiceStandIn.install(RuntimeEnvironment.getApplication());
    }

    @Test
    public void balanceEnquiryWithdrawalAndMiniStatementWithTheFingerprint() throws Exception {
        NPAeps aeps = (NPAeps) openRow("AEPS");
        // The bank list arrives after the screen opens; fill reads bankListHolder's items, so it
        // must wait until the holder is set.
        assertTrue(AppHarness.waitFor(() -> aeps.bankListHolder != null));

        // An 11-digit Aadhaar number is refused with a validation dialog before any capture
        // starts; dismissing it lets later dialogShows checks see the dialogs that follow.
        fill(aeps, "23456789012", "9988776655", "State Bank of India");
        aeps.getv(R.id.npaepsaddmoney_btn).performClick();
        assertTrue(AppHarness.dialogShows("valid 12 digit Aadhaar"));
        ShadowDialog.getLatestDialog().dismiss();

        // The same number with a twelfth digit passes; capture answers the fingerprint request,
        // and confirm runs the balance enquiry, expected at 12500.00.
        fill(aeps, "234567890124", "9988776655", "State Bank of India");
        aeps.getv(R.id.npaepsaddmoney_btn).performClick();
        capture(aeps);
        aeps.getv(R.id.buttonConfirm).performClick();
        assertTrue(AppHarness.waitFor(() -> AppHarness.dialogShows("available balance Rs. 12500.00")));

        ((Spinner) aeps.getv(R.id.sp_trntype)).setSelection(1);
        // One idle pass of the main looper and no real condition, so the spinner's selection
        // listener runs before the amount is tapped.
        AppHarness.waitFor(() -> true);
        aeps.getv(R.id.thousand).performClick();
        capture(aeps);
        aeps.getv(R.id.buttonConfirm).performClick();
        // The withdrawal takes 1000 off the 12500.00 shown by the enquiry, so the expected balance
        // is 11500.00.
        assertTrue(AppHarness.waitFor(() -> AppHarness.dialogShows("Cash Withdrawal of Rs. 1000 successful, available balance Rs. 11500.00")));

        ((Spinner) aeps.getv(R.id.sp_trntype)).setSelection(2);
        // Position 2 of the transaction type spinner, applied by one more looper pass, then a
        // fresh capture and confirm.
        AppHarness.waitFor(() -> true);
        capture(aeps);
        aeps.getv(R.id.buttonConfirm).performClick();
        // This result comes as an HtmlDialog rather than an alert, so the check is on the dialog's
        // class.
        assertTrue(AppHarness.waitFor(() -> ShadowDialog.getLatestDialog() instanceof dialogs.HtmlDialog));
        // The WebView is the first child of the dialog's content view; the assertion reads the
        // HTML last loaded into it, where the 1000 withdrawal made above must appear as a debit
        // row.
        android.webkit.WebView statement = (android.webkit.WebView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(shadowOf(statement).getLastLoadDataWithBaseURL().data.contains("Cash Withdrawal</td><td>Dr</td><td>1000"));
    }

    @Test
    public void balanceEnquiryWithTheCustomerOtp() throws Exception {
        // Position 2 of the KYC type spinner leads to the OTP path, which must show the generate
        // OTP button.
        NPAeps aeps = balanceEnquiryBy(2);
        assertEquals(View.VISIBLE, aeps.getv(R.id.btnGenerateOtp).getVisibility());
        aeps.getv(R.id.btnGenerateOtp).performClick();
        assertTrue(AppHarness.waitFor(() -> AppHarness.dialogShows("OTP sent to the mobile number linked with the Aadhaar")));
        // Accepting the OTP sent dialog makes the OTP field visible; six digits go in, and the
        // fingerprint is still captured before confirm.
        clickPositive();
        assertTrue(AppHarness.waitFor(() -> aeps.getEtOtp().getVisibility() == View.VISIBLE));
        aeps.getEtOtp().setText("123456");
        capture(aeps);
        aeps.getv(R.id.buttonConfirm).performClick();
        assertTrue(AppHarness.waitFor(() -> AppHarness.dialogShows("available balance Rs. 12500.00")));
    }

    @Test
    public void balanceEnquiryWithTheCustomersFace() throws Exception {
        NPAeps aeps = balanceEnquiryBy(1);
        // The two-argument capture is called directly so the face-specific success text can be
        // checked, rather than the shorter text the one-argument capture asserts.
        capture(aeps, R.id.buttoncustcap);
        assertTrue(AppHarness.dialogShows("Customer Face Data Access Successfully"));
        ShadowDialog.getLatestDialog().dismiss();
        aeps.getv(R.id.buttonConfirm).performClick();
        assertTrue(AppHarness.waitFor(() -> AppHarness.dialogShows("available balance Rs. 12500.00")));
    }

    @Test
    public void aadhaarPayWithTheFingerprint() throws Exception {
        NPAdharpay pay = (NPAdharpay) openRow("Aadhar Pay");
        // requestHelper is set once the bank list has loaded; pickBank reads its items.
        assertTrue(AppHarness.waitFor(() -> pay.requestHelper != null));
        ((TextView) pay.findViewCached(R.id.npet_uid)).setText("345678901235");
        ((TextView) pay.findViewCached(R.id.npet_mobile)).setText("9988776655");
        ((Spinner) pay.findViewCached(R.id.npserviceOption)).setSelection(1);
        pickBank((AutoCompleteTextView) pay.findViewCached(R.id.bankList), pay.requestHelper, "HDFC Bank");
        // The two thousand shortcut sets the amount; the confirmation dialog must repeat 2000
        // before its positive button sends the payment.
        pay.findViewCached(R.id.txt_twothousand).performClick();
        pay.findViewCached(R.id.npaepsaddmoney_btn).performClick();
        capture(pay, R.id.buttonConfirm);
        assertTrue(AppHarness.dialogShows("Amount : 2000"));
        clickPositive();
        // After the 2000 payment the balance is expected at 1000.00.
        assertTrue(AppHarness.waitFor(() -> AppHarness.dialogShows("Aadhaar Pay of Rs. 2000 successful, available balance Rs. 1000.00")));
        // opened again, the screen starts with the RD service chosen last
        ShadowDialog.getLatestDialog().dismiss();
        // Reopened from the same AEPS home without logging in again; the service spinner must come
        // back at position 1, the choice made above.
        NPAdharpay again = (NPAdharpay) tapRow("Aadhar Pay");
        assertEquals(1, ((Spinner) again.findViewCached(R.id.npserviceOption)).getSelectedItemPosition());
    }

    @Test
    public void agentTwoFactorRegistration() throws Exception {
        NPAepsFAAuthentication fa = (NPAepsFAAuthentication) openRow("2FA Authentication");
        // The screen reports the pending registration as it opens and fills the Aadhaar field with
        // the agent's number, checked below.
        assertTrue(AppHarness.dialogShows("Agent 2FA Registration is pending"));
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals("876543210987", ((TextView) fa.findViewById(R.id.npet_uid)).getText().toString());
        ((Spinner) fa.findViewById(R.id.npserviceOption)).setSelection(1);
        // Here confirm starts the capture, so capture is given R.id.buttonConfirm instead of the
        // capture button.
        capture(fa, R.id.buttonConfirm);
        clickPositive();
        assertTrue(AppHarness.waitFor(() -> AppHarness.dialogShows("Agent 2FA registration successful")));
    }

    @Test
    public void fundSettlementToTheAgentsBank() throws Exception {
        NPAepsFundsettlemnt settle = (NPAepsFundsettlemnt) openRow("Fund Settlement");
        Spinner banks = (Spinner) settle.findViewCached(R.id.sp_npbanklist);
        // The bank spinner counts as ready once its adapter holds two entries; position 1 is
        // chosen and one looper pass lets its listener run.
        assertTrue(AppHarness.waitFor(() -> banks.getAdapter() != null && banks.getAdapter().getCount() == 2));
        banks.setSelection(1);
        AppHarness.waitFor(() -> true);
        ((TextView) settle.findViewCached(R.id.edt_npsettamt)).setText("1000");
        settle.findViewCached(R.id.btn_fundnpsettsumbit).performClick();
        // A settlement of 1000 shows a charge of 5.00 before it is sent; accepting it clears the
        // amount field, which the next wait takes as success.
        assertTrue(AppHarness.waitFor(() -> AppHarness.dialogShows("Charge : 5.00")));
        clickPositive();
        assertTrue(AppHarness.waitFor(() -> ((TextView) settle.findViewCached(R.id.edt_npsettamt)).getText().length() == 0));
        NPSettlementReport report = (NPSettlementReport) tapRow("Settlement Report");
        report.searchButton.performClick();
        Activity rows = AppHarness.openNext(report);
        // The settlement just made must be listed as 1000.00 with its 5.00 charge.
        assertTrue(AppHarness.showsText(rows.findViewById(R.id.list_walletReport), "Amount : 1000.00 (charge 5.00"));
    }

    @Test
    public void selfBankAdd() throws Exception {
        NPSelfBank self = (NPSelfBank) openRow("Self Bank");
        RecyclerView added = self.findViewById(R.id.rv_bankList);
        // The existing accounts load after the screen opens; the wait needs both the suggestions
        // adapter and a listed account before anything is added.
        assertTrue(AppHarness.waitFor(() -> self.adapter != null && AppHarness.showsText(added, "30001234567")));
        self.bankInput.setText("HDFC");
        addSelfBank(self, "HDFC Bank", "HDFC0000123", "50100012345678");
        assertTrue(AppHarness.waitFor(() -> AppHarness.dialogShows("HDFC Bank account 50100012345678 added successfully")));
        // The list goes from two accounts to three; the new one at index 2 is scrolled into view,
        // since showsText only reaches attached rows.
        assertTrue(AppHarness.waitFor(() -> added.getAdapter().getItemCount() == 3));
        added.scrollToPosition(2);
        assertTrue(AppHarness.waitFor(() -> AppHarness.showsText(added, "HDFC Bank - 50100012345678")));
    }

    @Test
    public void selfBankAddRefusedShowsTheError() throws Exception {
        NPSelfBank self = (NPSelfBank) openRow("Self Bank");
        assertTrue(AppHarness.waitFor(() -> self.adapter != null && self.adapter.getCount() > 0));
        // An account number already in the list is submitted again, and the refusal must reach the
        // user as an error dialog.
        addSelfBank(self, "State Bank of India", "SBIN0001234", "30001234567");
        assertTrue(AppHarness.waitFor(() -> AppHarness.dialogShows("Account already added")));
    }

    /** Picks the bank among the suggestions, types IFSC and account, and submits. */
    private static void addSelfBank(NPSelfBank self, String bankName, String ifsc, String accountNo) {
        // The item listener gets a real ListView backed by the suggestions adapter as its parent,
        // so a listener that reads the clicked item from its parent finds the matching BankInfo.
        ListView suggestions = new ListView(self);
        suggestions.setAdapter(self.adapter);
        // Every entry whose bankName equals the wanted name is clicked, not only the first; if
        // none matches, nothing is clicked and the form is still submitted.
        for (int i = 0; i < self.adapter.getCount(); i++) {
            if (bankName.equals(((BankInfo) self.adapter.getItem(i)).bankName)) {
                self.bankInput.getOnItemClickListener().onItemClick(suggestions, null, i, i);
            }
        }
        ((TextView) self.findViewById(R.id.edt_npifsc)).setText(ifsc);
        ((TextView) self.findViewById(R.id.edt_npaccountno)).setText(accountNo);
        self.findViewById(R.id.btn_npsumbit).performClick();
    }

    @Test
    public void utilityBillFetchPayAndReport() throws Exception {
        // Service id 151 gives the consumer field tag FIELD1511 in fetchBill; the bill amount is
        // then read from FIELD1512.
        NPUtilityDetails bill = fetchBill("Utility", "Electricity", NPUtilityService.class, null, "Jaipur Vidyut Vitran", "151", "210456789012", "Mohan Lal");
        assertEquals("1450.00", ((TextView) bill.findViewById(R.id.detail_container).findViewWithTag("FIELD1512")).getText().toString());
        bill.findViewById(R.id.nprecharge_btn).performClick();
        assertTrue(AppHarness.waitFor(() -> AppHarness.dialogShows("Jaipur Vidyut Vitran bill of Rs. 1450.00 for 210456789012 paid")));
        // 3550.00 is 1450.00 below 5000.00; the wallet and card tests expect 5500.00 and 3800.00,
        // the same 5000.00 plus 500 and minus 1200.
        assertEquals("3550.00", backend.balance("9876543210"));

        NPUtilitytransactionReport report = (NPUtilitytransactionReport) tapRow("Utility Report");
        RecyclerView operators = report.findViewById(R.id.categorylistrv);
        assertTrue(AppHarness.waitFor(() -> AppHarness.showsText(operators, "PHED Rajasthan")));
        // The report's filter is the first EditText in its window; typing the city must hide the
        // operator that doesn't match.
        AppHarness.find(report.getWindow().getDecorView(), EditText.class).setText("Jaipur");
        assertTrue(AppHarness.waitFor(() -> !AppHarness.showsText(operators, "PHED Rajasthan")));
        clickRow(operators, "Jaipur Vidyut Vitran");
        Activity rows = AppHarness.openNext(report);
        assertTrue(AppHarness.showsText(rows.findViewById(R.id.list_walletReport), "210456789012"));
        assertTrue(AppHarness.showsText(rows.findViewById(R.id.list_walletReport), "1450.00"));
        // Show on the paid bill's row: its transaction
        String transaction = ((TextView) rows.findViewById(R.id.nps_tranid)).getText().toString();
        rows.findViewById(R.id.nps_btn_show).performClick();
        assertTrue(AppHarness.dialogShows(transaction + "\n"));
        assertTrue(AppHarness.dialogShows("210456789012\nJaipur Vidyut Vitran\n1450.00\nSuccess\nTransaction success"));
    }

    @Test
    public void utilityServicesSearch() throws Exception {
        NPUtilityService services = (NPUtilityService) openServices("Utility", "Electricity");
        RecyclerView serviceList = services.findViewById(R.id.categorylistrv);
        assertTrue(AppHarness.waitFor(() -> AppHarness.showsText(serviceList, "Jaipur Vidyut Vitran") && AppHarness.showsText(serviceList, "Ajmer Vidyut Vitran")));
        // setQuery with submit set to false only filters; the list must drop the service that
        // doesn't match and keep the one that does.
        AppHarness.find(services.getWindow().getDecorView(), SearchView.class).setQuery("Ajmer", false);
        assertTrue(AppHarness.waitFor(() -> !AppHarness.showsText(serviceList, "Jaipur Vidyut Vitran")));
        assertTrue(AppHarness.showsText(serviceList, "Ajmer Vidyut Vitran"));
    }

    @Test
    public void otherUtilityBillPaidAndInItsReport() throws Exception {
        // A non-null query makes fetchBill filter the services list before tapping the service;
        // service id 121 gives the consumer field tag FIELD1211.
        NPUtilityDetails bill = fetchBill("Other Utility", "Municipal Tax", NPOtherUtilityService.class, "Nagar", "Jaipur Nagar Nigam", "121", "120034567890", "Sita Devi");
        bill.findViewById(R.id.nprecharge_btn).performClick();
        assertTrue(AppHarness.waitFor(() -> AppHarness.dialogShows("Jaipur Nagar Nigam bill of Rs. 860.00 for 120034567890 paid")));

        NPOtherUtilitytransactionReport report = (NPOtherUtilitytransactionReport) tapRow("Other Utility Report");
        RecyclerView operators = report.findViewById(R.id.categorylistrv);
        assertTrue(AppHarness.waitFor(() -> AppHarness.showsText(operators, "Jaipur Nagar Nigam")));
        clickRow(operators, "Jaipur Nagar Nigam");
        Activity rows = AppHarness.openNext(report);
        assertTrue(AppHarness.showsText(rows.findViewById(R.id.list_walletReport), "860.00"));
    }

    @Test
    public void aepsAadhaarPayAndSettlementReports() throws Exception {
        // Both reports must show rows of 1500.00 and 700.00 although this test makes no
        // transaction of its own.
        NPAEPSReport aeps = (NPAEPSReport) openRow("AEPS Report");
        aeps.searchButton.performClick();
        Activity aepsRows = AppHarness.openNext(aeps);
        assertTrue(AppHarness.showsText(aepsRows.findViewById(R.id.list_walletReport), "Amount : 1500.00"));

        NPAdharPayReport pay = (NPAdharPayReport) tapRow("Aadhar Pay Report");
        pay.searchButton.performClick();
        Activity payRows = AppHarness.openNext(pay);
        assertTrue(AppHarness.showsText(payRows.getWindow().getDecorView(), "Amount : 700.00"));

        NPSettlementReport settlement = (NPSettlementReport) tapRow("Settlement Report");
        settlement.searchButton.performClick();
        // No settlement is made in this test, so the search ends in a dialog and no rows screen
        // opens, unlike in the fund settlement test.
        assertTrue(AppHarness.waitFor(() -> AppHarness.dialogShows("No transaction found")));
    }

    @Test
    public void walletTopupFromTheAepsBalanceWithOtp() throws Exception {
        NPWallet wallet = (NPWallet) openRow("Wallet");
        ((TextView) wallet.findCachedViewById(R.id.npet_walletmobile)).setText("9876543210");
        ((TextView) wallet.findCachedViewById(R.id.npet_walletamount)).setText("500");
        wallet.sendButton.performClick();
        // The send click opens an OTP dialog kept in otpdialog; the code is typed into it and
        // submitted.
        assertTrue(AppHarness.waitFor(() -> wallet.otpdialog != null && wallet.otpdialog.isShowing()));
        ((TextView) wallet.otpdialog.findViewById(R.id.npet_wallotp)).setText("482913");
        wallet.otpdialog.findViewById(R.id.npbtn_submit).performClick();
        assertTrue(AppHarness.waitFor(() -> AppHarness.dialogShows("Rs. 500 added to wallet 9876543210, AEPS balance Rs. 2000.00")));
        // 5500.00 is 5000.00 plus the 500 top-up, while the dialog reports the AEPS balance down
        // to 2000.00.
        assertEquals("5500.00", backend.balance("9876543210"));
    }

    @Test
    public void upiPaymentLinkAndCreditCardBill() throws Exception {
        NP_PaytmUPIActivity upi = (NP_PaytmUPIActivity) openRow("UPI Link");
        upi.customerNameText.setText("Mohan Lal");
        upi.customerMobileText.setText("9988776655");
        upi.amountText.setText("250");
        upi.sendButton.performClick();
        assertTrue(AppHarness.waitFor(() -> AppHarness.dialogShows("Payment link of Rs. 250 sent to 9988776655")));
        // The same dialog must also show the UPI payment address.
        assertTrue(AppHarness.dialogShows("upi://pay?pa=9876543210@standin"));
        ShadowDialog.getLatestDialog().dismiss();

        NPIPCreditCardActivity card = (NPIPCreditCardActivity) tapRow("Credit Card Bill");
        card.cardNumberInput.setText("4365210012345678");
        card.nameInput.setText("Mohan Lal");
        card.mobileInput.setText("9988776655");
        card.amountInput.setText("1200");
        card.proceedButton.performClick();
        // Proceed first looks up the card and shows its issuer; only the positive button pays the
        // bill.
        assertTrue(AppHarness.waitFor(() -> AppHarness.dialogShows("Card Info : HDFC Bank Visa Credit Card")));
        clickPositive();
        // The success text keeps just the last four of the sixteen digits typed and masks the
        // rest.
        assertTrue(AppHarness.waitFor(() -> AppHarness.dialogShows("Credit card bill of Rs. 1200 for XXXXXXXX5678 paid")));
        assertEquals("3800.00", backend.balance("9876543210"));

        NPPaytmUPIReport upiReport = (NPPaytmUPIReport) tapRow("UPI Report");
        upiReport.searchButton.performClick();
        Activity upiRows = AppHarness.openNext(upiReport);
        assertTrue(AppHarness.showsText(upiRows.getWindow().getDecorView(), "Customer : Mohan Lal (9988776655)"));
        NP_IPCreditcardReport cardReport = (NP_IPCreditcardReport) tapRow("Credit Card Report");
        cardReport.searchButton.performClick();
        Activity cardRows = AppHarness.openNext(cardReport);
        assertTrue(AppHarness.showsText(cardRows.getWindow().getDecorView(), "1200"));
    }

    @Test
    public void agentProfileShownAndUpdated() throws Exception {
        NPEditeProfile profile = (NPEditeProfile) openRow("Edit Profile");
        TextView address = (TextView) profile.findCachedView(R.id.npeditpro_address1);
        // The profile loads after the screen opens, so the address is awaited before it is edited;
        // contentEquals compares the CharSequence without converting it.
        assertTrue(AppHarness.waitFor(() -> "12 Station Road".contentEquals(address.getText())));
        assertEquals("ABCPK1234F", ((TextView) profile.findCachedView(R.id.edt_nppancard)).getText().toString());
        address.setText("14 Station Road");
        profile.findCachedView(R.id.btn_npeditpro).performClick();
        assertTrue(AppHarness.waitFor(() -> AppHarness.dialogShows("Profile updated successfully")));
        clickPositive();
        // Accepting the success dialog must close the profile screen.
        assertTrue(AppHarness.waitFor(profile::isFinishing));
    }

    @Test
    public void reportListOpensTheAepsReport() throws Exception {
        NPReportList reports = (NPReportList) openRow("Reports");
        assertTrue(AppHarness.waitFor(() -> AppHarness.showsText(reports.menuList, "AEPS Report")));
        clickRow(reports.menuList, "AEPS Report");
        NPAEPSReport aeps = (NPAEPSReport) AppHarness.openNext(reports);
        aeps.searchButton.performClick();
        Activity rows = AppHarness.openNext(aeps);
        assertTrue(AppHarness.showsText(rows.findViewById(R.id.list_walletReport), "Amount : 1500.00"));
    }

    @Test
    public void settingsLogoutClosesTheAepsSession() throws Exception {
        NPSettingsList settings = (NPSettingsList) openRow("Settings");
        assertTrue(AppHarness.waitFor(() -> AppHarness.showsText(settings.menuList, "Logout")));
        clickRow(settings.menuList, "Logout");
        assertTrue(AppHarness.waitFor(settings::isFinishing));
        // Android hands the settings' result to the AEPS home that opened them: it closes too
        ShadowActivity.IntentForResult opened = shadowOf(aepsHome).getNextStartedActivityForResult();
        shadowOf(aepsHome).receiveResult(opened.intent, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        assertTrue(aepsHome.isFinishing());
    }

    @Test
    public void aepsHomeOpensOnceTheLocationIsAllowed() throws Exception {
        String[] location = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        HomeActivity home = AppHarness.loginToHome("9876543210", "Pass@123");
        // With location denied, the AEPS entry asks for the permission instead of opening the AEPS
        // home.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(location);
        search(home, "AEPS Services");
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertNotNull(asked);
        // Anything started before the grant is cleared, so openNext below sees only what the
        // permission callback starts.
        shadowOf(home).clearNextStartedActivities();
        // the user allows it in the system's dialog
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(location);
        // The callback is called directly, as the system would call it after its dialog, with both
        // permissions granted.
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertTrue(AppHarness.openNext(home) instanceof NPHomePage);
    }

    // ---- helpers: the user's way from the launcher to the AEPS home's row ------------------------

    /** Types the entry's name into Home's search and taps the entry. */
    private static void search(HomeActivity home, String entry) throws InterruptedException {
        home.ivSearch.performClick();
        home.etSearch.setText(entry);
        // The wait's result is not asserted; clickRow throws if the entry's row never appears.
        AppHarness.waitFor(() -> AppHarness.showsText(home.rvSearchMenu, entry));
        clickRow(home.rvSearchMenu, entry);
    }

    /** Logs in, finds the AEPS entry through Home's search, opens the AEPS home and taps its row. */
    private Activity openRow(String row) throws Exception {
        // Each call logs in again from the launcher, so a test that calls openRow twice starts
        // over from the login screen.
        HomeActivity home = AppHarness.loginToHome("9876543210", "Pass@123");
        search(home, "AEPS Services");
        aepsHome = (NPHomePage) AppHarness.openNext(home);
        return tapRow(row);
    }

    /** Taps a row of the AEPS home and opens the screen it starts. */
    private Activity tapRow(String row) throws Exception {
        // The menu loads after the home opens; once an item with the text exists, the list scrolls
        // to the index of the first such item so its view is attached before clickRow looks among
        // the children.
        assertTrue(AppHarness.waitFor(() -> aepsHome.menuItems.stream().anyMatch(item -> item.text.equals(row))));
        aepsHome.menuList.scrollToPosition(aepsHome.menuItems.indexOf(aepsHome.menuItems.stream().filter(item -> item.text.equals(row)).findFirst().get()));
        assertTrue(AppHarness.waitFor(() -> AppHarness.showsText(aepsHome.menuList, row)));
        clickRow(aepsHome.menuList, row);
        return AppHarness.openNext(aepsHome);
    }

    /** Opens the utility row and its category; the services screen. */
    private Activity openServices(String row, String category) throws Exception {
        NPUtilityCategory categories = (NPUtilityCategory) openRow(row);
        RecyclerView categoryList = categories.findViewById(R.id.categorylistrv);
        assertTrue(AppHarness.waitFor(() -> AppHarness.showsText(categoryList, category)));
        clickRow(categoryList, category);
        return AppHarness.openNext(categories);
    }

    /** Opens the utility row, its category (services on the given screen) and service (found by the search query, unless null), and fetches the consumer's bill; the bill screen. */
    private NPUtilityDetails fetchBill(String row, String category, Class<?> servicesScreen, String query, String service, String serviceId, String consumer, String customer) throws Exception {
        Activity services = openServices(row, category);
        // The caller names the services screen class it expects, so a category that opens a
        // different screen fails here.
        assertEquals(servicesScreen, services.getClass());
        RecyclerView serviceList = services.findViewById(R.id.categorylistrv);
        assertTrue(AppHarness.waitFor(() -> AppHarness.showsText(serviceList, service)));
        if (query != null) {
            AppHarness.find(services.getWindow().getDecorView(), SearchView.class).setQuery(query, false);
            // After filtering, the wanted service must still be listed before it is tapped.
            assertTrue(AppHarness.waitFor(() -> AppHarness.showsText(serviceList, service)));
        }
        clickRow(serviceList, service);
        NPUtilityDetails bill = (NPUtilityDetails) AppHarness.openNext(services);
        ViewGroup fields = bill.findViewById(R.id.detail_container);
        // The fields are built after the screen opens; each tag is FIELD followed by the service
        // id and the field's number, so service 151 gives FIELD1511 for the consumer field.
        assertTrue(AppHarness.waitFor(() -> fields.findViewWithTag("FIELD" + serviceId + "1") != null));
        ((TextView) fields.findViewWithTag("FIELD" + serviceId + "1")).setText(consumer);
        bill.findViewById(R.id.npverify_btn).performClick();
        // Verify fetches the bill; the customer name in the dialog must match before its positive
        // button closes it.
        assertTrue(AppHarness.waitFor(() -> AppHarness.dialogShows("Customer Name : " + customer)));
        clickPositive();
        return bill;
    }

    private static void clickRow(RecyclerView list, String text) {
        // Only attached children are searched, so rows scrolled out of view are never found; the
        // first child holding a TextView with exactly the text is clicked through its first view
        // that has a click listener.
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (AppHarness.exactText(child, text)) {
                AppHarness.clickable(child).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Opens AEPS, fills Mohan Lal's balance enquiry with the KYC type at the position (1 face, 2 OTP) and proceeds. */
    private NPAeps balanceEnquiryBy(int kycType) throws Exception {
        NPAeps aeps = (NPAeps) openRow("AEPS");
        assertTrue(AppHarness.waitFor(() -> aeps.bankListHolder != null));
        fill(aeps, "234567890124", "9988776655", "State Bank of India");
        // Position 1 selects face and 2 OTP; one looper pass lets the spinner's listener update
        // the screen before proceeding.
        aeps.kycTypeSpinner.setSelection(kycType);
        AppHarness.waitFor(() -> true);
        aeps.getv(R.id.npaepsaddmoney_btn).performClick();
        return aeps;
    }

    /** Aadhaar, mobile, the RD device (Mantra) and the bank picked from the suggestions. */
    private static void fill(NPAeps aeps, String aadhaar, String mobile, String bank) {
        ((TextView) aeps.getv(R.id.npet_uid)).setText(aadhaar);
        ((TextView) aeps.getv(R.id.npet_mobile)).setText(mobile);
        ((Spinner) aeps.getv(R.id.npserviceOption)).setSelection(1);
        pickBank((AutoCompleteTextView) aeps.getv(R.id.bankList), aeps.bankListHolder, bank);
        // The item listener must have stored the picked name on the activity.
        assertEquals(bank, aeps.bankName);
    }

    /** Types the bank's first letters and taps its suggestion. */
    private static void pickBank(AutoCompleteTextView banks, BankListHolder holder, String bank) {
        // The first four characters are typed as a user would begin; the choice itself comes from
        // calling the item listener with the bank's index in holder.items, and null parent and
        // view, so only the position and id carry it.
        banks.setText(bank.substring(0, 4));
        for (int i = 0; i < holder.items.size(); i++) {
            if (bank.equals(((BankInfo) holder.items.get(i)).bankName)) {
                banks.getOnItemClickListener().onItemClick(null, null, i, i);
                return;
            }
        }
        throw new AssertionError("no bank " + bank);
    }

    private static void capture(Activity activity) throws Exception {
        // After the RD exchange a dialog containing the generic success text must show; dismissing
        // it lets later dialogShows calls see the next dialog.
        capture(activity, R.id.buttoncustcap);
        assertTrue(AppHarness.dialogShows("Data Access Successfully"));
        ShadowDialog.getLatestDialog().dismiss();
    }

    /** Taps the capture and lets the RD service app (the stand-in) answer each intent it is sent. */
    private static void capture(Activity activity, int button) throws Exception {
        View tapped = activity.findViewById(button);
        if (tapped == null) {
            // A screen without the button is cast to HomeActivity and the button is looked up in
            // its biometric sheet; any other activity type fails the cast.
            tapped = ((HomeActivity) activity).biometricSheet.getView().findViewById(button);
        }
        tapped.performClick();
        // At most two intents are answered: an INFO request continues the loop to the next
        // request, while any other action ends it after one step.
        for (int step = 0; step < 2; step++) {
            AppHarness.waitFor(() -> true);
            // One looper pass first lets the click's startActivityForResult run; an empty queue
            // fails the assertion below.
            ShadowActivity.IntentForResult sent = shadowOf(activity).getNextStartedActivityForResult();
            assertNotNull(sent);
            Intent asked = sent.intent;
            // A chooser wraps the real request in EXTRA_INTENT, which is the one resolved and
            // handed to the RD activity, while the result is delivered against the original sent
            // intent.
            if (Intent.ACTION_CHOOSER.equals(asked.getAction())) {
                asked = asked.getParcelableExtra(Intent.EXTRA_INTENT);
            }
            ResolveInfo app = activity.getPackageManager().resolveActivity(asked, 0);
            assertNotNull("no RD service app for " + asked, app);
            // The RD activity is built from a copy of the request and run through setup; its
            // result code and data are then passed back to the screen as the answer to that
            // request.
            Activity rd = Robolectric.buildActivity(RdServiceStandIn.class, new Intent(asked)).setup().get();
            shadowOf(activity).receiveResult(sent.intent, shadowOf(rd).getResultCode(), shadowOf(rd).getResultIntent());
            if (!RdServiceStandIn.INFO.equals(asked.getAction())) {
                break;
            }
        }
    }

    private static void clickPositive() {
        // The latest dialog may be an AndroidX or a platform AlertDialog; any other kind fails the
        // cast in the else branch.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof androidx.appcompat.app.AlertDialog) {
            ((androidx.appcompat.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((android.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        }
    }
}
