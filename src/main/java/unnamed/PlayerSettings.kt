/*
 * Holds player preferences and licence state. The CC switch and banner position are read once when
 * the object is first used. The subtitle language is read again from SPUtils on every access.
 * checkLicence answers at once from the cache; otherwise it sets the licence with keys from
 * NativeKeyProvider and hands the result to a LicenceLoadListener.
 */
package unnamed

import com.velrotor.kt.core.datamanger.sp.SPUtils
import com.velrotor.kt.core.utils.sign.NativeKeyProvider
import com.tencent.rtmp.TXLiveBase

object PlayerSettings {

    var videoCcSwitch = SPUtils.getBoolean("SP_KEY_VIDEO_CC_SWITCH",true)
    var adsEnabled = false
    val subtitleLanguage : String
        get() = SPUtils.getString("SP_KEY_VIDEO_SUBTITLE_LANGUAGE", LanguageManager.instance.defaultLocalCC().languageCode())
    /**
     * If MMKV is unavailable, the position defaults to 0.
     */
    var bannerPosition : Int = SPUtils.getMMKV()?.getInt("banner_position",0)?:0
    var playbackSpeed: Float = 1.0f

    var listeners = ArrayList<Any>()

    // licence 缓存
    val licenceCache = HashMap<Int, Boolean>()

    fun checkLicence(licenceUrl: Int, listener: ((Boolean) -> Unit)?) {
        try {
            // 检查缓存
            if (licenceCache[licenceUrl] == true) {
                listener?.invoke(true)
                // On a cache hit the licence is not set again, and the listener is called
                // synchronously.
                return
            }
            val key1 = NativeKeyProvider.getKey1(licenceUrl)
            val key2 = NativeKeyProvider.getKey2(licenceUrl)
            // On a cache miss the listener is not called here; it is passed to LicenceLoadListener
            // along with the licence number.
            TXLiveBase.getInstance()
                .setLicence(AppContext.getApp().applicationContext, key1, key2)
            TXLiveBase.setListener(
                LicenceLoadListener(
                    licenceUrl,
                    listener
                )
            )
        } catch (e: Exception) {
            // Exceptions are only printed, so a caller's listener may never be invoked.
            e.printStackTrace()
        }
    }
}
