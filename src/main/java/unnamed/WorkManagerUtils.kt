/*
 * Gathers static helpers used across the app. The WorkManager helpers rewrite worker arguments,
 * cancel work along with its dependents, and cap content-URI-triggered workers. Other helpers
 * create Handlers, update view visibility and text only when it changes, parse ad revenue values
 * from Gson objects, and draw a view into a reusable bitmap or canvas recorder. Subclasses supply
 * only the abstract queue and event hooks, and every helper sits in the companion object. The
 * shared mutable state is the lazily created date format, the cached flag and the shared
 * HandlerPool.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.SpannableStringBuilder
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.work.impl.WorkDatabase
import androidx.work.impl.workers.ConstraintTrackingWorker
import com.google.gson.JsonObject
import com.velrotor.kt.core.datamanger.bean.VoLanguageCode
import dramerex.i9
import dramerex.ii1
import dramerex.k9
import java.lang.reflect.InvocationTargetException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.SortedSet

abstract class WorkManagerUtils {
    abstract fun attachListener(listener: WorkListener)
    abstract fun enqueueWork(manager: WorkQueue, operation: Set<*>)
    abstract fun getTimeMillis(): Long
    abstract fun getWorkCount(manager: WorkQueue): Int
    abstract fun recordEvent(time: Long, source: EventSource, sink: EventSink, callback: EventCallback)
    abstract fun updateState(time: Long, source: StateSource)

    companion object {
    @JvmStatic
    fun fixWorkSpecArguments(workSpecs: List<*>, info: SettingsBar): SettingsBar {
        // The rewrite needs all three checks: it happens only when the newer delegating-worker key
        // is missing and both older package and class keys are present, so inputs already in the
        // new form pass through unchanged.
        val hasNewKey = info.input
            .hasKey("androidx.work.multiprocess.RemoteListenableDelegatingWorker.ARGUMENT_REMOTE_LISTENABLE_WORKER_NAME")
        val hasOldPackage = info.input
            .hasKey("androidx.work.impl.workers.RemoteListenableWorker.ARGUMENT_PACKAGE_NAME")
        val hasOldClass = info.input.hasKey("androidx.work.impl.workers.RemoteListenableWorker.ARGUMENT_CLASS_NAME")
        var newInfo = info
        if (!hasNewKey && hasOldPackage && hasOldClass) { // old is set and new is not => replace
            // Copies every existing input, adds the current worker class name under the new key,
            // and swaps the worker class to the delegating worker; e.g. a worker named Foo with
            // the old keys becomes the delegating worker with Foo stored as its target.
            val builder = DataBuilder()
            builder.putAll(info.input.values)
            val className = info.workerClassName
            builder.values.put(
                "androidx.work.multiprocess.RemoteListenableDelegatingWorker.ARGUMENT_REMOTE_LISTENABLE_WORKER_NAME",
                className
            )
            val newData = builder.build()
            newInfo = info
                .copy(workerClassName = "androidx.work.multiprocess.RemoteListenableDelegatingWorker", input = newData)
        }
        // Runs after the rewrite above, so if both apply, the class recorded for
        // ConstraintTrackingWorker is the delegating worker.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            val constraints = newInfo.constraints
            // Below API 26, workers that require battery or storage not low
            // are wrapped in ConstraintTrackingWorker.
            val className = ConstraintTrackingWorker::class.java.name
            val w = newInfo.workerClassName
            // Skips specs already wrapped, so applying this twice does not nest the wrapper; specs
            // with neither constraint keep their own class.
            if (w != className && (constraints.requiresBatteryNotLow || constraints.requiresStorageNotLow)) {
                val builder = DataBuilder()
                builder.putAll(newInfo.input.values)
                builder.values.put("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME", w)
                newInfo = newInfo
                    .copy(workerClassName = ConstraintTrackingWorker::class.java.name, input = builder.build())
            }
        }
        return newInfo
    }

    @JvmField
    val EMPTY_STRINGS: Array<out String> = arrayOf<String>()
    @JvmField
    val EMPTY_STACK_TRACE: Array<out StackTraceElement> = arrayOf<StackTraceElement>()
    @JvmField
    val sharedLock: HandlerPool = HandlerPool(21)

    @JvmStatic
    fun createHandler(looper: Looper): android.os.Handler {
        // API 28 and up go through DeviceCompat; older levels take the reflective path below.
        if (Build.VERSION.SDK_INT >= 28) {
            return DeviceCompat.createAsyncHandlerCompat(looper)
        }

        try {
            // Below API 28, create an async handler through the hidden
            // Handler(Looper, Callback, boolean) constructor.
            val ctor = Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.javaPrimitiveType!!
            )
            // If the hidden constructor is missing or inaccessible, the first three catches below
            // only log and fall through to the plain constructor.
            return ctor.newInstance(looper, null, true) as Handler
        } catch (t: IllegalAccessException) {
            Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", t)
        } catch (t: InstantiationException) {
            Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", t)
        } catch (t: NoSuchMethodException) {
            Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", t)
        } catch (t: InvocationTargetException) {
            // An exception thrown inside the constructor is unwrapped: runtime exceptions and
            // errors are rethrown as they are, and any other cause is wrapped in RuntimeException,
            // so no fallback happens in this case.
            val cause = t.cause
            if (cause is RuntimeException) {
                throw cause
            }
            if (cause is Error) {
                throw cause
            }
            throw RuntimeException(cause)
        }

        // Fall back to the public constructor.
        return android.os.Handler(looper)
    }

    @JvmStatic
    fun findHostActivity(view: android.view.View): BaseActivity? {
        // Walks down the chain of base contexts until it reaches a BaseActivity; a context that is
        // neither a BaseActivity nor one of the two wrapper types ends the search with null.
        var context = view.getContext()
        while (context !is BaseActivity) {
            when (context) {
                is ContextWrapperCompat -> context = context.baseContext
                is android.view.ContextThemeWrapper -> context = context.getBaseContext()
                else -> return null
            }
        }
        return context
    }

    @JvmStatic
    fun setInvisible(view: android.view.View) {
        // update only if changed
        if (view.visibility != android.view.View.INVISIBLE) {
            view.visibility = android.view.View.INVISIBLE
        }
    }

    @JvmStatic
    fun setGone(view: android.view.View) {
        if (view.visibility != android.view.View.GONE) {
            view.visibility = android.view.View.GONE
        }
    }

    @JvmStatic
    fun setVisible(view: android.view.View) {
        if (view.visibility != android.view.View.VISIBLE) {
            view.visibility = android.view.View.VISIBLE
        }
    }

    @JvmStatic
    fun setTextIfChanged(text: android.widget.TextView, value: String?) {
        if (text.text != value) {
            text.text = value
        }
    }

    @JvmStatic
    fun getDateFormat(): java.text.DateFormat {
        // Created on the first call with the default locale of that moment and kept in dateFormat,
        // so later locale changes do not affect it and every caller shares one instance.
        if (dateFormat == null) {
            dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        }
        return dateFormat!!
    }

    @JvmField
    var dateFormat: SimpleDateFormat? = null

    @JvmField
    var cachedFlag: Boolean? = null

    @JvmStatic
    fun hashCombine(result: Int, term: Int): Int {
        return HashUtils.combine(result, term, 31)
    }

    // Parses an ad value whose type and precision are given as numbers.
    @JvmStatic
    fun adValueFromNumericJson(json: JsonObject): i9? {
        try {
            // type_num is used directly as an index into the k9.a() array; an index outside that
            // array throws and ends in the catch below.
            val companion = k9.b
            val typeNumber = json.get("type_num").asInt
            val type = k9.a()[typeNumber] as k9?
                ?: throw Exception("Invalid for value enum ${companion.javaClass.name}: $typeNumber")
            val value = json.get("value").asLong
            // precision_num 1, 2 and 3 select ESTIMATED, PUBLISHER_PROVIDED and PRECISE; any other
            // number, e.g. 0 or 7, yields UNKNOWN instead of failing.
            val precision = when (json.get("precision_num").asInt) {
                1 -> RevenuePrecision.ESTIMATED
                2 -> RevenuePrecision.PUBLISHER_PROVIDED
                3 -> RevenuePrecision.PRECISE
                else -> RevenuePrecision.UNKNOWN
            }
            val currency = json.get("currency").asString
            return i9(type, value, precision, currency)
        } catch (e: Exception) {
            // Any failure, including a missing key whose get returns null, is recorded through
            // ErrorRecorder with its message, or the class name when there is none, and the method
            // returns null instead of throwing.
            val messages = ErrorRecorder.record(e, e).messages
            val message = e.message ?: e.javaClass.name
            messages.add(message)
            return null
        }
    }

    // Parses an ad value whose type and precision are given as names.
    @JvmStatic
    fun adValueFromJson(json: JsonObject): i9 {
        val typeName = ii1.a(json, "type", "")
        val precisionName = ii1.a(json, "precision", "")
        val currency = ii1.a(json, "currency", "")
        var value = ii1.g(json, "value")
        // ONE_PIXEL values are divided by 1000, e.g. 5000 becomes 5; other types keep the value as
        // read.
        val type = when (typeName) {
            "ONE_PIXEL" -> {
                value /= 1000
                k9.ONE_PIXEL
            }
            "CPM" -> k9.CPM
            "CPC" -> k9.CPC
            else -> k9.UNKNOWN
        }
        // Unrecognised type or precision names fall back to UNKNOWN instead of throwing.
        val precision = when (precisionName) {
            "PUBLISHER_PROVIDED" -> RevenuePrecision.PUBLISHER_PROVIDED
            "PRECISE" -> RevenuePrecision.PRECISE
            "ESTIMATED" -> RevenuePrecision.ESTIMATED
            else -> RevenuePrecision.UNKNOWN
        }
        return i9(type, value, precision, currency)
    }

    @JvmStatic
    fun traceFuture(
        tracer: WorkTracer,
        label: String,
        executor: WorkExecutor, block: () -> Any?
    ): SdkHelper {
        val state = MutableLiveHolder(SdkHelper.writer)
        FutureBuilder.build(TraceResolver(executor, tracer, label, block, state))
        return SdkHelper(0)
    }

    @JvmStatic
    fun cancelWorkRecursive(params: WorkCleanupParams, id: String) {
        val database = params.workDatabase
        val workDao = database.workSpecDao()
        val dependencyDao = database.dependencyDao()
        // Depth-first walk over the dependency graph: each id taken from the end of the list has
        // its dependents appended, so every work item reachable through dependencies is visited.
        val idQueue = mutableListOf(id)
        while (idQueue.isNotEmpty()) {
            val curId = idQueue.removeLast()
            val state = workDao.getState(curId)
            // Work that already succeeded or failed keeps its state, but its dependents are still
            // walked.
            if (state != ItemState.SUCCEEDED && state != ItemState.FAILED) {
                // Mark the work as cancelled in its own transaction.
                val db = workDao.db
                db.assertNotSuspendingTransaction()
                val cancelStatement = workDao.setCancelledStatement
                // The statement is acquired per id, bound to that id, and released in the outer
                // finally even when the update or the transaction fails.
                val statement = cancelStatement.acquire()
                statement.bindString(1, curId)
                try {
                    db.beginTransaction()
                    try {
                        statement.executeUpdateDelete()
                        db.setTransactionSuccessful()
                    } finally {
                        db.endTransaction()
                    }
                } finally {
                    cancelStatement.release(statement)
                }
            }
            idQueue.addAll(dependencyDao.getDependentIds(curId))
        }
        // Only the requested id, not its dependents, is handed to the processor and schedulers
        // below.
        val processor = params.processor
        val wrapper: WorkerWrapper?
        synchronized(processor.lock) {
            Logger2.getInstance().log(Processor.TAG, "Processor cancelling " + id)
            processor.cancelled.add(id)
            wrapper = processor.removeWorker(id)
        }
        Processor.interrupt(id, wrapper, 1)
        val schedulers = params.schedulers
        for (scheduler in schedulers) {
            scheduler.cancel(id)
        }
    }

    @JvmStatic
    fun checkContentUriTriggerWorkersLimit(
        workDatabase: WorkDatabase,
        configuration: WorkConfiguration,
        continuation: WorkContinuationNode
    ) {
        // Walks the continuation and every parent chain; a parent reached through several children
        // is counted once per path.
        val continuations = mutableListOf(continuation)
        var alreadyEnqueuedCount = 0
        var newCount = 0
        // Sums content-URI-triggered work across the continuation and all its parents.
        while (continuations.isNotEmpty()) {
            val current = continuations.removeLast()
            newCount += current.work.count { it.workSpec.constraints.hasContentUriTriggers() }
            current.parents?.let { continuations.addAll(it) }
        }
        if (newCount != 0) {
            val workDao = workDatabase.workSpecDao()
            // Counts stored work with non-empty content_uri_triggers whose state is not 2, 3 or 5;
            // if the cursor has no row, the count stays 0. The query runs only when the new work
            // has content-URI triggers.
            val query = SqlQuery.acquire(
                0,
                "Select COUNT(*) FROM workspec WHERE LENGTH(content_uri_triggers)<>0 AND state NOT IN (2, 3, 5)"
            )
            val db = workDao.db
            db.assertNotSuspendingTransaction()
            val cursor = QueryUtils.query(db, query)
            try {
                if (cursor.moveToFirst()) {
                    alreadyEnqueuedCount = cursor.getInt(0)
                }
            } finally {
                cursor.close()
                query.release()
            }
            val limit = configuration.contentUriTriggerWorkersLimit
            // The check is strict: with a limit of 8 and 6 already enqueued, adding 2 passes and
            // adding 3 throws.
            if (alreadyEnqueuedCount + newCount > limit) {
                throw IllegalArgumentException(
                    "Too many workers with contentUriTriggers are enqueued:\ncontentUriTrigger workers limit: " +
                        "$limit;\nalready enqueued count: $alreadyEnqueuedCount;\ncurrent enqueue operation count: " +
                        "$newCount.\nTo address this issue you can: \n1. enqueue less workers or batch some of workers with content uri triggers together;\n2. increase limit via Configuration.Builder.setContentUriTriggerWorkersLimit;\nPlease beware that workers with content uri triggers immediately occupy slots in JobScheduler so no updates to content uris are missed."
                )
            }
        }
    }

    @JvmStatic
    fun setSurroundingText(
        editorInfo: android.view.inputmethod.EditorInfo,
        text: CharSequence?,
        selStart: Int,
        selEnd: Int
    ) {
        if (editorInfo.extras == null) {
            editorInfo.extras = Bundle()
        }
        // The text is copied into a SpannableStringBuilder so later edits to the caller's text do
        // not change what the extras hold; null text stores null.
        val textCopy = if (text != null) SpannableStringBuilder(text) else null
        editorInfo.extras.putCharSequence(
            "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT",
            textCopy
        )
        editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", selStart)
        editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", selEnd)
    }

    @JvmStatic
    fun countActive(slots: ActiveSlots): TimeRange {
        // Every slot is checked against one elapsedRealtime snapshot; e.g. 5 slots with 2 active
        // give TimeRange(5, 2).
        val now = SystemClock.elapsedRealtime()
        val total = slots.length()

        var active = 0
        for (i in 0..<total) {
            if (slots.isActive(i, now)) {
                active++
            }
        }

        return TimeRange(total, active)
    }

    @JvmStatic
    fun computeNextIndex(index: Int, direction: Int): Int {
        // Bit 1 of direction permits index 1 and bit 2 permits index 2; index 0 is always
        // permitted.
        val hasPrev = (direction and 1) == 1
        val hasNext = (direction and 2) == 2

        // Tries the next two indexes in the cycle 0, 1, 2 and returns the first permitted one;
        // e.g. index 0 with direction 2 skips 1 and returns 2, and index 1 with direction 0
        // returns 0. From 1 or 2 the loop always returns, so the fallback is reached only from 0.
        for (i in 1..2) {
            val next = (index + i) % 3
            if (next == 0) {
                return next
            }
            if (next == 1 && hasPrev) {
                return next
            }
            if (next == 2 && hasNext) {
                return next
            }
        }

        return index // no allowed index found
    }

    // Whether the iterable is sorted by an equal comparator.
    @JvmStatic
    fun hasSameComparator(comparator: Comparator<*>, elements: Iterable<*>): Boolean {
        // A SortedSet without its own comparator sorts naturally, so natural ordering stands in
        // for the null comparator; any other iterable counts as unsorted and returns false.
        val elementsComparator: Comparator<*> = if (elements is SortedSet<*>) {
            elements.comparator() ?: Ordering.natural()
        } else if (elements is SortedIterable) {
            elements.comparator()
        } else {
            return false
        }
        return comparator == elementsComparator
    }

    @JvmStatic
    fun drawToBitmap(
        view: SnapshotView,
        recycle: android.graphics.Bitmap?,
        recycleCanvas: android.graphics.Canvas?
    ): android.graphics.Bitmap? {
        var recycle: android.graphics.Bitmap? = recycle
        var recycleCanvas: android.graphics.Canvas? = recycleCanvas
        // A view with zero width or height draws nothing and returns null, leaving the passed
        // bitmap untouched.
        if (view.width > 0 && view.height > 0) {
            if (recycle != null
                && recycle.width == view.width && recycle.height == view.height
            ) {
                // NB: safe due to the null and size check above.
                recycle.eraseColor(android.graphics.Color.TRANSPARENT)
            } else {
                // A bitmap of the wrong size is recycled before a new ARGB_8888 one is made, so
                // callers must use the returned bitmap, not the one they passed in.
                recycle?.recycle()
                recycle = android.graphics.Bitmap.createBitmap(
                    view.width,
                    view.height,
                    android.graphics.Bitmap.Config.ARGB_8888
                )
            }

            val canvas = if (recycleCanvas != null) recycleCanvas else android.graphics.Canvas()
            canvas.setBitmap(recycle)
            canvas.save()
            // Translating by the negative scroll offsets puts the scrolled-to content at the
            // bitmap's origin.
            canvas.translate(
                -view.scrollX.toFloat(),
                -view.scrollY.toFloat()
            )
            view.draw(canvas)
            canvas.restore()
            // Detaching the bitmap stops a reused canvas from holding on to it after the call.
            canvas.setBitmap(null)
            recycle.prepareToDraw()
            return recycle
        } else {
            return null
        }
    }

    @JvmStatic
    fun drawToCanvasRecorder(
        view: SnapshotView,
        canvasRecorder: RecyclableState
    ) {
        if (view.width > 0 && view.height > 0) {
            val canvas = canvasRecorder.beginRecording(view.width, view.height)
            // The nested finally blocks restore the canvas to its saved state and always end the
            // recording, even when draw throws; zero-sized views never start a recording.
            try {
                val identity = canvas.save()
                try {
                    view.draw(canvas)
                } finally {
                    canvas.restoreToCount(identity)
                }
            } finally {
                canvasRecorder.endRecording()
            }
        }
    }
    }
}
