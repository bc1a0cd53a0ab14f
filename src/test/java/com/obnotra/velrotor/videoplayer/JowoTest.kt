/*
 * Each test starts from an initialised JOWO SDK with an emptied SQLite cache, and start fails if
 * the init callback reports false. detail turns the callback-based requestDramaDetail into a
 * blocking call. Tests count POSTs to getVideoDramaInfo with BackendServer.hits to tell a network
 * fetch from a cache hit. One test instead counts the active-log path as an activity leaves and
 * returns to the foreground.
 */
package com.obnotra.velrotor.videoplayer

import android.app.Activity
import android.content.Intent
import com.obnotra.velrotor.videoplayer.activity.VideoPlayerActivity
import com.obnotra.velrotor.waitFor
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import backend.BackendServer
import com.obnotra.velrotor.videoplayer.util.initJOWOSdk
import com.velrotor.kt.core.utils.ext.appCxt
import j.drama.play.jowosdk.entity.DramaPlay
import j.drama.play.jowosdk.sdk.JOWOSdk
import j.drama.play.jowosdk.sdk.Result
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.DatabaseHelperProvider
import unnamed.JowoSdk
import unnamed.UserActiveTracker

/**
 * The JOWO drama source (mediaSource 1004): init, then an episode's play data from the JOWO
 * stand-in by POST or from the SDK's SQLite cache.
 */
@RunWith(RobolectricTestRunner::class)
class JowoTest {

    /**
     * Path whose hit count shows whether play data came from the network.
     */
    private val drama = "jowo/SdkVideoCenter/getVideoDramaInfo"

    @Before
    fun start() {
        BackendServer.start()
        var ok: Boolean? = null
        appCxt.initJOWOSdk { ok = it }
        // ok stays null until the callback fires, so this blocks until init answers either way.
        waitFor { ok != null }
        assertEquals(true, ok)
        // Emptied so the first detail in each test has to go to the network.
        DatabaseHelperProvider.getInstance(appCxt).clear()
    }

    @Test
    fun theAppLeavingAndComingBackToTheForegroundSendsTheUserActiveLog() {
        val log = "jowo/SdkUserLogs/saveUserActiveLogs"
        // Reset so that the one activity built below is the only one the tracker counts, and no
        // earlier log is pending.
        UserActiveTracker.getInstance().apply { activityInstanceCount = 0; pendingTriggerLog = false }
        val before = BackendServer.hits(log)
        val screen = Robolectric.buildActivity(Activity::class.java).setup()
        // Pausing and stopping the only activity puts the app in the background, which should send
        // one log.
        screen.pause().stop()
        waitFor("log on leaving") { BackendServer.hits(log) == before + 1 }
        // Starting again brings it back to the foreground, which should send the second log.
        screen.start()
        waitFor("log on coming back") { BackendServer.hits(log) == before + 2 }
    }

    /**
     * Polls until the callback has set result, then returns it whatever its code.
     */
    private fun detail(vid: Int, episode: Int): Result<DramaPlay> {
        var result: Result<DramaPlay>? = null
        JOWOSdk.requestDramaDetail(vid, episode) { result = it }
        waitFor { result != null }
        return result!!
    }

    @Test
    fun episodeUrlIsPostedOnceThenCached() {
        // Counts are taken relative to this value because the server's hits may already include
        // other requests.
        val before = BackendServer.hits(drama)
        val first = detail(501, 1)
        assertEquals(0, first.code)
        assertEquals("jowo_501_1", first.data!!.fileId)
        assertTrue(first.data!!.playerSign.isNotEmpty())
        assertEquals(before + 1, BackendServer.hits(drama))

        val second = detail(501, 1)
        assertEquals(0, second.code)
        assertEquals(first.data!!.playerSign, second.data!!.playerSign)
        // The count is unchanged, so the second answer came from the cache.
        assertEquals(before + 1, BackendServer.hits(drama))
    }

    private fun openPlayer() {
        val intent = Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity::class.java)
            .putExtra("tvId", 6).putExtra("mediaSource", 1004).putExtra("episodeNum", 1)
        Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).setup()
    }

    /**
     * Reads the expiretime of the row with id 501_1, or null when no such row exists yet.
     */
    private fun cachedExpireTime(): Long? =
        DatabaseHelperProvider.getInstance(appCxt).readableDatabase
            .rawQuery("SELECT expiretime FROM videoplay WHERE id = ?", arrayOf("501_1")).use { if (it.moveToFirst()) it.getLong(0) else null }

    @Test
    fun thePlayerRefetchesPlayDataOlderThan12Hours() {
        val start = BackendServer.hits(drama)
        openPlayer()
        // Opening drama 6 fills row 501_1, so the player's fetch is the first POST.
        waitFor { cachedExpireTime() != null }
        assertEquals(start + 1, BackendServer.hits(drama))

        // Older than 12 h: the player clears the SDK cache and asks again.
        val old = detail(501, 1).data!!
        // Expire times are in seconds; 13 hours back is 46,800 s before now, past the 12-hour
        // limit.
        old.expireTime = System.currentTimeMillis() / 1000 - 13 * 3600
        DatabaseHelperProvider.getInstance(appCxt).save(old)
        openPlayer()
        // Only a new row can have an expire time within 60 s of now; the aged row, 13 hours back,
        // never meets this.
        waitFor { (cachedExpireTime() ?: 0) >= System.currentTimeMillis() / 1000 - 60 }
        assertEquals(start + 2, BackendServer.hits(drama))
    }

    @Test
    fun requestBeforeInitAnswers1000() {
        // With the flag off, the request answers code 1000 instead of fetching.
        JowoSdk.getInstance().initialized = false
        assertEquals(1000, detail(501, 1).code)
    }
}
