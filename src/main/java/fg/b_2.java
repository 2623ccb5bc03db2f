package fg;

import android.util.Log;

/**
 * Stand-in for one channel of the measurement logger (Firebase measurement is not served): writes a
 * message, with up to three arguments after it, to the Android log at this channel's priority.
 */
public class b_2 {
    private final String tag;
    private final int priority;

    public b_2(String tag, int priority) {
        this.tag = tag;
        this.priority = priority;
    }

    public void b(String message) {
        Log.println(priority, tag, message);
    }

    public void c(Object arg, String message) {
        Log.println(priority, tag, message + ": " + arg);
    }

    public void d(String message, Object arg1, Object arg2) {
        Log.println(priority, tag, message + ": " + arg1 + ", " + arg2);
    }

    public void e(String message, Object arg1, Object arg2, Object arg3) {
        Log.println(priority, tag, message + ": " + arg1 + ", " + arg2 + ", " + arg3);
    }
}
