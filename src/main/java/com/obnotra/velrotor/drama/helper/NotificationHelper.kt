/*
 * Turns a push payload, given as a string map, into one of two high-importance notifications: a
 * daily check-in reminder or an ad-free video promotion. createNotification is the entry point. It
 * checks the runtime permission, picks a branch from the payload's notificationType, makes sure
 * that branch's channel exists, and hands off to a show method. Each show method fills a custom
 * RemoteViews layout with text chosen by LanguageManager's current language, then passes the
 * builder to postNotification, which posts it under a fixed per-type ID and logs an analytics
 * event. The video branch may first wait for an asynchronous cover download, so its post can
 * happen after createNotification has returned.
 */
package com.obnotra.velrotor.drama.helper

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.velrotor.kt.core.R
import com.velrotor.kt.core.firebase.AnalyticsManager
import com.velrotor.kt.core.manger.LanguageManager
import com.velrotor.kt.core.utils.log.LogUtils

/**
 * Holds no instance state: all behaviour lives in the companion object, so callers use
 * NotificationHelper.createNotification without creating an instance.
 */
class NotificationHelper {

    companion object {
        const val TAG = "NotificationHelper"

        // 通知渠道信息
        const val checkInChannelId = "check_in_notification"
        /**
         * Each notification type has its own channel, so on Android 8.0+ the user can mute
         * check-in reminders and video pushes separately. The IDs must stay stable: a different ID
         * makes a new channel, and no code here deletes the old one.
         */
        const val videoFreeChannelId = "video_free_notification"
        const val checkInChannelName = "check-in message"
        const val videoFreeChannelName = "free drama push"
        const val checkInChannelDescription = "Reminder to check in"
        const val videoFreeChannelDescription = "Ad-free drama push"


        // 通知ID
        private var checkInNotificationId = 1001
        /**
         * Fixed IDs, one per type. Posting again with the same ID replaces the notification
         * already shown, so at most one check-in and one video notification from this class are on
         * screen at once.
         */
        private var videoFreeNotificationId = 1002

        /**
         * 创建通知渠道（适用于Android 8.0+）
         */
        private fun createNotificationChannel(
            context: Context,
            channelId: String = checkInChannelId,
            channelName: String = checkInChannelName,
            channelDescription: String = checkInChannelDescription
        ) {
            // 只在Android 8.0以上版本创建通知渠道
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Called before every post of its type; the existence check below makes repeated
                // calls do nothing after the first.
                val notificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                // 检查渠道是否已存在
                val existingChannel = notificationManager.getNotificationChannel(channelId)
                // 如果渠道不存在，创建新的通知渠道
                if (existingChannel == null) {
                    Log.d(TAG, "创建通知渠道")

                    // 创建通知渠道 - 使用高优先级
                    val channel = NotificationChannel(
                        channelId,
                        channelName,
                        NotificationManager.IMPORTANCE_HIGH
                    ).apply {
                        // IMPORTANCE_HIGH together with these flags allows heads-up display with
                        // sound, vibration, light and a launcher badge, as far as the device and
                        // the user's settings permit.
                        description = channelDescription
                        enableLights(true)
                        enableVibration(true)
                        setShowBadge(true)
                    }

                    // 注册通知渠道
                    notificationManager.createNotificationChannel(channel)
                    Log.d(TAG, "通知渠道创建成功")
                } else {
                    // An existing channel is left untouched, so later edits to its name,
                    // description, lights or vibration here do not reach devices where the channel
                    // was already created.
                    Log.d(TAG, "通知渠道已存在")
                }
            }
        }

        /**
         * 创建通知并显示
         */
        fun createNotification(context: Context, data: Map<String, String>?) {

            // 检查通知权限
            if (!hasNotificationPermission(context)) {
                // Without the permission the payload is dropped entirely: no channel is created,
                // nothing is posted and no analytics event is sent.
                Log.e(TAG, "没有通知权限，无法显示通知")
                return
            }

            // 处理通知数据
            data?.let { processedData ->
                val notificationType = processedData["notificationType"]

                // Only the exact strings "2" (check-in) and "1" (video) are handled. A missing
                // key, any other value or a null data map produces nothing. On Android 8.0+ a
                // channel must exist before notify, which is why each branch creates its channel
                // before showing.
                when (notificationType) {
                    "2" -> {
                        // 签到提醒
                        createNotificationChannel(
                            context,
                            checkInChannelId,
                            checkInChannelName,
                            checkInChannelDescription
                        )
                        showCheckInNotification(context, processedData)
                    }

                    "1" -> {
                        // 免广push
                        createNotificationChannel(
                            context,
                            videoFreeChannelId,
                            videoFreeChannelName,
                            videoFreeChannelDescription
                        )
                        showVideoNotification(context, processedData)
                    }

                    else -> {
                        // 其他类型不处理
                    }
                }
            }

        }

        /**
         * 显示签到提醒通知（自定义布局）
         */
        private fun showCheckInNotification(context: Context, data: Map<String, String>) {
            // Parsing, text selection, layout work and building all run inside one try. A failure
            // anywhere here is logged, and no check-in notification is posted.
            try {
                // 根据当前语言生成标题和描述
                val title = getCheckInTitle()
                // A missing currentCheckDays counts as 0. A non-numeric value makes toInt throw
                // NumberFormatException, which the catch below absorbs, so nothing is shown.
                val currentCheckDays = data["currentCheckDays"]?.toInt() ?: 0

                // 根据签到天数和当前语言生成描述文案
                val description = if (currentCheckDays == 0) {
                    // 没有开启签到时的文案
                    getStartStreakText()
                } else {
                    // 开启签到时显示距离免广的剩余天数（7天总周期）
                    val remainingDays = 7 - currentCheckDays
                    // The streak spans 7 days, so the subtitle counts what is left. For example,
                    // currentCheckDays 3 gives remainingDays 4, which reads "Just 4 more days…" in
                    // English.
                    getRemainingDaysText(remainingDays)
                }

                // 记录当前语言，用于调试
                Log.d(TAG, "当前语言: ${LanguageManager.getInstance().getCurrentLanguage()}")

                // 创建自定义通知布局
                val customView =
                    RemoteViews(context.packageName, R.layout.core_notification_checkin)

                // 设置标题和描述
                customView.setTextViewText(R.id.notify_title, title)
                // The same title and description also go to setContentTitle and setContentText
                // below, which feed the collapsed view. This layout is used only as the expanded
                // (big) content view.
                customView.setTextViewText(R.id.notify_subtitle, description)


                // 设置每天的图标显示状态
                when (currentCheckDays) {
                    // For N from 1 to 7, icons day1 through dayN are made visible. For example, 3
                    // shows day1_icon, day2_icon and day3_icon. For 0 or any other number no
                    // visibility call is made, so every icon keeps the state the layout declares.
                    1 -> customView.setViewVisibility(R.id.day1_icon, View.VISIBLE)
                    2 -> {
                        customView.setViewVisibility(R.id.day1_icon, View.VISIBLE)
                        customView.setViewVisibility(R.id.day2_icon, View.VISIBLE)
                    }

                    3 -> {
                        customView.setViewVisibility(R.id.day1_icon, View.VISIBLE)
                        customView.setViewVisibility(R.id.day2_icon, View.VISIBLE)
                        customView.setViewVisibility(R.id.day3_icon, View.VISIBLE)
                    }

                    4 -> {
                        customView.setViewVisibility(R.id.day1_icon, View.VISIBLE)
                        customView.setViewVisibility(R.id.day2_icon, View.VISIBLE)
                        customView.setViewVisibility(R.id.day3_icon, View.VISIBLE)
                        customView.setViewVisibility(R.id.day4_icon, View.VISIBLE)
                    }

                    5 -> {
                        customView.setViewVisibility(R.id.day1_icon, View.VISIBLE)
                        customView.setViewVisibility(R.id.day2_icon, View.VISIBLE)
                        customView.setViewVisibility(R.id.day3_icon, View.VISIBLE)
                        customView.setViewVisibility(R.id.day4_icon, View.VISIBLE)
                        customView.setViewVisibility(R.id.day5_icon, View.VISIBLE)
                    }

                    6 -> {
                        customView.setViewVisibility(R.id.day1_icon, View.VISIBLE)
                        customView.setViewVisibility(R.id.day2_icon, View.VISIBLE)
                        customView.setViewVisibility(R.id.day3_icon, View.VISIBLE)
                        customView.setViewVisibility(R.id.day4_icon, View.VISIBLE)
                        customView.setViewVisibility(R.id.day5_icon, View.VISIBLE)
                        customView.setViewVisibility(R.id.day6_icon, View.VISIBLE)
                    }

                    // Seven icons is the full streak, matching the 7-day cycle used for
                    // remainingDays above.
                    7 -> {
                        customView.setViewVisibility(R.id.day1_icon, View.VISIBLE)
                        customView.setViewVisibility(R.id.day2_icon, View.VISIBLE)
                        customView.setViewVisibility(R.id.day3_icon, View.VISIBLE)
                        customView.setViewVisibility(R.id.day4_icon, View.VISIBLE)
                        customView.setViewVisibility(R.id.day5_icon, View.VISIBLE)
                        customView.setViewVisibility(R.id.day6_icon, View.VISIBLE)
                        customView.setViewVisibility(R.id.day7_icon, View.VISIBLE)
                    }
                }

                // 创建点击意图
                val intent = NotificationIntentHelper.createSmartNotificationIntent(
                    context,
                    "checkIn_me",
                    data
                )

                // 构建通知
                val builder = NotificationCompat.Builder(context, checkInChannelId)
                    .setSmallIcon(com.obnotra.velrotor.drama.R.drawable.notification_logo)
                    .setContentTitle(title)
                    .setContentText(description)
                    .setColor(Color.parseColor("#3E060E"))
                    .setPriority(NotificationCompat.PRIORITY_HIGH) // 设置高优先级
                    .setAutoCancel(true)
                    .setContentIntent(intent)
                    .setDefaults(Notification.DEFAULT_ALL) // 一组预定义的默认设置
                    .setCustomBigContentView(customView)
                    .setStyle(NotificationCompat.DecoratedCustomViewStyle())


                Log.d(TAG, "自定义布局通知构建完成，准备处理图片")

                // Posted right away: unlike the video branch, there is no image to wait for.
                postNotification(context, builder, checkInNotificationId, data)

            } catch (e: Exception) {
                e.printStackTrace()
                // The exception goes both to standard error and to LogUtils under TAG. No
                // analytics event is sent for failures in this method.
                LogUtils.e(TAG, "createCheckInNotification: $e")
            }
        }

        /**
         * 显示视频推送通知（自定义布局）
         */
        private fun showVideoNotification(context: Context, data: Map<String, String>) {
            // All fields are read from the payload as strings. Only tvId and mediaSource are
            // required; the other three may be absent.
            val tvId = data["tvId"]
            val mediaSource = data["mediaSource"]
            val notifyTitle = data["notifyTitle"]
            val notifyDesc = data["notifyDesc"]
            val coverUrl = data["coverUrl"]

            // 检查视频信息是否完整
            if (tvId.isNullOrEmpty() || mediaSource.isNullOrEmpty()) {
                // A payload missing tvId or mediaSource is dropped silently: no notification and
                // no analytics event.
                return
            }

            // 根据当前语言生成视频推送应用名称
            val title = getVideoNotificationTitle()

            // 创建自定义通知布局
            val customView =
                RemoteViews(context.packageName, R.layout.core_notification_free_tv_layout)
            // 设置标题和描述
            customView.setTextViewText(R.id.tv_title, title)
            // notifyTitle and notifyDesc may be absent, and an absent one is then shown as empty
            // text. The separator is a full-width colon.
            customView.setTextViewText(R.id.tv_desc, "${notifyTitle.orEmpty()}：${notifyDesc.orEmpty()}")

            // This method has no try around its setup, so an exception from the intent helper or
            // from building the layout propagates out to the caller of createNotification.
            val intent = NotificationIntentHelper.createVideoNotificationIntent(context, data)

            // 构建通知
            val builder = NotificationCompat.Builder(context, videoFreeChannelId).apply {
                setSmallIcon(com.obnotra.velrotor.drama.R.drawable.notification_logo)
                setContentTitle(title)
                // notifyDesc may be null here, because its absence is not checked. Only the title
                // is guaranteed to be non-empty.
                setContentText(notifyDesc)
                setColor(Color.parseColor("#3E060E"))
                priority = NotificationCompat.PRIORITY_HIGH // 设置高优先级
                setAutoCancel(true)
                setContentIntent(intent)
                setDefaults(Notification.DEFAULT_ALL) // 一组预定义的默认设置
                // The builder keeps a reference to this customView object. A cover bitmap set on
                // it later in onResourceReady still reaches the notification, provided it is set
                // before postNotification calls build().
                setCustomBigContentView(customView)
                setStyle(NotificationCompat.DecoratedCustomViewStyle())
            }

            // With no cover URL the notification is posted at once. Otherwise posting is deferred
            // to the image callbacks below.
            if (coverUrl.isNullOrEmpty()) {
                // 构建并显示通知
                postNotification(context, builder, videoFreeNotificationId, data)
            } else {
                // Glide delivers its result asynchronously, within a 3000 ms timeout. Both the
                // success and the failure callback call postNotification, so the notification
                // appears with or without the cover.
                try {

                    // 使用Glide加载图片
                    Glide.with(context)
                        .asBitmap()
                        .load(coverUrl)
                        .timeout(3000)
                        .into(object : CustomTarget<Bitmap>() {
                            // The bitmap is placed on the RemoteViews already attached to the
                            // builder, and only then is the builder built and posted.
                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap>?
                            ) {
                                // 成功加载图片，更新通知布局
                                customView.setImageViewBitmap(R.id.notification_img, resource)
                                // 构建并显示通知
                                postNotification(context, builder, videoFreeNotificationId, data)

                            }

                            // Nothing is posted from this callback; if a load ends here instead of
                            // in the other two callbacks, no video notification appears.
                            override fun onLoadCleared(placeholder: Drawable?) {
                                // 可以在这里处理图片加载被清除的情况
                            }

                            // A failed or timed-out load still posts the notification, only
                            // without the cover image.
                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                // 构建并显示通知
                                postNotification(context, builder, videoFreeNotificationId, data)
                            }
                        })
                } catch (e: Exception) {
                    // Reached only if starting the Glide request throws synchronously. The
                    // notification is then posted without the image.
                    e.printStackTrace()
                    // 构建并显示通知
                    postNotification(context, builder, videoFreeNotificationId, data)
                }
            }
        }

        /**
         * 获取签到提醒标题，根据当前语言
         */
        private fun getCheckInTitle(): String {
            val language = LanguageManager.getInstance().getCurrentLanguage()

            // Language codes are matched as exact strings. Any code not listed, including other
            // region-qualified forms besides "zh-tw", falls through to the English text in the
            // else branch.
            return when (language) {
                "en" -> "🎁 Daily Check-In to unlock 1-month VIP"
                "ar" -> "🎁 تسجيل دخول يومي لفتح شهر VIP واحد"
                "de" -> "🎁 Tägliche Anmeldung zum Freischalten von 1 Monat VIP"
                "es" -> "🎁 Registro diario para desbloquear 1 mes de VIP"
                "fr" -> "🎁 Connexion quotidienne pour débloquer 1 mois de VIP"
                "id" -> "🎁 Check-in Harian untuk membuka kunci 1 bulan VIP"
                "ja" -> "🎁 毎日チェックインして1ヶ月VIPをアンロック"
                "ko" -> "🎁 매일 체크인하여 1개월 VIP 잠금 해제"
                "ms" -> "🎁 Daftar Masuk Harian untuk membuka kunci 1 bulan VIP"
                "pt" -> "🎁 Check-in Diário para desbloquear 1 mês de VIP"
                "ru" -> "🎁 Ежедневная регистрация для разблокировки 1 месяца VIP"
                "th" -> "🎁 เช็คอินรายวันเพื่อปลดล็อก VIP 1 เดือน"
                "zh" -> "🎁 每日签到解锁1个月VIP"
                "zh-tw" -> "🎁 每日簽到解鎖1個月VIP"
                "fil" -> "🎁 Araw-araw na Check-In para ma-unlock ang 1-buwan na VIP"
                else -> "🎁 Daily Check-In to unlock 1-month VIP"
            }
        }

        /**
         * 获取开始连续签到的文案，根据当前语言
         */
        private fun getStartStreakText(): String {
            val language = LanguageManager.getInstance().getCurrentLanguage()

            // Shown when currentCheckDays is 0, so this text contains no day count. Unknown
            // languages fall back to English as in getCheckInTitle.
            return when (language) {
                "en" -> "Keep going! 7 days of check-ins unlocks a free VIP month"
                "ar" -> "استمر! 7 أيام من تسجيل الدخول تفتح شهر VIP مجاني"
                "de" -> "Weiter so! 7 Tage Anmeldung schaltet einen kostenlosen VIP-Monat frei"
                "es" -> "¡Sigue así! 7 días de registro desbloquean un mes VIP gratuito"
                "fr" -> "Continuez ! 7 jours de connexion débloquent un mois VIP gratuit"
                "id" -> "Teruskan! 7 hari check-in membuka kunci bulan VIP gratis"
                "ja" -> "続けてください！7日間のチェックインで無料VIP月間をアンロック"
                "ko" -> "계속하세요! 7일간 체크인하면 무료 VIP 월간 잠금 해제"
                "ms" -> "Teruskan! 7 hari daftar masuk membuka kunci bulan VIP percuma"
                "pt" -> "Continue! 7 dias de check-in desbloqueiam um mês VIP gratuito"
                "ru" -> "Продолжайте! 7 дней регистрации разблокируют бесплатный VIP месяц"
                "th" -> "ทำต่อไป! 7 วันเช็คอินปลดล็อกเดือน VIP ฟรี"
                "zh" -> "继续加油！连续签到7天即可解锁免费VIP月卡"
                "zh-tw" -> "繼續加油！連續簽到7天即可解鎖免費VIP月卡"
                "fil" -> "Magpatuloy! 7 araw na check-in ay nag-unlock ng libreng VIP na buwan"
                else -> "Keep going! 7 days of check-ins unlocks a free VIP month"
            }
        }

        /**
         * 获取剩余天数提示文案，根据签到天数和当前语言
         */
        private fun getRemainingDaysText(days: Int): String {
            val language = LanguageManager.getInstance().getCurrentLanguage()

            // The ja, ko, zh and zh-tw strings use ${days} with braces because a letter follows
            // the number directly. Kotlin identifiers may contain such letters, so $days日 would be
            // read as a different name.
            return when (language) {
                "en" -> "Keep going! Just $days more days until you unlock a free VIP month"
                "ar" -> "استمر! فقط $days أيام أخرى حتى تفتح شهر VIP مجاني"
                "de" -> "Weiter so! Nur noch $days Tage bis zur Freischaltung eines kostenlosen VIP-Monats"
                "es" -> "¡Sigue así! Solo $days días más hasta desbloquear un mes VIP gratuito"
                "fr" -> "Continuez ! Plus que $days jours pour débloquer un mois VIP gratuit"
                "id" -> "Teruskan! Tinggal $days hari lagi sampai membuka kunci bulan VIP gratis"
                "ja" -> "続けてください！あと${days}日で無料VIP月間をアンロック"
                "ko" -> "계속하세요! 무료 VIP 월간 잠금 해제까지 ${days}일 남았습니다"
                "ms" -> "Teruskan! Tinggal $days hari lagi sehingga membuka kunci bulan VIP percuma"
                "pt" -> "Continue! Apenas $days dias mais até desbloquear um mês VIP gratuito"
                "ru" -> "Продолжайте! Осталось $days дней до разблокировки бесплатного VIP месяца"
                "th" -> "ทำต่อไป! เหลืออีก $days วันเพื่อปลดล็อกเดือน VIP ฟรี"
                "zh" -> "继续加油！再签到${days}天即可解锁免费VIP月卡"
                "zh-tw" -> "繼續加油！再簽到${days}天即可解鎖免費VIP月卡"
                "fil" -> "Magpatuloy! $days pang araw hanggang ma-unlock ang libreng VIP na buwan"
                else -> "Keep going! Just $days more days until you unlock a free VIP month"
            }
        }

        /**
         * 获取视频推送标题，根据当前语言
         */
        private fun getVideoNotificationTitle(): String {
            val language = LanguageManager.getInstance().getCurrentLanguage()

            // Used as both the collapsed title and the layout title of the video notification. An
            // unknown language gets the English text.
            return when (language) {
                "en" -> "Watch this short ad-free today!"
                "ar" -> "هذا الفيديو القصير بدون إعلانات اليوم!"
                "de" -> "Dieser Kurzfilm ist heute werbefrei!"
                "es" -> "¡Este corto está libre de anuncios hoy!"
                "fr" -> "Ce court métrage est sans publicité aujourd'hui !"
                "id" -> "Video pendek ini bebas iklan hari ini!"
                "ja" -> "今日のこのショートは広告なしです！"
                "ko" -> "오늘 이 숏은 광고가 없습니다!"
                "ms" -> "Video pendek ini bebas iklan hari ini!"
                "pt" -> "Este curta está sem anúncios hoje!"
                "ru" -> "Этот короткий фильм сегодня без рекламы!"
                "th" -> "วิดีโอสั้นนี้ไม่มีโฆษณาวันนี้!"
                "zh" -> "今日观看此短剧无广告！"
                "zh-tw" -> "今日觀看此短劇無廣告！"
                "fil" -> "Ang maikling video na ito ay walang ad ngayon!"
                else -> "Watch this short ad-free today!"
            }
        }

        /**
         * 检查是否有通知权限
         */
        private fun hasNotificationPermission(context: Context): Boolean {
            // Android 13+需要检查运行时权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // POST_NOTIFICATIONS is a runtime permission only from Android 13 (API 33). On
                // older versions this returns true, since there is no such permission to check.
                return ContextCompat.checkSelfPermission(
                    context,
                Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED
            }
            // 之前版本默认有权限
            return true
        }

        /**
         * 发送通知并记录分析事件
         */
        private fun postNotification(
            context: Context,
            builder: NotificationCompat.Builder,
            notificationId: Int,
            data: Map<String, String>
        ) {
            // The try covers build, notify and the success analytics call. A throw from any of
            // them is caught and reported with the exception event.
            try {
                val notificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // build() runs here, after any cover bitmap has been set on the custom view, so
                // changes made to the RemoteViews before this call are included.
                val notification = builder.build()

                Log.d(TAG, "准备显示Firebase通知，ID: $notificationId")
                // Reusing notificationId replaces any earlier notification of the same type rather
                // than adding another one.
                notificationManager.notify(notificationId, notification)
                Log.d(TAG, "通知已发送，ID: $notificationId")

                // 记录通知显示事件
                val bundle = Bundle().apply {
                    // The same four keys are sent for both types. A key the payload lacks is
                    // stored with a null value; for example, a check-in payload without tvId
                    // records a null tvId.
                    putString("notificationType", data["notificationType"])
                    putString("tvId", data["tvId"])
                    putString("mediaSource", data["mediaSource"])
                    putString("currentCheckDays", data["currentCheckDays"])
                }
                // Reached only after notify returned without throwing, so this event marks a
                // handed-off notification rather than a received payload.
                AnalyticsManager.getInstance().logEvent("notification_displayed", bundle)
            } catch (e: Exception) {
                // Only the message is logged here; the full stack trace follows through
                // printStackTrace.
                Log.e(TAG, "显示通知失败: ${e.message}")
                e.printStackTrace()

                // 记录通知显示失败事件
                val bundle = Bundle().apply {
                    // The failure event carries the same four fields as the success event and
                    // differs only in its event name.
                    putString("notificationType", data["notificationType"])
                    putString("tvId", data["tvId"])
                    putString("mediaSource", data["mediaSource"])
                    putString("currentCheckDays", data["currentCheckDays"])
                }
                AnalyticsManager.getInstance()
                    .logEvent("notification_displayed_exception", bundle)
            }
        }

    }
}
