/*
 * Describes a fixed schema of four tables to the i0 base class. a() creates the four tables plus
 * room_master_table and stores an identity string there, c() drops the four tables, and v()
 * compares each table found on a connection with the expected column layout. The identity string
 * written in a() is the same as the first string passed to the superclass constructor, so the two
 * must change together. Of the remaining callbacks, r() and t() do nothing beyond i.e, while s()
 * and u() hand the connection to database.r and q8_2.a.
 */
package app.database;

import app.core.h0;
import app.core.i0;

import c7.q8_2;
import c7.u8_2;

import com.ralvilio.preference.AppDatabase_Impl;

import app.misc.l0;

import f2.f_2;

import hf.i;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class AppDatabaseOpenCallback extends i0 {

    /**
     * Used only in s(), which forwards the connection to its r method.
     */
    public final AppDatabase_Impl database;

    public AppDatabaseOpenCallback(AppDatabase_Impl database) {
        // The first string must stay identical to the identity_hash value inserted in a(),
        // otherwise the value stored in room_master_table and the one given to the superclass
        // differ.
        super(1, "9cc6f30d94c01472607c4e0da4839546", "3680cded83ea0b56429de154e22e7ffc");
        this.database = database;
    }

    @Override
    public final void a(j2.a connection) {
        i.e(connection, "connection");
        // IF NOT EXISTS turns each CREATE into a no-op for a table already present, so running a()
        // where some tables exist leaves those tables and their rows untouched.
        l0.a(connection,
                "CREATE TABLE IF NOT EXISTS `operators` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `serviceID` TEXT, `serviceName` TEXT, `smsCode` TEXT, `serviceType` TEXT, `serviceMode` TEXT, `oprID` TEXT, `plansLink` TEXT, `ubTag` TEXT, `oprImage` TEXT)");
        l0.a(connection,
                "CREATE TABLE IF NOT EXISTS `PaymentMode` (`pID` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT NOT NULL, `name` TEXT NOT NULL)");
        l0.a(connection,
                "CREATE TABLE IF NOT EXISTS `MemberModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `firmName` TEXT NOT NULL, `memberName` TEXT NOT NULL, `mobileNo` TEXT NOT NULL, `commission` TEXT NOT NULL, `balance` TEXT NOT NULL, `memberID` TEXT NOT NULL, `memberCode` TEXT NOT NULL, `dmrBal` TEXT NOT NULL)");
        l0.a(connection,
                "CREATE TABLE IF NOT EXISTS `StateModel` (`pID` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT NOT NULL, `name` TEXT NOT NULL)");
        // The master table holds one fixed row with id 42; INSERT OR REPLACE overwrites that row
        // instead of adding another, so repeated runs still leave exactly one identity row.
        l0.a(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        l0.a(connection,
                "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9cc6f30d94c01472607c4e0da4839546')");
    }

    @Override
    public final void c(j2.a connection) {
        i.e(connection, "connection");
        // Only the four entity tables are dropped; room_master_table and its identity row remain.
        l0.a(connection, "DROP TABLE IF EXISTS `operators`");
        l0.a(connection, "DROP TABLE IF EXISTS `PaymentMode`");
        l0.a(connection, "DROP TABLE IF EXISTS `MemberModel`");
        l0.a(connection, "DROP TABLE IF EXISTS `StateModel`");
    }

    @Override
    public final void r(j2.a connection) {
        i.e(connection, "connection");
    }

    @Override
    public final void s(j2.a connection) {
        i.e(connection, "connection");
        database.r(connection);
    }

    @Override
    public final void t(j2.a connection) {
        i.e(connection, "connection");
    }

    @Override
    public final void u(j2.a connection) {
        i.e(connection, "connection");
        q8_2.a(connection);
    }

    @Override
    public final h0 v(j2.a connection) {
        i.e(connection, "connection");
        // For every table below, the third f_2 argument is true exactly for columns declared NOT
        // NULL in a(), and the fourth is 1 only for the primary-key column. Editing a CREATE
        // statement in a() therefore needs the matching edit to these entries, names and type text
        // included.
        Map<String, f_2> _columnsOperators = new LinkedHashMap<String, f_2>();
        _columnsOperators.put("id", new f_2("id", "INTEGER", false, 1, null, 1));
        _columnsOperators.put("serviceID", new f_2("serviceID", "TEXT", false, 0, null, 1));
        _columnsOperators.put("serviceName", new f_2("serviceName", "TEXT", false, 0, null, 1));
        _columnsOperators.put("smsCode", new f_2("smsCode", "TEXT", false, 0, null, 1));
        _columnsOperators.put("serviceType", new f_2("serviceType", "TEXT", false, 0, null, 1));
        _columnsOperators.put("serviceMode", new f_2("serviceMode", "TEXT", false, 0, null, 1));
        _columnsOperators.put("oprID", new f_2("oprID", "TEXT", false, 0, null, 1));
        _columnsOperators.put("plansLink", new f_2("plansLink", "TEXT", false, 0, null, 1));
        _columnsOperators.put("ubTag", new f_2("ubTag", "TEXT", false, 0, null, 1));
        _columnsOperators.put("oprImage", new f_2("oprImage", "TEXT", false, 0, null, 1));
        // None of the four tables declares foreign keys or indices, so each expected description
        // carries two empty sets.
        Set _foreignKeysOperators = new LinkedHashSet<>();
        Set _indicesOperators = new LinkedHashSet<>();
        f2.i _infoOperators = new f2.i("operators", _columnsOperators, _foreignKeysOperators, _indicesOperators);
        f2.i _existingOperators = u8_2.a(connection, "operators");
        // The first table that differs ends the check and later tables are not compared, so the
        // message names a single table, giving the expected description first and then the one
        // read from the connection.
        if (!_infoOperators.equals(_existingOperators)) {
            return new h0(false, "operators(com.ralvilio.models.OperatorModel).\n"
                    + " Expected:\n" + _infoOperators + "\n"
                    + " Found:\n" + _existingOperators + "", 0);
        }
        Map<String, f_2> _columnsPaymentMode = new LinkedHashMap<String, f_2>();
        _columnsPaymentMode.put("pID", new f_2("pID", "INTEGER", false, 1, null, 1));
        _columnsPaymentMode.put("id", new f_2("id", "TEXT", true, 0, null, 1));
        _columnsPaymentMode.put("name", new f_2("name", "TEXT", true, 0, null, 1));
        Set _foreignKeysPaymentMode = new LinkedHashSet<>();
        Set _indicesPaymentMode = new LinkedHashSet<>();
        f2.i _infoPaymentMode = new f2.i("PaymentMode", _columnsPaymentMode, _foreignKeysPaymentMode, _indicesPaymentMode);
        f2.i _existingPaymentMode = u8_2.a(connection, "PaymentMode");
        if (!_infoPaymentMode.equals(_existingPaymentMode)) {
            return new h0(false, "PaymentMode(com.ralvilio.models.PaymentMode).\n"
                    + " Expected:\n" + _infoPaymentMode + "\n"
                    + " Found:\n" + _existingPaymentMode + "", 0);
        }
        Map<String, f_2> _columnsMemberModel = new LinkedHashMap<String, f_2>();
        _columnsMemberModel.put("id", new f_2("id", "INTEGER", false, 1, null, 1));
        _columnsMemberModel.put("firmName", new f_2("firmName", "TEXT", true, 0, null, 1));
        _columnsMemberModel.put("memberName", new f_2("memberName", "TEXT", true, 0, null, 1));
        _columnsMemberModel.put("mobileNo", new f_2("mobileNo", "TEXT", true, 0, null, 1));
        _columnsMemberModel.put("commission", new f_2("commission", "TEXT", true, 0, null, 1));
        _columnsMemberModel.put("balance", new f_2("balance", "TEXT", true, 0, null, 1));
        _columnsMemberModel.put("memberID", new f_2("memberID", "TEXT", true, 0, null, 1));
        _columnsMemberModel.put("memberCode", new f_2("memberCode", "TEXT", true, 0, null, 1));
        _columnsMemberModel.put("dmrBal", new f_2("dmrBal", "TEXT", true, 0, null, 1));
        Set _foreignKeysMemberModel = new LinkedHashSet<>();
        Set _indicesMemberModel = new LinkedHashSet<>();
        f2.i _infoMemberModel = new f2.i("MemberModel", _columnsMemberModel, _foreignKeysMemberModel, _indicesMemberModel);
        f2.i _existingMemberModel = u8_2.a(connection, "MemberModel");
        if (!_infoMemberModel.equals(_existingMemberModel)) {
            return new h0(false, "MemberModel(com.ralvilio.models.MemberModel).\n"
                    + " Expected:\n" + _infoMemberModel + "\n"
                    + " Found:\n" + _existingMemberModel + "", 0);
        }
        Map<String, f_2> _columnsStateModel = new LinkedHashMap<String, f_2>();
        _columnsStateModel.put("pID", new f_2("pID", "INTEGER", false, 1, null, 1));
        _columnsStateModel.put("id", new f_2("id", "TEXT", true, 0, null, 1));
        _columnsStateModel.put("name", new f_2("name", "TEXT", true, 0, null, 1));
        Set _foreignKeysStateModel = new LinkedHashSet<>();
        Set _indicesStateModel = new LinkedHashSet<>();
        f2.i _infoStateModel = new f2.i("StateModel", _columnsStateModel, _foreignKeysStateModel, _indicesStateModel);
        f2.i _existingStateModel = u8_2.a(connection, "StateModel");
        if (!_infoStateModel.equals(_existingStateModel)) {
            return new h0(false, "StateModel(com.ralvilio.models.StateModel).\n"
                    + " Expected:\n" + _infoStateModel + "\n"
                    + " Found:\n" + _existingStateModel + "", 0);
        }
        // Reached only when all four comparisons matched; no message is attached.
        return new h0(true, (String)null, 0);
    }

}
