package te;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Kotlin's list helpers (Collections.kt) under the short names the callers use; each member hands
 * straight on to {@link CollectionsKt}.
 */
public final class j_2 {
    private j_2() {
    }

    /** A fixed-size list backed by the given elements. */
    public static <T> List<T> f(T... elements) {
        return CollectionsKt.listOf(elements);
    }

    /** Throws the ArithmeticException Kotlin raises when an index overflows. */
    public static void g() {
        CollectionsKt.throwIndexOverflow();
    }
}
