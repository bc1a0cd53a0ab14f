/*
 * Serves two unrelated roles, chosen by which constructor built the instance. As an SDK Callback
 * it receives the play result for one episode and does one of four things: sends the episode down
 * an ad path, refetches expired play data, passes an updated episode copy to the consumer, or
 * marks the episode as errored. As a ResultConsumer it forwards a load event to a
 * SourceEventListener. The fields are stored as Any and cast back inside each method. As a result,
 * result only works on instances from the first constructor and accept only on instances from the
 * second; otherwise the first cast throws ClassCastException.
 */
package unnamed

import android.os.Bundle
import com.velrotor.kt.core.datamanger.bean.VoEpisodeInfo
import com.obnotra.velrotor.videoplayer.bean.PlayState
import j.drama.play.jowosdk.entity.DramaPlay
import j.drama.play.jowosdk.sdk.Callback
import j.drama.play.jowosdk.sdk.JOWOSdk
import j.drama.play.jowosdk.sdk.Result

class DramaPlayCallback : ResultConsumer, Callback {
    @JvmField
    val fragment: Any
    @JvmField
    val consumer: Any
    @JvmField
    val infoItem: Any
    @JvmField
    val index: Int

    /**
     * Constructor for the SDK result path: frag fetches play URLs and exposes the listeners, and
     * consumer receives the finished episode.
     */
    constructor(frag: EpisodePlayController, index: Int, consumer: Function1<VoEpisodeInfo, Unit>, infoItem: VoEpisodeInfo) {
        this.fragment = frag
        this.index = index
        this.consumer = consumer
        this.infoItem = infoItem
    }

    /**
     * Constructor for the load-event path; accept casts each field back to exactly these parameter
     * types.
     */
    constructor(frag: SourceEventDispatcher, consumer: LoadEventDetails, infoItem: LoadMediaData, index: Int) {
        this.fragment = frag
        this.index = index
        this.consumer = consumer
        this.infoItem = infoItem
    }

    @Suppress("UNCHECKED_CAST")
    override fun result(result: Result?) {
        val owner = fragment as EpisodePlayController
        val callback = consumer as (VoEpisodeInfo) -> Unit
        val episode = infoItem as VoEpisodeInfo
        try {
            val logLevel = LogConfig.level
            // A null result throws at the !! and is handled by the catch below, which sets the
            // ERROR state.
            Logger.log("JOWOSDK-MINE", "${result!!.code} == ${result.message}")
            owner.playerListener?.onResultCode(result.code)
            // Code 1000 ignores the result data and instead posts an AdLoadCallback, built from
            // the same index and consumer, through MainThread.
            if (result.code == 1000) {
                AppExecutors.get()
                MainThread.post(TaskRunnable(AdLoadCallback(owner, index, 2, callback), 0))
            } else if (result.code == 0) {
                // On code 0 with null data nothing happens: the consumer is not called and no
                // error state is set.
                val dramaPlay = result.data as DramaPlay?
                if (dramaPlay != null) {
                    // Seconds, to match expireTime. For example, with currentTime 100000 the
                    // cutoff is 100000 - 43200 = 56800, so an expireTime of 56000 is refetched
                    // while 60000 is used.
                    val currentTime = System.currentTimeMillis() / 1000
                    // play data that expired more than 12 hours ago is fetched again
                    if (dramaPlay.expireTime < currentTime - 3600 * 12) {
                        // The SDK cache is cleared before fetchPlayUrl asks again for the same
                        // index with the same consumer. The expiry details are then logged as a
                        // js_data_expire event.
                        JOWOSdk.clearDramaCache()
                        owner.fetchPlayUrl(this.index, callback)
                        val bundle = Bundle()
                        bundle.putString("tvId", "${episode.tvId}")
                        bundle.putString("fileId", "${dramaPlay.fileId}")
                        bundle.putLong("timestamp", System.currentTimeMillis())
                        bundle.putString("expireTime", "${dramaPlay.expireTime}")
                        Analytics.analyticsHolder.tracker().logEvent("js_data_expire",bundle)
                    } else {
                        // Fresh data: the consumer gets a copy of the episode with expireTime,
                        // fileId as userId and playerSign as dramaToken filled in. The source is
                        // set to a fixed app id and apiKey is emptied.
                        callback.invoke(
                            episode.copy(
                            tvId = episode.tvId,
                            episodeNum = episode.episodeNum,
                            episodeLike = episode.episodeLike,
                            expireTime = dramaPlay.expireTime,
                            mediaSource = episode.mediaSource,
                            source = "YOUR_VOD_APP_ID",
                            userId = dramaPlay.fileId,
                            apiKey = "",
                            dramaToken = dramaPlay.playerSign,
                            jsVideoId = episode.jsVideoId,
                            viewType = episode.viewType,
                            svId = episode.svId,
                            videoType = episode.videoType))
                    }

                }
            } else owner.hostFragment?.let {
                (it as ProgressListener).updatePlayState(index, PlayState.ERROR)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception, including a failed cast of result.data, sets this index to ERROR, but
            // only when a host fragment exists.
            owner.hostFragment?.let {
                (it as ProgressListener).updatePlayState(index, PlayState.ERROR)
            }
        }
    }


    /**
     * Passes the stored load details and media data to the listener given as item, along with the
     * dispatcher's windowIndex and periodId and the stored index.
     */
    override fun accept(item: Any?) {
        val dispatcher = fragment as SourceEventDispatcher
        (item as SourceEventListener).onLoadEvent(
            dispatcher.windowIndex,
            dispatcher.periodId,
            this.consumer as LoadEventDetails,
            infoItem as LoadMediaData,
            index
        )
    }

}
