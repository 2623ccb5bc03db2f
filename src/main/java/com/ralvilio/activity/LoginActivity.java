/*
 * Runs the login screen. onCreate discards saved state, installs an exit confirmation for Back,
 * binds the login views, starts an app-update check and restores remembered credentials when the
 * remember flag is set. It then wires the login, enquiry and forgot-password taps and the
 * ApiViewModel response to LoginActionCallback codes 0 to 3. attemptLogin validates both fields,
 * stores the remember flag, the username and the password when chosen, then continues through
 * checkLocationAndRun. Preference access throws until DefaultLogger.instance exists, and onResume
 * repeats the update check while onDestroy releases the update listener and the SMS receiver.
 */
package com.ralvilio.activity;

import prefs.PrefsEditor;
import prefs.SecurePrefs;

import adapter.ClickListener;
import adapter.MultiViewAdapter;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.c0_2;
import androidx.viewpager2.widget.ViewPager2;

import app.callbacks2.ConfirmExitBackCallback;
import callbacks.LoginActionCallback;
import app.callbacks2.LoginCallback;
import app.callbacks2.LoginDataSupplier;

import com.ralvilio.customViews.SmartInputField;

import common.AlertBuilder;
import logging.LogSink;

import app.dialog.DialogUtils;

import helpers.Callbacks;
import helpers.SmsRetrieverHelper;

import listeners.FailureListener;
import listeners.ResultListener;

import app.misc.DefaultLogger;
import app.misc.ViewFinder;

import app.notification.NotificationParams;

import app.dmr.beneficiary.ObserverAdapter;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import sms.SmsReceiver;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import app.ui.AppUpdateResultHandler;
import app.ui.AppUpdateStatusHandler;
import app.ui.MenuAction;
import app.ui.ScreenType;
import app.ui.UserSession;

import com.google.android.play.core.appupdate.AppUpdateManager;

import app.util.JsonUtils;

import viewmodel.ApiViewModel;

public final class LoginActivity extends ParentActivity {
    /**
     * Always 0, set in the static block.
     */
    public static final int REQUEST_CODE_NONE;
    /**
     * Set in onCreate once every view is found; read through getBinding, which throws before then.
     */
    public AlertBuilder binding;
    /**
     * Typed as Callbacks: its updateClient is used as an AppUpdateManager, and its updateListener
     * is unregistered in onDestroy.
     */
    public Callbacks appUpdateManager;
    /**
     * Created in onCreate; onDestroy unregisters and clears its receiver when one is set.
     */
    public SmsRetrieverHelper smsRetrieverHelper;
    public boolean isBiometricPending;
    public final ViewModelLazy viewModel;
    /**
     * Starts as MenuAction.OTHER and is reset to OTHER at the start of every attemptLogin call.
     */
    public MenuAction loginType;

    static {
        REQUEST_CODE_NONE = 0;
    }

    public LoginActivity() {
        LoginDataSupplier factoryProducer = new LoginDataSupplier(this, 0);
        // LoginDataSupplier code 1 supplies the store, code 0 the factory and code 2 the creation
        // extras; the ApiViewModel is built on the first getValue.
        viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ApiViewModel.class),
                new LoginDataSupplier(this, 1), factoryProducer, new LoginDataSupplier(this, 2));
        loginType = MenuAction.OTHER;
    }

    /**
     * Validation short-circuits: an invalid username stops the method before the password is
     * checked, and nothing is saved or sent unless both fields pass.
     */
    public final void attemptLogin() {
        loginType = MenuAction.OTHER;
        if (!((SmartInputField) getBinding().etUsername).isValid(true)
                || !((SmartInputField) getBinding().etPassword).isValid(true)) {
            return;
        }
        // Each preference access re-reads DefaultLogger.instance and throws IllegalStateException
        // if init() has not run, so all three writes depend on that setup.
        LogSink preferences = DefaultLogger.instance;
        if (preferences == null) {
            throw new IllegalStateException("Call init() first");
        }
        boolean checked = ((AppCompatCheckBox) getBinding().cbRemember).isChecked();
        PrefsEditor editor = (PrefsEditor) ((SecurePrefs) preferences.prefs).edit();
        // The remember flag is stored through the SecurePrefs editor first; onCreate reads it back
        // to decide whether to prefill the fields.
        editor.putBoolean("key_is_remember", checked);
        editor.apply();
        LogSink usernamePreferences = DefaultLogger.instance;
        if (usernamePreferences == null) {
            throw new IllegalStateException("Call init() first");
        }
        // The username is saved whether or not remember is checked, but onCreate only reads it
        // back when the flag is true.
        usernamePreferences.putString("key_username", ((SmartInputField) getBinding().etUsername).getText());
        LogSink passwordPreferences = DefaultLogger.instance;
        if (passwordPreferences == null) {
            throw new IllegalStateException("Call init() first");
        }
        // The password is kept only while the remember option is checked.
        passwordPreferences.putString("key_password", checked ? ((SmartInputField) getBinding().etPassword).getText() : "");
        // Login continues in LoginCallback code 1, which is handed to ParentActivity's
        // checkLocationAndRun.
        checkLocationAndRun(new LoginCallback(this, 1));
    }

    public final AlertBuilder getBinding() {
        AlertBuilder current = binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return current;
    }

    /**
     * With an expired password, the dialog text is the stored expiry message plus a question, and
     * LoginCallback code 2 handles the answer; Home is not opened on this path.
     */
    public final void proceedToHome() {
        UserSession session = UserSession.INSTANCE;
        if (session.isPassExpired2()) {
            DialogUtils.showConfirmDialog(this,
                    ((String) UserSession.passExpiryMessage.getValue(session, UserSession.delegatedProperties[54]))
                            .concat("\n\nAre you sure, you want to changes password?"),
                    true, new LoginCallback(this, 2));
            return;
        }
        // Navigates with the title "Home" and ScreenType.HOME; the two nulls and 24 are passed as
        // they stand to ParentActivity.navigateTo.
        ParentActivity.navigateTo(this, this, "Home", ScreenType.HOME, null, null, 24);
    }

    /** proceedToHome under the name LoginActionHandler calls. */
    public final void onLoginComplete() {
        proceedToHome();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Clearing the bundle before super.onCreate means no saved entries are restored, while the
        // bundle itself stays non-null.
        if (savedInstanceState != null) {
            savedInstanceState.clear();
        }
        super.onCreate(savedInstanceState);
        // The exit prompt is appended with the no_data_emoji string and handed, with LoginCallback
        // code 0, to ConfirmExitBackCallback before any view is built.
        String message = JsonUtils.concat("Are you sure, you want to exit? ",
                getString(com.ralvilio.R.string.no_data_emoji));
        LoginCallback exitCallback = new LoginCallback(this, 0);
        Intrinsics.checkNotNullParameter(message, "message");
        ConfirmExitBackCallback backCallback = new ConfirmExitBackCallback(this, message, exitCallback);
        // Registered with this activity as lifecycle owner, so Back presses go to the confirmation
        // callback while the activity is active.
        getOnBackPressedDispatcher().addCallback(this, backCallback);
        View view = getLayoutInflater().inflate(com.ralvilio.R.layout.activity_login, null, false);
        // Bind the views; the id of the first missing one is reported below
        int missingId = com.ralvilio.R.id.cbRemember;
        AppCompatCheckBox cbRemember = (AppCompatCheckBox) ViewFinder.find(view, com.ralvilio.R.id.cbRemember);
        if (cbRemember != null) {
            // missingId is updated before each lookup, so the exception at the end names the first
            // view that ViewFinder.find did not return.
            missingId = com.ralvilio.R.id.etPassword;
            SmartInputField etPassword = (SmartInputField) ViewFinder.find(view, com.ralvilio.R.id.etPassword);
            if (etPassword != null) {
                missingId = com.ralvilio.R.id.etUsername;
                SmartInputField etUsername = (SmartInputField) ViewFinder.find(view, com.ralvilio.R.id.etUsername);
                if (etUsername != null) {
                    missingId = com.ralvilio.R.id.ll_login;
                    LinearLayout llLogin = (LinearLayout) ViewFinder.find(view, com.ralvilio.R.id.ll_login);
                    if (llLogin != null) {
                        // The layout's root must be a ScrollView for this cast.
                        ScrollView root = (ScrollView) view;
                        missingId = com.ralvilio.R.id.rlTop;
                        // rlTop must exist, but it is not kept in the binding.
                        if ((LinearLayout) ViewFinder.find(view, com.ralvilio.R.id.rlTop) != null) {
                            missingId = com.ralvilio.R.id.tvEnquiry;
                            TextView tvEnquiry = (TextView) ViewFinder.find(view, com.ralvilio.R.id.tvEnquiry);
                            if (tvEnquiry != null) {
                                missingId = com.ralvilio.R.id.tvForgotPass;
                                TextView tvForgotPass = (TextView) ViewFinder.find(view, com.ralvilio.R.id.tvForgotPass);
                                if (tvForgotPass != null) {
                                    missingId = com.ralvilio.R.id.tvVersion;
                                    TextView tvVersion = (TextView) ViewFinder.find(view, com.ralvilio.R.id.tvVersion);
                                    if (tvVersion != null) {
                                        missingId = com.ralvilio.R.id.viewPager;
                                        ViewPager2 viewPager = (ViewPager2) ViewFinder.find(view, com.ralvilio.R.id.viewPager);
                                        if (viewPager != null) {
                                            binding = new AlertBuilder(root, cbRemember, etPassword, etUsername, llLogin,
                                                    tvEnquiry, tvForgotPass, tvVersion, viewPager);
                                            setContentView((ScrollView) getBinding().root);
                                            // llToolbar comes from ParentActivity and must already
                                            // be set; here it is hidden with 8, View.GONE.
                                            View toolbar = llToolbar;
                                            if (toolbar == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("llToolbar");
                                                throw null;
                                            }
                                            toolbar.setVisibility(8);
                                            MultiViewAdapter adapter = new MultiViewAdapter(this);
                                            ((ViewPager2) getBinding().viewPager).setAdapter(adapter);
                                            ((TextView) getBinding().tvVersion).setText("v1.9 (10)");
                                            // Kept in a field so onDestroy can unregister whatever
                                            // receiver it holds.
                                            smsRetrieverHelper = new SmsRetrieverHelper(28, this);
                                            Callbacks callbacks = new Callbacks(this);
                                            appUpdateManager = callbacks;
                                            // The update query is asynchronous:
                                            // AppUpdateResultHandler mode 1 runs on the main
                                            // thread on success, and FailureListener 16 runs on
                                            // failure. onResume repeats the query with mode 0.
                                            Task updateInfo = ((AppUpdateManager) callbacks.updateClient).getAppUpdateInfo();
                                            AppUpdateResultHandler resultHandler = new AppUpdateResultHandler(callbacks, 1);
                                            ResultListener resultListener = new ResultListener(5, resultHandler);
                                            updateInfo.addOnSuccessListener(TaskExecutors.MAIN_THREAD, resultListener);
                                            updateInfo.addOnFailureListener(new FailureListener(16));
                                            LogSink preferences = DefaultLogger.instance;
                                            if (preferences == null) {
                                                throw new IllegalStateException("Call init() first");
                                            }
                                            // When remember is on, the fields are reset and their
                                            // view-state saving is turned off before stored values
                                            // go in, so the prefilled text comes only from
                                            // preferences; missing keys fall back to "".
                                            if (((SecurePrefs) preferences.prefs).getBoolean("key_is_remember", false)) {
                                                ((SmartInputField) getBinding().etUsername).reset();
                                                ((SmartInputField) getBinding().etPassword).reset();
                                                ((SmartInputField) getBinding().etUsername).setSaveEnabled(false);
                                                ((SmartInputField) getBinding().etPassword).setSaveEnabled(false);
                                                ((AppCompatCheckBox) getBinding().cbRemember).setChecked(true);
                                                SmartInputField usernameField = (SmartInputField) getBinding().etUsername;
                                                LogSink usernamePreferences = DefaultLogger.instance;
                                                if (usernamePreferences == null) {
                                                    throw new IllegalStateException("Call init() first");
                                                }
                                                usernameField.setText(((SecurePrefs) usernamePreferences.prefs).getString("key_username", ""));
                                                SmartInputField passwordField = (SmartInputField) getBinding().etPassword;
                                                LogSink passwordPreferences = DefaultLogger.instance;
                                                if (passwordPreferences == null) {
                                                    throw new IllegalStateException("Call init() first");
                                                }
                                                passwordField.setText(((SecurePrefs) passwordPreferences.prefs).getString("key_password", ""));
                                            }
                                            // Taps on llLogin, tvEnquiry and tvForgotPass invoke
                                            // LoginActionCallback codes 0, 1 and 2, each wrapped
                                            // in a ClickListener of type 1.
                                            View loginLayout = (LinearLayout) getBinding().llLogin;
                                            LoginActionCallback loginAction = new LoginActionCallback(this, 0);
                                            loginLayout.setOnClickListener(new ClickListener(1, loginAction));
                                            View enquiryView = (TextView) getBinding().tvEnquiry;
                                            LoginActionCallback enquiryAction = new LoginActionCallback(this, 1);
                                            enquiryView.setOnClickListener(new ClickListener(1, enquiryAction));
                                            View forgotPassView = (TextView) getBinding().tvForgotPass;
                                            LoginActionCallback forgotPassAction = new LoginActionCallback(this, 2);
                                            forgotPassView.setOnClickListener(new ClickListener(1, forgotPassAction));
                                            // getValue creates the ApiViewModel here; response
                                            // results are routed to LoginActionCallback code 3
                                            // through an ObserverAdapter of type 15.
                                            c0_2 response = ((ApiViewModel) viewModel.getValue()).response;
                                            LoginActionCallback responseAction = new LoginActionCallback(this, 3);
                                            response.d(this, new ObserverAdapter(responseAction, 15));
                                            LogSink sessionPreferences = DefaultLogger.instance;
                                            if (sessionPreferences == null) {
                                                throw new IllegalStateException("Call init() first");
                                            }
                                            // Authentication is requested only for a logged-in
                                            // session and only when the activity was not started
                                            // with NAV_DATA; false and a NotificationParams for
                                            // this activity are passed to requestAuthentication.
                                            if (sessionPreferences.isLoggedIn() && !getIntent().hasExtra("NAV_DATA")) {
                                                requestAuthentication(false, new NotificationParams(this));
                                            }
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only if a lookup above returned null; the message carries the full resource name
        // of missingId.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        // Requires onCreate to have assigned appUpdateManager; otherwise the intrinsic throws
        // before any teardown runs.
        Callbacks callbacks = appUpdateManager;
        if (callbacks == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appUpdateManager");
            throw null;
        }
        // A failure to unregister the update listener is logged and does not stop the rest of
        // teardown.
        try {
            ((AppUpdateManager) callbacks.updateClient).unregisterListener((AppUpdateStatusHandler) callbacks.updateListener);
        } catch (Exception e) {
            Log.e("AppUpdateManager", "Unable to unregister update listener", e);
        }
        SmsRetrieverHelper helper = smsRetrieverHelper;
        if (helper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("smsRetrieverHelper");
            throw null;
        }
        // The receiver is unregistered through the helper's activity and then cleared, so a second
        // pass finds null and skips it.
        SmsReceiver receiver = (SmsReceiver) helper.receiver;
        if (receiver != null) {
            try {
                ((LoginActivity) helper.activity).unregisterReceiver(receiver);
            } catch (Exception ignored) {
                // the receiver may already be unregistered
            }
            helper.receiver = null;
        }
        // super.onDestroy runs last, after both listeners have been released.
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        Callbacks callbacks = appUpdateManager;
        if (callbacks == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appUpdateManager");
            throw null;
        }
        // Each resume starts a fresh update query with AppUpdateResultHandler mode 0; unlike
        // onCreate, no failure listener is attached.
        Task updateInfo = ((AppUpdateManager) callbacks.updateClient).getAppUpdateInfo();
        AppUpdateResultHandler resultHandler = new AppUpdateResultHandler(callbacks, 0);
        ResultListener resultListener = new ResultListener(4, resultHandler);
        updateInfo.addOnSuccessListener(TaskExecutors.MAIN_THREAD, resultListener);
    }
}
