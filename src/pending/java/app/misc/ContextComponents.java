/*
 * Both helpers start a builder from ca.b_2.b for wa.a, set its e field to 1 and its f field to a
 * new object, then return builder.b(); the second also passes a Context.class entry to builder.a
 * first.
 */
package app.misc;

import android.content.Context;

public abstract class ContextComponents {

    public static ca.b_2 createNamedComponent(String info1, String info2) {
        wa.a version = new wa.a(info1, info2);
        ca.a builder = ca.b_2.b(wa.a.class);
        builder.e = 1;
        builder.f = new ab.c_2(3, version);
        return builder.b();
    }

    public static ca.b_2 createContextComponent(String prefix, q0.h nextSupplier) {
        ca.a builder = ca.b_2.b(wa.a.class);
        builder.e = 1;
        builder.a(ca.l_2.a(Context.class));
        builder.f = new de.u_2(6, prefix, nextSupplier);
        return builder.b();
    }
}
