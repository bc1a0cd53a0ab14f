package unnamed

import android.view.View
import com.velrotor.kt.core.datamanger.bean.VoPlayEpisodeHistory
import com.obnotra.velrotor.videoplayer.fragment.DramaHomeFragment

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
                // Home data is requested only when nothing is loaded yet; the drama list below is
                // reloaded either way.
                if (host.dataList.isEmpty()) {
                    (ServiceLocator.instance().scope().resolve(HomeService::class) as HomeService).requestHomeData()
                }
                // Distinct video ids from the play history
                val list = ArrayList<Int>()
                // Null entries are skipped and each id is kept once, in order of first appearance:
                // history ids 5, 3, 5 give [5, 3].
                if (!(host.playHistory as Collection<*>).isEmpty()) {
                    for (voPlayEpisodeHistory in host.playHistory as List<VoPlayEpisodeHistory?>) {
                        if (voPlayEpisodeHistory != null && !list.contains(voPlayEpisodeHistory.videoId)) {
                            list.add(voPlayEpisodeHistory.videoId)
                        }
                    }
                }
                val viewModel = host.viewModel()
                val key = host.categoryId
                val homeViewModel = viewModel as DramaHomeViewModel
                homeViewModel.loadDramas(list, key, 1)
            }

            else -> {
                // Throws NullPointerException if the binding has already been cleared.
                val view: View = (fragment.binding!! as DramaHomeBinding).stateLayout.findViewById(ViewIds.tv_btn_retry)
                ViewHelper.hide(view)
            }
        }
    }
}
