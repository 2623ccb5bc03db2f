package app.concurrent;

import com.google.common.util.concurrent.AbstractFuture;

/** A future that is already cancelled, given to a task that must not run. */
public final class CancelledFuture extends AbstractFuture {
    public static final CancelledFuture INSTANCE = new CancelledFuture();

    public CancelledFuture() {
        cancel(false);
    }
}
