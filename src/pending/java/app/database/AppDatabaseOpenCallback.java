package app.database;

import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.ralvilio.preference.AppDatabase_Impl;

import hf.i;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Checks and builds the four entity tables. The CREATE statements in a, the column expectations in
 * v and the INSERT statements in EntityInsertAdapter describe the same schema and must be changed
 * together.
 */
public final class AppDatabaseOpenCallback extends RoomOpenDelegate {

    public final AppDatabase_Impl database;

    public AppDatabaseOpenCallback(AppDatabase_Impl database) {
        // The first hash string is the same value that a writes into room_master_table, so both
        // must change together whenever the schema does.
        super(1, "9cc6f30d94c01472607c4e0da4839546", "36ad3d3017b3e9b79ca889e3e66758cc");
        this.database = database;
    }

    @Override
    public final void createAllTables(SQLiteConnection connection) {
        i.e(connection, "connection");
        // IF NOT EXISTS lets this run on a database that already holds the tables without failing.
        SQLite.execSQL(connection,
                "CREATE TABLE IF NOT EXISTS `operators` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `serviceID` TEXT, `serviceName` TEXT, `smsCode` TEXT, `serviceType` TEXT, `serviceMode` TEXT, `oprID` TEXT, `plansLink` TEXT, `ubTag` TEXT, `oprImage` TEXT)");
        SQLite.execSQL(connection,
                "CREATE TABLE IF NOT EXISTS `PaymentMode` (`pID` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT NOT NULL, `name` TEXT NOT NULL)");
        SQLite.execSQL(connection,
                "CREATE TABLE IF NOT EXISTS `MemberModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `firmName` TEXT NOT NULL, `memberName` TEXT NOT NULL, `mobileNo` TEXT NOT NULL, `commission` TEXT NOT NULL, `balance` TEXT NOT NULL, `memberID` TEXT NOT NULL, `memberCode` TEXT NOT NULL, `dmrBal` TEXT NOT NULL)");
        SQLite.execSQL(connection,
                "CREATE TABLE IF NOT EXISTS `StateModel` (`pID` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT NOT NULL, `name` TEXT NOT NULL)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Fixed id 42 with INSERT OR REPLACE keeps exactly one row in room_master_table; running a
        // again overwrites it instead of adding another.
        SQLite.execSQL(connection,
                "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9cc6f30d94c01472607c4e0da4839546')");
    }

    @Override
    public final void dropAllTables(SQLiteConnection connection) {
        i.e(connection, "connection");
        // Only the four entity tables are dropped; room_master_table is left in place.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `operators`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `PaymentMode`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `MemberModel`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `StateModel`");
    }

    @Override
    public final void onCreate(SQLiteConnection connection) {
        i.e(connection, "connection");
    }

    @Override
    public final void onOpen(SQLiteConnection connection) {
        i.e(connection, "connection");
        database.initInvalidationTracker(connection);
    }

    @Override
    public final void onPostMigrate(SQLiteConnection connection) {
        i.e(connection, "connection");
    }

    @Override
    public final void onPreMigrate(SQLiteConnection connection) {
        i.e(connection, "connection");
        DBUtil.dropFtsSyncTriggers(connection);
    }

    @Override
    public final RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
        i.e(connection, "connection");
        // Each TableInfo.Column must agree with the CREATE statement in a. The third argument is true exactly
        // where the column is NOT NULL, so every operators column has false. Only the PRIMARY KEY
        // column has 1 in the fourth argument.
        Map<String, TableInfo.Column> _columnsOperators = new LinkedHashMap<String, TableInfo.Column>();
        _columnsOperators.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsOperators.put("serviceID", new TableInfo.Column("serviceID", "TEXT", false, 0, null, 1));
        _columnsOperators.put("serviceName", new TableInfo.Column("serviceName", "TEXT", false, 0, null, 1));
        _columnsOperators.put("smsCode", new TableInfo.Column("smsCode", "TEXT", false, 0, null, 1));
        _columnsOperators.put("serviceType", new TableInfo.Column("serviceType", "TEXT", false, 0, null, 1));
        _columnsOperators.put("serviceMode", new TableInfo.Column("serviceMode", "TEXT", false, 0, null, 1));
        _columnsOperators.put("oprID", new TableInfo.Column("oprID", "TEXT", false, 0, null, 1));
        _columnsOperators.put("plansLink", new TableInfo.Column("plansLink", "TEXT", false, 0, null, 1));
        _columnsOperators.put("ubTag", new TableInfo.Column("ubTag", "TEXT", false, 0, null, 1));
        _columnsOperators.put("oprImage", new TableInfo.Column("oprImage", "TEXT", false, 0, null, 1));
        // No table declares foreign keys or indices, so the expected sets stay empty and an
        // existing table with an index would not match.
        Set _foreignKeysOperators = new LinkedHashSet<>();
        Set _indicesOperators = new LinkedHashSet<>();
        TableInfo _infoOperators = new TableInfo("operators", _columnsOperators, _foreignKeysOperators, _indicesOperators);
        TableInfo _existingOperators = TableInfo.read(connection, "operators");
        // Returns at the first table that differs, so later tables are not compared. The message
        // names the table, its model class, and the expected and found descriptions.
        if (!_infoOperators.equals(_existingOperators)) {
            return new RoomOpenDelegate.ValidationResult(false, "operators(com.ralvilio.models.OperatorModel).\n"
                    + " Expected:\n" + _infoOperators + "\n"
                    + " Found:\n" + _existingOperators + "");
        }
        Map<String, TableInfo.Column> _columnsPaymentMode = new LinkedHashMap<String, TableInfo.Column>();
        _columnsPaymentMode.put("pID", new TableInfo.Column("pID", "INTEGER", false, 1, null, 1));
        _columnsPaymentMode.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, 1));
        _columnsPaymentMode.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        Set _foreignKeysPaymentMode = new LinkedHashSet<>();
        Set _indicesPaymentMode = new LinkedHashSet<>();
        TableInfo _infoPaymentMode = new TableInfo("PaymentMode", _columnsPaymentMode, _foreignKeysPaymentMode, _indicesPaymentMode);
        TableInfo _existingPaymentMode = TableInfo.read(connection, "PaymentMode");
        if (!_infoPaymentMode.equals(_existingPaymentMode)) {
            return new RoomOpenDelegate.ValidationResult(false, "PaymentMode(com.ralvilio.models.PaymentMode).\n"
                    + " Expected:\n" + _infoPaymentMode + "\n"
                    + " Found:\n" + _existingPaymentMode + "");
        }
        Map<String, TableInfo.Column> _columnsMemberModel = new LinkedHashMap<String, TableInfo.Column>();
        _columnsMemberModel.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsMemberModel.put("firmName", new TableInfo.Column("firmName", "TEXT", true, 0, null, 1));
        _columnsMemberModel.put("memberName", new TableInfo.Column("memberName", "TEXT", true, 0, null, 1));
        _columnsMemberModel.put("mobileNo", new TableInfo.Column("mobileNo", "TEXT", true, 0, null, 1));
        _columnsMemberModel.put("commission", new TableInfo.Column("commission", "TEXT", true, 0, null, 1));
        _columnsMemberModel.put("balance", new TableInfo.Column("balance", "TEXT", true, 0, null, 1));
        _columnsMemberModel.put("memberID", new TableInfo.Column("memberID", "TEXT", true, 0, null, 1));
        _columnsMemberModel.put("memberCode", new TableInfo.Column("memberCode", "TEXT", true, 0, null, 1));
        _columnsMemberModel.put("dmrBal", new TableInfo.Column("dmrBal", "TEXT", true, 0, null, 1));
        Set _foreignKeysMemberModel = new LinkedHashSet<>();
        Set _indicesMemberModel = new LinkedHashSet<>();
        TableInfo _infoMemberModel = new TableInfo("MemberModel", _columnsMemberModel, _foreignKeysMemberModel, _indicesMemberModel);
        TableInfo _existingMemberModel = TableInfo.read(connection, "MemberModel");
        if (!_infoMemberModel.equals(_existingMemberModel)) {
            return new RoomOpenDelegate.ValidationResult(false, "MemberModel(com.ralvilio.models.MemberModel).\n"
                    + " Expected:\n" + _infoMemberModel + "\n"
                    + " Found:\n" + _existingMemberModel + "");
        }
        Map<String, TableInfo.Column> _columnsStateModel = new LinkedHashMap<String, TableInfo.Column>();
        _columnsStateModel.put("pID", new TableInfo.Column("pID", "INTEGER", false, 1, null, 1));
        _columnsStateModel.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, 1));
        _columnsStateModel.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        Set _foreignKeysStateModel = new LinkedHashSet<>();
        Set _indicesStateModel = new LinkedHashSet<>();
        TableInfo _infoStateModel = new TableInfo("StateModel", _columnsStateModel, _foreignKeysStateModel, _indicesStateModel);
        TableInfo _existingStateModel = TableInfo.read(connection, "StateModel");
        if (!_infoStateModel.equals(_existingStateModel)) {
            return new RoomOpenDelegate.ValidationResult(false, "StateModel(com.ralvilio.models.StateModel).\n"
                    + " Expected:\n" + _infoStateModel + "\n"
                    + " Found:\n" + _existingStateModel + "");
        }
        // Reached only when all four tables match.
        return new RoomOpenDelegate.ValidationResult(true, (String)null);
    }

}
