/*
 * Adapts a Boolean callback to VideoPlayerHelper.setAdVisibility and passes both layouts; invoking
 * it while either layout is null throws NullPointerException.
 */
package unnamed

import android.widget.FrameLayout
import android.widget.LinearLayout
import com.obnotra.velrotor.videoplayer.util.VideoPlayerHelper

/**
 * 把可见性变化转交给 helper，更新广告位和礼物布局。
 */
class LayoutVisibilityCallback(
    val helper: VideoPlayerHelper,
    val adTop: FrameLayout?,
    val gift: LinearLayout?
) : (Boolean) -> Unit {
    override fun invoke(show: Boolean) {
        helper.setAdVisibility(adTop!!, gift!!, show)
    }
}
