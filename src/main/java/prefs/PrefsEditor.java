package prefs;

import android.content.SharedPreferences;

/** The app's stored preferences (an edit). */
public interface PrefsEditor extends SharedPreferences.Editor {
}
