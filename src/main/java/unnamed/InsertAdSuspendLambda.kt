/*
 * Copies the episode list and, when the native full-screen ad switch is on, puts an ad placeholder
 * (viewType 3) right after each non-ad episode numbered 30 or more, then refreshes the fragment
 * with the result on the main dispatcher.
 */
package unnamed

import com.velrotor.kt.core.datamanger.bean.VoEpisodeInfo
import com.obnotra.velrotor.videoplayer.fragment.ShortListFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// 插入广告位
internal suspend fun insertAd(
    videoList: List<VoEpisodeInfo>,
    fragment: ShortListFragment,
    epNum: Int
) {
    val newList = ArrayList(videoList)

    if (!AdAppHelper.isNativeFullAdEnabled()) {
        LogUtil2.logDebug("DynamicAdInsertion", "Native全屏广告开关未启用，跳过广告位插入")
    } else {
        val adsToInsert = mutableListOf<Pair<Int, VoEpisodeInfo>>()
        newList.forEachIndexed { index, item ->
            if (item.viewType == 3) {
                return@forEachIndexed
            }
            // 只在集数>=30时插入广告位
            val episodeNum = item.episodeNum ?: 0
            // A null episodeNum counts as 0, so that item never gets an ad after it.
            if (episodeNum >= 30) {
                val adItem = VoEpisodeInfo().apply {
                    viewType = 3
                }
                adsToInsert.add(Pair(index + 1, adItem))
            }
        }
        // Inserting from the highest position down keeps the lower saved indices valid: for
        // positions 3 and 5, adding at 5 first leaves index 3 unchanged.
        adsToInsert.reversed().forEach { (position, adItem) ->
            newList.add(position, adItem)
            LogUtil2.logDebug("DynamicAdInsertion", "在位置 $position 固定添加广告")
        }
    }

    withContext(Dispatchers.Main) {
        refreshVideoList(fragment, newList, epNum)
    }
}
