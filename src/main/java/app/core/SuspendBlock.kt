/*
 * Wraps several suspend actions in one function object: the integer kind picks the body that
 * invoke runs, while target and argument supply the receiver and payload. Kinds 2, 3 and 4 forward
 * to another suspend function, kind 15 emits the invocation input into a collector, some kinds
 * collect an observed flow into a FlowSink, and the rest write rows inside a write transaction.
 * Each kind casts target and argument to fixed types, so a mismatched pairing fails with a cast
 * exception, and an unlisted kind throws IllegalArgumentException.
 */
package app.core

import android.graphics.Bitmap
import android.net.Uri
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.database.EntityAdapters
import com.ralvilio.preference.AppDatabase
import app.dao.FlowSink
import app.data.DataHub
import androidx.room.util.performSuspending
import app.query.FlowQueries
import com.ralvilio.activity.HomeActivity
import com.ralvilio.activity.ParentActivity
import com.ralvilio.activity.TopTransMemDebActivity
import com.ralvilio.activity.VoucherEntryActivity
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Suspend blocks that share one class; [kind] selects the body that [invoke] runs. */
class SuspendBlock(
    private val target: Any?,
    private val argument: Any?,
    private val kind: Int,
) : suspend (Any?) -> Any? {

    /**
     * With target left null, only kind 15 runs without a cast failure, because every other kind
     * casts target to a non-null type.
     */
    constructor(argument: Any?, kind: Int) : this(null, argument, kind)

    /** The form Java callers use; the continuation slot is always null there and is not kept. */
    constructor(target: Any?, argument: Any?, completion: kotlin.coroutines.Continuation<*>?, kind: Int) : this(target, argument, kind)

    /**
     * The casts to suspend function types cannot be checked at runtime because of erasure, so a
     * wrong target only fails when it is called.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(input: Any?): Any? {
        // The when value is what invoke returns; kinds 2 to 4 return the forwarded result, and the
        // others return Unit.
        return when (kind) {
            2 -> (target as suspend (Any?) -> Any?)(argument)
            // The Ref's element is read at invoke time, not at construction, so a value stored
            // into the ref later is the one passed on.
            3 -> (target as suspend (Any?) -> Any?)((argument as Ref.ObjectRef<*>).element)
            4 -> (target as suspend (Any?) -> Any?)(argument)
            11 -> {
                // The target must be a DataHub whose value is EntityAdapters.
                val dao = (target as DataHub).value as EntityAdapters
                // collect returns only when the flow completes; while it keeps observing, this
                // branch stays suspended until the caller's coroutine is cancelled.
                FlowQueries.observe(dao.database, arrayOf("StateModel"), QueryBlock(7)).collect(FlowSink(0, argument))
                Unit
            }
            15 -> {
                (argument as FlowCollector<Any?>).emit(input)
                Unit
            }
            16 -> {
                val home = target as HomeActivity
                // dataDao is set in onCreate; before that this fails as an unset lateinit property.
                if (home.dataDao == null) throw UninitializedPropertyAccessException("lateinit property dataDao has not been initialized")
                val dao = home.dataDao.dao
                // The service's stored row goes first, in the same transaction, so each Home open replaces it
                // instead of adding it again and no reader sees the service missing.
                performSuspending(dao.database, false, true) { connection ->
                    QueryBlock(14, (argument as app.menu.ServiceItem).serviceID).invoke(connection)
                    dao.operatorAdapter.insert(connection, argument)
                }
                Unit
            }
            17 -> {
                val home = target as HomeActivity
                val dao = home.dataDao.dao
                // The same replace pattern as kind 16, keyed by the payment mode's id instead of a
                // service ID.
                performSuspending(dao.database, false, true) { connection ->
                    QueryBlock(10, (argument as app.menu.PaymentModeEntity).id).invoke(connection)
                    dao.paymentModeAdapter.insert(connection, argument)
                }
                Unit
            }
            18 -> {
                (target as ParentActivity).repository().observeItems().collect(FlowSink(4, argument))
                Unit
            }
            19 -> {
                val dao = AppDatabase.migrationHelper.getInstance(target as ParentActivity).getDao()
                // Only an insert runs here, with no query before it in the transaction.
                performSuspending(dao.database, false, true) { connection -> dao.memberAdapter.insert(connection, argument) }
                Unit
            }
            20 -> {
                val parent = target as ParentActivity
                val database = AppDatabase.migrationHelper.getInstance(parent)
                val dao = database.getDao()
                // The database comes from the same getInstance call as in kind 19, for the state
                // table instead of members.
                performSuspending(dao.database, false, true) { connection -> dao.stateAdapter.insert(connection, argument) }
                Unit
            }
            21 -> {
                // The cast checks the concrete subclass, while repository() is reached through the
                // ParentActivity type.
                val activity: ParentActivity = target as TopTransMemDebActivity
                // The argument must be a String used as the query key; the sink receives the
                // activity, not the argument.
                activity.repository().observeEntries(argument as String).collect(FlowSink(8, activity))
                Unit
            }
            22 -> {
                val activity: ParentActivity = target as VoucherEntryActivity
                activity.repository().observeEntries(argument as String).collect(FlowSink(10, activity))
                Unit
            }
            else -> throw IllegalArgumentException("Unknown SuspendBlock kind $kind")
        }
    }
}
