package app.misc;

import app.misc.e0_2;
import app.misc.h0;

public final class ThrowingMapperFive implements ha.d_2 {
    public static final ThrowingMapperFive INSTANCE = new ThrowingMapperFive();

    // Runs the shared setup chain once when the class loads.
    static {
        // The call nests three u1.a.u levels over h0, with j steps 2 and 3, and runs once on load.
        u1.a.w(u1.a.u(h0.class,
                u1.a.j(u1.a.u(h0.class,
                u1.a.j(u1.a.u(h0.class, new e0_2(1)), 2)), 3)));
    }

    // Always throws for the given value.
    @Override
    public final void a(Object value, Object output) {
        // The exception comes from qa.d_2.e(value), so output stays unwritten on every call.
        throw qa.d_2.e(value);
    }
}
