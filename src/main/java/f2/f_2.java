package f2;

import androidx.room.util.TableInfo;

/**
 * One expected column of a table (Room's {@link TableInfo.Column}) under the short name the
 * database classes use.
 */
public final class f_2 {
    public final TableInfo.Column column;

    public f_2(String name, String type, boolean notNull, int primaryKeyPosition, String defaultValue, int createdFrom) {
        this.column = new TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom);
    }
}
