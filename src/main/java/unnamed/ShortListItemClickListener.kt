package unnamed

import android.view.View
import com.jeremyliao.liveeventbus.LiveEventBus
import com.velrotor.kt.core.datamanger.bean.VoEpisodeInfo
import com.velrotor.kt.core.datamanger.bean.VoVideInfo
import com.obnotra.velrotor.videoplayer.activity.VideoPlayerActivity
import com.obnotra.velrotor.videoplayer.fragment.ShortListFragment
import org.json.JSONArray
import org.json.JSONObject

/**
 * The mode selects the action: 0 toggles the favourite, 1 likes the episode at position, and any
 * other value moves the pager to page 1.
 */
class ShortListItemClickListener(
    val fragment: ShortListFragment,
    val mode: Int
) : ItemActionListener {

    override fun onAction(adapter: RecyclerAdapter2, view: View, position: Int) {
        when (mode) {
            0 -> {
                fragment.mediaId?.let {
                    val mediaId = it.toInt()
                    val videoData = (fragment.detailViewModel() as TvDetailViewModel)
                        .videoInfoData.value as VoVideInfo?
                    videoData?.let {
                        val isCollectedCurrent = it.isCollected
                        // 2 when already collected, 1 otherwise.
                        val updateType = if (isCollectedCurrent) 2 else 1
                        // Posted before updateFavorite is called, so listeners get the toggled
                        // state before the request completes.
                        LiveEventBus.get<Boolean>(
                            "FAVOURITE_CHANGE"
                        ).post(!isCollectedCurrent)
                        // The body is an array holding one object, e.g.
                        // [{"mediaId":42,"mediaType":<mediaSource>}].
                        val mediaArray = JSONArray().apply {
                            put(
                                JSONObject().apply {
                                    put("mediaId", mediaId)
                                    put("mediaType", it.mediaSource)
                                }
                            )
                        }
                        val factory = AppContext.instance().container()
                        (factory.resolve(MediaFavoriteViewModel::class) as MediaFavoriteViewModel)
                            .updateFavorite(
                                mediaArray = mediaArray,
                                mediaSource = it.mediaSource,
                                updateType = updateType,
                                completion = ActionInvoker(8)
                            )
                    }
                }
            }

            1 -> {
                fragment.mediaId?.let {
                    val playListAdapter = fragment.videoPlayListAdapter
                        ?: throw UninitializedPropertyAccessException("videoPlayListAdapter")
                    // getOrNull turns an out-of-range position into a no-op.
                    val videoInfo = playListAdapter.items.getOrNull(position) as VoEpisodeInfo?

                    videoInfo?.let {
                        val currentLike = it.userLike
                        // A null userLike sends neither the event nor the request. The like type
                        // is 2 when already liked and 1 otherwise; episodeNum defaults to 0 and
                        // tvId to "".
                        currentLike?.let { liked ->
                            TaggedWrapper.analyticsHolder.get().logLikeEvent(
                                if (liked) 2 else 1,
                                it.episodeNum ?: 0,
                                it.tvId?.toString() ?: "",
                                UserSessionManager.lock.logout().accountIdOrEmpty()
                            )
                            (fragment.detailViewModel() as TvDetailViewModel)
                                .likeEpisode(
                                    mediaSource = it.mediaSource,
                                    episodeNum = it.episodeNum ?: 0,
                                    likeOptType = if (liked) 2 else 1,
                                    completion = DispatchingFunction(fragment, 5)
                                )
                        }
                    }
                }
            }

            // Mode 2 and every other value behave the same way.
            2 -> {
                fragment.activityHolder?.let {
                    ((it.owner as VideoPlayerActivity).binding() as ActivityVideoPlayerBinding)
                        .viewPager.setCurrentItem(1)
                }
            }

            else -> {
                fragment.activityHolder?.let {
                    ((it.owner as VideoPlayerActivity).binding() as ActivityVideoPlayerBinding)
                        .viewPager.setCurrentItem(1)
                }
            }
        }
    }
}
