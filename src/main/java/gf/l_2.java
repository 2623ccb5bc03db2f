package gf;

import kotlin.jvm.functions.Function1;

/**
 * A function of one argument (Kotlin's {@link Function1}) under the short name the callers use:
 * implementers write {@link #i(Object)}, Kotlin callers reach it through {@link #invoke(Object)}.
 */
public interface l_2<P, R> extends Function1<P, R> {
    R i(P value);

    @Override
    default R invoke(P value) {
        return i(value);
    }
}
