package secure;

import android.content.SharedPreferences;

/** The app's stored preferences. */
public interface SecurePreferences extends SharedPreferences {
}
