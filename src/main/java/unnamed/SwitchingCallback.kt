/*
 * This class implements many callback interfaces at once and keeps three untyped slots (source,
 * payload, extra), which each method casts to the types it needs; kind picks the branch in apply,
 * runForResult, run and then. Most of the logic is an SQLite event store. persistEvent builds a
 * kind-16 instance and runs it in a store transaction, which inserts the event with its context,
 * chunked payload and metadata rows, then schedules delivery. Kind 15 reads events back and joins
 * their chunks again, and any other kind in apply turns dropped-event counts into a metrics
 * report. The other methods forward their slots to consent, Cronet, Task, permission and
 * remote-config code.
 */
package unnamed

import android.app.Activity
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.http.UrlResponseInfo
import android.util.Base64
import android.util.Log

import com.google.android.gms.internal.consent_sdk.zza
import com.google.android.gms.internal.consent_sdk.zzbo
import com.google.android.gms.internal.consent_sdk.zzbp
import com.google.android.gms.internal.consent_sdk.zzcz
import com.google.android.gms.internal.consent_sdk.zzj
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.collect.h
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsTasks
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.core.OnPermissionFlowCallback
import com.ss.mediakit.medialoader.AVMDLLog
import com.ss.mediakit.net.AVMDLDNSInfo
import com.ss.mediakit.net.IPCache

import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.coroutines.CoroutineContext

// One class serves many callback types; kind selects the behaviour where several share a method.
class SwitchingCallback(
    @JvmField val source: Any?,
    @JvmField val kind: Int,
    @JvmField val payload: Any?,
    @JvmField val extra: Any?
) : ItemConsumer, TrackCandidateFactory, Continuation<Any?, Any?>, ItemFunction, CompleterResolver,
    AVMDLLog.LogMessageSupplier, CallbackTask, OnSuccessListener<Any?>, ConsentUpdateListener,
    ThrowingCall, GuardedSection, OnPermissionFlowCallback {

    /**
     * Reorders the arguments so that the activity ends up in payload, which is the slot the
     * consent and permission methods read as an Activity.
     */
    constructor(activity: Activity, source: Any?, extra: Any?, kind: Int) : this(source, kind, activity, extra)

    /**
     * Fixes kind at 12 and stores context, launchMode and block in source, payload and extra, the
     * three slots attachCompleter reads.
     */
    constructor(context: CoroutineContext, launchMode: LaunchMode, block: Function2<*, *, *>) :
        this(context, 12, launchMode, block)

    /**
     * Makes one TrackCandidate per track index in the group and pairs index i with supports[i], so
     * supports needs at least group.length entries. Every candidate gets the same parameters
     * (source) and the same two texts (payload and extra).
     */
    override fun buildEventList(rendererIndex: Int, group: TrackGroupData, supports: IntArray): h<*> {
        val builder = h.builder<TrackCandidate>()
        var current = group
        for (trackIndex in 0 until group.length) {
            val support = supports[trackIndex]
            val primaryText = payload as String?
            val secondaryText = extra as String?
            val parameters = source as SelectorParameters?
            builder.add(TrackCandidate(rendererIndex, current, trackIndex, parameters, support, primaryText, secondaryText))
            current = group
        }
        return builder.build()
    }

    override fun accept(o: Any?) {
        // Passes the dispatcher's windowIndex, the payload period id and the extra load data to
        // the listener.
        val listener = o as PlaybackEventListener
        val windowIndex = (source as PlaybackEventDispatcher).windowIndex
        val loadData = extra as LoadData?
        listener.onEvent(windowIndex, payload as PeriodId?, loadData)
    }

    /**
     * Kind 15 reads events into a list, kind 16 inserts one event, and any other kind builds a
     * metrics report; in every branch source must be a SqlEventStore.
     */
    override fun apply(o: Any?): Any? {
        val extraValue = extra
        val payloadValue = payload
        val sourceValue = source
        return when (kind) {
            15 -> {
                // Cursor columns: 0 id, 1 transport name, 2 event ms, 3 uptime ms, 4 encoding
                // name, 5 inline bytes, 6 code, 7 inline flag, 8 product id, 9 pseudonymous id, 10
                // and 11 experiment blobs.
                val cursor = o as Cursor
                val store = sourceValue as SqlEventStore
                while (cursor.moveToNext()) {
                    val eventId = cursor.getLong(0)
                    // A nonzero inline flag means the payload sits in column 5; zero means it was
                    // split into event_payloads rows by kind 16.
                    val inline = if (cursor.getInt(7) != 0) 1 else 0
                    val builder = EventBuilder()
                    builder.metadata = HashMap()
                    val transportName = cursor.getString(1)
                        ?: throw NullPointerException("Null transportName")
                    builder.transportName = transportName
                    builder.eventMillis = cursor.getLong(2)
                    builder.uptimeMillis = cursor.getLong(3)
                    if (inline != 0) {
                        val encodingName = cursor.getString(4)
                        // A null encoding name falls back to the store's default encoding.
                        val encoding = if (encodingName == null) SqlEventStore.DEFAULT_ENCODING else PayloadEncoding(encodingName)
                        val bytes = cursor.getBlob(5)
                        builder.payload = EncodedPayload(encoding, bytes)
                    } else {
                        val encodingName = cursor.getString(4)
                        val encoding = if (encodingName == null) SqlEventStore.DEFAULT_ENCODING else PayloadEncoding(encodingName)
                        // The chunks are ordered by sequence_num, so joining them in cursor order
                        // restores the byte order kind 16 wrote them in.
                        val payloadCursor = store.getDatabase().query(
                            "event_payloads", arrayOf("bytes"), "event_id = ?",
                            arrayOf(java.lang.Long.toString(eventId)), null, null, "sequence_num"
                        )
                        val payloadBytes: ByteArray
                        try {
                            // The first pass collects the chunks and sums their sizes so that the
                            // target array is allocated once. For example, chunks of 3 and 2 bytes
                            // give a 5-byte array, with the second chunk copied at offset 3; with
                            // no chunk rows the payload is an empty array.
                            val chunks = ArrayList<ByteArray>()
                            var totalSize = 0
                            while (payloadCursor.moveToNext()) {
                                val bytes = payloadCursor.getBlob(0)
                                chunks.add(bytes)
                                totalSize += bytes.size
                            }
                            payloadBytes = ByteArray(totalSize)
                            var offset = 0
                            for (index in 0 until chunks.size) {
                                val chunk = chunks[index]
                                System.arraycopy(chunk, 0, payloadBytes, offset, chunk.size)
                                offset += chunk.size
                            }
                        } finally {
                            // Closes the chunk cursor even when reading a blob throws.
                            payloadCursor.close()
                        }
                        builder.payload = EncodedPayload(encoding, payloadBytes)
                    }
                    // Nullable columns are only copied when present, so the builder keeps its
                    // defaults for NULL values.
                    if (!cursor.isNull(6)) {
                        builder.code = cursor.getInt(6)
                    }
                    if (!cursor.isNull(8)) {
                        builder.productId = cursor.getInt(8)
                    }
                    if (!cursor.isNull(9)) {
                        builder.pseudonymousId = cursor.getString(9)
                    }
                    if (!cursor.isNull(10)) {
                        builder.experimentIdsClear = cursor.getBlob(10)
                    }
                    if (!cursor.isNull(11)) {
                        builder.experimentIdsEncrypted = cursor.getBlob(11)
                    }
                    val event = builder.build()
                    // Each event read in this pass is paired with the same DeliveryContext from
                    // extra and appended to the payload list; the branch itself returns null.
                    val deliveryContext = extraValue as DeliveryContext?
                    val storedEvent = StoredEvent(eventId, deliveryContext, event)
                    (payloadValue as ArrayList<Any?>).add(storedEvent)
                }
                null
            }
            16 -> {
                val database = o as SQLiteDatabase
                val store = sourceValue as SqlEventStore
                // The database size is estimated as page_size times page_count; for example, 4096
                // × 250 gives 1,024,000 bytes. A size equal to the limit already counts as full.
                val pageCount = store.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong()
                val dbSize = store.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount
                val config = store.config
                val maxBytes = config.maxStorageBytes
                val event = payloadValue as EventRecord
                val transportName = event.transportName
                val result: Long
                if (dbSize >= maxBytes) {
                    // When the store is full, the event is counted as a CACHE_FULL drop for its
                    // transport, nothing is inserted and -1 is returned.
                    store.recordDroppedEvent(1L, DropReason.CACHE_FULL, transportName)
                    result = -1L
                } else {
                    val deliveryContext = extraValue as DeliveryContext
                    // An existing context row is reused; otherwise a new one is inserted with
                    // next_request_ms 0, and extras are stored as Base64 only when present.
                    val existingId = SqlEventStore.findContextId(database, deliveryContext)
                    val contextId: Long
                    if (existingId != null) {
                        contextId = existingId
                    } else {
                        val values = ContentValues()
                        values.put("backend_name", deliveryContext.backendName)
                        values.put("priority", Integer.valueOf(PriorityCodec.toValue(deliveryContext.priority)))
                        values.put("next_request_ms", Integer.valueOf(0))
                        val extras = deliveryContext.extras
                        if (extras != null) {
                            values.put("extras", Base64.encodeToString(extras, 0))
                        }
                        contextId = database.insert("transport_contexts", null, values)
                    }
                    val encodedPayload = event.payload
                    val payloadBytes = encodedPayload.bytes
                    val length = payloadBytes.size
                    val maxBlobSize = config.maxBlobBytes
                    // A payload of up to maxBlobBytes is stored inline; a larger one leaves an
                    // empty array in the events row and goes into chunks.
                    val inline = length <= maxBlobSize
                    val values = ContentValues()
                    values.put("context_id", contextId)
                    values.put("transport_name", transportName)
                    values.put("timestamp_ms", event.eventMillis)
                    values.put("uptime_ms", event.uptimeMillis)
                    values.put("payload_encoding", encodedPayload.encoding.name)
                    values.put("code", event.code)
                    values.put("num_attempts", Integer.valueOf(0))
                    values.put("inline", inline)
                    values.put("payload", if (inline) payloadBytes else ByteArray(0))
                    values.put("product_id", event.productId)
                    values.put("pseudonymous_id", event.pseudonymousId)
                    values.put("experiment_ids_clear_blob", event.experimentIdsClear)
                    values.put("experiment_ids_encrypted_blob", event.experimentIdsEncrypted)
                    val eventId = database.insert("events", null, values)
                    // Payloads above the blob limit are stored in numbered chunks.
                    if (!inline) {
                        // The chunk count is rounded up and the last chunk is cut at the payload
                        // end. For example, 2500 bytes with a 1000-byte limit give 3 chunks,
                        // [0,1000), [1000,2000) and [2000,2500), with sequence numbers 1 to 3.
                        val chunkCount = Math.ceil(payloadBytes.size.toDouble() / maxBlobSize).toInt()
                        for (sequence in 1..chunkCount) {
                            val chunk = Arrays.copyOfRange(payloadBytes, (sequence - 1) * maxBlobSize, Math.min(sequence * maxBlobSize, payloadBytes.size))
                            val chunkValues = ContentValues()
                            chunkValues.put("event_id", eventId)
                            chunkValues.put("sequence_num", Integer.valueOf(sequence))
                            chunkValues.put("bytes", chunk)
                            database.insert("event_payloads", null, chunkValues)
                        }
                    }
                    // Writes one event_metadata row per metadata entry, keyed by the new event id;
                    // both key and value are cast to String.
                    for (entry in Collections.unmodifiableMap(event.metadata).entries) {
                        val metadataValues = ContentValues()
                        metadataValues.put("event_id", eventId)
                        metadataValues.put("name", entry.key as String)
                        metadataValues.put("value", entry.value as String)
                        database.insert("event_metadata", null, metadataValues)
                    }
                    // The result is the row id that insert returned for the events row.
                    result = eventId
                }
                result
            }
            else -> {
                // Cursor columns: 0 log source, 1 drop reason code, 2 count.
                val cursor = o as Cursor
                val store = sourceValue as SqlEventStore
                val droppedByName = payloadValue as HashMap<String, MutableList<Any?>>
                while (cursor.moveToNext()) {
                    val logSource = cursor.getString(0)
                    val reasonCode = cursor.getInt(1)
                    var reason = DropReason.REASON_UNKNOWN
                    // The code is compared with each DropReason number in turn; a code that
                    // matches none is logged and left as REASON_UNKNOWN.
                    if (reasonCode != reason.number) {
                        var candidate = DropReason.MESSAGE_TOO_OLD
                        if (reasonCode != candidate.number) {
                            candidate = DropReason.CACHE_FULL
                            if (reasonCode != candidate.number) {
                                candidate = DropReason.PAYLOAD_TOO_BIG
                                if (reasonCode != candidate.number) {
                                    candidate = DropReason.MAX_RETRIES_REACHED
                                    if (reasonCode != candidate.number) {
                                        candidate = DropReason.INVALID_PAYLOD
                                        if (reasonCode != candidate.number) {
                                            candidate = DropReason.SERVER_ERROR
                                            if (reasonCode != candidate.number) {
                                                Logging.warn(
                                                    "SQLiteEventStore",
                                                    "%d is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN",
                                                    reasonCode
                                                )
                                            } else {
                                                reason = candidate
                                            }
                                        } else {
                                            reason = candidate
                                        }
                                    } else {
                                        reason = candidate
                                    }
                                } else {
                                    reason = candidate
                                }
                            } else {
                                reason = candidate
                            }
                        } else {
                            reason = candidate
                        }
                    }
                    val count = cursor.getLong(2)
                    // Groups rows by log source and creates a list the first time a source
                    // appears; several rows for one source each add their own entry.
                    if (!droppedByName.containsKey(logSource)) {
                        droppedByName[logSource] = ArrayList()
                    }
                    droppedByName[logSource]!!.add(DroppedEventCount(count, reason))
                }
                // Each source group becomes one SourceDropStats in the builder's sourceMetrics,
                // which must be an ArrayList for the cast to work.
                val iterator = droppedByName.entries.iterator()
                val metrics = extraValue as MetricsBuilder
                while (iterator.hasNext()) {
                    val entry = iterator.next()
                    val key = entry.key
                    val list = Collections.unmodifiableList(entry.value)
                    val stats = SourceDropStats(key, list)
                    (metrics.sourceMetrics as ArrayList<Any?>).add(stats)
                }
                // The time window comes from a second transaction, a kind-2 StoreFunction that is
                // given the store clock's current time.
                val time = store.clock.time
                metrics.window = store.inTransaction(StoreFunction(time, 2)) as TimeWindow?
                val pageCount = store.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong()
                val dbSize = store.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount
                // Unlike kind 16, which reads store.config, this branch reports usage against
                // StoreConfig.DEFAULT.maxStorageBytes.
                val maxBytes = StoreConfig.DEFAULT.maxStorageBytes
                val usage = StorageUsage(dbSize, maxBytes)
                metrics.globalMetrics = GlobalStats(usage)
                // The namespace, window, source list and global stats collected above form the
                // MetricsReport this branch returns.
                metrics.appNamespace = store.namespaceProvider.get() as String?
                MetricsReport(
                    metrics.window as TimeWindow?,
                    Collections.unmodifiableList(metrics.sourceMetrics as ArrayList<Any?>),
                    metrics.globalMetrics as GlobalStats?,
                    metrics.appNamespace as String?
                )
            }
        }
    }

    /**
     * When the completer's cancellation future is present, a CancelRunnable for the context's job
     * is registered on it and runs on the inline executor. It then launches a CompleterBlock that
     * wraps the extra block and the completer, in a scope built from the context with the payload
     * launch mode, and returns what the launch returns.
     */
    override fun attachCompleter(completer: androidx.concurrent.futures.b): Any {
        val key = JobKey.INSTANCE
        val context = source as CoroutineContext
        val job = context.get(key) as JobElement?
        val cancelAction = CancelRunnable(job, 7)
        val executor = InlineExecutor.INSTANCE
        val cancellationFuture = completer.c
        cancellationFuture?.addListener(cancelAction, executor)
        val scope = CoroutineScopes.fromContext(context)
        val block = CompleterBlock(extra as Function2<*, *, *>?, completer, null)
        return CoroutineLauncher.launch(scope, null, payload as LaunchMode?, block, 1)
    }

    /**
     * A null error is logged as null code and message. If ads cannot be requested, the state moves
     * from CONSENT_SHOWING to CONSENT_FAILED and the method returns. Otherwise AfterConsentTask is
     * launched on the main dispatcher only when the move to CONSENT_COMPLETED returns true. Any
     * exception moves the state to CONSENT_FAILED and logs the message, or an empty string.
     */
    fun onConsentFormResult(error: ConsentError?) {
        val holder = source as ConsentHolder
        val activity = payload as Activity?
        val onReady = extra as Function1<*, *>?
        try {
            val code = error?.code
            val detail = error?.message
            AdMonitor.log("ADSDK_监控", "同意屏展示完成" to "$code $detail")
            if (!(holder.consentInfo as zzj).canRequestAds()) {
                AdMonitor.transition(ConsentState.CONSENT_SHOWING, ConsentState.CONSENT_FAILED)
                AdMonitor.log("ADSDK_监控", "同意屏" to "不可请求广告")
                return
            }
            AdMonitor.log("ADSDK_监控", "同意屏" to "可请求广告")
            if (AdMonitor.transition(ConsentState.CONSENT_SHOWING, ConsentState.CONSENT_COMPLETED)) {
                val dispatcher = DispatcherHolder.DEFAULT
                CoroutineLauncher.launch(CoroutineScopes.fromContext(MainDispatcherHolder.DISPATCHER), null, null, AfterConsentTask(activity, onReady, null), 3)
            }
        } catch (e: Exception) {
            AdMonitor.transition(ConsentState.CONSENT_SHOWING, ConsentState.CONSENT_FAILED)
            val message = e.message
            AdMonitor.log("ADSDK_监控", "同意屏回调异常" to (message ?: ""))
        }
    }

    /**
     * Returns the string IPCache.b gives for the source string and the two DNS infos.
     */
    override fun get(): String {
        val primary = payload as AVMDLDNSInfo?
        val secondary = extra as AVMDLDNSInfo?
        return IPCache.b(source as String?, primary, secondary)
    }

    /**
     * Inserts the event through a kind-16 instance in a store transaction, which matches the slots
     * kind 16 expects (event in payload, context in extra). The insert result, including -1 when
     * the store is full, is ignored, and the scheduler is called either way with 1 and false.
     */
    override fun persistEvent(): Any? {
        val persister = source as EventPersister
        val store = persister.eventStore as SqlEventStore
        val deliveryContext = payload as DeliveryContext
        val event = extra as EventRecord
        val tag = Logging.getTag("SQLiteEventStore")
        // Builds the debug message only when DEBUG (level 3) is loggable for the tag.
        if (Log.isLoggable(tag, 3)) {
            Log.d(tag, "Storing event with priority=" + deliveryContext.priority + ", name=" + event.transportName + " for destination " + deliveryContext.backendName)
        }
        store.inTransaction(SwitchingCallback(store, 16, event, deliveryContext))
        persister.scheduler.schedule(deliveryContext, 1, false)
        return null
    }

    /**
     * The extra callback is wrapped in a ConsentResultHandler. If the consent info already allows
     * ad requests, the handler gets null at once; otherwise a form is loaded and the same handler
     * goes to both loader callbacks, one of which also gets the activity.
     */
    override fun onConsentInfoUpdateSuccess() {
        val next = extra as SwitchingCallback?
        val holder = source as ConsentHolder?
        val handler = ConsentResultHandler(holder, next)
        val activity = payload as Activity
        val consentSdk = zza.zza(activity)
        if (consentSdk.zzb().canRequestAds()) {
            handler.onResult(null)
        } else {
            consentSdk.zzd().zzc()
            val formLoader = consentSdk.zzc()
            zzcz.zza()
            formLoader.zzb(zzbo(activity, handler), zzbp(handler), true)
        }
    }

    /**
     * Passes the activity, the permission list and the callback to XXPermissions.b.
     */
    override fun onRequestPermissionFinish() {
        val permissions = source as List<*>?
        val callback = extra as OnPermissionCallback?
        XXPermissions.b(payload as Activity?, permissions, callback)
    }

    /**
     * Casts the result to ConfigContainer and passes it on with the handler, task and subscriber
     * held in the slots.
     */
    override fun onSuccess(o: Any?) {
        val container = o as ConfigContainer?
        RolloutsStateSubscriptionsHandler.a(
            source as RolloutsStateSubscriptionsHandler?,
            payload as Task<*>?,
            extra as RolloutsStateSubscriber?,
            container
        )
    }

    /**
     * The response info is adapted first; kind 1 reports a completed read with extra as the
     * buffer, and any other kind reports a redirect with extra as the location.
     */
    @Throws(Exception::class)
    override fun runForResult(): Any? {
        when (kind) {
            1 -> {
                val info = payload as UrlResponseInfo?
                val wrapper = source as RequestCallbackWrapper
                val adapted = ResponseInfoAdapter.from(info)
                wrapper.callback.onReadCompleted(wrapper.request, adapted, extra as ByteBuffer?)
            }
            else -> {
                val info = payload as UrlResponseInfo?
                val wrapper = source as RequestCallbackWrapper
                val adapted = ResponseInfoAdapter.from(info)
                wrapper.callback.onRedirectReceived(wrapper.request, adapted, extra as String?)
            }
        }
        return null
    }

    override fun run() {
        when (kind) {
            // The read callback runs only if the request state moves from 5 to 4 atomically; in
            // any other state it is skipped without notice, and on concurrent calls only one of
            // them passes.
            10 -> {
                val bridge = source as CronetCallbackBridge
                val request = bridge.request
                if (request.state.compareAndSet(5, 4)) {
                    bridge.callback.onReadCompleted(request, payload as org.chromium.net.UrlResponseInfo?, extra as ByteBuffer?)
                }
            }
            else -> {
                // Any other kind forwards a redirect unconditionally, with payload as the response
                // info and extra as the location.
                val bridge = source as CronetCallbackBridge
                val callback = bridge.callback
                val info = payload as ResponseInfoImpl?
                val location = extra as String?
                callback.onRedirectReceived(bridge.request, info, location)
            }
        }
    }

    /**
     * Kind 3 goes to the realtime HTTP client, kind 4 to CrashlyticsTasks with the cancel flag and
     * token source, and any other kind to FirebaseRemoteConfig; each receives the completed task
     * as its last argument.
     */
    @Throws(Exception::class)
    override fun then(task: Task<Any?>): Any? {
        return when (kind) {
            3 -> ConfigRealtimeHttpClient.b(source as ConfigRealtimeHttpClient?, payload as Task<*>?, extra as Task<Void?>?, task)
            4 -> {
                val cancelled = payload as AtomicBoolean?
                val tokenSource = extra as CancellationTokenSource?
                CrashlyticsTasks.a(source as TaskCompletionSource<*>?, cancelled, tokenSource, task)
            }
            else -> FirebaseRemoteConfig.i(source as FirebaseRemoteConfig?, payload as Task<*>?, extra as Task<*>?, task)
        }
    }
}
