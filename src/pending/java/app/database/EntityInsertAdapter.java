package app.database;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jdk7.AutoCloseableKt;

import hf.i;

import app.menu.MemberEntity;
import app.menu.PaymentModeEntity;
import app.menu.ServiceItem;
import app.menu.StateEntity;

/**
 * entityType picks both the SQL and the cast in bindEntity. An entity of the wrong class for the
 * type fails with ClassCastException.
 */
public final class EntityInsertAdapter {

    // 0 = operators, 1 = PaymentMode, 2 = MemberModel, anything else = StateModel
    public final int entityType;

    public EntityInsertAdapter(int entityType) {
        this.entityType = entityType;
    }

    /**
     * Parameter indexes start at 1 and follow the column order of the matching INSERT in insert.
     * For example, smsCode is the fourth column listed for operators and binds at 4.
     */
    public final void bindEntity(SQLiteStatement statement, Object entity) {
        switch (entityType) {
            case 0: {
                ServiceItem item = (ServiceItem) entity;
                i.e(statement, "statement");
                i.e(item, "entity");
                Integer id = item.id;
                // A null key goes through bindNull instead of bindLong. All operators columns are nullable, so
                // every field there gets the same null check.
                if (id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, id.intValue());
                }

                String value = item.serviceID;
                if (value == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, value);
                }

                value = item.serviceName;
                if (value == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, value);
                }

                value = item.smsCode;
                if (value == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, value);
                }

                value = item.serviceType;
                if (value == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, value);
                }

                value = item.serviceMode;
                if (value == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, value);
                }

                value = item.oprID;
                if (value == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, value);
                }

                value = item.plansLink;
                if (value == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, value);
                }

                value = item.ubTag;
                if (value == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, value);
                }

                value = item.oprImage;
                if (value == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindText(10, value);
                }
                return;
            }
            case 1: {
                PaymentModeEntity paymentMode = (PaymentModeEntity) entity;
                i.e(statement, "statement");
                i.e(paymentMode, "entity");
                Integer pID = paymentMode.pID;
                if (pID == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, pID.intValue());
                }
                // id and name are passed to bindText with no null check. Their columns are NOT NULL, so
                // these fields must be set before insert.
                statement.bindText(2, paymentMode.id);
                statement.bindText(3, paymentMode.name);
                return;
            }
            case 2: {
                MemberEntity member = (MemberEntity) entity;
                i.e(statement, "statement");
                i.e(member, "entity");
                Integer id = member.id;
                if (id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, id.intValue());
                }
                statement.bindText(2, member.firmName);
                statement.bindText(3, member.memberName);
                statement.bindText(4, member.mobileNo);
                statement.bindText(5, member.commission);
                statement.bindText(6, member.balance);
                statement.bindText(7, member.memberID);
                statement.bindText(8, member.memberCode);
                statement.bindText(9, member.dmrBal);
                return;
            }
            // Every value other than 0, 1 and 2 lands here and is treated as StateModel, including
            // the 3 used by EntityAdapters.
            default: {
                StateEntity state = (StateEntity) entity;
                i.e(statement, "statement");
                i.e(state, "entity");
                Integer pID = state.pID;
                if (pID == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, pID.intValue());
                }
                statement.bindText(2, state.id);
                statement.bindText(3, state.name);
                return;
            }
        }
    }

    public void insert(SQLiteConnection connection, Object entity) {
        i.e(connection, "connection");
        // A null entity is skipped without preparing a statement.
        if (entity == null) {
            return;
        }

        String query;
        switch (entityType) {
            case 0:
                // OR REPLACE makes a row whose key already exists replace the old row instead of
                // failing.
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

        // A new statement is prepared on every call; nothing is cached between inserts.
        SQLiteStatement statement = connection.prepare(query);

        try {
            this.bindEntity(statement, entity);
            statement.step();
        } catch (Throwable error) {
            // close the statement, then let the failure propagate
            AutoCloseableKt.closeFinally(statement, error);
            throw error;
        }

        // The success path closes the statement with no error.
        AutoCloseableKt.closeFinally(statement, null);
    }
}
