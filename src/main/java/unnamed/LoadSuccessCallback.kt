package unnamed

import com.velrotor.kt.core.datamanger.bean.SubtitleEntry
import com.velrotor.kt.core.resource.layouts.SubtitleView

/**
 * SubtitleView's success callback for SubtitleManager.loadSubtitlesWithRace, written from its
 * caller: the load no longer counts as failed; a first load tells the listener, a retry is
 * reported as a retry success.
 */
class LoadSuccessCallback(
    private val view: SubtitleView,
    private val isRace: Boolean
) : (List<SubtitleEntry>) -> Unit {
    override fun invoke(entries: List<SubtitleEntry>) {
        LogUtil2.logDebug(SubtitleView.TAG, "✅ 字幕加载成功: ${entries.size}")
        view.isLoadFail = false
        if (isRace) {
            view.onLoadSubtitleListener?.onSubtitleLoadResult()
        } else {
            view.reportRetrySuccessEvent()
        }
    }
}
