package c7;

import kotlin.jdk7.AutoCloseableKt;

/**
 * Closes a resource after use (Kotlin's closeFinally), under the short name the callers use: a
 * failure while closing is added to the given error instead of replacing it.
 */
public final class n8_2 {
    private n8_2() {
    }

    public static void a(AutoCloseable resource, Throwable error) {
        AutoCloseableKt.closeFinally(resource, error);
    }
}
