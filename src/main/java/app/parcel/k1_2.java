package app.parcel;

/**
 * Stand-in for the measurement service (Firebase measurement is not served): it owns the logger w,
 * and l checks that a component was created before it is used.
 */
public class k1_2 {
    public final r0_2 w;

    public k1_2(r0_2 logger) {
        this.w = logger;
    }

    public static void l(r0_2 logger) {
        if (logger == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
