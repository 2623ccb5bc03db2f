package com.ralvilio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvilio.activity.HomeActivity;
import com.ralvilio.customViews.SmartInputField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.BackendStub;

/** Money transfer, common DMR and NPP, from the launcher: senders, beneficiaries, transfers, report, refund. */
@RunWith(RobolectricTestRunner.class)
public class MoneyTransferTest {
    private static final String OTP = "246810";
    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = AppHarness.startBackend();
        AppHarness.deviceReady();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void commonDmrSenders() throws Exception {
        senders("Money Transfer", "DMRCMNBeneListActivity");
    }

    @Test
    public void nppSenders() throws Exception {
        senders("NPP Money Transfer", "NPPBeneListActivity");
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
        assertTrue(AppHarness.waitFor(() -> AppHarness.showsText(found.getWindow().getDecorView(), "Sunita Verma")));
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
            if (exactText(results.getChildAt(i), entry)) {
                row = results.getChildAt(i);
            }
        }
        assertNotNull(entry + " not found", row);
        row.performClick();
        return AppHarness.open(shadowOf(home).getNextStartedActivity());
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
        return latest == null ? "" : texts(latest.getWindow().getDecorView());
    }

    private static String texts(View view) {
        if (view instanceof android.widget.TextView) {
            return ((android.widget.TextView) view).getText() + " | ";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** Types the OTP (or the SMS password) into an OTP sheet or the verify dialog and submits it. */
    private static void typeOtp(Dialog dialog) {
        editText(dialog.getWindow().getDecorView()).setText(OTP);
        if (dialog.findViewById(R.id.btn_submit_otp) != null) {
            dialog.findViewById(R.id.btn_submit_otp).performClick();
        } else {
            ((android.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        }
    }

    private static android.widget.EditText editText(View view) {
        if (view instanceof android.widget.EditText) {
            return (android.widget.EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                android.widget.EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean exactText(View view, String text) {
        if (view instanceof android.widget.TextView) {
            return text.contentEquals(((android.widget.TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (exactText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }
}
