package c7;

import androidx.room.util.DBUtil;

/**
 * Drops leftover full-text-search sync triggers (Room's DBUtil.dropFtsSyncTriggers), under the
 * short name the database classes use.
 */
public final class q8_2 {
    private q8_2() {
    }

    public static void a(j2.a connection) {
        DBUtil.dropFtsSyncTriggers(connection.connection);
    }
}
