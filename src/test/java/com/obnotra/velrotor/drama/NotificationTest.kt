/*
 * Each test feeds a data message to AppMessagingService and then reads back what the shadow
 * NotificationManager holds. receive turns string pairs into a RemoteMessage and hands it to a
 * freshly created service. The notification's channel, title and text extras, and the intent saved
 * in its content PendingIntent, are then checked. The POST_NOTIFICATIONS permission and the
 * SPUtils language code are set before each message, because they decide whether anything is
 * posted and in which language. The two free-video tests start BackendServer and build
 * HomeMainActivity before the message arrives, so the app is in the foreground.
 */
package com.obnotra.velrotor.drama

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.obnotra.velrotor.drama.helper.NotificationHelper
import com.obnotra.velrotor.drama.service.AppMessagingService
import backend.BackendServer
import com.obnotra.velrotor.home.HomeMainActivity
import com.obnotra.velrotor.videoplayer.activity.VideoPlayerActivity
import com.velrotor.kt.common.user.AdFreeVideoInfoManger
import com.obnotra.velrotor.waitFor
import com.velrotor.kt.common.manager.ReferrerDataManager
import com.velrotor.kt.core.datamanger.sp.SPUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A data message handed to the app's messaging service becomes a notification in the user's
 * language, and a tap on it opens the launcher at its target page.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationTest {

    /**
     * JUnit makes a new instance for each test, so app and manager belong to that test's
     * application.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Each pair becomes a string extra; a key repeated later overwrites the earlier value in the
     * Bundle.
     */
    private fun receive(vararg data: Pair<String, String>) {
        val bundle = Bundle().apply { data.forEach { (k, v) -> putString(k, v) } }
        // create() runs the service's onCreate before onMessageReceived, as the system would.
        Robolectric.buildService(AppMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage(bundle))
    }

    @Test
    fun checkInMessageShowsNotificationThatOpensProfileTab() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The expected title and text below are literal German strings, so this code must select
        // that language.
        SPUtils.putString("LANGUAGE_CODE", "de")
        // With currentCheckDays "3", the text is expected to say 4 days remain.
        receive("notificationType" to "2", "currentCheckDays" to "3")

        // single() fails on zero or several notifications, so one message must post exactly one.
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals(NotificationHelper.checkInChannelId, notification.channelId)
        assertEquals("🎁 Tägliche Anmeldung zum Freischalten von 1 Monat VIP",
            notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Weiter so! Nur noch 4 Tage bis zur Freischaltung eines kostenlosen VIP-Monats",
            notification.extras.getString(Notification.EXTRA_TEXT))
        // savedIntent is the intent the notification's tap would fire.
        val intent = shadowOf(notification.contentIntent).savedIntent
        assertEquals(HomeMainActivity::class.java.name, intent.component!!.className)
        assertEquals("checkIn_me", intent.getStringExtra("target_page"))
    }

    @Test
    fun freeVideoMessageShowsNotificationThatOpensVideoThroughHome() {
        BackendServer.start()
        // Cleared before the home is built, the same setup WorkAndReferrerTest uses before
        // openFromReferrerCover.
        ReferrerDataManager.isPostReferrerInfo = false
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        SPUtils.putString("LANGUAGE_CODE", "en")
        val home = Robolectric.buildActivity(HomeMainActivity::class.java).setup()
        receive("notificationType" to "1", "tvId" to "2", "mediaSource" to "1001",
            "episodeNum" to "5", "notifyTitle" to "Drama", "notifyDesc" to "Free today")

        val notification = shadowOf(manager).allNotifications.single()
        assertEquals(NotificationHelper.videoFreeChannelId, notification.channelId)
        // The title is the app's own English text, not notifyTitle "Drama"; the body is
        // notifyDesc.
        assertEquals("Watch this short ad-free today!", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Free today", notification.extras.getString(Notification.EXTRA_TEXT))
        val intent = shadowOf(notification.contentIntent).savedIntent
        assertEquals(HomeMainActivity::class.java.name, intent.component!!.className)
        assertEquals("video_player", intent.getStringExtra("target_page"))
        assertEquals("2", intent.getStringExtra("tvId"))
        // Sent as the string "5", but read here as an Int; an extra of the wrong type would give
        // the default 0.
        assertEquals(5, intent.getIntExtra("episodeNum", 0))

        // Tapped while the home is open: the home gets the intent, its drama home shows the
        // drama's cover, and a tap on it opens the player at the episode.
        home.newIntent(intent)
        // The intent's tvId was the string "2", but the player's intent is expected to carry the
        // Int 2.
        val started = openFromReferrerCover(home.get())
        assertEquals(2, started.getIntExtra("tvId", 0))
        assertEquals(5, started.getIntExtra("episodeNum", 0))
    }

    @Test
    fun freeVideoMessageOfTodayOpensThePlayerAndMakesTheDramaAdFree() {
        BackendServer.start()
        ReferrerDataManager.isPostReferrerInfo = false
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        Robolectric.buildActivity(HomeMainActivity::class.java).setup()
        // The home's profile has fetched the day's free drama (drama 1) first.
        waitFor("the day's free drama") { AdFreeVideoInfoManger.getTodayAdFreeVideoInfo() != null }
        // notifyTime is the current time in seconds, which makes the notification today's; the
        // previous test omits it and goes through the home.
        receive("notificationType" to "1", "tvId" to "3", "mediaSource" to "1001", "notifyTitle" to "Drama",
            "notifyDesc" to "Free today", "notifyTime" to (System.currentTimeMillis() / 1000).toString())

        // The app is in the foreground and the notification is of today: it opens the player itself.
        val intent = shadowOf(shadowOf(manager).allNotifications.single().contentIntent).savedIntent
        assertEquals(VideoPlayerActivity::class.java.name, intent.component!!.className)
        // Opening the player with this intent replaces the day's ad-free drama (1) with drama 3
        // and its notifyTitle.
        Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).setup()
        val adFree = AdFreeVideoInfoManger.getTodayAdFreeVideoInfo()!!
        assertEquals(3, adFree.tvId)
        assertEquals("Drama", adFree.title)
    }

    @Test
    fun withoutPermissionNothingIsShown() {
        // Denied, the same message type that posted a notification above must post none.
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        receive("notificationType" to "2")
        assertTrue(shadowOf(manager).allNotifications.isEmpty())
    }
}
