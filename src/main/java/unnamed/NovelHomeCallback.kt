/*
 * Callback for NovelHomeFragment whose behaviour is chosen by kind. Kind 0 takes a
 * VoBookListResult. It ends the refresh and load-more animations and enables load-more only when
 * hasMore is set. It then replaces or appends the adapter's list based on the page and shows the
 * empty state if the adapter still has no items. Any other kind takes a Boolean. Only while the
 * fragment's view lifecycle is at least STARTED does it show content when the flag is true and end
 * the refresh.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import com.obnotra.velrotor.read.beans.VoBookListResult
import com.obnotra.velrotor.read.fragment.NovelHomeFragment

class NovelHomeCallback(val fragment: NovelHomeFragment, val kind: Int) : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        when (kind) {
            0 -> { // load data callback
                val result = o as VoBookListResult
                val binding = fragment.binding
                binding!!
                binding.refreshLayout.finishRefresh()
                val binding2 = fragment.binding
                binding2!!
                binding2.refreshLayout.finishLoadMore(true)
                val binding3 = fragment.binding
                binding3!!
                binding3.refreshLayout.setEnableLoadMore(result.hasMore)
                if (result.data.isNotEmpty()) {
                    // Page 1 replaces the list; later pages append. So an empty later page keeps
                    // the earlier items, and the content view stays showing.
                    if (fragment.page == 1) fragment.homeRecommendBookAdapter.submitList(result.data)
                    else fragment.homeRecommendBookAdapter.addAll(result.data)
                }
                if (fragment.homeRecommendBookAdapter.itemCount == 0) {
                    val binding4 = fragment.binding
                    binding4!!
                    val stateLayout = binding4.stateLayout
                    stateLayout.showEmpty()
                } else {
                    val binding5 = fragment.binding
                    binding5!!
                    binding5.stateLayout.showContent()
                }
            }
            else -> {
                val isShowEmpty = o as Boolean
                if (fragment.isAdded && !fragment.isDetached && fragment.view != null &&
                    fragment.viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
                ) {
                    if (isShowEmpty) {
                        val binding6 = fragment.binding
                        binding6!!
                        binding6.stateLayout.showContent()
                    }
                    val binding7 = fragment.binding
                    binding7!!
                    binding7.refreshLayout.finishRefresh()
                }
            }
        }
    }
}
