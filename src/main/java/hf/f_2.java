package hf;

import kotlin.Function;
import kotlin.jvm.internal.FunctionAdapter;

/**
 * Kotlin's {@link FunctionAdapter} (an object that wraps a function, such as a SAM adapter) under
 * the short name its callers use: implementers write {@link #a()}.
 */
public interface f_2 extends FunctionAdapter {
    Function a();

    @Override
    default Function getFunctionDelegate() {
        return a();
    }
}
