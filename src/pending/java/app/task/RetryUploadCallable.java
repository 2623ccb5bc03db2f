/*
 * A guarded section that schedules the next upload attempt (attemptNumber+1) for an event context
 * through the upload scheduler. It returns null as its result.
 */
package app.task;

import app.common.UploadScheduler;
import app.sync.GuardedSection;
import app.transport.EventContext;

public final class RetryUploadCallable implements GuardedSection {
    public final int attemptNumber;
    public final id.AlertBuilder scheduler;
    public final EventContext transportContext;

    public RetryUploadCallable(id.AlertBuilder alertBuilder, EventContext eventContext, int i) {
        this.scheduler = alertBuilder;
        this.transportContext = eventContext;
        this.attemptNumber = i;
    }

    @Override // app.sync.GuardedSection
    public final Object execute() {
        UploadScheduler uploadScheduler = (UploadScheduler) this.scheduler.uploadScheduler;
        uploadScheduler.schedule(this.transportContext, this.attemptNumber + 1, false);
        return null;
    }
}
