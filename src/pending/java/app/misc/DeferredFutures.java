/*
 * Bridges a deferred call to a future-style DeferredResult by registering a completion callback on
 * the call.
 */
package app.misc;

import calls.CallContext;
import calls.ResultCallback;
import deferred.DeferredOptions;
import deferred.DeferredResult;
import deferred.DeferredState;
import registry.ClassRegistry;
import steps.DeferredStep;

public abstract class DeferredFutures {

    // Wraps the deferred call in a future; a failure while wiring it up completes the future exceptionally.
    public static DeferredResult toListenableFuture (final CallContext future) {
        final DeferredOptions options = new DeferredOptions();
        options.state = new DeferredState();
        final DeferredResult result = new DeferredResult(options);
        // The result goes back into options, the same object the step receives, so both share one
        // future.
        options.future = result;
        options.tag = ClassRegistry.class;
        try {
            final DeferredStep step = new DeferredStep(1, options, future);
            future.invokeOnCompletion(true, new ResultCallback(2, step));
            // The tag is replaced only after registration succeeds; if wiring throws, it stays
            // ClassRegistry.class and the result fails instead.
            options.tag = "Deferred.asListenableFuture";
        }
        catch (final Exception exception) {
            result.delegate.setException(exception);
        }
        return result;
    }

}
