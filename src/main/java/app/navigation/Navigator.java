package app.navigation;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.ralvilio.activity.ParentActivity;

import java.util.HashMap;

import app.menu.NavData;
import app.misc.DefaultLogger;
import app.ui.ScreenType;
import logging.LogSink;

/**
 * Opens the screen of a ScreenType from any activity: a ParentActivity navigates itself
 * (ParentActivity.navigateTo); another activity (the AEPS screens) starts the screen with its
 * NavData, and LOGOUT there clears the login flag and returns to the login screen.
 */
public final class Navigator {
    private Navigator() {
    }

    /** mask marks the arguments left at their defaults: 8 extras (as in navigateTo). */
    public static void open(AppCompatActivity activity, String title, ScreenType type, HashMap extras, int mask) {
        if (activity instanceof ParentActivity) {
            ParentActivity.navigateTo((ParentActivity) activity, activity, title, type, extras, null, mask | 16);
            return;
        }
        HashMap<String, Object> data = new HashMap<>();
        if ((mask & 8) == 0 && extras != null) {
            data.putAll(extras);
        }
        data.put("KEY_NAV_TYPE", type);
        boolean logout = type == ScreenType.LOGOUT;
        if (logout) {
            LogSink sink = DefaultLogger.logger;
            if (sink != null) {
                sink.putBoolean("key_is_login", false);
            }
        }
        String screen = ParentActivity.screenFor(logout ? ScreenType.LOGIN : type);
        if (screen == null) {
            return;
        }
        Intent intent = new Intent().setClassName(activity, screen);
        intent.putExtra("NAV_DATA", new NavData(title, type, data));
        if (logout) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
            activity.finish();
            return;
        }
        activity.startActivity(intent);
    }
}
