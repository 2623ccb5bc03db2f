package app.callback2;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralvilio.R;

import app.tasks.ActionTask;

/**
 * Keeps the RD service chosen last (its position in the service spinner) so the AEPS screens start
 * with it, and, as a dialog button action, stands for the buttons that only close their dialog.
 */
public final class SelectionStore implements ActionTask {
    private static final String KEY_INDEX = "selectedIndex";

    public final int mode;

    public SelectionStore(int mode) {
        this.mode = mode;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(context.getString(R.string.np_selectedservies), Context.MODE_PRIVATE);
    }

    public static int getSelectedIndex(Context context) {
        return prefs(context).getInt(KEY_INDEX, 0);
    }

    public static void setSelectedIndex(Context context, int index) {
        prefs(context).edit().putInt(KEY_INDEX, index).apply();
    }

    /** Modes 1 (settlement "No"), 3 and 4 (bill details "OK"): the dialog closes, nothing else follows. */
    @Override
    public void run() {
        switch (mode) {
            default:
                break;
        }
    }
}
