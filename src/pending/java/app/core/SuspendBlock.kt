package app.core

import android.graphics.Bitmap
import android.net.Uri
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.actor.MessageActor
import app.callbacks.ListenerRelease
import app.crop.BitmapTools
import app.crop.CropTask
import app.crop.LoadResult
import app.crop.LoadTask
import app.crop.result.CropOutcome
import app.crop.rotation.RotatedBitmap
import app.database.EntityAdapters
import com.ralvilio.preference.AppDatabase
import app.dao.FlowSink
import app.data.DataHub
import app.db.ConnectionTask
import app.exif.ExifReader
import app.flow.ChannelSource
import app.flow.FlowOperator
import app.log.AppLogger
import app.media.UriRegistrar
import app.persist.InitApi
import app.persist.StoreEngine
import app.persist.UpdateMessage
import app.persist.WriteRequest
import androidx.room.util.performSuspending
import app.query.FlowQueries
import app.storage.EditBlock
import app.storage.JavaDataStorage
import app.storage.MainThreadTask
import app.store.StoreState
import app.support.MigrationRunner
import app.watch.ConstraintListener
import app.watch.ConstraintWatcher
import app.watch.tracker.TrackerTags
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
     * The kind is fixed at 4, so invoke passes the state straight to the block.
     */
    constructor(block: suspend (Any?) -> Any?, state: StoreState) : this(block, state, 4)

    /**
     * The kind is fixed at 24, so invoke passes the message's value to the block.
     */
    constructor(block: suspend (Any?) -> Any?, message: UpdateMessage) : this(block, message, 24)

    constructor(argument: Any?, kind: Int) : this(null, argument, kind)

    /** The form Java callers use; the continuation slot is always null there and is not kept. */
    constructor(target: Any?, argument: Any?, completion: kotlin.coroutines.Continuation<*>?, kind: Int) : this(target, argument, kind)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(input: Any?): Any? {
        return when (kind) {
            0 -> {
                // The block may run only inside a transaction context and fails before running
                // otherwise.
                if ((input as CoroutineScope).coroutineContext[TransactionElement.KEY] == null) {
                    throw IllegalStateException("Expected a TransactionElement in the CoroutineContext but none was found.")
                }
                (argument as suspend () -> Any?)()
            }
            1 -> {
                val onDone = argument as () -> Unit
                try {
                    (target as ChangeTracker).refreshChanges()
                } finally {
                    // Runs even when the refresh throws.
                    onDone()
                }
                Unit
            }
            2 -> (target as suspend (Any?) -> Any?)(argument)
            // The Ref's element is read when invoked, not when constructed, so later assignments
            // are seen.
            3 -> (target as suspend (Any?) -> Any?)((argument as Ref.ObjectRef<*>).element)
            4 -> (target as suspend (Any?) -> Any?)(argument)
            5 -> {
                val producer = input as ProducerScope<Any?>
                val watcher = argument as ConstraintWatcher
                val listener = ConstraintListener(watcher, producer)
                val tracker = watcher.tracker
                // Registration and the first-listener startup happen under the tracker lock, so
                // the initial state is read and tracking is started exactly once.
                synchronized(tracker.lock) {
                    if (tracker.listeners.add(listener)) {
                        // The first listener reads the initial state and starts tracking
                        if (tracker.listeners.size == 1) {
                            tracker.state = tracker.readState()
                            AppLogger.get().debug(
                                TrackerTags.TAG,
                                tracker.javaClass.simpleName + ": initial state = " + tracker.state
                            )
                            tracker.startTracking()
                        }
                        // Only a newly added listener gets the current state right away. A
                        // listener already in the set (add returns false) is not notified again.
                        listener.onStateChanged(tracker.state)
                    }
                }
                // This suspends until the producer is closed, then releases the listener.
                producer.awaitClose(ListenerRelease(3, argument as ConstraintWatcher, listener))
                Unit
            }
            6 -> {
                val storage = target as JavaDataStorage
                val editing = storage.editing
                // The flag marks an edit in progress, so a nested edit fails fast instead of
                // deadlocking.
                if (editing.get() == true) {
                    throw IllegalStateException("Don't call JavaDataStorage.edit() from within an existing edit() callback.\nThis causes deadlocks, and is generally indicative of a code smell.\nInstead, either pass around the initial `MutablePreferences` instance, or don't do everything in a single callback. ")
                }
                editing.set(true)
                try {
                    storage.dataStore.edit(EditBlock(argument as (MutablePreferences) -> Unit, null))
                } finally {
                    // The flag is cleared even when the edit throws, so later edits are not
                    // blocked.
                    editing.set(false)
                }
            }
            7 -> {
                (target as JavaDataStorage).dataStore.data.firstOrNull()
                    ?.get(argument as Preferences.Key<Long>) ?: -1L
            }
            8 -> {
                val connection = target as ConnectionManager
                // This is true unless the connection is open and already inside a transaction.
                val readOnly = !connection.isOpen() || !connection.inTransaction()
                connection.useConnection(false, ConnectionTask(readOnly, connection, null, argument as PendingCall))
            }
            9 -> {
                val scope = input as CoroutineScope
                val task = argument as CropTask
                try {
                    // A cancelled scope returns without delivering any outcome.
                    if (!scope.isActive) return Unit
                    val uri = task.uri
                    val sampled = if (uri != null) {
                        BitmapTools.cropFromUri(
                            task.context, uri, task.cropPoints, task.degreesRotated, task.orgWidth,
                            task.orgHeight, task.fixAspectRatio, task.aspectRatioX, task.aspectRatioY,
                            task.reqWidth, task.reqHeight, task.flipHorizontally, task.flipVertically
                        )
                    } else {
                        val bitmap = task.bitmap
                        if (bitmap == null) {
                            // With neither a uri nor a bitmap, a fixed outcome is delivered
                            // instead of throwing.
                            task.deliver(CropOutcome(4, 0.toByte()))
                            return Unit
                        }
                        BitmapTools.cropBitmap(
                            bitmap, task.cropPoints, task.degreesRotated, task.fixAspectRatio,
                            task.aspectRatioX, task.aspectRatioY, task.flipHorizontally, task.flipVertically
                        )
                    }
                    val resized = BitmapTools.resizeBitmap(sampled.s as Bitmap, task.reqWidth, task.reqHeight, task.options)
                    // The result is handed off on the IO dispatcher, not delivered in this block.
                    scope.launch(Dispatchers.IO, block = ResultTask(task, resized, sampled, null, 6))
                } catch (e: Exception) {
                    // Any crop failure is delivered as an outcome rather than rethrown.
                    task.deliver(CropOutcome(e))
                }
                Unit
            }
            10 -> {
                val scope = input as CoroutineScope
                val task = argument as LoadTask
                val context = task.context
                val uri = task.uri
                try {
                    if (!scope.isActive) return Unit
                    val sampled = BitmapTools.decodeSampledBitmap(context, uri, task.reqWidth, task.reqHeight)
                    // Cancellation is checked again after the costly decode, so a cancelled load
                    // never posts a result.
                    if (!scope.isActive) return Unit
                    val bitmap = sampled.s as Bitmap
                    // The stream is opened only to read EXIF data. If opening or reading fails,
                    // the result is null and the bitmap is loaded unrotated rather than failing
                    // the load.
                    val exif: ExifReader? = try {
                        val stream = context.contentResolver.openInputStream(uri)
                        if (stream == null) {
                            null
                        } else {
                            val reader = ExifReader(stream)
                            try {
                                stream.close()
                            } catch (e: Exception) {
                                // a failed close does not affect the already read data
                            }
                            reader
                        }
                    } catch (e: Exception) {
                        null
                    }
                    val rotated = if (exif != null) {
                        val orientation = exif.getOrientation()
                        // EXIF orientation codes map to a rotation plus optional flips. For
                        // example, 6 gives 90 degrees with no flip, 5 gives 90 degrees with a
                        // horizontal flip, and 7 gives 90 degrees with a vertical flip. Any
                        // unlisted code, including 1, means no rotation.
                        val degrees = when (orientation) {
                            3 -> 180
                            5, 6, 7 -> 90
                            8 -> 270
                            else -> 0
                        }
                        val flipHorizontally = orientation == 2 || orientation == 5
                        val flipVertically = orientation == 4 || orientation == 7
                        RotatedBitmap(degrees, bitmap, flipHorizontally, flipVertically)
                    } else {
                        RotatedBitmap(0, bitmap, false, false)
                    }
                    val result = LoadResult(
                        uri, rotated.bitmap as Bitmap, sampled.r, rotated.degrees,
                        rotated.flipHorizontally, rotated.flipVertically
                    )
                    // Results are delivered on the main thread.
                    withContext(Dispatchers.Main, MainThreadTask(task, result, null, 2))
                } catch (e: Exception) {
                    // Failures are also delivered on the main thread, wrapped in a LoadResult that
                    // carries the exception.
                    withContext(Dispatchers.Main, MainThreadTask(task, LoadResult(uri, e), null, 2))
                }
                Unit
            }
            11 -> {
                val dao = (target as DataHub).value as EntityAdapters
                FlowQueries.observe(dao.database, arrayOf("StateModel"), QueryBlock(7)).collect(FlowSink(0, argument))
                Unit
            }
            12 -> {
                (target as UriRegistrar).manager.register(argument as Uri)
                Unit
            }
            13 -> {
                (argument as ChannelSource).collectTo(input as ProducerScope<Any?>)
                Unit
            }
            14 -> {
                (argument as FlowOperator).upstream.collect(input as FlowCollector<Any?>)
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
                performSuspending(dao.database, false, true) { connection -> dao.operatorAdapter.insert(connection, argument) }
                Unit
            }
            17 -> {
                val home = target as HomeActivity
                // This query runs before the dao call, and both run in that order.
                performSuspending(home.dataDao.dao.database, false, true, QueryBlock(10))
                val dao = home.dataDao.dao
                performSuspending(dao.database, false, true) { connection -> dao.paymentModeAdapter.insert(connection, argument) }
                Unit
            }
            18 -> {
                (target as ParentActivity).repository().observeItems().collect(FlowSink(4, argument))
                Unit
            }
            19 -> {
                val dao = AppDatabase.migrationHelper.getInstance(target as ParentActivity).getDao()
                performSuspending(dao.database, false, true) { connection -> dao.memberAdapter.insert(connection, argument) }
                Unit
            }
            20 -> {
                val parent = target as ParentActivity
                val database = AppDatabase.migrationHelper.getInstance(parent)
                val dao = database.getDao()
                performSuspending(dao.database, false, true) { connection -> dao.stateAdapter.insert(connection, argument) }
                Unit
            }
            21 -> {
                val activity: ParentActivity = target as TopTransMemDebActivity
                activity.repository().observeEntries(argument as String).collect(FlowSink(8, activity))
                Unit
            }
            22 -> {
                val activity: ParentActivity = target as VoucherEntryActivity
                activity.repository().observeEntries(argument as String).collect(FlowSink(10, activity))
                Unit
            }
            23 -> {
                MigrationRunner.run(argument as List<*>, input as InitApi)
                Unit
            }
            24 -> (target as suspend (Any?) -> Any?)((argument as UpdateMessage).value)
            25 -> {
                (argument as StoreEngine).handleWrite(input as WriteRequest)
                Unit
            }
            else -> {
                // Hands queued messages to the consumer until none remain
                val actor = argument as MessageActor
                // Entering with a zero count is a failure, because the loop below would count down
                // past zero and never reach its exit.
                check(((actor.remaining as DataHub).value as AtomicInteger).get() > 0)
                // Each pass consumes exactly one queued message. The loop ends when decrementing
                // the shared count reaches zero, so messages queued by other callers meanwhile are
                // handled in this same run.
                do {
                    (actor.scope as CoroutineScope).coroutineContext.ensureActive()
                    val consumer = actor.consumer as SuspendBlock
                    consumer((actor.queue as ReceiveChannel<Any?>).receive())
                } while (((actor.remaining as DataHub).value as AtomicInteger).decrementAndGet() != 0)
                Unit
            }
        }
    }
}
