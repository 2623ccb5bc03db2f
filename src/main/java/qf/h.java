package qf;

import java.util.List;

import kotlin.text.StringsKt;

/**
 * Kotlin's string helpers (Strings.kt) under the short names the callers use; each member hands
 * straight on to {@link StringsKt}.
 */
public final class h {
    private h() {
    }

    /** Splits at any of the delimiters, keeping empty parts and with no limit. */
    public static List<String> B(CharSequence text, String[] delimiters) {
        return StringsKt.split(text, delimiters, false, 0);
    }

    /** The part after the last delimiter, or missingValue when text has no delimiter. */
    public static String E(char delimiter, String text, String missingValue) {
        return StringsKt.substringAfterLast(text, delimiter, missingValue);
    }

    public static CharSequence G(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static boolean l(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    /** indexOf with Kotlin's default-argument mask: bit 2 puts startIndex at 0, bit 4 ignoreCase at false. */
    public static int s(CharSequence text, String string, int startIndex, boolean ignoreCase, int defaults) {
        if ((defaults & 2) != 0) {
            startIndex = 0;
        }
        if ((defaults & 4) != 0) {
            ignoreCase = false;
        }
        return StringsKt.indexOf(text, string, startIndex, ignoreCase);
    }

    public static int t(CharSequence text, char[] chars, int startIndex, boolean ignoreCase) {
        return StringsKt.indexOfAny(text, chars, startIndex, ignoreCase);
    }

    public static boolean x(CharSequence text, int thisOffset, CharSequence other, int otherOffset, int length, boolean ignoreCase) {
        return StringsKt.regionMatchesImpl(text, thisOffset, other, otherOffset, length, ignoreCase);
    }
}
