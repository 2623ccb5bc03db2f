package app.misc;

import androidx.sqlite.SQLite;

/**
 * Runs one SQL statement that returns no rows (androidx.sqlite's SQLite.execSQL), under the short
 * name the database classes use.
 */
public final class l0 {
    private l0() {
    }

    public static void a(j2.a connection, String sql) {
        SQLite.execSQL(connection.connection, sql);
    }
}
