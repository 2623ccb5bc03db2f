/*
 * Exercises the UPI ATM bottom sheet that Home opens from its search, along with the UPI ATM
 * report, with RdServiceStandIn registered in Robolectric's package manager before each test. The
 * waits read the sheet's ViewFlipper child as its stage: 0 onboarding, 1 KYC capture, 2 amount
 * input, 3 QR and 4 mobile change. UpiAtmArea.setState puts the user into the onboarding stage
 * before the sheet opens. The capture helper answers the sheet's two RD intents by running
 * RdServiceStandIn and feeding each result back to Home. clickRow reaches rows by scrolling to
 * them.
 */
package com.ralvilio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvilio.activity.AllReportActivity;
import com.ralvilio.activity.HomeActivity;
import com.ralvilio.activity.UpiAtmReportActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import adapter.UpiFragment;
import app.ui.BiometricConfig;
import stubs.RdServiceStandIn;
import stubs.UpiAtmArea;

/** UPI ATM from Home (its search): the sheet's KYC status, KYC capture, QR, onboarding, mobile change; its report. */
public class UpiAtmTest extends AppTest {
    private static final String USER = "9876543210";

    /**
     * Runs before every test, so the sheet finds an RD app under the first package BiometricConfig
     * lists.
     */
    @Before
    public void setUp() throws Exception {
        installRdApp(BiometricConfig.biometricPackageNames.get(0));
    }

    @Test
    public void kycCaptureThenQrGenerated() throws Exception {
        UpiFragment sheet = openSheet();
        Activity home = sheet.requireActivity();
        // Child 1 with a non-empty pendingCode means the KYC status answer has arrived, so the
        // device can be chosen and the capture started; a successful capture moves the sheet on to
        // child 2.
        assertTrue(AppHarness.waitFor(() -> sheet.getViewFlipper().getDisplayedChild() == 1 && !sheet.pendingCode.isEmpty()));
        sheet.getDeviceSpinner().setDefaultSelection(0);
        capture(home, sheet.getCaptureButton());
        assertTrue(AppHarness.waitFor(() -> sheet.getViewFlipper().getDisplayedChild() == 2));
        // the amount input's Report opens the UPI ATM report
        sheet.requireView().findViewById(R.id.btnReport).performClick();
        UpiAtmReportActivity report = (UpiAtmReportActivity) AppHarness.openNext(home);
        // The report opened from the amount input lists exactly one row, for 9123456780, and is
        // finished so that the sheet is back in front.
        assertTrue(AppHarness.waitFor(() -> report.rvReport.getChildCount() == 1 && AppHarness.showsText(report.rvReport, "9123456780")));
        report.finish();

        sheet.getMobileField().setText("9123456780");
        sheet.getAmountField().setText("250");
        sheet.getGenerateButton().performClick();
        // An amount of 250 is refused with a dialog about custom amounts, which is dismissed
        // before the second try.
        assertTrue(AppHarness.dialogShows("Custom amounts like ₹210, ₹250"));
        ShadowDialog.getLatestDialog().dismiss();

        // With 1500 the sheet moves on to the QR stage. The amount is shown as ₹1500.00, the
        // mobile number gets a +91 prefix, and the QR content carries am=1500.00.
        sheet.getAmountField().setText("1500");
        sheet.getGenerateButton().performClick();
        assertTrue(AppHarness.waitFor(() -> sheet.getViewFlipper().getDisplayedChild() == 3));
        assertEquals("₹1500.00", sheet.getAmountTextView().getText().toString());
        assertEquals("+91 9123456780", sheet.getMobileNumberTextView().getText().toString());
        assertTrue(sheet.getQrContent().contains("am=1500.00"));
        assertEquals(View.VISIBLE, sheet.getQrCodeImageView().getVisibility());
        assertTrue(sheet.getTimerTextView().getText().length() > 0);
    }

    @Test
    public void merchantOnboardingThenKyc() throws Exception {
        // With the user set to ONBOARD, the sheet opens straight on child 0 with no wait needed.
        UpiAtmArea.setState(backend, USER, "ONBOARD");
        UpiFragment sheet = openSheet();
        assertEquals(0, sheet.getViewFlipper().getDisplayedChild());
        sheet.getAadhaarField().setText("234567890124");
        sheet.getPanNoField().setText("ABCDE1234F");
        sheet.getPanNameField().setText("Ravi Kumar");
        // The state list arrives after the sheet opens, so the test waits for its three entries
        // before selecting index 1.
        assertTrue(AppHarness.waitFor(() -> sheet.getStateSpinner().items.size() == 3));
        sheet.getStateSpinner().setDefaultSelection(1);
        sheet.getDobTextView().performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes a zero-based month, so 0 here is January, and the field reads
        // 01/01/1990 once the date is confirmed.
        picker.updateDate(1990, 0, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppHarness.waitFor(() -> "01/01/1990".contentEquals(sheet.getDobTextView().getText())));
        sheet.getSubmitButton().performClick();
        // Submitting the onboarding form moves the sheet on to the KYC stage and shows a toast.
        assertTrue(AppHarness.waitFor(() -> sheet.getViewFlipper().getDisplayedChild() == 1 && !sheet.pendingCode.isEmpty()));
        assertEquals("Merchant onboarded successfully, complete the KYC", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mobileChangeWithOtp() throws Exception {
        UpiAtmArea.setState(backend, USER, "ONBOARD");
        UpiFragment sheet = openSheet();
        // The change button switches to child 4 at once, with the old mobile field already holding
        // the user's number. The same submit button first sends the OTP, which makes the OTP field
        // visible. Pressed again with the OTP that UpiAtmArea recorded, it changes the number and
        // returns the sheet to child 0.
        sheet.getChangeMobButton().performClick();
        assertEquals(4, sheet.getViewFlipper().getDisplayedChild());
        assertEquals(USER, sheet.getOldMobileField().getText());
        sheet.getNewMobileField().setText("9988776655");
        sheet.getChangeMobSubmitButton().performClick();
        assertTrue(AppHarness.waitFor(() -> sheet.getOtpField().getVisibility() == View.VISIBLE));
        assertEquals("OTP sent to 9988776655", ShadowToast.getTextOfLatestToast());
        sheet.getOtpField().setText(UpiAtmArea.lastOtp(backend, USER));
        sheet.getChangeMobSubmitButton().performClick();
        assertTrue(AppHarness.waitFor(() -> sheet.getViewFlipper().getDisplayedChild() == 0));
        assertEquals("Mobile number changed to 9988776655", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void upiAtmReportListsTheTransactions() throws Exception {
        HomeActivity home = AppHarness.loginToHome(USER, "Pass@123");
        home.getBinding().llReports.performClick();
        AllReportActivity reports = (AllReportActivity) AppHarness.openNext(home);
        AppHarness.endAnimations(reports.getWindow().getDecorView());
        // clickRow scrolls the reports list, because the UPI ATM Report cell may lie beyond the
        // rows already laid out.
        clickRow(reports.findViewById(R.id.rvReports), "UPI ATM Report");
        UpiAtmReportActivity report = (UpiAtmReportActivity) AppHarness.openNext(reports);
        assertTrue(AppHarness.waitFor(() -> report.rvReport.getChildCount() == 1));
        View row = report.rvReport.getChildAt(0);
        assertTrue(AppHarness.showsText(row, "₹ 2000.00"));
        assertTrue(AppHarness.showsText(row, "Success"));
        assertTrue(AppHarness.showsText(row, "9123456780"));
    }

    // ---- helpers ------------------------------------------------------------------------------

    /** Logs in, finds UPI ATM through Home's search and taps it; the KYC status's answer opens the sheet. */
    private static UpiFragment openSheet() throws Exception {
        HomeActivity home = AppHarness.loginToHome(USER, "Pass@123");
        // Tries at most two taps and stops as soon as biometricSheet is set. The wait's result is
        // ignored inside the loop, so a first tap that opens nothing falls through to the second,
        // and the assertion after the loop decides.
        for (int tap = 0; tap < 2 && home.biometricSheet == null; tap++) {
            // onboarding on a device without the state list: the first tap loads it (ResultHandler 7)
            home.ivSearch.performClick();
            home.etSearch.setText("UPI ATM");
            clickRow(home.rvSearchMenu, "UPI ATM");
            AppHarness.waitFor(() -> home.biometricSheet != null && home.biometricSheet.getView() != null);
        }
        assertTrue(home.biometricSheet != null && home.biometricSheet.getView() != null);
        return home.biometricSheet;
    }

    /** The RD service app (the stand-in) installed under the package the sheet's device list names. */
    private static void installRdApp(String pkg) {
        // Installs the package, registers RdServiceStandIn as an activity in it, and gives that
        // activity an intent filter for INFO and CAPTURE in the default category. Because of this,
        // resolveActivity in capture finds it for both intents. The exception
        // addIntentFilterForActivity can throw is rethrown unchecked.
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        ComponentName component = new ComponentName(pkg, RdServiceStandIn.class.getName());
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(RdServiceStandIn.INFO);
        filter.addAction(RdServiceStandIn.CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(component, filter);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps the capture and lets the RD service app answer the INFO and the CAPTURE intents. */
    private static void capture(Activity activity, View button) throws Exception {
        button.performClick();
        // Two rounds, INFO then CAPTURE. Each round takes the next intent the activity started for
        // a result and checks that it resolves. It then builds RdServiceStandIn from a copy of
        // that intent and hands its result code and data back to the activity. The second round
        // therefore depends on the sheet answering the first result with a new intent.
        for (int step = 0; step < 2; step++) {
            AppHarness.waitFor(() -> true);
            ShadowActivity.IntentForResult sent = shadowOf(activity).getNextStartedActivityForResult();
            assertNotNull(sent);
            assertNotNull(activity.getPackageManager().resolveActivity(sent.intent, 0));
            Activity rd = Robolectric.buildActivity(RdServiceStandIn.class, new Intent(sent.intent)).setup().get();
            shadowOf(activity).receiveResult(sent.intent, shadowOf(rd).getResultCode(), shadowOf(rd).getResultIntent());
        }
    }

    /** Scrolls the list to the row showing text (as a user scrolls) and taps it. */
    private static void clickRow(RecyclerView list, String text) throws Exception {
        // Each position is scrolled to and waited for, because only bound view holders can be
        // read. The first holder whose view shows the text gets its clickable view tapped. If no
        // row matches, an AssertionError names the missing text.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            int position = i;
            AppHarness.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && AppHarness.showsText(holder.itemView, text)) {
                AppHarness.clickable(holder.itemView).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }
}
