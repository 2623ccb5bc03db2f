package i2;

import android.content.SharedPreferences;

/** The app's stored preferences (an edit). */
public interface a extends SharedPreferences.Editor {
}
