/*
 * Handles item actions on a ShortListFragment list, and mode picks the action. Mode 0 flips the
 * current title's favourite state, mode 1 flips the like on the episode at the clicked position,
 * and any other mode moves the player activity's pager to page 1. A favourite change is broadcast,
 * and a like change is logged, before the view model's server call.
 */
package unnamed

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.chad.library.adapter4.BaseQuickAdapter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.velrotor.kt.core.datamanger.bean.VoEpisodeInfo
import com.velrotor.kt.core.datamanger.bean.VoVideInfo
import com.velrotor.kt.core.firebase.AnalyticsManager
import com.velrotor.kt.common.user.UserManager
import com.obnotra.velrotor.home.viewmodel.FavoriteViewModel
import com.obnotra.velrotor.videoplayer.activity.VideoPlayerActivity
import com.obnotra.velrotor.videoplayer.fragment.ShortListFragment
import org.json.JSONArray
import org.json.JSONObject

class ShortListItemClickListener(
    val fragment: ShortListFragment,
    val mode: Int
) : ItemActionListener {

    override fun onAction(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (mode) {
            0 -> {
                fragment.tvId.let {
                    val mediaId = it
                    // The cast needs the detail value to be a VoVideInfo or null; when it is null,
                    // no action is taken.
                    val videoData = fragment.viewModel.mTvDetail.value as VoVideInfo?
                    videoData?.let {
                        val isCollectedCurrent = it.isCollected
                        // For example, a collected title gives 2, posts false at once and calls
                        // updateFavorite with false; if that fails, the callback posts true again.
                        val updateType = if (isCollectedCurrent) 2 else 1
                        // This early post lets listeners flip before the request finishes; the
                        // callback below posts again with the settled state.
                        LiveEventBus.get<Boolean>(
                            "FAVOURITE_CHANGE"
                        ).post(!isCollectedCurrent)
                        val mediaArray = JSONArray().apply {
                            put(
                                JSONObject().apply {
                                    put("mediaId", mediaId)
                                    put("mediaType", it.mediaSource)
                                }
                            )
                        }
                        ViewModelProvider(fragment)[FavoriteViewModel::class.java]
                            .updateFavorite(mediaArray, updateType == 1) { success ->
                                // The answer's state: the new one, or the old one when it failed.
                                LiveEventBus.get<Boolean>("FAVOURITE_CHANGE").post(if (success) updateType == 1 else isCollectedCurrent)
                            }
                    }
                }
            }

            1 -> {
                fragment.tvId.let {
                    val playListAdapter = fragment.videoPlayListAdapter
                        ?: throw UninitializedPropertyAccessException("videoPlayListAdapter")
                    // A position outside the adapter's items gives null, so the click does nothing
                    // rather than throwing.
                    val videoInfo = playListAdapter.items.getOrNull(position) as VoEpisodeInfo?

                    videoInfo?.let {
                        val currentLike = it.userLike
                        // A null userLike skips both the event and the update; an already liked
                        // episode sends 2 and any other sends 1 to both.
                        currentLike?.let { liked ->
                            AnalyticsManager.getInstance().logLikeEvent(
                                if (liked) 2 else 1,
                                it.episodeNum ?: 0,
                                it.tvId?.toString() ?: "",
                                UserManager.getInstance().accountId
                            )
                            // The episode number falls back to 0 when it is absent; the UI update
                            // goes through DispatchingFunction built with the fragment and 5.
                            fragment.viewModel
                                .updateLike(
                                    mediaSource = it.mediaSource,
                                    episodeNum = it.episodeNum ?: 0,
                                    islike = if (liked) 2 else 1,
                                    updateUiCallback = DispatchingFunction(fragment, 5)
                                )
                        }
                    }
                }
            }

            // Mode 2 and every other mode act alike. Nothing happens when the fragment's activity
            // is not a VideoPlayerActivity, including when the fragment is detached.
            2 -> {
                (fragment.activity as? VideoPlayerActivity)?.let {
                    it.requireBinding()
                        .viewPager.setCurrentItem(1)
                }
            }

            else -> {
                (fragment.activity as? VideoPlayerActivity)?.let {
                    it.requireBinding()
                        .viewPager.setCurrentItem(1)
                }
            }
        }
    }
}
