/*
 * Drives the login screen under Robolectric as a user would: it fills the fields through the
 * activity's binding, clicks llLogin, and then polls each outcome with AppHarness.waitFor, because
 * the login answer arrives after the click returns. The outcome is a started activity, a dialog or
 * a field error. Tests that get past login either open HomeActivity from the captured Intent or
 * call AppHarness.loginToHome. They then compare what Home shows with the backend field inherited
 * from AppTest, so the expected balances follow the backend's data instead of literals.
 */
package com.ralvilio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.ralvilio.activity.HomeActivity;
import com.ralvilio.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;


/**
 * The first job: open the app from its launcher, log in against the backend stand-in, reach Home;
 * after login the session speaks for the member: Home's tiles, the balance refresh, the remembered login.
 */
public class LoginTest extends AppTest {

    /**
     * Each call opens a new launcher activity, so a test that calls it twice gets two
     * LoginActivity instances with separate started-activity queues; the click only sends the
     * request, so callers must wait for its result.
     */
    private LoginActivity typeAndLogin(String user, String password) throws Exception {
        LoginActivity login = (LoginActivity) AppHarness.openLauncher();
        login.getBinding().etUsername.setText(user);
        login.getBinding().etPassword.setText(password);
        login.getBinding().llLogin.performClick();
        return login;
    }

    @Test
    public void launcherOpensLoginWithItsFields() throws Exception {
        Activity launched = AppHarness.openLauncher();
        assertTrue(launched instanceof LoginActivity);
        LoginActivity login = (LoginActivity) launched;
        assertTrue(login.getBinding().etUsername.isShown());
        assertTrue(login.getBinding().etPassword.isShown());
        assertTrue(login.getBinding().llLogin.isShown());
    }

    @Test
    public void loginReachesHomeWithTheBalanceTheBackendHolds() throws Exception {
        LoginActivity login = typeAndLogin("9876543210", "Pass@123");
        // peekNextStartedActivity leaves the Intent queued, so getNextStartedActivity on the next
        // line can still take it.
        assertTrue(AppHarness.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        HomeActivity home = (HomeActivity) AppHarness.open(next);
        // Read from the backend after login, so the expected text matches whatever balance the
        // backend holds for this user.
        String balance = backend.balance("9876543210");
        // Home shows the balance masked until the eye is tapped.
        home.getBinding().ivBalanceMask.performClick();
        assertTrue(AppHarness.waitFor(() -> AppHarness.showsText(home.getWindow().getDecorView(), balance)));
    }

    @Test
    public void wrongPasswordOrEmptyUserStaysOnLoginWithTheMessage() throws Exception {
        LoginActivity login = typeAndLogin("9876543210", "wrong");
        // getLatestDialog is null until the app has shown a dialog, hence the null check before
        // reading its window.
        assertTrue(AppHarness.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && AppHarness.showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Invalid password")));
        assertEquals(null, shadowOf(login).getNextStartedActivity());

        // Second case, on a fresh launcher: an empty user name is refused on the screen with an
        // error on etUsername, and no request needs to answer.
        LoginActivity empty = typeAndLogin("", "Pass@123");
        assertTrue(AppHarness.waitFor(() -> empty.getBinding().etUsername.getError() != null));
        assertEquals(null, shadowOf(empty).getNextStartedActivity());
    }

    @Test
    public void forgotPasswordAsksTheSmsPinAndSendsThePassword() throws Exception {
        LoginActivity login = (LoginActivity) AppHarness.openLauncher();
        login.getBinding().etUsername.setText("9876543210");
        login.getBinding().tvForgotPass.performClick();
        // The wait below needs the latest dialog to differ from the one enterPin returned, so only
        // a later dialog carrying the message passes.
        AlertDialog ask = AppHarness.enterPin("1234");
        assertTrue(AppHarness.waitFor(() -> ShadowDialog.getLatestDialog() != ask
                && AppHarness.showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "password has been sent")));
    }

    @Test
    public void refreshAfterLoginShowsTheBalanceTheBackendHoldsNow() throws Exception {
        HomeActivity home = AppHarness.loginToHome("9876543210", "Pass@123");
        assertTrue(AppHarness.showsText(home.getBinding().rvMenus, "Prepaid"));
        // This retailer's tiles include Prepaid but not Member List; distributorSeesTheMemberTiles
        // checks the reverse.
        assertFalse(AppHarness.showsText(home.getBinding().rvMenus, "Member List"));
        home.getBinding().ivBalanceMask.performClick();
        // Changed after Home has loaded, so the dialog can show 4321.50 only if the refresh asks
        // the backend again.
        backend.setBalance("9876543210", "4321.50");
        home.ivRefresh.performClick();
        assertTrue(AppHarness.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && AppHarness.showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Current Balance : \u20b94321.50")));
    }

    @Test
    public void distributorSeesTheMemberTiles() throws Exception {
        HomeActivity home = AppHarness.loginToHome("9812345678", "Dist@123");
        assertTrue(AppHarness.showsText(home.getBinding().rvMenus, "Member List"));
        assertFalse(AppHarness.showsText(home.getBinding().rvMenus, "Prepaid"));
    }

    @Test
    public void rememberedLoginComesBackOnTheNextLaunch() throws Exception {
        LoginActivity login = (LoginActivity) AppHarness.openLauncher();
        login.getBinding().cbRemember.setChecked(true);
        login.getBinding().etUsername.setText("9876543210");
        login.getBinding().etPassword.setText("Pass@123");
        login.getBinding().llLogin.performClick();
        // Waiting for navigation means the login, and with it the saving of the remembered values,
        // has completed before the next launcher opens.
        assertTrue(AppHarness.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null));
        LoginActivity next = (LoginActivity) AppHarness.openLauncher();
        assertTrue(next.getBinding().cbRemember.isChecked());
        // The cast selects SmartInputField's own getText, whose result is compared with a plain
        // String.
        assertEquals("9876543210", ((com.ralvilio.customViews.SmartInputField) next.getBinding().etUsername).getText());
        assertEquals("Pass@123", ((com.ralvilio.customViews.SmartInputField) next.getBinding().etPassword).getText());
        // unchecked, the next login keeps no password on the device
        next.getBinding().cbRemember.setChecked(false);
        next.getBinding().llLogin.performClick();
        assertTrue(AppHarness.waitFor(() -> shadowOf(next).peekNextStartedActivity() != null));
        // getString returns the default "" both when the key is absent and when it holds an empty
        // value, so either way of dropping the password passes.
        assertEquals("", ((android.content.SharedPreferences) app.misc.DefaultLogger.instance.prefs).getString("key_password", ""));
    }
}
