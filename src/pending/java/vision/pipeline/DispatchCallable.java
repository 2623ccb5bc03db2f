/*
 * Runs one of several background jobs chosen by kind against a target object. Kinds 0 to 2 look up
 * the library version for a module's libraryName, kind 3 trims a journal cache and rebuilds its
 * journal when needed, and kind 4 wraps a binder payload. Kind 5, set only by the second
 * constructor, checks that the host is ready and on its worker, then always throws.
 */
package vision.pipeline;

import app.misc.DetectorModule;

import app.parcel.ClientStub;
import app.parcel.Components;
import app.parcel.RequestInfo;
import app.parcel.ServiceBinder;
import app.parcel.WorkerThread;

import cache.JournalCache;

import com.google.android.gms.internal.measurement.ta_2;

import java.io.IOException;
import java.util.concurrent.Callable;

import scan.ScanModule;

import versions.VersionLookup;

public final class DispatchCallable implements Callable {
    public final int kind;
    public final Object target;

    public DispatchCallable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object call() throws IOException {
        switch (this.kind) {
            case 0:
                // The target must be a BarcodeModule; BarcodeModule submits this task with kind 0
                // and itself as the target.
                return VersionLookup.INSTANCE.versionOf(((BarcodeModule) this.target).libraryName);
            case 1:
                return VersionLookup.INSTANCE.versionOf(((ScanModule) this.target).libraryName);
            case 2:
                return VersionLookup.INSTANCE.versionOf(((DetectorModule) this.target).libraryName);
            case 3:
                JournalCache cache = (JournalCache) this.target;
                // Holding the cache's own monitor keeps trimming and journal rebuilding from
                // interleaving with other code that locks the same cache; with a null
                // journalWriter the task does nothing and returns null.
                synchronized (cache) {
                    if (((JournalCache) this.target).journalWriter != null) {
                        ((JournalCache) this.target).trimToSize();
                        // After a rebuild the redundant-operation count is set back to zero, so
                        // the next rebuild check counts only operations made after it.
                        if (((JournalCache) this.target).journalRebuildRequired()) {
                            ((JournalCache) this.target).rebuildJournal();
                            ((JournalCache) this.target).redundantOpCount = 0;
                        }
                    }
                }
                return null;
            case 4:
                return new ta_2(((ServiceBinder) this.target).payload);
            default:
                ((ClientStub) this.target).host.ensureReady();
                WorkerThread fastParser = ((ClientStub) this.target).host.worker;
                Components.requireInitialized(fastParser);
                fastParser.checkOnWorker();
                // Even when the readiness and worker checks pass, this branch ends in the
                // exception.
                throw new IllegalStateException("Unexpected call on client side");
        }
    }

    /**
     * Only the client stub is kept, as the target; fieldType and name do not affect the result.
     */
    public DispatchCallable(ClientStub fieldID, RequestInfo fieldType, String name) {
        this.kind = 5;
        this.target = fieldID;
    }
}
