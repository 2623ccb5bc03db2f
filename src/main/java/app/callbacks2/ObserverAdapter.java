/*
 * Wraps a function object as an androidx Observer: each value given to onChanged is passed to the
 * function's i method, and the result is dropped. Every method switches on kind, but all branches
 * do the same thing, so adapters differ only by the function they hold.
 */
package app.callbacks2;

import androidx.lifecycle.Observer;

import gf.l_2;

import kotlin.jvm.internal.FunctionAdapter;

public class ObserverAdapter implements Observer, FunctionAdapter {

    /**
     * Stored and switched on, but no method's result depends on it, and equals does not compare
     * the other adapter's kind.
     */
    public final int kind;
    public final l_2 function;

    public ObserverAdapter(l_2 resultCallback, int kind) {
        this.kind = kind;
        this.function = resultCallback;
    }

    /**
     * Returns the wrapped function itself, which is what equals compares on another adapter.
     */
    @Override // kotlin.jvm.internal.FunctionAdapter
    public final l_2 getFunctionDelegate() {
        switch (this.kind) {
            case 1:
                return this.function;
            case 2:
                return this.function;
            case 0:
                return this.function;
            default:
                return this.function;
        }
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 1:
                this.function.i(obj);
                return;
            case 2:
                this.function.i(obj);
                return;
            case 0:
                this.function.i(obj);
                return;
            default:
                this.function.i(obj);
                return;
        }
    }

    /**
     * Equal to any object that is both an Observer and a FunctionAdapter whose
     * getFunctionDelegate() equals this function, whatever the kind. If this changes, hashCode must
     * change with it.
     */
    public final boolean equals(Object obj) {
        switch (this.kind) {
            case 1:
                return (obj instanceof Observer) && (obj instanceof FunctionAdapter) && this.function.equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 2:
                return (obj instanceof Observer) && (obj instanceof FunctionAdapter) && this.function.equals(((FunctionAdapter) obj).getFunctionDelegate());
            default:
                return (obj instanceof Observer) && (obj instanceof FunctionAdapter) && this.function.equals(((FunctionAdapter) obj).getFunctionDelegate());
        }
    }

    /**
     * Agrees with equals by hashing only the function, so two adapters around one function hash
     * alike whatever their kind.
     */
    public final int hashCode() {
        switch (this.kind) {
            case 1:
                return this.function.hashCode();
            case 2:
                return this.function.hashCode();
            default:
                return this.function.hashCode();
        }
    }
}
