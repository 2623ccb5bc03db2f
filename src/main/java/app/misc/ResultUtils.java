package app.misc;

/** Kotlin's Result check under the name the coroutine bodies use. */
public final class ResultUtils {
    private ResultUtils() {
    }

    /** Throws the failure's exception when value is a failed Result; does nothing otherwise. */
    public static void throwOnFailure(Object value) {
        kotlin.ResultKt.throwOnFailure(value);
    }
}
