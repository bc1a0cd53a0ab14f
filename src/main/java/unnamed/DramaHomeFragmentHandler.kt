/*
 * Reacts to values observed for a DramaHomeFragment, picking its branch from the fixed kind given
 * at construction. The history-load, category-selection, VIP banner, tag-list, secondary-category
 * and referrer branches each cast the incoming value to their own type, so a value of the wrong
 * type throws ClassCastException. The handler keeps no state of its own and writes straight into
 * the fragment's fields and views.
 */
package unnamed

import com.velrotor.kt.common.manager.ReferrerDataManager
import com.velrotor.kt.common.user.UserManager as UserSessionManager
import com.velrotor.kt.core.datamanger.bean.ReferrerInfo
import com.velrotor.kt.core.datamanger.bean.VoCategory
import com.velrotor.kt.core.datamanger.bean.VoPlayEpisodeHistory
import com.velrotor.kt.core.datamanger.bean.VoSubCategory
import com.velrotor.kt.core.utils.ext.Resource as LoadState
import com.velrotor.kt.core.utils.ext.Resource.Error as ErrorState
import com.velrotor.kt.core.utils.ext.Resource.Loading as LoadingState
import com.velrotor.kt.core.utils.ext.Resource.Success as ListFlow
import com.velrotor.kt.core.utils.ext.gone
import com.velrotor.kt.core.utils.ext.visible
import com.obnotra.velrotor.videoplayer.fragment.DramaHomeFragment

class DramaHomeFragmentHandler(
    val fragment: DramaHomeFragment,
    val kind: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 handles the history load state: only a success replaces
                // fragment.historyList, and loading or error only log.
                val state = value as LoadState<*>

                when (state) {
                    is LoadingState -> {
                        LogUtil2.logDebug("Load-history", "loading")
                    }
                    is ListFlow -> {
                        LogUtil2.logDebug("Load-history", "success")
                        fragment.historyList = state.data as List<VoPlayEpisodeHistory>
                    }
                    is ErrorState -> {
                        LogUtil2.logDebug("Load-history", "error")
                        state.message
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            1 -> {
                val id = value as Int
                val items = fragment.subCategories
                // indexOfLast returns -1 when no subcategory has this id, and that -1 is passed on
                // to selectCategory unchanged.
                val index = items.indexOfLast { it.id == id }
                fragment.selectCategory(index)
            }
            2 -> {
                val id = value as Int
                val items = fragment.subCategories
                val index = items.indexOfLast { it.id == id }
                fragment.selectCategory(index)
            }
            3 -> {
                val item = value as VoSubCategory
                val id = item.id
                // Selection is skipped when the item is already the selected category, so
                // re-emitting the same item does not reselect it.
                if (id != fragment.selectedCategoryId) {
                    val list = fragment.subCategories
                    val index = list.indexOfLast { it.id == id }
                    fragment.selectCategory(index)
                }
            }
            4 -> {
                val name = value as String
                val headerView = fragment.homeHeaderView
                val session = UserSessionManager.instance
                // Both banners always share one visibility: VIP sessions hide them and all other
                // sessions show them.
                if (session.isVip()) {
                    headerView.binding.llSubscribeBanner.gone()
                    headerView.binding.llNormalSkuBanner.gone()
                } else {
                    headerView.binding.llSubscribeBanner.visible()
                    headerView.binding.llNormalSkuBanner.visible()
                }
            }
            5 -> {
                val items = value as ArrayList<VoSubCategory>?
                if (!items.isNullOrEmpty()) {
                    // binding!! throws if the fragment's binding is null when a non-empty list
                    // arrives.
                    val binding = fragment.binding!!
                    binding.rlTagLayout.visible()
                    fragment.subCategories.clear()
                    fragment.subCategories.addAll(items)
                    // The adapter receives a copy, so later clears of subCategories do not change
                    // the list it holds. For example, 14 categories submit only indices 0 to 9.
                    val snapshot = ArrayList(fragment.subCategories)
                    if (snapshot.size > 10) {
                        fragment.tagAdapter.submitList(snapshot.subList(0, 10))
                    } else {
                        fragment.tagAdapter.submitList(snapshot)
                    }
                }
            }
            6 -> {
                val items = value as List<VoCategory>?
                if (!items.isNullOrEmpty()) {
                    fragment.secondaryCategories.clear()
                    fragment.secondaryCategories.addAll(items)
                }
            }
            else -> {
                val referrer = value as ReferrerInfo
                LogUtil2.logDebug("ReferrerDataManager", "observeEvent")
                // The flag is set before the pending referrer is consumed, so later referrer
                // events for the same fragment are logged but otherwise ignored.
                if (!fragment.referrerHandled) {
                    fragment.referrerHandled = true
                    ReferrerDataManager.consumePendingReferrerInfo()
                    val binding = fragment.binding!!
                    binding.notificationVideoCoverLayout.setVideoIdToLoadData(referrer)
                }
            }
        }
    }
}
