package app.core;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenDelegate;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's {@link RoomDatabase} under the short name the database classes use: a subclass writes the
 * members below, and each of Room's hooks hands straight on to one of them.
 */
public abstract class b0_2 extends RoomDatabase {

    /** createOpenDelegate */
    public abstract i0 f();

    /** createAutoMigrations */
    public abstract List d(LinkedHashMap map);

    /** getRequiredAutoMigrationSpecClasses */
    public abstract Set l();

    /** getRequiredTypeConverterClasses */
    public abstract LinkedHashMap n();

    /** createInvalidationTracker */
    public abstract InvalidationTracker e();

    @Override
    protected final RoomOpenDelegate createOpenDelegate() {
        return f();
    }

    @Override
    public final List createAutoMigrations(Map autoMigrationSpecs) {
        return d(new LinkedHashMap(autoMigrationSpecs));
    }

    @Override
    public final Set getRequiredAutoMigrationSpecClasses() {
        return l();
    }

    @Override
    protected final Map getRequiredTypeConverterClasses() {
        return n();
    }

    @Override
    protected final InvalidationTracker createInvalidationTracker() {
        return e();
    }

    /** Starts the invalidation tracker on a newly opened connection. */
    public final void r(j2.a connection) {
        internalInitInvalidationTracker(connection.connection);
    }
}
