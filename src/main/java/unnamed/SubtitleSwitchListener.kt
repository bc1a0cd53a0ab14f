package unnamed

import android.view.View
import android.widget.CompoundButton
import com.jeremyliao.liveeventbus.LiveEventBus
import com.obnotra.velrotor.videoplayer.util.HelpUtils
import com.velrotor.kt.core.datamanger.sp.SPUtils

class SubtitleSwitchListener : CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) = switchSubtitle(isChecked)

    /** The player's CC icon is an image, not a switch: a tap turns its selected state over as a check would. */
    override fun onClick(v: View) {
        v.isSelected = !v.isSelected
        switchSubtitle(v.isSelected)
    }

    private fun switchSubtitle(isChecked: Boolean) {
        // The in-memory setting is updated before the broadcast, so receivers reading
        // HelpUtils see the new value; it is also persisted.
        HelpUtils.subtitleSwitch = isChecked
        SPUtils.putBoolean("SP_KEY_VIDEO_CC_SWITCH", isChecked)
        LiveEventBus.get<Boolean>("VIDEO_SUBTITLE_SWITCH").post(isChecked)
    }
}
