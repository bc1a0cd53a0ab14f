/*
 * Plays two roles depending on the constructor. As a network callback, it stores the fetched
 * playback signing data for one episode in both the player's adapter list and the episode object,
 * then hands the episode to a function. As a process-wide singleton, it queues requests onto a
 * connection object kept in queue. The four fields are untyped and change meaning per constructor.
 * In the callback, lock is the player helper, refCount the episode index, thread the episode and
 * queue the continuation. In the singleton, lock is the application context, thread the executor
 * and queue the current connection.
 */
package unnamed

import android.content.Context
import android.os.HandlerThread
import android.util.Log
import com.google.android.gms.common.util.concurrent.NamedThreadFactory
import com.google.android.gms.internal.cloudmessaging.zze
import com.google.android.gms.tasks.Task
import com.velrotor.kt.core.datamanger.bean.VoEpisodeInfo
import com.velrotor.kt.core.network.NetworkException
import com.velrotor.kt.core.network.mscommon.bean.MSApiResponse
import com.obnotra.velrotor.videoplayer.bean.PlayState
import com.obnotra.velrotor.videoplayer.bean.VideoUrlResult
import java.io.Serializable
import java.util.Collections
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

class MessengerClient: BitmapTransformation2 {
    /**
     * Reports ERROR for the episode index kept in refCount. The fragment must implement
     * PlayStateListener.
     */
    override fun onError(error: NetworkException) {
        val job = lock as VideoPlayerHelper
        job.fragment?.let { (it as PlayStateListener).onPlayStateChanged(refCount, PlayState.ERROR) }
    }
    override fun onSuccess(t: Any?) {
        val response = t as MSApiResponse<VideoUrlResult?>?
        val episodeIndex = refCount
        val coroutineScope = lock as VideoPlayerHelper

        // A null or unsuccessful response reports an error and never calls the continuation.
        if(response == null || !response.isSuccess) {
            coroutineScope.fragment?.let { (it as PlayStateListener).onPlayStateChanged(episodeIndex, PlayState.ERROR) }
            return
        }

        val sourceType = coroutineScope.sourceType
        val t2 = thread as VoEpisodeInfo

        // Source type 1002 copies the separate ids, signatures and expiry. Any other type copies
        // only signPlayUrl, with null stored as an empty string.
        if (sourceType == 1002) {
            // dataResult is forced non-null, so a successful response without data throws here.
            val appid = response.dataResult!!.jxAppId
            val fileId = response.dataResult!!.jxFileId
            val signH264 = response.dataResult!!.jxSignH264
            val signH265 = response.dataResult!!.jxSignH265
            val expireTime = response.dataResult!!.expireTime ?: 0L
            val adapter = coroutineScope.adapter
            adapter?.run {
                // An index outside the adapter's list skips the adapter update, but the episode
                // object below is still updated.
                if (episodeIndex in episodes.indices) {
                    episodes[episodeIndex].jxAppId = appid
                    episodes[episodeIndex].jxFileId = fileId
                    episodes[episodeIndex].jxSignH265 = signH265
                    episodes[episodeIndex].jxSignH264 = signH264
                    episodes[episodeIndex].expireTime = expireTime
                }
            }

            t2.jxAppId = appid
            t2.jxFileId = fileId
            t2.jxSignH264 = signH264
            t2.jxSignH265 = signH265
            t2.expireTime = expireTime

        } else {
            val signPlayUrl = response.dataResult!!.signPlayUrl ?: ""
            val adapter = coroutineScope.adapter
            adapter?.run {
                if (episodeIndex in episodes.indices) {
                    episodes[episodeIndex].signPlayUrl = signPlayUrl
                }
            }

            t2.signPlayUrl = signPlayUrl
        }

        (queue as Function1<VoEpisodeInfo,  Unit>).invoke(t2)
    }


    val lock: Any
    var refCount: Int
    var thread: Any?
    var queue: Any?

    constructor(){
        lock = java.lang.Object()
        thread = null
        queue = null
        refCount = 0
    }

    constructor(
        i: Int,
        serializable: Serializable,
        o: Any,
        o1: Any
    ){
        this.lock = o
        this.refCount = i
        this.thread = serializable
        this.queue = o1
    }

    /**
     * The first argument is ignored. A null list becomes the shared empty list; otherwise it
     * becomes a read-only view that reflects later changes to fragments.
     */
    constructor(
        unused: Int,
        text: String,
        type: Int,
        fragments: ArrayList<*>?,
        metadata: ByteArray
    ) {
        this.lock = text
        this.refCount = type
        this.thread =
            if (fragments == null) Collections.EMPTY_LIST else Collections.unmodifiableList(
                fragments
            )
        this.queue = metadata
    }

    companion object {

        /**
         * Created lazily by getInstance, which is synchronized, so only one instance is built.
         */
        var instance: MessengerClient? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): MessengerClient {
            if(instance == null){
                zze.zza()
                // The executor has one thread and is wrapped so its configuration cannot be
                // changed by callers.
                instance = MessengerClient(
                    context,
                    Executors.unconfigurableScheduledExecutorService(Executors.newScheduledThreadPool(
                        1, NamedThreadFactory("MessengerIpcClient")
                    )))
            }
            return instance!!
        }
    }

    /**
     * Starts with refCount 1 and a first connection bound to this client.
     */
    constructor(context: Context, scheduledExecutorService: ScheduledExecutorService){
        queue = o57(this)
        refCount = 1
        thread = scheduledExecutorService
        lock = context.applicationContext
    }

    fun getSizeLimit(): Int {
        return when (refCount) {
            3 -> 0x200
            2 -> 0x800
            else -> 0
        }
    }
    /**
     * checkState fails when the count is already zero. Reaching zero quits the thread held in
     * queue and clears both queue and thread.
     */
    fun release(){
        synchronized(lock){
            Preconditions4.checkState(refCount > 0)
            refCount--
            if(refCount == 0){
                val thread = queue as HandlerThread?
                if (thread != null) {
                    thread.quit()
                    this.queue = null
                    this.thread = null
                }
            }
        }
    }
    @Synchronized
    fun enqueue(v: MessengerRequest): Task<*> {
        // Level 3 is Log.DEBUG, so the request is only formatted when debug logging is enabled for
        // the tag.
        if(Log.isLoggable("MessengerIpcClient", 3)){
            val s = "Queueing " + v.toString()
            Log.d("MessengerIpcClient", s)
        }
        // A new connection is created when the current one no longer accepts requests
        if (!(queue as o57).d(v)) {
           // The replacement connection's result from accepting the request is not checked.
           val  messageQueue = o57(this)
            queue = messageQueue
            messageQueue.d(v)
        }
        // Callers get the request's own task, which completes when the request is answered.
        return v.taskSource.task
    }
}
