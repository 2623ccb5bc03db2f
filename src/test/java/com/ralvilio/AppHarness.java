package com.ralvilio;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import stubs.BackendStub;

/** What the tests and the start share: the backend stand-in, a device that is online and has a location, the launcher. */
public final class AppHarness {
    private AppHarness() {
    }

    /** Starts the stand-in on a free port and points the app's server URLs at it. */
    public static BackendStub startBackend() throws IOException {
        BackendStub stub = BackendStub.start(0);
        System.setProperty("ralvilio.server", "http://" + stub.hostPort());
        return stub;
    }

    /** An active network with internet, location permission and a last known location. */
    public static void deviceReady() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(26.9124);
        here.setLongitude(75.7873);
        here.setAccuracy(5f);
        here.setTime(System.currentTimeMillis());
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(here);
    }

    /** Opens the manifest's launcher activity as Android does. */
    public static Activity openLauncher() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return open(launch);
    }

    /** Opens the activity an intent names (e.g. the next one a screen started). */
    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Logs in from the launcher as a user does and opens Home, its grid's fade-in ended, once Home has settled. */
    public static com.ralvilio.activity.HomeActivity loginToHome(String user, String password) throws Exception {
        com.ralvilio.activity.LoginActivity login = (com.ralvilio.activity.LoginActivity) openLauncher();
        login.getBinding().etUsername.setText(user);
        login.getBinding().etPassword.setText(password);
        // the device keeps the last login's news (static store): cleared, the wait below waits for this Home's own
        app.ui.UserSession.newsDelegate.setValue("", app.ui.UserSession.delegatedProperties[63]);
        login.getBinding().llLogin.performClick();
        com.ralvilio.activity.HomeActivity home = (com.ralvilio.activity.HomeActivity) openNext(login);
        // a user's first tap comes once Home has settled: its news (the last of its own requests) shown
        if (!waitFor(() -> home.getBinding().tvNews.getText().length() > 0, 30)) {
            throw new AssertionError("Home shows no news");
        }
        return home;
    }

    /** Waits (up to 30 s) for the screen the activity starts, opens it and ends its animations. */
    public static Activity openNext(Activity from) throws Exception {
        if (!waitFor(() -> shadowOf(from).peekNextStartedActivity() != null, 30)) {
            throw new AssertionError("no screen started from " + from.getClass().getSimpleName());
        }
        Activity screen = open(shadowOf(from).getNextStartedActivity());
        endAnimations(screen.getWindow().getDecorView());
        return screen;
    }

    /** Ends running view animations (Home's grid fades in), which a screen drawn by hand never advances. */
    public static void endAnimations(View view) {
        view.clearAnimation();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            group.setLayoutAnimation(null);
            for (int i = 0; i < group.getChildCount(); i++) {
                endAnimations(group.getChildAt(i));
            }
        }
    }

    /** Runs the main looper until the condition holds (requests answer on other threads), at most 10 s. */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        return waitFor(condition, 10);
    }

    /** waitFor, at most the given seconds. */
    public static boolean waitFor(BooleanSupplier condition, int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** The first view of the type in the view's tree (the view itself included), or null. */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** True when the latest dialog is showing and shows the text. */
    public static boolean dialogShows(String text) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && showsText(dialog.getWindow().getDecorView(), text);
    }

    /** True when a TextView under the view shows the text. */
    public static boolean showsText(View view, String text) {
        if (view instanceof TextView && String.valueOf(((TextView) view).getText()).contains(text)) {
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (showsText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Waits (up to 30 s) for the latest dialog to show the text and its OK button, and presses OK. */
    public static void okOn(String text) throws InterruptedException {
        boolean shown = waitFor(() -> dialogShows(text) && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btnOk) != null, 30);
        android.app.Dialog latest = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (!shown) {
            throw new AssertionError("no dialog with " + text + ", last: " + (latest == null ? "" : texts(latest.getWindow().getDecorView())));
        }
        latest.findViewById(R.id.btnOk).performClick();
    }

    /** Waits for the verify dialog (SMS PIN or OTP), types the text and submits it; the dialog. */
    public static androidx.appcompat.app.AlertDialog enterPin(String pin) throws InterruptedException {
        if (!waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog, 30)) {
            throw new AssertionError("no verify dialog");
        }
        androidx.appcompat.app.AlertDialog ask = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        find(ask.getWindow().getDecorView(), android.widget.EditText.class).setText(pin);
        ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ask;
    }

    /** True when a TextView under view shows exactly the text. */
    public static boolean exactText(View view, String text) {
        if (view instanceof TextView) {
            return text.contentEquals(((TextView) view).getText());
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

    /** The first view with a click listener in the view's tree (the view itself included), or null. */
    public static View clickable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of the TextViews under view, a line each. */
    public static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
