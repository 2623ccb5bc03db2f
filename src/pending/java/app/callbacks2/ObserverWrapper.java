/*
 * Adapts a Function1 handler to an androidx Observer so it can receive LiveData values, with
 * onChanged forwarding each value to the delegate. The type picks the cast: 0 expects a
 * VoucherSumHandler and any other value a ResponseHandler. A mismatched delegate throws
 * ClassCastException on first use. Equality and hash code follow the delegate, so two wrappers
 * around the same handler compare equal.
 */
package app.callbacks2;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;

public final class ObserverWrapper implements Observer, FunctionAdapter {
    public final int type;
    public final Function1 delegate;

    public ObserverWrapper(Function1 function1, int i) {
        this.type = i;
        this.delegate = function1;
    }

    @Override
    public final Function1 getFunctionDelegate() {
        switch (this.type) {
            case 0:
                return (VoucherSumHandler) this.delegate;
            default:
                return (ResponseHandler) this.delegate;
        }
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                ((VoucherSumHandler) this.delegate).invoke(obj);
                return;
            default:
                ((ResponseHandler) this.delegate).invoke(obj);
                return;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        switch (this.type) {
            case 0:
                // Any Observer that is also a FunctionAdapter is compared by its delegate, so it
                // need not be an ObserverWrapper. Everything else is unequal.
                return obj instanceof Observer && obj instanceof FunctionAdapter
                        ? ((VoucherSumHandler) this.delegate).equals(((FunctionAdapter) obj).getFunctionDelegate())
                        : false;
            default:
                return obj instanceof Observer && obj instanceof FunctionAdapter
                        ? ((ResponseHandler) this.delegate).equals(((FunctionAdapter) obj).getFunctionDelegate())
                        : false;
        }
    }

    @Override
    public final int hashCode() {
        switch (this.type) {
            case 0:
                return ((VoucherSumHandler) this.delegate).hashCode();
            default:
                return ((ResponseHandler) this.delegate).hashCode();
        }
    }
}
