package adapter;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.util.Date;
import java.util.Locale;

/**
 * Counts the QR code of the UPI sheet down to its expiry: the text view shows the time left as
 * mm:ss every second, "Expired" at the end, and onExpired runs then.
 */
public final class ExpiryCountDownTimer extends CountDownTimer {
    public final TextView timerView;
    public final Runnable onExpired;
    public final Date expiry;

    public ExpiryCountDownTimer(long durationMillis, TextView timerView, Runnable onExpired, Date expiry) {
        super(durationMillis, 1000L);
        this.timerView = timerView;
        this.onExpired = onExpired;
        this.expiry = expiry;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        long seconds = millisUntilFinished / 1000L;
        timerView.setText(String.format(Locale.ENGLISH, "Expires in %02d:%02d", seconds / 60, seconds % 60));
    }

    @Override
    public void onFinish() {
        timerView.setText("Expired");
        onExpired.run();
    }
}
