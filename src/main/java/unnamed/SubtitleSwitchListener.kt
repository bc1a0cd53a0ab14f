package unnamed

import android.widget.CompoundButton
import com.jeremyliao.liveeventbus.LiveEventBus
import com.obnotra.velrotor.videoplayer.util.HelpUtils
import com.velrotor.kt.core.datamanger.sp.SPUtils

class SubtitleSwitchListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // The in-memory setting is updated before the broadcast, so receivers reading
        // HelpUtils see the new value; it is also persisted.
        HelpUtils.subtitleSwitch = isChecked
        SPUtils.putBoolean("SP_KEY_VIDEO_CC_SWITCH", isChecked)
        LiveEventBus.get<Boolean>("VIDEO_SUBTITLE_SWITCH").post(isChecked)
    }
}
