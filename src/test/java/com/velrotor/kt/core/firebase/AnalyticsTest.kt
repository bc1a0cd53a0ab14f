/*
 * Checks an analytics event and the rating prompt. One test logs a search event and reads it back
 * from FirebaseAnalytics. A second drives RateConfigManager's play count and show decision
 * directly. A third plays episodes in VideoPlayerActivity until a StarRatingDialog appears. Calls
 * whose effects land on the IO dispatcher are followed by awaitIO before results are read. setUp
 * initialises FirebaseApp before any test touches the analytics or remote config singletons.
 */
package com.velrotor.kt.core.firebase

import android.app.Application
import android.content.Intent
import android.os.Looper
import backend.BackendServer
import com.obnotra.velrotor.home.dialog.StarRatingDialog
import com.obnotra.velrotor.videoplayer.activity.VideoPlayerActivity
import com.obnotra.velrotor.videoplayer.util.HelpUtils
import com.tencent.rtmp.TXLiveBase
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.velrotor.kt.core.R
import com.velrotor.kt.core.utils.ext.runOnIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {
    private lateinit var app: Application

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
    }

    /**
     * Posts a task that only counts the latch down, then waits up to 5 seconds for it. IO work
     * queued before it is expected to have run by then, and a timeout fails the test.
     */
    private fun awaitIO() {
        val done = CountDownLatch(1)
        runOnIO { done.countDown() }
        assertTrue(done.await(5, TimeUnit.SECONDS))
    }

    @Test
    fun loggedEventReachesAnalyticsWithItsParameters() {
        AnalyticsManager.getInstance().logSearchEvent("acc-1", "revenge")

        val event = FirebaseAnalytics.getInstance(app).loggedEvents.last()
        assertEquals("search_event", event.name)
        assertEquals("acc-1", event.params.getString("accountId"))
        assertEquals("revenge", event.params.getString("searchKeyword"))
    }

    @Test
    fun ratingIsAskedAfterTheConfiguredPlayCountAndNotBefore() {
        // As at start: remote config defaults from the shipped XML, then the rate config.
        FirebaseRemoteConfigManager.getInstance().initFirebase(app, R.xml.remote_config_defaults, 60L)
        val rate = RateConfigManager.getInstance()
        rate.initLocalRateConfig()
        shadowOf(Looper.getMainLooper()).idle()
        awaitIO()

        // remote_config_defaults.xml: RateConfig playEpisodeCount 3.
        for (episode in 1..2) {
            rate.saveEpisodeComplete(57, episode)
        }
        // A repeated episode does not count twice.
        rate.saveEpisodeComplete(57, 2)
        awaitIO()
        // Episodes 1, 2 and 2 again give a count of 2, one short of the configured 3, so no dialog
        // is due yet.
        assertEquals(2, rate.getPlayCount())
        assertFalse(rate.isShowRateDialog())

        // Episode 3 brings the count to 3, which reaches the threshold.
        rate.saveEpisodeComplete(57, 3)
        awaitIO()
        assertTrue(rate.isShowRateDialog())

        // Recording the show time turns the answer back to false even though the count is reached.
        rate.updateLastTime()
        awaitIO()
        assertFalse(rate.isShowRateDialog())
    }

    @Test
    fun theRatingPromptShowsOnceAfterThreeFinishedEpisodes() {
        BackendServer.start()
        HelpUtils.initSourceMap[1001] = true
        TXLiveBase.markLicenceLoaded(true)
        awaitIO()
        val rate = RateConfigManager.getInstance()
        fun prompts() = ShadowDialog.getShownDialogs().count { it is StarRatingDialog }
        /** Plays on (each episode a minute) until [done]. */
        fun playUntil(done: () -> Boolean) {
            // Allows up to 150 rounds, each moving the main looper 5 s on and sleeping 20 ms for
            // other threads. That is 750 s of playback, room for about twelve one-minute episodes.
            repeat(150) {
                if (done()) return
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
                Thread.sleep(20)
            }
            assertTrue(done())
        }
        fun play(tvId: Int) = Robolectric.buildActivity(VideoPlayerActivity::class.java,
            Intent(app, VideoPlayerActivity::class.java).putExtra("tvId", tvId).putExtra("episodeNum", 1)).setup()

        // Drama 1's free episodes play one after the other; the third finished one brings the prompt.
        val first = play(1)
        playUntil { prompts() > 0 }
        // The prompt came with the third finished episode, so the count is exactly 3 when it first
        // shows.
        assertEquals(3, rate.getPlayCount())
        // The first player is torn down so it stops finishing episodes while drama 2 plays.
        first.pause().stop().destroy()
        // Another drama's finished episode counts, but asks no second time.
        play(2)
        playUntil { rate.getPlayCount() == 4 }
        // Pending main-looper work runs before counting, so a second prompt posted with the fourth
        // episode would be counted here.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, prompts())
    }
}
