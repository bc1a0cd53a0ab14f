/*
 * Holds three video playback flags, each serialized by Gson under its own property name and
 * defaulting to a muted start with the other two requests off.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

data class VideoOptions2(
    /**
     * 视频是否以静音状态开始播放（默认 `true`）
     */
    @SerializedName("startMuted")
    @JvmField
    var startMuted: Boolean = true,

    /**
     * 是否请求 **点击扩展（Click-to-Expand）** 行为
     */
    @SerializedName("clickToExpandRequested")
    @JvmField
    var clickToExpandRequested: Boolean = false,

    /**
     * 是否请求 **自定义播放器控件（Customized Video Controls）**
     */
    @SerializedName("customControlsRequested")
    @JvmField
    var customControlsRequested: Boolean = false
) {
    /**
     * The text uses the label VideoOptionsSignal rather than the class name.
     */
    override fun toString(): String =
        "VideoOptionsSignal(startMuted=" + startMuted + ", clickToExpandRequested=" + clickToExpandRequested +
            ", customControlsRequested=" + customControlsRequested + ")"
}
