package app.parcel;

import android.util.Log;

import fg.b_2;

/**
 * Stand-in for the measurement logger (Firebase measurement is not served): one channel per level,
 * x/y/z errors (plain, monitored, not monitored), A/B/C warnings likewise, D info, E debug,
 * F verbose, all written to the Android log under tag.
 */
public class r0_2 {
    public final b_2 x, y, z, A, B, C, D, E, F;

    public r0_2(String tag) {
        x = new b_2(tag, Log.ERROR);
        y = new b_2(tag, Log.ERROR);
        z = new b_2(tag, Log.ERROR);
        A = new b_2(tag, Log.WARN);
        B = new b_2(tag, Log.WARN);
        C = new b_2(tag, Log.WARN);
        D = new b_2(tag, Log.INFO);
        E = new b_2(tag, Log.DEBUG);
        F = new b_2(tag, Log.VERBOSE);
    }
}
