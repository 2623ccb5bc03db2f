package app.misc;

/** Small number helpers of the drawing code. */
public final class MathUtils {
    private MathUtils() {
    }

    /** value kept within min..max. */
    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
