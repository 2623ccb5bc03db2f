package logging;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings and session values: one preferences file, held by
 * app.misc.DefaultLogger.logger once init() has run.
 */
public final class LogSink {
    public final SharedPreferences prefs;

    public LogSink(Context context) {
        this.prefs = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /** Whether the biometric lock is switched on. */
    public boolean isBioLock() {
        return prefs.getBoolean("key_bio_lock", false);
    }
}
