package app.prefs;

import android.content.SharedPreferences;

/** The app's stored preferences. */
public interface PrefsStore extends SharedPreferences {
}
