package clicks;

import android.content.Context;
import android.view.View;

import com.ralvilio.R;

import java.util.Locale;

import kotlin.jvm.functions.Function1;

/**
 * Click helpers of the screens: {@link #bind} hands a view's clicks to a one-argument callback
 * (which receives the clicked view), {@link #getStatusColor} gives the colour a transaction status
 * is shown in.
 */
public final class ClickBinder {
    private ClickBinder() {
    }

    public static void bind(View view, Function1 onClick) {
        view.setOnClickListener(v -> onClick.invoke(v));
    }

    /** Green for a success, red for a failure, the accent for a pending one, else the primary colour. */
    public static int getStatusColor(Context context, String status) {
        String s = status == null ? "" : status.toLowerCase(Locale.ROOT);
        int color;
        if (s.contains("success")) {
            color = R.color.green;
        } else if (s.contains("fail") || s.contains("reject")) {
            color = R.color.red;
        } else if (s.contains("pending") || s.contains("process")) {
            color = R.color.colorAccent;
        } else {
            color = R.color.colorPrimary;
        }
        return context.getColor(color);
    }
}
