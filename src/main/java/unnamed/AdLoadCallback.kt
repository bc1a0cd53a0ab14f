package unnamed

import android.view.View
import com.obnotra.velrotor.videoplayer.fragment.PSShortPlayListFragment

/**
 * Ends the loading of a native full ad on an ad page of the short-play feed: the loading view is
 * hidden, and a page that got no ad is skipped.
 */
class AdLoadCallback(
    val loadingView: View,
    val index: Int,
    val mode: Int,
    val fragment: PSShortPlayListFragment
) : (Any?) -> Unit {
    override fun invoke(ad: Any?) {
        loadingView.visibility = View.GONE
        if (ad == null) {
            PSShortPlayListFragment.loadNextAd(fragment)
        }
    }
}
