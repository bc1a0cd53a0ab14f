package unnamed

import com.velrotor.kt.core.resource.layouts.SubtitleView

/**
 * SubtitleView's error callback for SubtitleManager.loadSubtitlesWithRace, written from its
 * caller: the load is marked failed, so SubtitleView.updateCurrentTime retries it, and a first
 * load still tells the listener so that playback is not held back.
 */
class LoadFailureCallback(
    private val isRace: Boolean,
    private val view: SubtitleView,
    private val urls: List<String>
) : (Exception) -> Unit {
    override fun invoke(e: Exception) {
        LogUtil2.logDebug(SubtitleView.TAG, "❌ 字幕加载失败: $urls, ${e.message}")
        view.isLoadFail = true
        if (isRace) {
            view.onLoadSubtitleListener?.onSubtitleLoadResult()
        }
    }
}
