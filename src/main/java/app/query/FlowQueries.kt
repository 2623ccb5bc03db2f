package app.query

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.sqlite.SQLiteConnection
import kotlinx.coroutines.flow.Flow

/** Room's observable queries under the name the data code uses. */
object FlowQueries {
    /** Runs [block] now and again after every change to one of [tables]. */
    @JvmStatic
    fun <R> observe(database: RoomDatabase, tables: Array<String>, block: (SQLiteConnection) -> R): Flow<R> =
        createFlow(database, false, tables, block)
}
