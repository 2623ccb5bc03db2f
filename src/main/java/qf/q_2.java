package qf;

import kotlin.text.StringsKt;

/**
 * Kotlin's JVM string helpers (StringsJVM.kt) under the short names the callers use; each member
 * hands straight on to {@link StringsKt}.
 */
public final class q_2 {
    private q_2() {
    }

    /** Equality that also holds for two nulls. */
    public static boolean g(String text, String other, boolean ignoreCase) {
        return StringsKt.equals(text, other, ignoreCase);
    }

    public static boolean h(int thisOffset, int otherOffset, int length, String text, String other, boolean ignoreCase) {
        return StringsKt.regionMatches(text, thisOffset, other, otherOffset, length, ignoreCase);
    }

    /** Replaces every occurrence, matching case. */
    public static String i(String text, String oldValue, String newValue) {
        return StringsKt.replace(text, oldValue, newValue, false);
    }

    public static boolean k(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }
}
