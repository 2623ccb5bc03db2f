package app.callback2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.model.NpReportItem;

import java.util.ArrayList;

/**
 * Local cache of the utility side: the service types (SERTYPEID, SERTYPENAME) and the services or
 * operators of each type (SERID, SERNAME, SERCODE, SERTYPE, SERMODE, OPRID, REM, UB), so that the
 * lists and the searches work without asking the server again.
 */
public class ServiceHolder extends SQLiteOpenHelper {
    public final String serviceTable = "NPServiceType";
    public final String otherServiceTable = "NPOtherServiceType";
    public final String tableName = "NPService";
    public final String otherUtilityTable = "NPOtherService";

    public final String idColumn = "id";
    public final String nameColumn = "name";
    public final String codeColumn = "code";
    public final String categoryColumn = "category";
    public final String typeColumn = "type";
    public final String operatorColumn = "operator";
    public final String remarkColumn = "remark";
    public final String imageColumn = "image";
    public final String flagColumn = "flag";
    /** The column names under the names the operator search of i0 uses. */
    public final String columnId = idColumn;
    public final String columnName = nameColumn;
    public final String columnCode = codeColumn;
    public final String columnCategory = categoryColumn;
    public final String columnType = typeColumn;
    public final String columnImage = imageColumn;

    public SQLiteDatabase database;

    public ServiceHolder(int version, Context context, String name) {
        super(context, name, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTable(db, serviceTable);
        createTable(db, otherServiceTable);
        createTable(db, tableName);
        createTable(db, otherUtilityTable);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (String table : new String[]{serviceTable, otherServiceTable, tableName, otherUtilityTable}) {
            db.execSQL("DROP TABLE IF EXISTS " + table);
        }
        onCreate(db);
    }

    private void createTable(SQLiteDatabase db, String table) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (" + idColumn + " TEXT, " + nameColumn + " TEXT, "
                + codeColumn + " TEXT, " + categoryColumn + " TEXT, " + typeColumn + " TEXT, " + operatorColumn
                + " TEXT, " + remarkColumn + " TEXT, " + imageColumn + " TEXT, " + flagColumn + " INTEGER)");
    }

    /** Makes sure the table exists. */
    public void createTable(String table) {
        createTable(getWritableDatabase(), table);
    }

    public Cursor rawQuery(String sql) {
        return query(sql);
    }

    /** Runs sql with its values (selection args) bound to the ?s. */
    public Cursor query(String sql, String... args) {
        database = getReadableDatabase();
        return database.rawQuery(sql, args);
    }

    public void deleteAll(String table) {
        getWritableDatabase().delete(table, null, null);
    }

    /** Stores service types: SERTYPEID as code, SERTYPENAME as name. */
    public void insertServiceTypes(String table, ArrayList<NpReportItem> items) {
        SQLiteDatabase db = getWritableDatabase();
        for (NpReportItem item : items) {
            ContentValues values = new ContentValues();
            values.put(codeColumn, item.serviceTypeId);
            values.put(nameColumn, item.serviceTypeName);
            db.insert(table, null, values);
        }
    }

    /** Stores services (operators) of the service types. */
    public void insertAll(String table, ArrayList items) {
        SQLiteDatabase db = getWritableDatabase();
        for (Object row : items) {
            NpReportItem item = (NpReportItem) row;
            ContentValues values = new ContentValues();
            values.put(idColumn, item.serviceId);
            values.put(nameColumn, item.serviceName);
            values.put(codeColumn, item.serviceCode);
            values.put(categoryColumn, item.serviceType);
            values.put(typeColumn, item.serviceMode);
            values.put(operatorColumn, item.operatorId);
            values.put(remarkColumn, item.getRemark());
            values.put(flagColumn, item.getUb());
            db.insert(table, null, values);
        }
    }
}
