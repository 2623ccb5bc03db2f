package app.misc;

import android.content.SharedPreferences;

/** The stored preferences as the login handler's PIN steps read them; DefaultLogger.init sets it. */
public final class PrefsHolder {
    public static SharedPreferences prefs;

    private PrefsHolder() {
    }
}
