/*
 * A single shared instance whose a method throws what qa.d_2.e returns for the value; loading the
 * class first runs a nested u1.a chain.
 */
package app.misc;

import app.misc.e0_2;
import app.misc.h0;

public final class ThrowingMapperEleven implements ha.d_2 {
    public static final ThrowingMapperEleven INSTANCE = new ThrowingMapperEleven();

    // Runs the shared setup chain once when the class loads.
    static {
        // Starting from e0_2(1), eleven u1.a.u wraps of h0.class alternate with u1.a.j indices 2
        // through 11, innermost first, before u1.a.w.
        u1.a.w(u1.a.u(h0.class,
                u1.a.j(u1.a.u(h0.class,
                u1.a.j(u1.a.u(h0.class,
                u1.a.j(u1.a.u(h0.class,
                u1.a.j(u1.a.u(h0.class,
                u1.a.j(u1.a.u(h0.class,
                u1.a.j(u1.a.u(h0.class,
                u1.a.j(u1.a.u(h0.class,
                u1.a.j(u1.a.u(h0.class,
                u1.a.j(u1.a.u(h0.class,
                u1.a.j(u1.a.u(h0.class, new e0_2(1)), 2)), 3)), 4)), 5)), 6)), 7)), 8)), 9)), 10)), 11)));
    }

    // Always throws for the given value.
    @Override
    public final void a(Object value, Object output) {
        throw qa.d_2.e(value);
    }
}
