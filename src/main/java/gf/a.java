package gf;

import kotlin.jvm.functions.Function0;

/**
 * A function of no arguments (Kotlin's {@link Function0}) under the short name the callers use:
 * implementers write {@link #a()}, Kotlin callers reach it through {@link #invoke()}.
 */
public interface a<R> extends Function0<R> {
    R a();

    @Override
    default R invoke() {
        return a();
    }
}
