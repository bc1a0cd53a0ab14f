/*
 * Routes one callback value into a short-play fragment, and the fixed branch number decides what
 * that value means: a play speed, an episode number, a trigger flag, an unlock choice, a picked
 * episode or a reward-ad result. Branch 4 chains into the reward flow by handing the ad helper a
 * new instance with branch 5, and any branch number outside 0 to 4 treats its value as that reward
 * result. Each path casts its argument unchecked and returns Unit.
 */
package unnamed

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenronor.ads.entity.RewardResult
import com.velrotor.kt.core.datamanger.bean.VoEpisodeInfo
import com.velrotor.kt.core.datamanger.sp.SPUtils
import com.velrotor.kt.core.utils.JsonUtils
import com.obnotra.velrotor.videoplayer.util.HelpUtils
import com.obnotra.velrotor.videoplayer.fragment.BaseShortPlayFragment

class FragmentCallback(val fragment: BaseShortPlayFragment<*, *>, val branch: Int) : Function1<Any?, Any?> {

    override fun invoke(it: Any?): Any? {
        when (branch) {
            3 -> {
                fragment.setPlaySpeed(it as Float?)
            }
            1 -> {
                fragment.playEpisode(it as Int?)
            }
            2 -> {
                // A null or non-Boolean value fails the cast, and false leaves the counter and
                // flag unchanged.
                if (it as Boolean) {
                    fragment.counter = 0
                    fragment.triggered = true
                }
            }
            4 -> {
                // Choice 1 opens the subscription screen, and any other value takes the reward-ad
                // route.
                if (it as Int == 1) {
                    Navigator.navigate("/profile/sub/ordinary_subscription")
                    fragment.reportUnlockType(2)
                } else {
                    fragment.unlockDialog?.dismiss()
                    fragment.showLoading("Loading...")
                    AdAppHelper.showRewardVideoAd(
                        fragment.requireActivity(), "解锁剧集", FragmentCallback(fragment, 5)
                    )
                    fragment.reportUnlockType(3)
                }
            }
            0 -> {
                val info: VoEpisodeInfo = it as VoEpisodeInfo
                // A null episode number skips both the dismissal and playback.
                info.episodeNum?.toInt()?.let {
                    val dialog: BottomSheetDialogFragment? = fragment.episodeSheet
                    if (dialog != null) {
                        dialog.dismiss()
                    }
                    fragment.playEpisode(it)
                }
            }
            else -> {
                it as RewardResult
                fragment.hideLoading()
                // Only a reward that was shown and earned unlocks the episode.
                if (it == RewardResult.SUCCESS) {
                    // For seriesId 12 and episodeIndex 3 the key is "12-3"; the contains check
                    // keeps it from being stored twice.
                    val id = fragment.seriesId.toString() + "-" + fragment.episodeIndex
                    // A failure while saving is only printed, and playback still starts below.
                    try {
                        if (!HelpUtils.unLockEpisodes.contains(id)) {
                            HelpUtils.unLockEpisodes.add(id)
                        }
                        SPUtils.putString("SP_KEY_UNLOCK_VIDEO_EPISODE",
                            JsonUtils.toJson(
                                HelpUtils.unLockEpisodes
                            ) ?: ""
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    fragment.startPlay()
                }
            }
        }
        return Unit
    }
}
