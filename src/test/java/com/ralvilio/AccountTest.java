/*
 * Drives the account screens end to end under Robolectric, from the launcher's login through OTP,
 * password expiry, SMS PIN changes, profile edits, KYC uploads and member registration. Each test
 * asserts on dialogs, started activities and the SMS text that backend records. Every test logs in
 * afresh through typeAndLogin or AppHarness.loginToHome, so the only state carried between steps
 * is what the backend keeps, such as a changed password. The helpers act as a user does: find
 * walks the view tree for visible text, tap climbs to a clickable parent, pick opens a spinner's
 * picker list, and waitForSheet polls the fragment manager for a dialog by tag.
 */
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
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.ralvilio.activity.HomeActivity;
import com.ralvilio.activity.KYCActivity;
import com.ralvilio.activity.LoginActivity;
import com.ralvilio.activity.RegistrationActivity;
import com.ralvilio.activity.ProfileActivity;
import com.ralvilio.customViews.CommonSpinnerView;
import com.ralvilio.customViews.SmartInputField;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The member's account jobs from the launcher: OTP login, password and SMS PIN changes, profile, KYC, registration. */
public class AccountTest extends AppTest {

    /**
     * Resend must send an SMS that differs from the first. The wrong code is whichever of two
     * fixed six-digit codes differs from the real one, so it can never match by chance.
     */
    @Test
    public void otpLoginResendsTakesAnotherOtpAfterAWrongOneAndReachesHome() throws Exception {
        LoginActivity login = typeAndLogin("9898981111", "Otp@123");
        // Passing null as before accepts any sheet with the tag. The second wait passes first, so
        // it returns only a different fragment instance, which shows that resend replaced the
        // sheet.
        DialogFragment first = waitForSheet(login, "OTP_DIALOG", null);
        String firstSms = backend.lastSms("9898981111");
        first.requireView().findViewById(R.id.tv_resend_otp).performClick();
        DialogFragment second = waitForSheet(login, "OTP_DIALOG", first);
        // The code is read from the newest SMS with every non-digit removed, so any other digits
        // in that message would be glued onto it.
        String otp = backend.lastSms("9898981111").replaceAll("\\D", "");
        assertNotEquals(firstSms, backend.lastSms("9898981111"));
        // Submitting no OTP is refused on the sheet.
        second.requireView().findViewById(R.id.btn_submit_otp).performClick();
        assertNotNull(((android.widget.EditText) second.requireView().findViewById(R.id.et_otp)).getError());
        // A wrong OTP is refused; the sheet stays for another.
        ((android.widget.EditText) second.requireView().findViewById(R.id.et_otp)).setText(otp.equals("111111") ? "222222" : "111111");
        second.requireView().findViewById(R.id.btn_submit_otp).performClick();
        AppHarness.okOn("Invalid OTP");
        // The OTP sheet must survive the rejection, so that the right code can be typed into the
        // same view.
        assertTrue(second.getDialog().isShowing());
        ((android.widget.EditText) second.requireView().findViewById(R.id.et_otp)).setText(otp);
        second.requireView().findViewById(R.id.btn_submit_otp).performClick();
        // peekNextStartedActivity leaves the intent queued, so the getNextStartedActivity on the
        // next line can still read and consume it.
        assertTrue(AppHarness.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null));
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The OTP is verified on this device: the next login asks none.
        assertTrue(AppHarness.openNext(typeAndLogin("9898981111", "Otp@123")) instanceof HomeActivity);
    }

    @Test
    public void expiredPasswordIsChangedAndOnlyTheNewOneLogsIn() throws Exception {
        // The old password triggers an expiry dialog whose OK opens a change sheet tagged
        // CHANGE_PASS.
        LoginActivity login = typeAndLogin("9898982222", "Old@123");
        assertTrue(AppHarness.waitFor(() -> AppHarness.dialogShows("password has expired")));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        DialogFragment sheet = waitForSheet(login, "CHANGE_PASS", null);
        ((SmartInputField) sheet.requireView().findViewById(R.id.etCurrPass)).setText("Old@123");
        ((SmartInputField) sheet.requireView().findViewById(R.id.etNewPass)).setText("New@456");
        sheet.requireView().findViewById(R.id.btnSubmit).performClick();
        // Both phrases must show before the test continues, which confirms the change and the
        // prompt to log in again.
        assertTrue(AppHarness.waitFor(() -> AppHarness.dialogShows("Password changed successfully") && AppHarness.dialogShows("login with new password")));

        LoginActivity old = typeAndLogin("9898982222", "Old@123");
        assertTrue(AppHarness.waitFor(() -> AppHarness.dialogShows("Invalid password")));
        // A null next activity proves the refused login started no screen at all.
        assertEquals(null, shadowOf(old).getNextStartedActivity());
        LoginActivity fresh = typeAndLogin("9898982222", "New@456");
        assertTrue(AppHarness.waitFor(() -> shadowOf(fresh).peekNextStartedActivity() != null));
        assertEquals(HomeActivity.class.getName(), shadowOf(fresh).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void smsPinIsChangedFromHomesSearch() throws Exception {
        // The SMS PIN sheet is found under the same CHANGE_PASS tag as the password sheet.
        // llChangeSMS being shown marks it as the SMS PIN variant.
        DialogFragment sheet = openSmsPinSheet(AppHarness.loginToHome("9876543210", "Pass@123"));
        assertTrue(sheet.requireView().findViewById(R.id.llChangeSMS).isShown());
        ((SmartInputField) sheet.requireView().findViewById(R.id.etCurrSMSPin)).setText("1234");
        // Submitting with only the current PIN must put an error on the new-PIN field. The error
        // is checked before the new PIN is typed, which shows that validation happens on the
        // sheet.
        sheet.requireView().findViewById(R.id.btnSubmit).performClick();
        // No new PIN typed: refused on the sheet, nothing sent.
        assertNotNull(((SmartInputField) sheet.requireView().findViewById(R.id.etNewSMSPin)).getError());
        ((SmartInputField) sheet.requireView().findViewById(R.id.etNewSMSPin)).setText("9876");
        sheet.requireView().findViewById(R.id.btnSubmit).performClick();
        assertTrue(AppHarness.waitFor(() -> AppHarness.dialogShows("SMS PIN changed successfully")));
        // The stand-in holds the new PIN: forgot password takes it.
        LoginActivity login = (LoginActivity) AppHarness.openLauncher();
        login.getBinding().etUsername.setText("9876543210");
        login.getBinding().tvForgotPass.performClick();
        AppHarness.enterPin("9876");
        assertTrue(AppHarness.waitFor(() -> AppHarness.dialogShows("password has been sent")));
    }

    @Test
    public void forgotSmsPinFromTheChangeSheetSendsANewPinThatWorks() throws Exception {
        HomeActivity home = AppHarness.loginToHome("9876543210", "Pass@123");
        // The forgot link sits on the change sheet itself, so no current PIN is typed first.
        openSmsPinSheet(home).requireView().findViewById(R.id.tvForgotSMSPin).performClick();
        AppHarness.okOn("Your new SMS PIN has been sent to 9876543210");
        // Every non-digit is removed, so the PIN must be the only digits in that SMS.
        String pin = backend.lastSms("9876543210").replaceAll("\\D", "");
        // OK leads to the login, where the new PIN works (forgot password takes it).
        LoginActivity login = (LoginActivity) AppHarness.openNext(home);
        login.getBinding().etUsername.setText("9876543210");
        login.getBinding().tvForgotPass.performClick();
        AppHarness.enterPin(pin);
        assertTrue(AppHarness.waitFor(() -> AppHarness.dialogShows("password has been sent")));
    }

    @Test
    public void profileEditIsKeptAndShown() throws Exception {
        ProfileActivity profile = openProfile(AppHarness.loginToHome("9876543210", "Pass@123"));
        // The first opening asks the state list; the states are stored while the sheet fills, so
        // a user who finds the list still empty opens the sheet again.
        Dialog sheet = null;
        // Up to five tries are made. Each one clicks edit, waits with a timeout of 2 for the state
        // list to hold the state, and cancels the sheet if the list is still missing it. A first
        // opening that only fetches the states therefore does not fail the test.
        for (int i = 0; i < 5 && sheet == null; i++) {
            profile.getBinding().cvEdit.performClick();
            Dialog shown = ShadowDialog.getLatestDialog();
            CommonSpinnerView states = shown.findViewById(R.id.spState);
            if (AppHarness.waitFor(() -> states.items.contains("Maharashtra"), 2)) {
                sheet = shown;
            } else {
                shown.findViewById(R.id.btnCancel).performClick();
            }
        }
        // Null here means that five openings never showed the filled state list.
        assertNotNull(sheet);
        CommonSpinnerView state = sheet.findViewById(R.id.spState);
        ((SmartInputField) sheet.findViewById(R.id.etFirstName)).setText("Ravindra");
        ((SmartInputField) sheet.findViewById(R.id.etAddress)).setText("9 Marine Drive");
        ((SmartInputField) sheet.findViewById(R.id.etCity)).setText("Mumbai");
        ((SmartInputField) sheet.findViewById(R.id.etPan)).setText("ABCDE1234F");
        ((SmartInputField) sheet.findViewById(R.id.etAadhaar)).setText("123456789012");
        ((SmartInputField) sheet.findViewById(R.id.etPinCode)).setText("400001");
        pick(state, "Maharashtra");
        sheet.findViewById(R.id.btnSave).performClick();
        // The success dialog names the member code, which ties the save to the logged-in member.
        assertTrue(AppHarness.waitFor(() -> AppHarness.dialogShows("Profile of RT1001 updated")));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        // tvName must show the edited first name followed by the last name that was not edited.
        // tvUserLocation must show the address and the city joined by a comma.
        assertTrue(AppHarness.waitFor(() -> AppHarness.showsText(profile.getBinding().tvName, "Ravindra Kumar")
                && AppHarness.showsText(profile.getBinding().tvUserLocation, "9 Marine Drive, Mumbai")));
        // The stand-in holds it: the next login brings the new profile.
        ProfileActivity again = openProfile(AppHarness.loginToHome("9876543210", "Pass@123"));
        // A fresh login still shows the new location, so the edit was kept beyond the open screen.
        assertTrue(AppHarness.showsText(again.getBinding().tvUserLocation, "9 Marine Drive, Mumbai"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void kycUploadSendsThePanReadFromItsImage() throws Exception {
        // Android creates ML Kit's provider (the manifest's MlKitInitProvider, which initialises
        // MlKitContext) at the app's start; Robolectric creates a manifest provider when asked.
        org.robolectric.Robolectric.setupContentProvider(com.google.mlkit.common.internal.MlKitInitProvider.class, "com.ralvilio.mlkitinitprovider");
        // The content provider set up above must exist before the KYC screen reads any image text.
        ProfileActivity profile = openProfile(AppHarness.loginToHome("9876543210", "Pass@123"));
        profile.getBinding().rowKYC.rowLayout.performClick();
        Intent next = shadowOf(profile).getNextStartedActivity();
        assertEquals(KYCActivity.class.getName(), next.getComponent().getClassName());
        KYCActivity kyc = (KYCActivity) AppHarness.open(next);
        // pickImage encodes the text as red pixel values. The assert on the next line waits for
        // the recognised PAN to reach etPan.
        pickImage(kyc, kyc.getBinding().rowPanCard.llRow, "ABCDE1234F");
        assertTrue(AppHarness.waitFor(() -> "ABCDE1234F".equals(kyc.getBinding().etPan.getText())));
        pickImage(kyc, kyc.getBinding().rowAadhaarFront.llRow, "1234 5678 9012");
        // The Aadhaar text is encoded with spaces, yet etAadhaar must end up holding the twelve
        // digits without them.
        assertTrue(AppHarness.waitFor(() -> "123456789012".equals(kyc.getBinding().etAadhaar.getText())));
        // Empty text gives a single pixel with red 0, so nothing is read from it, but the row
        // still gets a file before submit.
        pickImage(kyc, kyc.getBinding().rowAadhaarBack.llRow, "");
        kyc.getBinding().btnSubmit.performClick();
        // The confirmation must quote the PAN taken from the image, which links the reading step
        // to the upload.
        assertTrue(AppHarness.waitFor(() -> AppHarness.dialogShows("KYC documents of RT1001 received (PAN ABCDE1234F)")));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void kycWithAGstNumberButNoReadableCertificateAsksForTheCertificate() throws Exception {
        ProfileActivity profile = openProfile(AppHarness.loginToHome("9876543210", "Pass@123"));
        profile.getBinding().rowKYC.rowLayout.performClick();
        KYCActivity kyc = (KYCActivity) AppHarness.open(shadowOf(profile).getNextStartedActivity());
        // scans as PDFs (no image to read): the numbers are typed
        java.io.File pdf = new java.io.File(kyc.getCacheDir(), "scan.pdf");
        // Writes only a PDF header line and an end marker. The fields are then set by hand after
        // each pick, since the test expects no number to be read from these files.
        java.nio.file.Files.write(pdf.toPath(), "%PDF-1.4\n%%EOF\n".getBytes(java.nio.charset.StandardCharsets.US_ASCII));
        pickFile(kyc, kyc.getBinding().rowPanCard.llRow, pdf);
        kyc.getBinding().etPan.setText("ABCDE1234F");
        pickFile(kyc, kyc.getBinding().rowAadhaarFront.llRow, pdf);
        kyc.getBinding().etAadhaar.setText("123456789012");
        pickFile(kyc, kyc.getBinding().rowAadhaarBack.llRow, pdf);
        // the GST certificate picked can't be read (gone): its number field opens and is typed
        pickFile(kyc, kyc.getBinding().rowGST.llRow, new java.io.File(kyc.getCacheDir(), "gone.pdf"));
        // This is checked without waitFor, so the read-failure dialog must already show when the
        // pick returns.
        assertTrue(AppHarness.dialogShows("Unable to read the selected document"));
        kyc.getBinding().etGST.setText("27ABCDE1234F1Z5");
        kyc.getBinding().btnSubmit.performClick();
        // A typed GST number is not enough: submit must still reject the unreadable certificate.
        assertTrue(AppHarness.dialogShows("GST certificate not found or corrupted, please upload again"));
    }

    @Test
    public void distributorRegistersAMemberWhoIsListedAndLogsIn() throws Exception {
        HomeActivity home = AppHarness.loginToHome("9812345678", "Dist@123");
        tap(home.getBinding().rvMenus, "Registration");
        RegistrationActivity form = (RegistrationActivity) AppHarness.openNext(home);
        databinding.RegistrationBinding b = form.getBinding();
        // the first opening on a device with no stored states lists every state of the answer
        assertTrue(AppHarness.waitFor(() -> !b.spPattern.items.isEmpty() && !b.spGroup.items.isEmpty() && !b.spScheme.items.isEmpty()
                && b.spinHState.items.size() == 3));
        b.etFirm.setText("Meena Mobiles");
        b.etFirstName.setText("Meena");
        b.etLastName.setText("Joshi");
        b.etMobile.setText("9800011111");
        b.etEmail.setText("meena@shop.test");
        b.etDob.setText("04/04/1994");
        b.etAddress.setText("5 Johari Bazar");
        b.etCity.setText("Jaipur");
        b.etPincode.setText("302003");
        b.etAadhar.setText("234567890123");
        b.etPan.setText("PQRSX6789K");
        pick(b.spPattern, "Standard Retailer");
        pick(b.spGroup, "Retailer Group A");
        pick(b.spScheme, "Basic Membership");
        pick(b.spinHState, "Rajasthan");
        // Register first shows a confirmation dialog naming the firm, and the request goes out
        // only after its OK.
        b.btnRegister.performClick();
        assertTrue(AppHarness.dialogShows("Meena Mobiles"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        assertTrue(AppHarness.waitFor(() -> AppHarness.dialogShows("registered, login details sent to 9800011111")));

        tap(home.getBinding().rvMenus, "Member List");
        android.app.Activity list = AppHarness.openNext(home);
        // The new mobile number must appear somewhere in the member list's window.
        assertTrue(AppHarness.waitFor(() -> AppHarness.showsText(list.getWindow().getDecorView(), "9800011111")));

        // The password is cut out as the word between "password " and the next space. The .* parts
        // expect a single-line SMS, and an SMS without that pattern passes through whole, which
        // makes the login below fail.
        String password = backend.lastSms("9800011111").replaceAll(".*password (\\S+) .*", "$1");
        LoginActivity login = typeAndLogin("9800011111", password);
        assertTrue(AppHarness.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null));
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- helpers -------------------------------------------------------------------------------

    private static LoginActivity typeAndLogin(String user, String password) throws Exception {
        // Opens a fresh launcher on each call and returns right after the click, so callers must
        // wait for the outcome themselves.
        LoginActivity login = (LoginActivity) AppHarness.openLauncher();
        login.getBinding().etUsername.setText(user);
        login.getBinding().etPassword.setText(password);
        login.getBinding().llLogin.performClick();
        return login;
    }

    /**
     * Taps a document row and answers the image picker with a PNG whose first row of pixels
     * carries text (one character per pixel, its red value), as the stand-in recognizer reads it.
     */
    private static void pickImage(KYCActivity kyc, View row, String text) throws Exception {
        row.performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(kyc).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, asked.intent.getAction());
        // The bitmap is one pixel wider than the text and has four rows. For "ABC" the top row's
        // red values are 65, 66, 67 and then 0, which ends the text. Each character must be 255 or
        // less to stay in the red channel.
        android.graphics.Bitmap image = android.graphics.Bitmap.createBitmap(text.length() + 1, 4, android.graphics.Bitmap.Config.ARGB_8888);
        image.eraseColor(android.graphics.Color.WHITE);
        for (int x = 0; x <= text.length(); x++) {
            image.setPixel(x, 0, android.graphics.Color.rgb(x < text.length() ? text.charAt(x) : 0, 0, 0));
        }
        // nanoTime in the name makes each pick a separate file, so successive rows never share
        // one.
        java.io.File file = new java.io.File(kyc.getCacheDir(), "doc" + System.nanoTime() + ".png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            image.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result is sent back against the intent that was asked for, so the activity's result
        // handling matches it to that request.
        shadowOf(kyc).receiveResult(asked.intent, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(file)));
    }

    /** Taps a document row and answers the picker with the file. */
    private static void pickFile(KYCActivity kyc, View row, java.io.File file) {
        row.performClick();
        // Unlike pickImage, this checks no action and writes nothing, so the file handed over may
        // not exist.
        Intent asked = shadowOf(kyc).getNextStartedActivityForResult().intent;
        shadowOf(kyc).receiveResult(asked, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(file)));
    }

    /** Opens the Change SMS PIN sheet through Home's search. */
    private static DialogFragment openSmsPinSheet(HomeActivity home) throws Exception {
        home.findViewById(R.id.ivSearch).performClick();
        home.getSearchEditText().setText("SMS PIN");
        // The result of this wait is not asserted. If the entry never appears, tap fails with
        // "nothing shows".
        AppHarness.waitFor(() -> find(home.getWindow().getDecorView(), "Change SMS PIN") != null);
        tap(home.getWindow().getDecorView(), "Change SMS PIN");
        return waitForSheet(home, "CHANGE_PASS", null);
    }

    /** Opens the profile from the drawer of a screen. */
    private static ProfileActivity openProfile(HomeActivity home) throws Exception {
        home.findViewById(R.id.ivMenu).performClick();
        // The drawer entry is matched by the app's profile string resource rather than by fixed
        // text.
        tap(home.getWindow().getDecorView(), home.getString(R.string.profile));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), next.getComponent().getClassName());
        return (ProfileActivity) AppHarness.open(next);
    }

    /** Picks item in a spinner as a user does: its picker list, the item's row. */
    private static void pick(CommonSpinnerView spinner, String item) {
        // The spinner's first child is clicked as its opener. The picker is taken as the latest
        // dialog, and its first ListView is searched.
        spinner.getChildAt(0).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView list = AppHarness.find(picker.getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Items are compared with equals, so the text must match a row exactly, including
            // case.
            if (item.equals(list.getAdapter().getItem(i))) {
                shadowOf(list).performItemClick(i);
                return;
            }
        }
        // Thrown when no row equals item, naming the value that is missing.
        throw new AssertionError("no " + item + " in the spinner");
    }

    /** The sheet shown under tag, another than before. */
    private static DialogFragment waitForSheet(FragmentActivity activity, String tag, DialogFragment before) throws Exception {
        // A one-element array lets the lambda hand back what it found, since locals captured by a
        // lambda must be effectively final.
        DialogFragment[] found = new DialogFragment[1];
        assertTrue("no sheet " + tag, AppHarness.waitFor(() -> {
            found[0] = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
            // A non-null getView means the sheet has built its view, so callers can use
            // requireView at once.
            return found[0] != null && found[0] != before && found[0].getView() != null;
        }));
        return found[0];
    }

    /** Clicks the view showing text (or its nearest clickable parent). */
    private static void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull("nothing shows " + text, view);
        // Climbs the parents until one is clickable. If none is, the climb stops at the topmost
        // View and that view is clicked.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View find(View view, String text) {
        // Searches depth first and the first match wins. Only shown TextViews whose text equals
        // the given text exactly count, so hidden copies are skipped.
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
