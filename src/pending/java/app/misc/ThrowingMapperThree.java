package app.misc;

import app.misc.e0_2;
import app.misc.h0;

public final class ThrowingMapperThree implements ha.d_2 {
    public static final ThrowingMapperThree INSTANCE = new ThrowingMapperThree();

    // Runs the shared setup chain once when the class loads.
    static {
        // This is the shallowest chain: two u1.a.u levels over h0 joined by a single j step 2.
        u1.a.w(u1.a.u(h0.class,
                u1.a.j(u1.a.u(h0.class, new e0_2(1)), 2)));
    }

    // Always throws for the given value.
    @Override
    public final void a(Object value, Object output) {
        // The thrown object comes from qa.d_2.e(value), and output is never written.
        throw qa.d_2.e(value);
    }
}
