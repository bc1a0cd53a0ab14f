/*
 * Exercises TXPlayer and VideoPlayerViewModel under Robolectric against BackendServer and the
 * TXLiveBase/TXVodPlayer classes, reading back their recorded calls such as lastStarted, lastUrl
 * and rate. The @Before step resets the static HelpUtils licence map, the play speed and the
 * licence flag, because these outlive each test instance. firstEpisode asks the backend for the
 * drama's details and then for the episode's signed URL. player() attaches a TXPlayer to a resumed
 * activity, with a listener that records every play state and the latest progress. Nothing
 * advances on its own: each test idles the main looper, or moves its clock on, so that posted SDK
 * events and restarts run.
 */
package com.obnotra.velrotor.videoplayer

import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import backend.BackendServer
import com.obnotra.velrotor.await
import com.obnotra.velrotor.videoplayer.apis.VideoPlayerApis
import com.obnotra.velrotor.videoplayer.bean.PlayState
import com.obnotra.velrotor.videoplayer.bean.PlayerRole
import com.obnotra.velrotor.videoplayer.bean.TvDetailResult
import com.obnotra.velrotor.videoplayer.interfaces.PlayerListener
import com.obnotra.velrotor.videoplayer.players.BasePlayer
import com.obnotra.velrotor.videoplayer.players.TXPlayer
import com.obnotra.velrotor.videoplayer.util.HelpUtils
import com.obnotra.velrotor.videoplayer.viewmodel.VideoPlayerViewModel
import com.velrotor.kt.core.datamanger.db.appDb
import com.tencent.rtmp.TXLiveBase
import com.tencent.rtmp.TXVodPlayer
import com.velrotor.kt.core.datamanger.bean.VoEpisodeInfo
import com.velrotor.kt.core.network.mscommon.MSNetworkApi
import com.velrotor.kt.core.network.mscommon.bean.MSApiResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/**
 * The Tencent player (TXPlayer) on the LiteAV stand-in, fed with the first episode of a drama from
 * the backend stand-in; the licence stand-in always refuses.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerTest {

    /**
     * Every PlayState the listener reports, in order of arrival. JUnit makes a new instance for
     * each test, so each test starts with this list empty.
     */
    private val states = mutableListOf<PlayState>()
    /**
     * Latest position from onProgressChanged. The speed test expects it to be above 2000 after two
     * seconds of clock.
     */
    private var lastProgress = 0L

    @Before
    fun start() {
        BackendServer.start()
        // The licence record per key is static. Without this clear, a true left by one test would
        // let the next test skip the licence step.
        HelpUtils.initSourceMap.clear()
        HelpUtils.playSpeed = 1.0f
        // Starts each test with the licence refused. Only tests that call markLicenceLoaded(true)
        // get past it.
        TXLiveBase.markLicenceLoaded(false)
    }

    /** The drama's first episode with its play URL, asked for as VideoPlayerHelper asks. */
    private fun firstEpisode(tvId: Int): VoEpisodeInfo {
        val api = MSNetworkApi.INSTANCE.getApi(VideoPlayerApis::class.java)
        // A missing field or an empty episode list throws here, so the test fails before any
        // player exists.
        val episode = await(api.getTvDetails(tvId, 1001, "en")).first!!.dataResult!!.tvInfo!!.episodesInfos!!.first()
        // A null episodeNum or svId is sent as 0.
        val url = await(api.getVideoUrl(tvId.toString(), episode.video_id!!, 1001, episode.episodeNum ?: 0, episode.svId ?: 0)).first!!
        // prepare reads the play address from the episode, so it has to be set before the episode
        // is handed on.
        episode.signPlayUrl = url.dataResult!!.signPlayUrl
        return episode
    }

    private fun player(): TXPlayer {
        // setup() takes the activity through create, start and resume before the player is tied to
        // its lifecycle.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        return TXPlayer(activity).apply {
            addLifecycle(activity.lifecycle)
            addPlayerListener(object : PlayerListener {
                override fun onRenderedFirstFrame() {}
                override fun onProgressChanged(basePlayer: BasePlayer, index: Int, currentPosition: Long, duration: Long) {
                    lastProgress = currentPosition
                }
                override fun onPlaybackStateChanged(playbackState: Int) {}
                override fun onPlayStateChanged(code: Int, playState: PlayState, extra: Bundle?) {
                    states.add(playState)
                }
            })
        }
    }

    @Test
    fun licenceRefusedRunsTheLicenceErrorPath() {
        var loaded: Boolean? = null
        HelpUtils.initTxLicense(1001) { loaded = it }
        // The licence answer is posted to the main looper. Idling runs it, so loaded is set before
        // the assertion.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, loaded)
        // A refused licence is stored as false under the key that was passed to initTxLicense.
        assertEquals(false, HelpUtils.initSourceMap[1001])

        // The SDK answers a play under a missing licence with -5: the record is cleared, the
        // licence asked again (refused again) and the episode restarted a second later.
        HelpUtils.initSourceMap[1001] = true
        val player = player()
        player.prepare(0, PlayerRole.CURRENT, firstEpisode(1))
        shadowOf(Looper.getMainLooper()).idle()
        // The most recently started SDK player; its play attempt is what set off the error path.
        val first = TXVodPlayer.lastStarted
        assertEquals(false, HelpUtils.initSourceMap[1001])
        // Cleared so that a non-null value after the wait proves a restart, not the first play.
        first.lastUrl = null
        // 1100 ms passes the one-second restart delay with 100 ms to spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        assertEquals(false, HelpUtils.initSourceMap[1001])
        // The restart reuses the same SDK player instead of starting another one.
        assertEquals(first, TXVodPlayer.lastStarted)
        assertNotNull(first.lastUrl)
        assertFalse(player.isPlaying())
        // One LOADING comes from prepare and at least one from the restart.
        assertTrue(states.count { it == PlayState.LOADING } >= 2)
    }

    @Test
    fun behindTheLicenceTheFirstEpisodePlaysAtTheChosenSpeed() {
        HelpUtils.initSourceMap[1001] = true
        TXLiveBase.markLicenceLoaded(true)
        var loaded: Boolean? = null
        // There is no idle before the check: with the licence marked loaded, the callback has
        // already run when initTxLicense returns.
        HelpUtils.initTxLicense(1001) { loaded = it }
        assertEquals(true, loaded)

        val episode = firstEpisode(1)
        val player = player()
        player.prepare(0, PlayerRole.CURRENT, episode)
        shadowOf(Looper.getMainLooper()).idle()
        val vod = TXVodPlayer.lastStarted
        assertTrue(episode.signPlayUrl!!.endsWith("media/v1_1.mp4"))
        assertEquals(episode.signPlayUrl, vod.lastUrl)
        assertTrue(states.contains(PlayState.LOADING))

        player.play()
        player.setPlayerSpeed(1.5f)
        // The rate reaches the SDK player at once, without a turn of the looper.
        assertEquals(1.5f, vod.rate)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(player.isPlaying())
        assertTrue(states.contains(PlayState.START))
        assertTrue(states.contains(PlayState.PLAYING))
        assertTrue(lastProgress > 2000)

        // Sixty more seconds of clock carry the episode to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        assertTrue(states.contains(PlayState.COMPLETE))
        assertFalse(player.isPlaying())
    }

    @Test
    fun theViewModelLoadsTheDramaFromTheBackendAndRecordsHistory() {
        val vm = VideoPlayerViewModel()
        // useLocalCache = false makes the view model ask the backend instead of the cache.
        vm.loadEpisodeList(1, 1001, "en", useLocalCache = false)
        // One ten-second wall-clock deadline covers both polling loops below.
        val end = System.currentTimeMillis() + 10_000
        while (vm.mVideoList.value == null && System.currentTimeMillis() < end) {
            // Each round idles the main looper so that a posted LiveData value can land, then
            // sleeps 20 ms. If the deadline passes first, the !! below fails.
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
        }
        val first = vm.mVideoList.value!!.first()
        assertEquals(1, first.episodeNum)
        assertEquals(1, vm.mTvDetail.value!!.id)

        // Expected to store both a history row and the drama's detail row, which is why the loop
        // below waits for both.
        vm.insertHistory(vm.mTvDetail.value!!.title, first)
        val dao = appDb.getPlayEpisodeHistoryDao()
        val saved = runBlocking(Dispatchers.IO) {
            while ((dao.getByVideoIdAndEpisodeNum(1, 1) == null || appDb.getVideoDetailDao().getVideoDetailById(1) == null)
                && System.currentTimeMillis() < end) Thread.sleep(20)
            (dao.getByVideoIdAndEpisodeNum(1, 1) to appDb.getVideoDetailDao().getVideoDetailById(1))
                .also { appDb.clearAllTables() } // appDb lives as long as the JVM: leave it empty for the other tests
        }
        assertNotNull(saved.first)
        assertNotNull(saved.second)
    }
}
