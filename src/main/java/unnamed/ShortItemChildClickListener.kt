/*
 * Handles taps inside a short-video list item, choosing the behaviour from the actionType fixed at
 * construction: 0 toggles favourite, 1 toggles like, and any other value opens the details route.
 * Each branch reads the item at the tapped position from the fragment's adapter and does nothing
 * when there is none. The favourite and like branches first post a ShortEvent with the new state
 * to LiveEventBus, then send the change to the server.
 */
package unnamed

import android.view.View
import com.jeremyliao.liveeventbus.LiveEventBus
import com.velrotor.kt.core.datamanger.bean.VoEpisodeInfo
import com.velrotor.kt.core.network.mscommon.bean.MSApiResponse
import com.obnotra.velrotor.videoplayer.bean.ShortEvent
import com.obnotra.velrotor.videoplayer.fragment.HomeDiscoverFragment
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

class ShortItemChildClickListener(
    val fragment: HomeDiscoverFragment,
    val actionType: Int
) : OnItemChildClickListener {
    override fun onAction(adapter: VideoPlayListAdapter, view: View, position: Int) {
        when (actionType) {
            0 -> {
                // getOrNull yields null for a position outside the list, so a tap on a stale
                // position is ignored.
                val item = fragment.videoPlayListAdapter.items.getOrNull(position) as VoEpisodeInfo?
                item?.let {
                    val isFavourite = it.isCollected
                    // The event carries the flipped state, so listeners update before the server
                    // answers.
                    val event = ShortEvent(
                        1, // 1 for favourite
                        !isFavourite,
                        it.tvId
                    )
                    LiveEventBus.get<ShortEvent>("FAVOURITE_SHORT_CHANGE")
                        .post(event)

                    val mediaArray = JSONArray().apply {
                        put(JSONObject().apply {
                            put("mediaId", it.tvId)
                            put("mediaType", it.originalMediaSource)
                            put("svId", it.svId)
                            put("videoType", it.videoType)
                        })
                    }
                    val collectApi = AppContextHolder.getInstance()
                        .serviceLocator.get(CollectApi::class) as CollectApi
                    // Operation code 1 adds and 2 removes, so an item with isCollected false sends
                    // 1; a null media source falls back to 1001.
                    collectApi.updateFavorite(
                        mediaArray,
                        it.originalMediaSource ?: 1001,
                        if (!isFavourite) 1 else 2,
                        FavouriteCallback(it, 0)
                    )
                }
            }

            1 -> {
                val item = fragment.videoPlayListAdapter.items.getOrNull(position) as VoEpisodeInfo?
                item?.let {
                    // When userLike is null the whole like branch is skipped, so no event or
                    // request is sent.
                    it.userLike?.let { isLike ->
                        val event = ShortEvent(
                            2, // 2 for like
                            !isLike,
                            it.tvId
                        )
                        LiveEventBus.get<ShortEvent>("LIKE_SHORT_CHANGE")
                            .post(event)

                        fragment.getRepository() as LikeRepository
                        val tvId = it.tvId ?: 0
                        val mediaSource = it.originalMediaSource
                        // likeType 1 means like and 2 means unlike; for example, isLike true gives
                        // 2, so the callback receives false.
                        val likeType = if (isLike) 2 else 1
                        val svId = it.svId ?: 0
                        val callback = EpisodeCallback(it, 13)
                        // the new like state is applied before the request completes
                        callback.invoke(likeType == 1)
                        // A missing tvId or svId is sent as 0, while episodeNum and videoType are
                        // fixed values.
                        val body = JSONObject().apply {
                            put("tvId", tvId)
                            put("isLike", likeType)
                            put("mediaSource", mediaSource)
                            put("episodeNum", 0)
                            put("svId", svId)
                            put("videoType", 2)
                        }
                        val requestBody = body.toString().toRequestBody("application/json".toMediaType())
                        // The request is queued asynchronously, and its result goes to a holder
                        // built from likeType and the same callback already invoked above.
                        val call: ApiCall<MSApiResponse<String>> =
                            ApiClient.instance.create(ShortVideoApi::class.java).likeVideo(requestBody)
                        (call as ApiCallImpl<*>).enqueue(ClipPathHolder(likeType, 5, callback))
                    }
                }
            }

            2 -> {
                val item = fragment.videoPlayListAdapter.items.getOrNull(position) as VoEpisodeInfo?
                item?.let {
                    // tvId defaults to 0 and mediaSource to 1001 when absent.
                    RouteNavigator.instance.navigateWithParams(
                        "/video_/video/details",
                        "tvId" to (it.tvId ?: 0),
                        "mediaSource" to (it.originalMediaSource ?: 1001)
                    )
                }
            }

            else -> {
                // Any unrecognised actionType opens the same details route as 2.
                val item = fragment.videoPlayListAdapter.items.getOrNull(position) as VoEpisodeInfo?
                item?.let {
                    RouteNavigator.instance.navigateWithParams(
                        "/video_/video/details",
                        "tvId" to (it.tvId ?: 0),
                        "mediaSource" to (it.originalMediaSource ?: 1001)
                    )
                }
            }
        }
    }
}
