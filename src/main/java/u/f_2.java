package u;

/** Maps a mode value (1-based constant) to its switch index. */
public final class f_2 {
    private f_2() {
    }

    public static int c(int value) {
        return value - 1;
    }
}
