/*
 * Runs one of four login-screen actions, chosen by the mode fixed at construction: closing the
 * task stack, sending a login request, opening the change-password screen, or posting an SMS
 * timeout task to the UI thread. The login branch gathers field text, device build values, a
 * stored OTP and two BiometricConfig values into one XML request sent through the view model.
 */
package app.callbacks2;

import app.prefs.PrefsStore;

import android.os.Build;
import android.text.TextUtils;

import logging.LogSink;
import app.misc.DefaultLogger;
import android.content.SharedPreferences;
import app.task.SmsTimeoutTask;
import app.ui.BiometricConfig;
import app.ui.ScreenType;
import viewmodel.ApiViewModel;

import com.ralvilio.activity.LoginActivity;
import com.ralvilio.activity.ParentActivity;
import com.ralvilio.customViews.SmartInputField;

public final class LoginCallback implements gf.a {

    public final int mode;
    public final LoginActivity activity;
    public LoginCallback(LoginActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * Every branch returns the same unit value.
     */
    @Override
    public final Object a() {
        LoginActivity activity = this.activity;
        kotlin.Unit unit = se.m_2.a;
        switch (mode) {
            case 0:
                int i = LoginActivity.REQUEST_CODE_NONE;
                activity.finishAffinity();
                return unit;
            case 1:
                int i2 = LoginActivity.REQUEST_CODE_NONE;
                ApiViewModel apiViewModel2 = (ApiViewModel) activity.viewModel.getValue();
                String userId = String.valueOf(((SmartInputField) activity.getBinding().userIdField).getText());
                String password = String.valueOf(((SmartInputField) activity.getBinding().passwordField).getText());
                String model = Build.MODEL;
                String osVersion = Build.VERSION.RELEASE;
                LogSink logSink = DefaultLogger.sink;
                // DefaultLogger must be initialised before a login attempt; otherwise this throws
                // instead of sending.
                if (logSink == null) {
                    throw new IllegalStateException("Call init() first");
                }
                String text = ((SmartInputField) activity.getBinding().userIdField).getText();
                hf.i.d(text, "getText(...)");
                // The OTP is looked up under the entered user id and defaults to "1" when none is
                // stored; a null result becomes an empty OTP element.
                String storedOtp = ((PrefsStore) logSink.prefs).getString(text, "1");
                String otp = storedOtp == null ? "" : storedOtp;
                String latitude = BiometricConfig.lastDeviceName;
                String longitude = BiometricConfig.lastDevicePackage;
                // User id, password and OTP are HTML-encoded, so characters such as < or & do not
                // alter the XML structure; model, OS and the LAT and LONG values are inserted as
                // they are.
                apiViewModel2.sendRequest(activity, "<MRREQ><REQTYPE>LOGIN</REQTYPE><USERID>" + TextUtils.htmlEncode(userId) + "</USERID><PWD>" + TextUtils.htmlEncode(password) + "</PWD><MODEL>" + model + "</MODEL><OS>" + osVersion + "</OS><VER>10</VER><OTP>" + TextUtils.htmlEncode(otp) + "</OTP><LAT>" + latitude + "</LAT><LONG>" + longitude + "</LONG></MRREQ>", "DoLogin", true);

                return unit;
            case 2:
                int i3 = LoginActivity.REQUEST_CODE_NONE;
                LoginActivity activity2 = this.activity;
                ParentActivity.navigateTo(activity2, activity2, "Change Password", ScreenType.PASSWORD, null, null, 24);

                return unit;
            default:
                int i4 = LoginActivity.REQUEST_CODE_NONE;
                activity.runOnUiThread(new SmsTimeoutTask(1));
                return unit;
        }
    }
}
