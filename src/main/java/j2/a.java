package j2;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

/**
 * A database connection (androidx.sqlite's {@link SQLiteConnection}) under the short name the
 * database classes use; every member hands on to the wrapped connection.
 */
public final class a implements SQLiteConnection {
    public final SQLiteConnection connection;

    public a(SQLiteConnection connection) {
        this.connection = connection;
    }

    /** Prepares one statement. */
    public c_2 e0(String sql) {
        return new c_2(connection.prepare(sql));
    }

    @Override
    public SQLiteStatement prepare(String sql) {
        return connection.prepare(sql);
    }

    @Override
    public boolean inTransaction() {
        return connection.inTransaction();
    }

    @Override
    public void close() {
        connection.close();
    }
}
