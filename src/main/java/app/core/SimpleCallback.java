package app.core;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Small functions chosen by kind: 13 formats a byte as two hex digits (for joinToString), 15 logs
 * that the SMS Retriever could not be started.
 */
public final class SimpleCallback implements Function1, ResultCallback {
    public final int kind;

    public SimpleCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 13:
                return String.format("%02x", (Byte) value);
            default:
                Log.e("OTP", "Failed to start SMS Retriever", (Throwable) value);
                return Unit.INSTANCE;
        }
    }

    @Override
    public final void onError(Exception exception) {
        invoke(exception);
    }
}
