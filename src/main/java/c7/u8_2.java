package c7;

import androidx.room.util.TableInfo;

/**
 * Reads a table's description from the database (Room's TableInfo.read), under the short name the
 * database classes use.
 */
public final class u8_2 {
    private u8_2() {
    }

    public static f2.i a(j2.a connection, String tableName) {
        return new f2.i(TableInfo.read(connection.connection, tableName));
    }
}
