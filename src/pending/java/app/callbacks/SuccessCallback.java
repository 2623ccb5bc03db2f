/*
 * Fused callback for legacy removal: onResult completes the task with the status and Boolean.TRUE;
 * onComplete does nothing.
 */
package app.callbacks;

import app.misc.TaskResults;
import app.tasks.ResultSource;

public final class SuccessCallback extends FusedCallbackStub {

    public final ResultSource taskSource;

    public SuccessCallback(final ResultSource taskSource) {
        this.taskSource = taskSource;
    }

    @Override
    public final void onComplete() {}

    @Override
    public final void onResult(final StatusResult statusResult) {
        TaskResults.complete(statusResult.status, Boolean.TRUE, this.taskSource);
    }
}
