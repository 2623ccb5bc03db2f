package com.ralvilio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.ralvilio.activity.HomeActivity;
import com.ralvilio.activity.LoginActivity;
import com.ralvilio.customViews.SmartInputField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.BackendStub;

/** The member's account jobs from the launcher: OTP login, password and SMS PIN changes, profile, KYC, registration. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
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
    public void otpLoginResendsAndTheNewOtpReachesHome() throws Exception {
        LoginActivity login = typeAndLogin("9898981111", "Otp@123");
        DialogFragment first = waitForSheet(login, "OTP_DIALOG", null);
        String firstSms = backend.lastSms("9898981111");
        first.requireView().findViewById(R.id.tv_resend_otp).performClick();
        DialogFragment second = waitForSheet(login, "OTP_DIALOG", first);
        String otp = backend.lastSms("9898981111").replaceAll("\\D", "");
        assertNotEquals(firstSms, backend.lastSms("9898981111"));
        // Submitting no OTP is refused on the sheet.
        second.requireView().findViewById(R.id.btn_submit_otp).performClick();
        assertNotNull(((android.widget.EditText) second.requireView().findViewById(R.id.et_otp)).getError());
        ((android.widget.EditText) second.requireView().findViewById(R.id.et_otp)).setText(otp);
        second.requireView().findViewById(R.id.btn_submit_otp).performClick();
        assertTrue(AppHarness.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null));
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void expiredPasswordIsChangedAndOnlyTheNewOneLogsIn() throws Exception {
        LoginActivity login = typeAndLogin("9898982222", "Old@123");
        assertTrue(AppHarness.waitFor(() -> dialogShows("password has expired")));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        DialogFragment sheet = waitForSheet(login, "CHANGE_PASS", null);
        ((SmartInputField) sheet.requireView().findViewById(R.id.etCurrPass)).setText("Old@123");
        ((SmartInputField) sheet.requireView().findViewById(R.id.etNewPass)).setText("New@456");
        sheet.requireView().findViewById(R.id.btnSubmit).performClick();
        assertTrue(AppHarness.waitFor(() -> dialogShows("Password changed successfully") && dialogShows("login with new password")));

        LoginActivity old = typeAndLogin("9898982222", "Old@123");
        assertTrue(AppHarness.waitFor(() -> dialogShows("Invalid password")));
        assertEquals(null, shadowOf(old).getNextStartedActivity());
        LoginActivity fresh = typeAndLogin("9898982222", "New@456");
        assertTrue(AppHarness.waitFor(() -> shadowOf(fresh).peekNextStartedActivity() != null));
        assertEquals(HomeActivity.class.getName(), shadowOf(fresh).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- helpers -------------------------------------------------------------------------------

    private static LoginActivity typeAndLogin(String user, String password) throws Exception {
        LoginActivity login = (LoginActivity) AppHarness.openLauncher();
        login.getBinding().etUsername.setText(user);
        login.getBinding().etPassword.setText(password);
        login.getBinding().llLogin.performClick();
        return login;
    }

    /** The sheet shown under tag, another than before. */
    private static DialogFragment waitForSheet(FragmentActivity activity, String tag, DialogFragment before) throws Exception {
        DialogFragment[] found = new DialogFragment[1];
        assertTrue("no sheet " + tag, AppHarness.waitFor(() -> {
            found[0] = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
            return found[0] != null && found[0] != before && found[0].getView() != null;
        }));
        return found[0];
    }

    private static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && AppHarness.showsText(dialog.getWindow().getDecorView(), text);
    }

    /** Clicks the view showing text (or its nearest clickable parent). */
    private static void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull("nothing shows " + text, view);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && String.valueOf(((TextView) view).getText()).equals(text) && view.isShown()) {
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
}
