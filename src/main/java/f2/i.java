package f2;

import androidx.room.util.TableInfo;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * A table description (Room's {@link TableInfo}) under the short name the database classes use.
 * Two descriptions are equal when Room's are.
 */
public final class i {
    public final TableInfo info;

    public i(String name, Map<String, f_2> columns, Set foreignKeys, Set indices) {
        Map<String, TableInfo.Column> roomColumns = new LinkedHashMap<>();
        for (Map.Entry<String, f_2> entry : columns.entrySet()) {
            roomColumns.put(entry.getKey(), entry.getValue().column);
        }
        this.info = new TableInfo(name, roomColumns, foreignKeys, indices);
    }

    public i(TableInfo info) {
        this.info = info;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof i && info.equals(((i) other).info);
    }

    @Override
    public int hashCode() {
        return info.hashCode();
    }

    @Override
    public String toString() {
        return info.toString();
    }
}
