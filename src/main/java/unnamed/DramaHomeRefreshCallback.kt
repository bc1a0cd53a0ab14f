package unnamed

import android.view.View
import com.velrotor.kt.core.datamanger.bean.VoPlayEpisodeHistory
import com.velrotor.kt.core.utils.ext.gone
import com.obnotra.velrotor.videoplayer.fragment.DramaHomeFragment
import com.obnotra.velrotor.videoplayer.viewmodel.DramaHomeViewModel

/**
 * State layout callback for [DramaHomeFragment]: kind 0 handles a refresh, any other kind the empty state.
 */
class DramaHomeRefreshCallback(
    @JvmField val fragment: DramaHomeFragment,
    @JvmField val kind: Int,
) : Function2<Any?, Any?, Unit> {
    override fun invoke(receiver: Any?, extra: Any?) {
        when (kind) {
            0 -> {
                val host = fragment
                // The home's categories are requested only when none are loaded yet; the drama list
                // below is reloaded either way.
                if (host.subCategories.isEmpty()) {
                    host.categoryViewModel.getCategories()
                }
                // Distinct video ids from the play history
                val list = ArrayList<Int>()
                // Null entries are skipped and each id is kept once, in order of first appearance:
                // history ids 5, 3, 5 give [5, 3].
                if (!(host.historyList as Collection<*>).isEmpty()) {
                    for (voPlayEpisodeHistory in host.historyList as List<VoPlayEpisodeHistory?>) {
                        if (voPlayEpisodeHistory != null && !list.contains(voPlayEpisodeHistory.videoId)) {
                            list.add(voPlayEpisodeHistory.videoId)
                        }
                    }
                }
                val viewModel = host.viewModel()
                val key = host.selectedCategoryId
                val homeViewModel = viewModel as DramaHomeViewModel
                homeViewModel.getVideoList(key, 1, list)
            }

            else -> {
                // Throws NullPointerException if the binding has already been cleared. The empty view
                // may have no retry button.
                val view: View? = fragment.binding!!.stateLayout.findViewById(ViewIdRes.tv_btn_retry)
                view?.gone()
            }
        }
    }
}
