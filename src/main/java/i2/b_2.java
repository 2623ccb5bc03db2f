package i2;

import android.content.SharedPreferences;

/** The app's stored preferences. */
public interface b_2 extends SharedPreferences {
}
