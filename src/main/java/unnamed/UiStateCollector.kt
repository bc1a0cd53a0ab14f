/*
 * Routes every value emitted by a flow to one UI owner, choosing by index both how the owner is
 * cast and how the value is read. Indexes 1, 3, 4 and 6 take a load result and, on Success or
 * ErrorResult, fill or append list adapters, end refresh and load-more on the refresh layout, and
 * switch the state layout between empty and content. Index 0 refreshes an AdSkipDialog, 2 hands
 * the value to a CollectedValue on its dispatcher, 5 replaces a coin list, and any other index
 * moves a slider. The owner must match the type its index expects, or the cast throws
 * ClassCastException.
 */
package unnamed

import android.view.View

import com.obnotra.velrotor.home.beans.VoSearchDataResult
import com.obnotra.velrotor.home.fragment.SearchFragment
import com.obnotra.velrotor.profile.activity.RewardListActivity
import com.obnotra.velrotor.profile.activity.SubscriptActivity
import com.obnotra.velrotor.videoplayer.bean.VideoListDataResult
import com.obnotra.velrotor.videoplayer.fragment.DramaHomeFragment
import com.obnotra.velrotor.videoplayer.fragment.VipFragment
import com.velrotor.kt.core.datamanger.bean.CoinRecord
import com.velrotor.kt.core.datamanger.bean.VoCoinExchange
import com.velrotor.kt.core.utils.ext.ActionState as LoadResult
import com.velrotor.kt.core.utils.ext.ActionState.Error as ErrorResult
import com.velrotor.kt.core.utils.ext.ActionState.Ready as EqualByClass
import com.velrotor.kt.core.utils.ext.ActionState.Success
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class UiStateCollector(val owner: Any, val index: Int) : FlowCollector<Any?> {

    /**
     * The index is fixed per instance, so each collector always takes the same branch. Only the
     * branch runs, and nothing is returned to the flow.
     */
    override suspend fun emit(value: Any?) {
        when (index) {
            0 -> {
                // Index 0 ignores the emitted value and reads the dialog's current UI state
                // instead.
                val dialog = this.owner as AdSkipDialog
                if (dialog.uiState.currentValue !is AdSkipUiState.FinalFailure) {
                    dialog.refresh(force = true)
                }
            }
            1 -> {
                // A LoadResult that is neither Success nor ErrorResult leaves the fragment
                // unchanged.
                val result = value as LoadResult<*, *>
                val fragment = this.owner as DramaHomeFragment
                if (result is Success) {
                    val headerView = fragment.homeHeaderView
                    // Set on every success before any list handling; autoPlay is true only when
                    // sourceId equals 94.
                    headerView.gridAdapter.autoPlay = fragment.sourceId == 94
                    val videoListData = result.result as VideoListDataResult
                    // Banners change only on page 1; a null or empty popularTvs clears the banner
                    // data and hides the pager.
                    if (fragment.pageNum == 1) {
                        val popularTvs = videoListData.popularTvs
                        if (!popularTvs.isNullOrEmpty()) {
                            fragment.homeHeaderView.setBannerData(popularTvs)
                            fragment.homeHeaderView.bannerHolder.bannerViewPager.visibility = View.VISIBLE
                        } else {
                            fragment.homeHeaderView.setBannerData(emptyList())
                            fragment.homeHeaderView.bannerHolder.bannerViewPager.visibility = View.GONE
                        }
                    }
                    val page = fragment.pageNum
                    val block = fragment.moreItems
                    val mainList = fragment.items
                    // Later pages append to moreItems and the bottom adapter. A first page with no
                    // data also lands here, appends nothing and leaves the earlier lists as they
                    // were.
                    if (page != 1 || videoListData.data.isEmpty()) {
                        val newItems = ArrayList(videoListData.data)
                        block.addAll(newItems)
                        fragment.bottomAdapter.addAll(newItems)
                    } else if (videoListData.data.size > 9) {
                        // The first nine items go to the header grid, the rest to the bottom list.
                        val bannerData = ArrayList(videoListData.data.subList(0, 9))
                        // Example: 15 items give indices 0–8 to the grid and 9–14, six items, to
                        // the bottom list.
                        val bottomData = ArrayList(videoListData.data.subList(9, videoListData.data.size))
                        mainList.clear()
                        mainList.addAll(bannerData)
                        block.clear()
                        block.addAll(bottomData)
                        fragment.homeHeaderView.gridAdapter.submitList(bannerData)
                        fragment.bottomAdapter.submitList(bottomData)
                    } else {
                        // One to nine items on page 1 all go to the grid, so exactly 9 lands here,
                        // and the bottom list is emptied.
                        val newItems = ArrayList(videoListData.data)
                        mainList.clear()
                        mainList.addAll(newItems)
                        block.clear()
                        fragment.homeHeaderView.gridAdapter.submitList(newItems)
                        fragment.bottomAdapter.submitList(ArrayList())
                    }
                    // binding!! throws NullPointerException if the fragment's binding is null when
                    // the value arrives.
                    fragment.binding!!.refreshLayout.finishRefresh()
                    fragment.binding!!.refreshLayout.finishLoadMore(true)
                    fragment.binding!!.refreshLayout.setNoMoreData(!videoListData.hasMore)
                    // The empty state depends only on the grid items in items, which are filled
                    // only on page 1.
                    if (mainList.isEmpty()) {
                        val stateLayout = fragment.binding!!.stateLayout
                        stateLayout.showEmpty()
                    } else {
                        fragment.binding!!.stateLayout.showContent()
                    }
                } else if (result is ErrorResult) {
                    // On error the state layout follows whatever items already hold, and further
                    // loading is switched off.
                    if (fragment.items.isEmpty()) {
                        val stateLayout = fragment.binding!!.stateLayout
                        stateLayout.showEmpty()
                    } else {
                        fragment.binding!!.stateLayout.showContent()
                    }
                    fragment.binding!!.refreshLayout.finishRefresh()
                    fragment.binding!!.refreshLayout.setNoMoreData(true)
                    fragment.binding!!.refreshLayout.finishLoadMore(true)
                }
            }
            2 -> {
                val holder = this.owner as CollectedValue
                // handle runs in the holder's dispatcher rather than directly inside emit.
                withContext(holder.dispatcher) { holder.handle(value) }
            }
            3 -> {
                val result = value as LoadResult<*, *>
                // Ready results return before the owner is cast, so no UI changes.
                if (result is EqualByClass) return
                val activity = this.owner as RewardListActivity
                if (result is Success) {
                    val binding = activity.viewBinding
                    binding.refreshLayout.finishRefresh()
                    val binding2 = activity.viewBinding
                    binding2.refreshLayout.finishLoadMore(true)
                    val list = result.result as List<*>
                    // An empty first page shows the empty state and returns before setNoMoreData,
                    // leaving the load-more state as finishLoadMore set it.
                    if (list.isEmpty() && activity.page == 1) {
                        val binding3 = activity.viewBinding
                        binding3.stateLayout.showEmpty()
                        return
                    }
                    // Page 1 replaces the adapter contents; later pages append to them.
                    if (activity.page == 1) {
                        activity.recordAdapter.submitList(list as List<CoinRecord>)
                    } else {
                        activity.recordAdapter.addAll(list as List<CoinRecord>)
                    }
                    val binding4 = activity.viewBinding
                    binding4.stateLayout.showContent()
                    val binding5 = activity.viewBinding
                    // A page shorter than 50 counts as the last; for example 49 records disable
                    // loading more, while exactly 50 keep it on.
                    binding5.refreshLayout.setNoMoreData(list.size < 50)
                } else if (result is ErrorResult) {
                    // Errors end refresh and load-more and disable further loading, without
                    // touching the state layout.
                    val binding5 = activity.viewBinding
                    binding5.refreshLayout.finishRefresh()
                    val binding3 = activity.viewBinding
                    binding3.refreshLayout.setNoMoreData(true)
                    val binding2 = activity.viewBinding
                    binding2.refreshLayout.finishLoadMore(true)
                }
            }
            4 -> {
                val result = value as LoadResult<*, *>
                // Ready results are skipped here too, before any cast.
                if (result is EqualByClass) return
                if (result is Success) {
                    val fragment = this.owner as SearchFragment
                    fragment.binding!!.refreshLayout.finishRefresh()
                    fragment.binding!!.refreshLayout.finishLoadMore(true)
                    val searchData = result.result as VoSearchDataResult
                    // An empty first page shows the empty state and skips setNoMoreData.
                    if (searchData.data.isEmpty() && fragment.page == 1) {
                        val stateLayout = fragment.binding!!.stateLayout
                        stateLayout.showEmpty()
                        return
                    }
                    // Page 1 replaces the search results; later pages append.
                    if (fragment.page == 1) {
                        fragment.searchResultAdapter.submitList(searchData.data)
                    } else {
                        fragment.searchResultAdapter.addAll(searchData.data)
                    }
                    fragment.binding!!.stateLayout.showContent()
                    // Only hasMore equal to true keeps loading on; false or null mark the end.
                    fragment.binding!!.refreshLayout.setNoMoreData(searchData.hasMore != true)
                } else if (result is ErrorResult) {
                    val fragment = this.owner as SearchFragment
                    // The search error path leaves the state layout and adapter as they were.
                    fragment.binding!!.refreshLayout.finishRefresh()
                    fragment.binding!!.refreshLayout.setNoMoreData(true)
                    fragment.binding!!.refreshLayout.finishLoadMore(true)
                }
            }
            5 -> {
                val items = value as List<*>
                val activity = this.owner as SubscriptActivity
                // Each emission replaces the whole coin list with the emitted one.
                activity.coinListAdapter.submitList(items as List<VoCoinExchange>)
            }
            6 -> {
                val result = value as LoadResult<*, *>
                if (result is Success) {
                    val fragment = this.owner as VipFragment
                    val videoListData = result.result as VideoListDataResult
                    val newItems = ArrayList(videoListData.data)
                    // Page 1 clears items and submits a fresh copy, so the adapter does not hold
                    // the same list object as items.
                    if (fragment.page == 1) {
                        fragment.items.clear()
                        fragment.items.addAll(newItems)
                        fragment.mAapter.submitList(ArrayList<Any>(newItems))
                    } else {
                        fragment.items.addAll(newItems)
                        fragment.mAapter.addAll(newItems)
                    }
                    fragment.binding!!.refreshLayout.finishRefresh()
                    fragment.binding!!.refreshLayout.finishLoadMore(true)
                    // The empty state is judged on items after the merge, so a later empty page
                    // keeps earlier content shown.
                    fragment.binding!!.refreshLayout.setNoMoreData(!videoListData.hasMore)
                    if (fragment.items.isEmpty()) {
                        val stateLayout = fragment.binding!!.stateLayout
                        stateLayout.showEmpty()
                    } else {
                        fragment.binding!!.stateLayout.showContent()
                    }
                } else if (result is ErrorResult) {
                    val fragment = this.owner as VipFragment
                    // On error the page number drops by one when above 1, e.g. 3 becomes 2, while
                    // page 1 stays 1.
                    if (fragment.page > 1) {
                        fragment.page--
                    }
                    if (fragment.items.isEmpty()) {
                        val stateLayout = fragment.binding!!.stateLayout
                        stateLayout.showEmpty()
                    } else {
                        fragment.binding!!.stateLayout.showContent()
                    }
                    fragment.binding!!.refreshLayout.finishRefresh()
                    fragment.binding!!.refreshLayout.setNoMoreData(true)
                    // This branch passes false to finishLoadMore, while the other error branches
                    // pass true.
                    fragment.binding!!.refreshLayout.finishLoadMore(false)
                }
            }
            else -> {
                // Reached for any index outside 0–6; the value must be a Number, e.g. Int 2
                // becomes 2.0f.
                val progress = (value as Number).toFloat()
                val fragment = this.owner as DurationScaleSetting
                fragment.slider.setValue(progress)
            }
        }
    }
}
