package unnamed

import com.obnotra.velrotor.videoplayer.bean.LoadStatus

/**
 * The player list's load state handed to its host activity, which locks or frees paging to the
 * details page (VideoPlayerActivity.updateScrollState).
 */
class AdErrorHolder(val target: Any) : (LoadStatus) -> Unit {
    override fun invoke(status: LoadStatus) {
    }
}
