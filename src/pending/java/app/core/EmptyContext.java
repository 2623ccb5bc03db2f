package app.core;

import app.misc.vc_2;

/**
 * This single instance serves as both the element and its own key.
 */
public final class EmptyContext implements we.f_2, we.g_2 {
    public static final EmptyContext INSTANCE = new EmptyContext();

    @Override
    public final Object G(Object initial, gf.p_2 operation) {
        // As the only element, it folds by applying the operation once to itself.
        return operation.h(initial, this);
    }

    @Override
    public final we.h f0(we.g_2 key) {
        return vc_2.b(this, key);
    }

    @Override
    public final we.g_2 getKey() {
        // The key is the instance itself, so lookups compare against INSTANCE.
        return INSTANCE;
    }

    @Override
    public final we.h w(we.h context) {
        return vc_2.c(this, context);
    }

    @Override
    public final we.f_2 y(we.g_2 key) {
        return vc_2.a(this, key);
    }
}
