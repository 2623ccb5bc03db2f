package j2;

import androidx.sqlite.SQLiteStatement;

/**
 * A prepared statement (androidx.sqlite's {@link SQLiteStatement}) under the short name the
 * database classes use. Parameter indexes start at 1.
 */
public final class c_2 implements AutoCloseable {
    public final SQLiteStatement statement;

    public c_2(SQLiteStatement statement) {
        this.statement = statement;
    }

    /** bindNull */
    public void d(int index) {
        statement.bindNull(index);
    }

    /** bindLong */
    public void p(int index, long value) {
        statement.bindLong(index, value);
    }

    /** bindText */
    public void C(int index, String value) {
        statement.bindText(index, value);
    }

    /** step */
    public boolean T() {
        return statement.step();
    }

    @Override
    public void close() {
        statement.close();
    }
}
