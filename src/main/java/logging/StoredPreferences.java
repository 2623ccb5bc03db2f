/*
 * Wraps one platform SharedPreferences so that the same object can be cast to each of the app's
 * preference interfaces. Every read and listener call goes to the wrapped instance, and nothing is
 * cached here, so values come from the wrapped file on each call. edit() wraps the platform editor
 * in StoredEditor. Its put, remove and clear calls return the wrapper rather than the platform
 * editor. The caller's choice of commit or apply decides when edits reach the file.
 */
package logging;

import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

/**
 * The app's preferences file, under every name the code casts it to; each call goes to the
 * platform SharedPreferences it wraps.
 */
public final class StoredPreferences implements SharedPreferences, prefs.PrefStore, app.prefs.PrefsStore,
        app.prefs.PreferenceStore, prefs.SecurePrefs, secure.SecurePreferences, i2.b_2 {
    private final SharedPreferences target;

    public StoredPreferences(SharedPreferences target) {
        this.target = target;
    }

    @Override public Map<String, ?> getAll() { return target.getAll(); }
    @Override public String getString(String key, String defValue) { return target.getString(key, defValue); }
    @Override public Set<String> getStringSet(String key, Set<String> defValues) { return target.getStringSet(key, defValues); }
    @Override public int getInt(String key, int defValue) { return target.getInt(key, defValue); }
    @Override public long getLong(String key, long defValue) { return target.getLong(key, defValue); }
    @Override public float getFloat(String key, float defValue) { return target.getFloat(key, defValue); }
    @Override public boolean getBoolean(String key, boolean defValue) { return target.getBoolean(key, defValue); }
    @Override public boolean contains(String key) { return target.contains(key); }
    /**
     * Each call builds a fresh StoredEditor over a fresh platform editor. Changes made through one
     * editor take effect only when commit or apply runs on that same editor.
     */
    @Override public Editor edit() { return new StoredEditor(target.edit()); }
    @Override public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) { target.registerOnSharedPreferenceChangeListener(listener); }
    /**
     * Registration and removal both go to the wrapped instance, so a listener must be unregistered
     * through a wrapper of the same file it was registered on.
     */
    @Override public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) { target.unregisterOnSharedPreferenceChangeListener(listener); }

    /** An edit of the preferences, under every name the code casts it to. */
    public static final class StoredEditor implements SharedPreferences.Editor, app.prefs.PrefsEditor, prefs.PrefsEditor,
            secure.SecureEditor {
        private final SharedPreferences.Editor target;

        StoredEditor(SharedPreferences.Editor target) {
            this.target = target;
        }

        /**
         * Returning this instead of the platform editor's own return keeps a chain such as
         * putInt(key, 1).apply() on the wrapper, so the result still matches the app's editor
         * interfaces.
         */
        @Override public Editor putString(String key, String value) { target.putString(key, value); return this; }
        @Override public Editor putStringSet(String key, Set<String> values) { target.putStringSet(key, values); return this; }
        @Override public Editor putInt(String key, int value) { target.putInt(key, value); return this; }
        @Override public Editor putLong(String key, long value) { target.putLong(key, value); return this; }
        @Override public Editor putFloat(String key, float value) { target.putFloat(key, value); return this; }
        @Override public Editor putBoolean(String key, boolean value) { target.putBoolean(key, value); return this; }
        @Override public Editor remove(String key) { target.remove(key); return this; }
        @Override public Editor clear() { target.clear(); return this; }
        /**
         * commit writes synchronously and reports whether the write succeeded. apply returns at
         * once and writes in the background, as the platform editor does.
         */
        @Override public boolean commit() { return target.commit(); }
        @Override public void apply() { target.apply(); }
    }
}
