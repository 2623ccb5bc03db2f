package prefs;

import android.content.SharedPreferences;

/** The app's stored preferences. */
public interface PrefStore extends SharedPreferences {
}
