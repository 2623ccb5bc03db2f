package com.ralvilio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralvilio.activity.HomeActivity;
import com.ralvilio.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.BackendStub;

/** After login the session speaks for the member: Home's tiles, the balance refresh, the remembered login. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {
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
    public void refreshAfterLoginShowsTheBalanceTheBackendHoldsNow() throws Exception {
        HomeActivity home = AppHarness.loginToHome("9876543210", "Pass@123");
        assertTrue(AppHarness.showsText(home.getBinding().rvMenus, "Prepaid"));
        assertFalse(AppHarness.showsText(home.getBinding().rvMenus, "Member List"));
        home.getBinding().ivBalanceMask.performClick();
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
        assertTrue(AppHarness.waitFor(() -> org.robolectric.Shadows.shadowOf(login).peekNextStartedActivity() != null));
        LoginActivity next = (LoginActivity) AppHarness.openLauncher();
        assertTrue(next.getBinding().cbRemember.isChecked());
        assertEquals("9876543210", ((com.ralvilio.customViews.SmartInputField) next.getBinding().etUsername).getText());
        assertEquals("Pass@123", ((com.ralvilio.customViews.SmartInputField) next.getBinding().etPassword).getText());
    }
}
