/*
 * Continuation state for a suspending call on target. On resumption it stores the result, flags
 * label, and re-enters target.f with itself, so f reads result and label from this object.
 */
package app.core;

import app.core.d1_2;

public final class ContinuationWrapper extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * Holds a value carried across the suspension point for f.
     */
    public e4.a captured;
    public Object result;
    public int label;
    public final d1_2 target;

    public ContinuationWrapper(d1_2 target, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.target = target;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The high bit marks this continuation as resumed for the target.
        this.label |= Integer.MIN_VALUE;
        // f gets this same object back, so it can resume from the saved label and result.
        return this.target.f(this);
    }
}
