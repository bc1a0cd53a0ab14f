package unnamed

import android.content.Context
import android.content.Intent
import androidx.room.`MultiInstanceInvalidationClient$invalidationCallback$1`
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.concurrent.withLock

/**
 * Connects [InvalidationTracker] and the multi-instance invalidation service.
 *
 * @param context The [Context] used to bind the service.
 * @param name The database file name.
 * @param invalidationTracker The [InvalidationTracker] of the shared database.
 */
internal class InvalidationClient(
    context: Context,
    val name: String,
    val invalidationTracker: InvalidationTracker
) {
    /**
     * Keeps the application context, so the client does not hold on to a shorter-lived context it
     * was given.
     */
    val context: Context = context.applicationContext
    val scope = invalidationTracker.a.coroutineScope

    val unboundFlag = AtomicBoolean(true)
    val channel = SlotOps.createChannel(0, y50.SUSPEND)

    /** Identifier of this client. */
    var clientId: Int = 0

    /** The bound service, if connected. */
    var service: kb2? = null

    /**
     * Observer over all of the tables in the database.
     */
    val observer = be6(this, invalidationTracker.b)

    /**
     * Callback to pass to the service.
     */
    val callback = `MultiInstanceInvalidationClient$invalidationCallback$1`(this)

    val serviceConnection = dc3(this, 0)

    /**
     * Binds the service and registers [observer] with the tracker, once.
     *
     * @param serviceIntent Intent used to bind the service.
     */
    fun connect(serviceIntent: Intent) {
        // unboundFlag starts true, so only the first connect() binds and registers. Later calls do
        // nothing.
        if (unboundFlag.compareAndSet(true, false)) {
            context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE)
            // Register the observer; table tracking starts only when it was not registered yet
            val tracker = invalidationTracker.c
            val pair = tracker.g(observer.b as Array<String>)
            val resolvedTableNames = pair.component1() as Array<String>
            val tableIds = pair.component2() as IntArray
            val wrapper = wl3(observer, tableIds, resolvedTableNames)
            // Under lock e, an observer that is already in the map keeps its existing wrapper.
            // Otherwise the new wrapper is inserted and put() returns null.
            val currentWrapper: wl3? = invalidationTracker.e.withLock {
                val observerMap = invalidationTracker.d
                if (observerMap.containsKey(observer)) observerMap.getValue(observer) else observerMap.put(observer, wrapper)
            }
            // Only the call that inserted the wrapper passes tableIds on, so an observer that was
            // already registered does not pass them again.
            if (currentWrapper == null) {
                tracker.h.a(tableIds)
            }
        }
    }
}
