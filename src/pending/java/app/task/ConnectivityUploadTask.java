/*
 * Runs one upload attempt for an event context. It first runs a cleanup section under the guard,
 * then uploads immediately if a network is connected, or schedules the next attempt otherwise. A
 * SyncException also schedules attempt+1. The releaser runs in every case, including when an
 * exception is thrown.
 */
package app.task;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.cleanup.CleanupSection;
import app.common.UploadScheduler;
import app.storage.EventRepository;
import app.storage.SqliteEventRepository;
import app.sync.SyncException;
import app.sync.SyncGuard;
import app.transport.EventContext;

import java.util.Objects;

public final class ConnectivityUploadTask implements Runnable {
    public final int attemptNumber;
    public final id.AlertBuilder scheduler;
    public final Runnable releaser;
    public final EventContext transportContext;

    public ConnectivityUploadTask(id.AlertBuilder alertBuilder, EventContext eventContext, int i, Runnable runnable) {
        this.scheduler = alertBuilder;
        this.transportContext = eventContext;
        this.attemptNumber = i;
        this.releaser = runnable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        EventContext transportContext = this.transportContext;
        int i = this.attemptNumber;
        Runnable runnable = this.releaser;
        id.AlertBuilder alertBuilder = this.scheduler;
        SyncGuard guard = (SyncGuard) alertBuilder.guard;
        try {
            EventRepository repository = (EventRepository) alertBuilder.eventStore;
            Objects.requireNonNull(repository);
            CleanupSection cleanupSection = new CleanupSection(28, repository);
            SqliteEventRepository guardedStore = (SqliteEventRepository) guard;
            // Cleanup runs before the connectivity check, so a SyncException thrown here skips the
            // upload and goes straight to rescheduling.
            guardedStore.runGuarded(cleanupSection);
            // The "connectivity" service name is Context.CONNECTIVITY_SERVICE.
            // getActiveNetworkInfo returns null when there is no active network, which is treated
            // the same as being disconnected.
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) ((Context) alertBuilder.context).getSystemService("connectivity")).getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                alertBuilder.uploadNow(transportContext, i);
            } else {
                SqliteEventRepository guardedStore2 = (SqliteEventRepository) guard;
                RetryUploadCallable retryUploadCallable = new RetryUploadCallable(alertBuilder, transportContext, i);
                // With no connection, a RetryUploadCallable schedules attempt+1 inside the guard
                // and does not upload.
                guardedStore2.runGuarded(retryUploadCallable);
            }
        } catch (SyncException e) {
            UploadScheduler uploadScheduler = (UploadScheduler) alertBuilder.uploadScheduler;
            uploadScheduler.schedule(transportContext, i + 1, false);
        } finally {
            // The releaser runs here whether the attempt succeeded, was rescheduled or failed, so
            // whatever it releases is not left held.
            runnable.run();
        }
    }
}
