package app.core;

import androidx.room.RoomOpenDelegate;
import androidx.sqlite.SQLiteConnection;

/**
 * Room's {@link RoomOpenDelegate} under the short name the database classes use: a subclass writes
 * the members below, and each of Room's calls hands the connection on to one of them.
 */
public abstract class i0 extends RoomOpenDelegate {

    public i0(int version, String identityHash, String legacyIdentityHash) {
        super(version, identityHash, legacyIdentityHash);
    }

    /** createAllTables */
    public abstract void a(j2.a connection);

    /** dropAllTables */
    public abstract void c(j2.a connection);

    /** onCreate */
    public abstract void r(j2.a connection);

    /** onOpen */
    public abstract void s(j2.a connection);

    /** onPostMigrate */
    public abstract void t(j2.a connection);

    /** onPreMigrate */
    public abstract void u(j2.a connection);

    /** onValidateSchema */
    public abstract h0 v(j2.a connection);

    @Override
    public final void createAllTables(SQLiteConnection connection) {
        a(new j2.a(connection));
    }

    @Override
    public final void dropAllTables(SQLiteConnection connection) {
        c(new j2.a(connection));
    }

    @Override
    public final void onCreate(SQLiteConnection connection) {
        r(new j2.a(connection));
    }

    @Override
    public final void onOpen(SQLiteConnection connection) {
        s(new j2.a(connection));
    }

    @Override
    public final void onPostMigrate(SQLiteConnection connection) {
        t(new j2.a(connection));
    }

    @Override
    public final void onPreMigrate(SQLiteConnection connection) {
        u(new j2.a(connection));
    }

    @Override
    public final RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
        h0 result = v(new j2.a(connection));
        return new RoomOpenDelegate.ValidationResult(result.isValid, result.message);
    }
}
