/*
 * Dispatches data to one of five update paths on a VideoDetailsFragment, chosen by kind: 0 video
 * info, 1 episode pick, 2 current episode number, 3 favourite flag, and any other value the
 * similar-videos list. Each path casts data to the type it expects, so a mismatched kind and
 * payload throws ClassCastException. Kind 0 installs an EpisodeActionHandler with kind 4 as the
 * episode layout's handler.
 */
package unnamed

import android.view.View
import com.jeremyliao.liveeventbus.LiveEventBus
import com.velrotor.kt.core.datamanger.bean.VoAuthorInfo
import com.velrotor.kt.core.datamanger.bean.VoEpisodeInfo
import com.velrotor.kt.core.datamanger.bean.VoVideInfo
import com.velrotor.kt.core.utils.ext.gone
import com.obnotra.velrotor.videoplayer.activity.VideoPlayerActivity
import com.obnotra.velrotor.videoplayer.fragment.EpisodeHorListFragment
import com.obnotra.velrotor.videoplayer.fragment.VideoDetailsFragment

class VideoDetailsCallback(
    private val fragment: VideoDetailsFragment,
    private val kind: Int
) : (Any?) -> Unit {
    override operator fun invoke(data: Any?) {
        when (this.kind) {
            0 -> {
                // videoInfo is stored first because the header reads it back from the fragment,
                // not from data.
                data as VoVideInfo
                fragment.videoInfo = data
                // 更新ui
                (fragment.binding as VideoDetailsBinding).let {
                    it.headLayout.setVideoInfo(fragment.videoInfo)
                    it.tvVideoDesc.setContent(data.desc)
                    it.tvVideoDesc.visibility =
                        if (data.desc.isNotEmpty()) View.VISIBLE else View.GONE
                    val people = data.authors
                    // A null author list hides the roles row and submits an empty list so old
                    // roles are cleared. A non-null empty list still shows the row.
                    if (people != null) {
                        it.roleRecycleView.show()
                        fragment.roleAdapter.submitList(people)
                    } else {
                        it.roleRecycleView.hide()
                        fragment.roleAdapter.submitList(ArrayList<VoAuthorInfo>())
                    }
                    // 选集
                    var episodeNum = it.customEpisodeLayout.curPlayEpisodeNum
                    // 0 means no episode is playing yet, so the layout starts at episode 1.
                    if (episodeNum == 0) episodeNum = 1
                    it.ivFavorite.isSelected = data.isCollected
                    it.customEpisodeLayout.setEpisodeList(
                        data.episodesInfos,
                        episodeNum,
                        EpisodeActionHandler(
                            fragment,
                            4
                        )
                    )
                    // The fragment keeps the same episode list that the layout was just given.
                    fragment.episodeList = data.episodesInfos
                }
            }


            1 -> {
                data as VoEpisodeInfo
                (fragment.activity as? VideoPlayerActivity)?.let {
                    val vp = it.requireBinding().viewPager
                    // The pager scrolls smoothly only when episodeNum is null or not positive;
                    // otherwise it jumps.
                    vp.setCurrentItem(0, (data.episodeNum ?: 0) <= 0)
                }
                // A null episodeNum is posted as 1 here, although the pager call above treats null
                // as 0.
                LiveEventBus.get<Int>("SET_VIDEO_PLAY_POSITION").post(data.episodeNum ?: 1)
            }

            2 -> {
                val integer = data as Int
                val tempView =
                    (fragment.binding as VideoDetailsBinding).customEpisodeLayout
                // Page and tab syncing is skipped while the layout has no videos, but
                // curEpisodeNum below is still updated.
                if (!tempView.videoList.isNullOrEmpty()) {

                    tempView.curPlayEpisodeNum = integer

                    // 每页 30 集
                    val page = if (integer < 1) -1 else (integer - 1) / 30
                    // At 30 episodes per page, episode 30 gives (29)/30 = page 0 and episode 31
                    // gives page 1. Any number below 1 gives -1.
                    tempView.selectedPage = page
                    tempView.adapter.setSelectedPosition(page)
                    // selectedPage is read back from the layout, and the jump is made without
                    // animation.
                    tempView.binding.viewPager.setCurrentItem(tempView.selectedPage, false)

                    // Every tab fragment gets the same episode number; a tab that is not an
                    // EpisodeHorListFragment throws on the cast.
                    tempView.fragments.forEach { itTab ->
                        val itFragment = itTab as EpisodeHorListFragment
                        itFragment.selectedEpisodeNum = integer
                        itFragment.episodeAdapter.mCurrentEpisodeNum = integer
                        itFragment.episodeAdapter.notifyDataSetChanged()
                        // The scroll is posted 200 ms later, after the notifyDataSetChanged above.
                        itFragment.binding?.recyclerView?.postDelayed({ itFragment.scrollToEpisode(integer) }, 200)
                    }
                }
                fragment.curEpisodeNum = integer
            }

            3 -> {
                data as Boolean
                (fragment.binding as VideoDetailsBinding).ivFavorite.isSelected =
                    data
            }

            else -> {
                // Elements that are not VoVideInfo are silently dropped by filterIsInstance.
                val similarData = data as List<*>
                fragment.similarVideoAdapter.submitList(similarData.filterIsInstance<VoVideInfo>())
                val itBinding = fragment.binding as VideoDetailsBinding
                // The label, list and rbSimilar are hidden or shown together based on the
                // adapter's item count.
                if (fragment.similarVideoAdapter.itemCount <= 0) {
                    itBinding.tvSimilarLabel.gone()
                    itBinding.similarRecycle.gone()
                    itBinding.rbSimilar.gone()
                } else {
                    itBinding.tvSimilarLabel.show()
                    itBinding.similarRecycle.show()
                    itBinding.rbSimilar.show()
                }
            }
        }
    }
}
