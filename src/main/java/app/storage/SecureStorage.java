package app.storage;

import android.content.SharedPreferences;

/**
 * The app's stored settings and session values (logging.LogSink is this store as
 * DefaultLogger holds it).
 */
public class SecureStorage {
    public final SharedPreferences prefs;
    /** The same preferences under the name some callers use. */
    public final SharedPreferences preferences;

    protected SecureStorage(SharedPreferences prefs) {
        this.prefs = prefs;
        this.preferences = prefs;
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /** putString under the name the login handler uses. */
    public void saveCredentials(String key, String value) {
        putString(key, value);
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

    /** isBioLock under the names the profile and login screens use. */
    public boolean isEnabled() {
        return isBioLock();
    }

    public boolean isLoggedIn() {
        return isBioLock();
    }
}
