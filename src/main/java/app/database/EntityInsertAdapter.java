/*
 * Writes one entity object as a row into one of four tables, chosen by an int code fixed at
 * construction. insert() picks the INSERT OR REPLACE statement for that code, passes it to
 * connection.e0 to get a statement, lets bindEntity() fill the placeholders from the entity's
 * fields in column order, calls T, and closes the statement whether or not those steps throw.
 * Because the SQL is INSERT OR REPLACE, a row whose key matches an existing one replaces it.
 */
package app.database;

import androidx.sqlite.SQLiteConnection;

import kotlin.jdk7.AutoCloseableKt;

import hf.i;

import app.menu.MemberEntity;
import app.menu.PaymentModeEntity;
import app.menu.ServiceItem;
import app.menu.StateEntity;

public final class EntityInsertAdapter {

    // 0 = operators, 1 = PaymentMode, 2 = MemberModel, anything else = StateModel
    public final int entityType;

    public EntityInsertAdapter(int entityType) {
        this.entityType = entityType;
    }

    /**
     * Placeholder indices are 1-based and follow the column list of the matching query in
     * insert(); reordering either side shifts values into the wrong columns. The cast on entry
     * throws ClassCastException when the object does not belong to this adapter's code, before
     * anything is bound.
     */
    public final void bindEntity(j2.c_2 statement, Object entity) {
        switch (entityType) {
            case 0: {
                ServiceItem item = (ServiceItem) entity;
                i.e(statement, "statement");
                i.e(item, "entity");
                Integer id = item.id;
                // A null id calls d(1) instead of p(1, ...); an id that is present makes INSERT OR
                // REPLACE overwrite the row holding that key.
                if (id == null) {
                    statement.d(1);
                } else {
                    statement.p(1, id.intValue());
                }

                // Every operators column is nullable in the table definition, so each String field
                // gets the same null test, choosing d or C at its own position, 2 through 10.
                String value = item.serviceID;
                if (value == null) {
                    statement.d(2);
                } else {
                    statement.C(2, value);
                }

                value = item.serviceName;
                if (value == null) {
                    statement.d(3);
                } else {
                    statement.C(3, value);
                }

                value = item.smsCode;
                if (value == null) {
                    statement.d(4);
                } else {
                    statement.C(4, value);
                }

                value = item.serviceType;
                if (value == null) {
                    statement.d(5);
                } else {
                    statement.C(5, value);
                }

                value = item.serviceMode;
                if (value == null) {
                    statement.d(6);
                } else {
                    statement.C(6, value);
                }

                value = item.oprID;
                if (value == null) {
                    statement.d(7);
                } else {
                    statement.C(7, value);
                }

                value = item.plansLink;
                if (value == null) {
                    statement.d(8);
                } else {
                    statement.C(8, value);
                }

                value = item.ubTag;
                if (value == null) {
                    statement.d(9);
                } else {
                    statement.C(9, value);
                }

                value = item.oprImage;
                if (value == null) {
                    statement.d(10);
                } else {
                    statement.C(10, value);
                }
                return;
            }
            case 1: {
                PaymentModeEntity paymentMode = (PaymentModeEntity) entity;
                i.e(statement, "statement");
                i.e(paymentMode, "entity");
                Integer pID = paymentMode.pID;
                if (pID == null) {
                    statement.d(1);
                } else {
                    statement.p(1, pID.intValue());
                }
                // id and name go to C without a null test; both are NOT NULL columns of
                // PaymentMode.
                statement.C(2, paymentMode.id);
                statement.C(3, paymentMode.name);
                return;
            }
            case 2: {
                MemberEntity member = (MemberEntity) entity;
                i.e(statement, "statement");
                i.e(member, "entity");
                Integer id = member.id;
                if (id == null) {
                    statement.d(1);
                } else {
                    statement.p(1, id.intValue());
                }
                // The eight string fields go to positions 2 to 9 without null tests, matching the
                // NOT NULL columns of MemberModel.
                statement.C(2, member.firmName);
                statement.C(3, member.memberName);
                statement.C(4, member.mobileNo);
                statement.C(5, member.commission);
                statement.C(6, member.balance);
                statement.C(7, member.memberID);
                statement.C(8, member.memberCode);
                statement.C(9, member.dmrBal);
                return;
            }
            // Any code other than 0, 1 or 2 lands here, so the object must be a StateEntity.
            default: {
                StateEntity state = (StateEntity) entity;
                i.e(statement, "statement");
                i.e(state, "entity");
                Integer pID = state.pID;
                if (pID == null) {
                    statement.d(1);
                } else {
                    statement.p(1, pID.intValue());
                }
                statement.C(2, state.id);
                statement.C(3, state.name);
                return;
            }
        }
    }

    /**
     * The same insert on a connection as Room hands it to a database block.
     */
    public void insert(SQLiteConnection connection, Object entity) {
        insert(new j2.a(connection), entity);
    }

    public void insert(j2.a connection, Object entity) {
        i.e(connection, "connection");
        // A null entity is ignored before any statement is obtained, so nothing is written and
        // nothing needs closing.
        if (entity == null) {
            return;
        }

        String query;
        // Same code-to-table mapping as in bindEntity(); the two switches must stay aligned or the
        // bound values will not fit the query.
        switch (entityType) {
            case 0:
                query = "INSERT OR REPLACE INTO `operators` (`id`,`serviceID`,`serviceName`,`smsCode`,`serviceType`,`serviceMode`,`oprID`,`plansLink`,`ubTag`,`oprImage`) VALUES (?,?,?,?,?,?,?,?,?,?)";
                break;
            case 1:
                query = "INSERT OR REPLACE INTO `PaymentMode` (`pID`,`id`,`name`) VALUES (?,?,?)";
                break;
            case 2:
                query = "INSERT OR REPLACE INTO `MemberModel` (`id`,`firmName`,`memberName`,`mobileNo`,`commission`,`balance`,`memberID`,`memberCode`,`dmrBal`) VALUES (?,?,?,?,?,?,?,?,?)";
                break;
            default:
                query = "INSERT OR REPLACE INTO `StateModel` (`pID`,`id`,`name`) VALUES (?,?,?)";
                break;
        }

        j2.c_2 statement = connection.e0(query);

        try {
            this.bindEntity(statement, entity);
            statement.T();
        } catch (Throwable error) {
            // close the statement, then let the failure propagate
            AutoCloseableKt.closeFinally(statement, error);
            // The rethrown error keeps its own type and stack; a failure while closing is attached
            // to it as suppressed instead of replacing it.
            throw error;
        }

        // With a null cause, an exception from closing is not suppressed and reaches the caller.
        AutoCloseableKt.closeFinally(statement, null);
    }
}
