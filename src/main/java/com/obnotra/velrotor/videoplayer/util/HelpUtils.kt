/*
 * Keeps process-wide video player state in one singleton: some fields live only in memory, while
 * the subtitle switch, banner position, subtitle language, unlocked episodes and the daily
 * mobile-data tip date are also persisted through SPUtils. The Tencent player licence is set per
 * source id, and initSourceMap remembers which sources loaded so repeat calls return at once.
 * Unlocked episodes are read lazily into unLockEpisodes and written back as one JSON array on each
 * save.
 */
package com.obnotra.velrotor.videoplayer.util

import com.velrotor.kt.core.datamanger.sp.SPUtils
import com.velrotor.kt.core.manger.LanguageManager
import com.velrotor.kt.core.utils.DeviceUtils
import com.velrotor.kt.core.utils.JsonUtils
import com.velrotor.kt.core.utils.ext.appCxt
import com.velrotor.kt.core.utils.sign.NativeKeyProvider
import com.velrotor.kt.core.utils.log.LogUtils
import com.tencent.rtmp.TXLiveBase
import com.tencent.rtmp.TXLiveBaseListener
import com.tencent.rtmp.TXPlayerGlobalSetting

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object HelpUtils {

    const val IDLE_TIME = 5 * 60 * 1000L //5 分钟
    const val BANNER_POSITION = "banner_position"
    const val SHOW_FULL_AD_MAX_TIMES = 5

    //是否清屏
    var isClearScreen = false

    //播放全屏广告的次数
    var showFullAdTimes = 0

    var freeTime: Long = 0L //免费时长
    var showLotteryMaxTimesToIdle = 0 //抽奖每次触发弹出限制次数
    var hasShownLotteryInSession = false // 本次会话已抽奖标记位

    //字幕的状态
    var subtitleSwitch = SPUtils.getBoolean("SP_KEY_VIDEO_CC_SWITCH", true)
        set(subtitleSwitch) {
            // The backing field is updated first so reads in this process see the new value, then
            // it is persisted under the same key used for the initial load.
            field = subtitleSwitch
            SPUtils.putBoolean("SP_KEY_VIDEO_CC_SWITCH", subtitleSwitch)
        }

    //底部banner位置
    var bannerPosition = SPUtils.getInt(BANNER_POSITION)
        set(bannerPosition) {
            field = bannerPosition
            SPUtils.putInt(BANNER_POSITION, bannerPosition)
        }

    /**
     * Falls back to the app's current language when no subtitle language has been stored.
     */
    fun getSubtitleLanguage(): String {
        return SPUtils.getString(
            "SP_KEY_VIDEO_SUBTITLE_LANGUAGE",
            LanguageManager.getInstance().getCurrentLanguage()
        )
    }

    fun setSubtitleLanguage(value: String) {
        SPUtils.putString("SP_KEY_VIDEO_SUBTITLE_LANGUAGE", value)
    }

    var playSpeed = 1.0f

    //解锁的剧集
    var unLockEpisodes: ArrayList<String> = arrayListOf()

    //腾讯播放器是否初始化过
    var initSourceMap: HashMap<Int, Boolean> = HashMap()

    /**
     * A source already marked true skips setLicence and reports success straight away; otherwise
     * the licence keys for that source are applied and the result arrives asynchronously in
     * onLicenceLoaded, where a result of 0 counts as success.
     */
    fun initTxLicense(source: Int, callback: ((Boolean) -> Unit)? = null) {
        try {
            if (initSourceMap[source] == true) {
                callback?.invoke(true)
                return
            }
            val key = NativeKeyProvider.getKey1(source)
            val licenseId = NativeKeyProvider.getKey2(source)
            TXLiveBase.getInstance().setLicence(appCxt.applicationContext, key, licenseId)
            // setListener is global, so each call replaces the listener set by any earlier call
            // for another source.
            TXLiveBase.setListener(object : TXLiveBaseListener() {
                override fun onLicenceLoaded(result: Int, reason: String) {
                    LogUtils.i(
                        "initTXPlayer",
                        "onLicenceLoaded1: result:$result, reason:$reason"
                    )
                    // 设置本地视频缓存目录
                    TXPlayerGlobalSetting.setCacheFolderPath(
                        File(
                            appCxt.cacheDir,
                            "dm_video_cache"
                        ).path
                    )
                    // 设置本地视频缓存的最大存储空间
                    TXPlayerGlobalSetting.setMaxCacheSize(5000)
                    initSourceMap[source] = result == 0
                    callback?.invoke(result == 0)
                }
            })
        } catch (e: Exception) {
            // If setting up the licence throws, the error is only printed and the callback is
            // never invoked.
            e.printStackTrace()
        }
    }

    /**
     * 判断今日是否已做过流量提示 连着wifi或今日提示过return true 今日没有提示过则记录今日并return false
     * 提示过的日期以洛杉矶时间的当前日期为准 每一天只提示一次
     */
    fun isShowMobileNetWorkTipsToday(): Boolean {
        // Being on Wi-Fi counts as already shown, so nothing is recorded and the tip day is not
        // consumed.
        if (DeviceUtils.isWifiConnected(appCxt)) return true
        // Dates are taken in Los Angeles time, so the tip day rolls over at midnight there rather
        // than at device-local midnight.
        val tz = TimeZone.getTimeZone("America/Los_Angeles");
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US);
        sdf.timeZone = tz;
        val time = sdf.format(Date());
        val lastShowTime = SPUtils.getString("mobile_network_play_video_tips");
        if (lastShowTime == time) return true
        SPUtils.putString("mobile_network_play_video_tips", time);
        return false
    }

    fun isUnLockEpisode(value: String): Boolean {
        try {
            // Storage is read only while the in-memory list is empty, so once it holds entries
            // later checks use memory alone.
            if (unLockEpisodes.isEmpty()) {
                //1，从sp读取
                val unLockEpisodesJson = SPUtils.getString(
                    "SP_KEY_UNLOCK_VIDEO_EPISODE",
                    ""
                )
                //2，如果有解锁剧集，对解锁剧集赋值
                if (unLockEpisodesJson.isNotEmpty()) {
                    unLockEpisodes =
                        JsonUtils.fromJsonArray(unLockEpisodesJson, String::class.java)
                }
            }
            return unLockEpisodes.contains(value)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    //保存解锁剧集
    fun saveUnLockEpisode(value: String) {
        try {
            if (!unLockEpisodes.contains(value)) {
                unLockEpisodes.add(value)
            }
            SPUtils.putString(
                "SP_KEY_UNLOCK_VIDEO_EPISODE",
                JsonUtils.toJson(unLockEpisodes) ?: ""
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
