/*
 * Runs one SQL statement, chosen by kind, on an open SQLite connection and returns its result: a
 * list of StateEntity or MemberEntity rows for the reads, and Unit for the deletes. Every branch
 * prepares its statement and closes it in finally, so the statement is released even when a column
 * lookup or step throws. The deletes bind argument, or an empty string when it is null, to their
 * single placeholder. Any other kind throws IllegalArgumentException.
 */
package app.core

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.menu.MemberEntity
import app.menu.StateEntity

/** Statements run on a connection of the app database; [kind] selects which one. */
class QueryBlock(private val kind: Int, private val argument: String? = null) : (SQLiteConnection) -> Any {

    override fun invoke(connection: SQLiteConnection): Any {
        return when (kind) {
            // Every stored state (GetStateList), as StateModel rows.
            7 -> {
                val statement = connection.prepare("SELECT * FROM `StateModel`")
                try {
                    // Column positions are looked up once by name before stepping;
                    // getColumnIndexOrThrow fails if the result lacks one.
                    val pID = getColumnIndexOrThrow(statement, "pID")
                    val id = getColumnIndexOrThrow(statement, "id")
                    val name = getColumnIndexOrThrow(statement, "name")
                    val states = ArrayList<StateEntity>()
                    while (statement.step()) {
                        val state = StateEntity()
                        // A NULL pID stays null; otherwise the stored long is narrowed to Int.
                        state.pID = if (statement.isNull(pID)) null else statement.getLong(pID).toInt()
                        state.id = statement.getText(id)
                        state.name = statement.getText(name)
                        states.add(state)
                    }
                    states
                } finally {
                    statement.close()
                }
            }
            // Removes the stored payment mode of the id [argument], so the mode inserted next replaces it.
            10 -> {
                val statement = connection.prepare("DELETE FROM `PaymentMode` WHERE `id` = ?")
                try {
                    // A null argument binds the empty string, so the delete still runs but matches
                    // only rows whose id is empty.
                    statement.bindText(1, argument ?: "")
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            // Removes the stored operator rows of the service id [argument].
            14 -> {
                val statement = connection.prepare("DELETE FROM `operators` WHERE `serviceID` = ?")
                try {
                    statement.bindText(1, argument ?: "")
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            // Every stored member (GetMemberList), as MemberModel rows.
            12 -> readMembers(connection, "SELECT * FROM `MemberModel`", null)
            // The stored rows of the member whose code is [argument].
            13 -> readMembers(connection, "SELECT * FROM `MemberModel` WHERE `memberCode` = ?", argument)
            else -> throw IllegalArgumentException("Unknown QueryBlock kind $kind")
        }
    }

    private fun readMembers(connection: SQLiteConnection, sql: String, code: String?): List<MemberEntity> {
        val statement = connection.prepare(sql)
        try {
            // Only the filtered query has a placeholder, so the code is bound only when given;
            // kind 12 passes null.
            if (code != null) {
                statement.bindText(1, code)
            }
            // Indices follow this array's order, columns[0] being firmName through columns[7]
            // being dmrBal; reordering the array means reordering the reads below.
            val columns = arrayOf("firmName", "memberName", "mobileNo", "commission", "balance", "memberID", "memberCode", "dmrBal")
                .map { getColumnIndexOrThrow(statement, it) }
            val id = getColumnIndexOrThrow(statement, "id")
            val members = ArrayList<MemberEntity>()
            while (statement.step()) {
                val member = MemberEntity()
                // id is nullable like pID above, while the other fields are read as text.
                member.id = if (statement.isNull(id)) null else statement.getLong(id).toInt()
                member.firmName = statement.getText(columns[0])
                member.memberName = statement.getText(columns[1])
                member.mobileNo = statement.getText(columns[2])
                member.commission = statement.getText(columns[3])
                member.balance = statement.getText(columns[4])
                member.memberID = statement.getText(columns[5])
                member.memberCode = statement.getText(columns[6])
                member.dmrBal = statement.getText(columns[7])
                members.add(member)
            }
            return members
        } finally {
            statement.close()
        }
    }
}
