package app.data

import android.content.Context
import app.core.QueryBlock
import app.database.EntityAdapters
import app.menu.MemberEntity
import app.query.FlowQueries
import com.ralvilio.preference.AppDatabase
import kotlinx.coroutines.flow.Flow

/** A screen's access to the app database: the DAO, opened on first use, and the stored members. */
class DataHub(context: Context) {
    private val appContext = context.applicationContext ?: context

    val value: EntityAdapters by lazy { AppDatabase.migrationHelper.getInstance(appContext).getDao() }

    /** The stored member list, read again whenever MemberModel changes. */
    @Suppress("UNCHECKED_CAST")
    fun observeItems(): Flow<List<MemberEntity>> =
        FlowQueries.observe(value.database, arrayOf("MemberModel"), QueryBlock(12)) as Flow<List<MemberEntity>>

    /** The stored rows of the member with [memberCode], read again whenever MemberModel changes. */
    @Suppress("UNCHECKED_CAST")
    fun observeEntries(memberCode: String): Flow<List<MemberEntity>> =
        FlowQueries.observe(value.database, arrayOf("MemberModel"), QueryBlock(13, memberCode)) as Flow<List<MemberEntity>>
}
