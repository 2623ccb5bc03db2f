package app.misc;

import app.misc.e0_2;
import app.misc.h0;

public final class ThrowingMapperTwo implements ha.d_2 {
    public static final ThrowingMapperTwo INSTANCE = new ThrowingMapperTwo();

    // Runs the shared setup chain once when the class loads.
    static {
        // The call nests six u1.a.u levels over h0, with j steps 2 through 6, and runs only on
        // first load.
        u1.a.w(u1.a.u(h0.class,
                u1.a.j(u1.a.u(h0.class,
                u1.a.j(u1.a.u(h0.class,
                u1.a.j(u1.a.u(h0.class,
                u1.a.j(u1.a.u(h0.class,
                u1.a.j(u1.a.u(h0.class, new e0_2(1)), 2)), 3)), 4)), 5)), 6)));
    }

    // Always throws for the given value.
    @Override
    public final void a(Object value, Object output) {
        // The thrown object is built from value by qa.d_2.e, and output is left untouched.
        throw qa.d_2.e(value);
    }
}
