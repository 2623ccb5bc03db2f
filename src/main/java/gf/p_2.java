package gf;

import kotlin.jvm.functions.Function2;

/**
 * A function of two arguments (Kotlin's {@link Function2}) under the short name the callers use:
 * implementers write {@link #h(Object, Object)}, Kotlin callers reach it through
 * {@link #invoke(Object, Object)}.
 */
public interface p_2<P1, P2, R> extends Function2<P1, P2, R> {
    R h(P1 first, P2 second);

    @Override
    default R invoke(P1 first, P2 second) {
        return h(first, second);
    }
}
