package app.util;

import android.os.CountDownTimer;

/** Holds the one running QR expiry countdown of the UPI sheet, so it can be stopped. */
public final class CountdownManager {
    public static CountDownTimer timer;

    private CountdownManager() {
    }

    public static void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
