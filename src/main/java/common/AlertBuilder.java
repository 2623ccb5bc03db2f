/*
 * Holds the login screen's views, stored by the constructor exactly as passed. The username field
 * is also kept under three other names and the password field under one, so every alias is the
 * same view instance as its source field.
 */
package common;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewpager2.widget.ViewPager2;

import com.ralvilio.customViews.SmartInputField;

/**
 * View binding of the login screen (layout activity_login), filled by LoginActivity.onCreate.
 */
public final class AlertBuilder {
    public final ScrollView root;
    public final AppCompatCheckBox cbRemember;
    public final SmartInputField etPassword;
    public final SmartInputField etUsername;
    public final LinearLayout llLogin;
    public final TextView tvEnquiry;
    public final TextView tvForgotPass;
    public final TextView tvVersion;
    public final ViewPager2 viewPager;
    /** etUsername under the names its readers use. */
    public final SmartInputField userIdField;
    public final SmartInputField mobileField;
    public final SmartInputField mobileInput;
    /** etPassword under the name LoginCallback uses. */
    public final SmartInputField passwordField;

    public AlertBuilder(ScrollView root, AppCompatCheckBox cbRemember, SmartInputField etPassword,
            SmartInputField etUsername, LinearLayout llLogin, TextView tvEnquiry, TextView tvForgotPass,
            TextView tvVersion, ViewPager2 viewPager) {
        this.root = root;
        this.cbRemember = cbRemember;
        this.etPassword = etPassword;
        this.etUsername = etUsername;
        this.llLogin = llLogin;
        this.tvEnquiry = tvEnquiry;
        this.tvForgotPass = tvForgotPass;
        this.tvVersion = tvVersion;
        this.viewPager = viewPager;
        // All three aliases take the same reference as etUsername, so text set or read through any
        // of them is that one field's text.
        this.userIdField = etUsername;
        this.mobileField = etUsername;
        this.mobileInput = etUsername;
        this.passwordField = etPassword;
    }
}
