package secure;

import android.content.SharedPreferences;

/** The app's stored preferences (an edit). */
public interface SecureEditor extends SharedPreferences.Editor {
}
