/*
 * Runs event-store queries for one event context inside a guarded section, with type choosing the
 * query. Type 0 reports whether any stored event belongs to the context. Other types return the
 * Iterable produced by the repository's runQuery for a PageRef built from the repository and the
 * context.
 */
package app.task;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.storage.EventRepository;
import app.storage.SqliteEventRepository;
import app.sync.GuardedSection;
import app.transport.EventContext;
import app.ui.PageRef;

public final class EventDatabaseTask implements GuardedSection {
    public final /* synthetic */ int type;
    public final EventContext transportContext;
    public final id.AlertBuilder holder;

    public EventDatabaseTask(id.AlertBuilder alertBuilder, EventContext eventContext, int i) {
        this.type = i;
        this.holder = alertBuilder;
        this.transportContext = eventContext;
    }

    @Override // app.sync.GuardedSection
    public final Object execute() {
        switch (this.type) {
            case 0:
                EventContext eventContext = this.transportContext;
                SqliteEventRepository repository = (SqliteEventRepository) ((EventRepository) this.holder.eventStore);
                SQLiteDatabase database = repository.getDatabase();
                // Finding the context id and checking for events happen in one transaction. The
                // finally block ends the transaction on every return path.
                database.beginTransaction();
                try {
                    Long j = SqliteEventRepository.findContextId(database, eventContext);
                    // If the context is not stored, the result is FALSE, and the transaction is
                    // still marked successful before returning.
                    if (j == null) {
                        database.setTransactionSuccessful();
                        return Boolean.FALSE;
                    }
                    // LIMIT 1 stops at the first matching row, because only whether a row exists
                    // matters.
                    Cursor rawQuery = repository.getDatabase().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{j.toString()});
                    Boolean found;
                    try {
                        found = Boolean.valueOf(rawQuery.moveToNext());
                    } finally {
                        // The cursor is closed even if moveToNext throws, and this happens before
                        // the transaction ends.
                        rawQuery.close();
                    }
                    database.setTransactionSuccessful();
                    return found;
                } finally {
                    database.endTransaction();
                }
            default:
                SqliteEventRepository repository2 = (SqliteEventRepository) ((EventRepository) this.holder.eventStore);
                repository2.getClass();
                return (Iterable) repository2.runQuery(new PageRef(11, repository2, this.transportContext));
        }
    }
}
