/*
 * Fused callback attached to a legacy location-update registration. A status result completes the
 * task with a null value. A completion call, code 2, makes the location stub notify its listener
 * through notifyEmptyResult.
 */
package app.callbacks;

import app.misc.TaskResults;
import app.tasks.ResultSource;

public final class PendingListenerCallback extends FusedCallbackStub {

    public final ResultSource taskSource;
    public final LocationCallbackStub listenerCallback;

    public PendingListenerCallback(final ResultSource taskSource, final LocationCallbackStub listenerCallback) {
        this.taskSource = taskSource;
        this.listenerCallback = listenerCallback;
    }

    @Override
    public final void onComplete(){
        this.listenerCallback.notifyEmptyResult();
    }

    @Override
    public final void onResult(final StatusResult statusResult) {
        TaskResults.complete(statusResult.status, null, this.taskSource);
    }
}
