/*
 * Tests SubtitleView and SubtitleManager with episodes fetched from BackendServer. The episode
 * helper resolves an episode through the network API. attached puts a SubtitleView into a fresh
 * activity and counts its load callbacks in loadResults, and shown reads the text on screen. Tests
 * load subtitles from a URL list, step the playback time with updateCurrentTime and compare the
 * cue shown. start runs before each test and turns the subtitle switch on, since the CC-off step
 * sets it to false.
 */
package com.velrotor.kt.core.manger

import android.os.Looper
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.obnotra.velrotor.await
import com.obnotra.velrotor.waitFor
import org.robolectric.RuntimeEnvironment
import backend.BackendServer
import com.google.firebase.analytics.FirebaseAnalytics
import com.jeremyliao.liveeventbus.LiveEventBus
import com.obnotra.velrotor.videoplayer.apis.VideoPlayerApis
import com.obnotra.velrotor.videoplayer.dialog.SubtitleFeedBackDialog
import com.obnotra.velrotor.videoplayer.util.HelpUtils
import com.velrotor.kt.common.manager.PrepareLoadSubtitleManager
import com.velrotor.kt.core.R
import com.velrotor.kt.core.datamanger.bean.VoEpisodeInfo
import com.velrotor.kt.core.listener.OnLoadSubtitleListener
import com.velrotor.kt.core.network.mscommon.MSNetworkApi
import com.velrotor.kt.core.resource.layouts.DescSubtitleLayout
import com.velrotor.kt.core.resource.layouts.SubtitleView
import com.velrotor.kt.core.resource.widgets.VerticalTextView
import kotlinx.coroutines.GlobalScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.SubtitleSwitchListener

/**
 * Subtitles of an episode from the backend stand-in: the VTT of the chosen language, the cue at
 * the playback time, the CC switch, the caches, a failed download and the feedback dialog.
 */
@RunWith(RobolectricTestRunner::class)
class SubtitleTest {

    private lateinit var base: String
    /**
     * JUnit makes a new instance per test, so this starts at 0 and a wait for 1 means the first
     * load has reported.
     */
    private var loadResults = 0

    @Before
    fun start() {
        base = BackendServer.start()
        HelpUtils.subtitleSwitch = true
    }

    /**
     * await blocks on the detail call for tvId with 1001 and "en", then takes the first episode;
     * the !! chain fails the test if any level is missing.
     */
    private fun episode(tvId: Int): VoEpisodeInfo =
        await(MSNetworkApi.INSTANCE.getApi(VideoPlayerApis::class.java).getTvDetails(tvId, 1001, "en")).first!!
            .dataResult!!.tvInfo!!.episodesInfos!!.first()

    private fun attached(): Pair<FragmentActivity, SubtitleView> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val view = SubtitleView(activity)
        activity.setContentView(view)
        shadowOf(Looper.getMainLooper()).idle()
        // The listener reports position 0; tests set the time themselves through
        // updateCurrentTime.
        view.setOnLoadSubtitleListener(object : OnLoadSubtitleListener {
            override fun getPlayPosition() = 0
            override fun onSubtitleLoadResult() { loadResults++ }
        })
        return activity to view
    }

    private fun SubtitleView.shown() = findViewById<TextView>(R.id.tvSubtitle)!!.text.toString()

    @Test
    fun chosenLanguageLoadsFromBackendAndShowsCueAtTime() {
        HelpUtils.setSubtitleLanguage("es")
        val urls = episode(1).getCurTrackListData(HelpUtils.getSubtitleLanguage())!!.textTrackUrlList!!
        // Two URLs point to the same file under vtt and vtt_bk, and loadSubtitlesWithRace gets
        // both.
        assertEquals(listOf(base + "vtt/es/version-2/1_1_es.vtt", base + "vtt_bk/es/version-2/1_1_es.vtt"), urls)
        val (activity, view) = attached()

        view.loadSubtitlesWithRace(urls)
        waitFor { loadResults == 1 }
        assertFalse(view.isLoadFail)
        // At 5 s and 12 s a cue is active and at 9 s none is, so the text is cleared rather than
        // left on the previous cue.
        view.updateCurrentTime(5_000)
        assertEquals("Has vuelto.", view.shown())
        view.updateCurrentTime(12_000)
        assertEquals("Nunca me fui.\nNo del todo.", view.shown())
        view.updateCurrentTime(9_000)
        assertEquals("", view.shown())

        // CC off: the switch saves the state the holders read and tells the player on the bus.
        var posted: Boolean? = null
        // observeForever needs no lifecycle owner; the idle below delivers the value the switch
        // posts.
        LiveEventBus.get<Boolean>("VIDEO_SUBTITLE_SWITCH").observeForever { posted = it }
        SubtitleSwitchListener().onCheckedChanged(CheckBox(activity), false)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(HelpUtils.subtitleSwitch)
        assertEquals(false, posted)
    }

    @Test
    fun preloadFillsDiskAndMemorySoTheSecondLoadComesFromCache() {
        HelpUtils.setSubtitleLanguage("en")
        val track = episode(2).getCurTrackListData("en")!!
        val url = track.textTrackUrlList!!.first()
        PrepareLoadSubtitleManager.instance.prepareLoadSubtitle(2, 1, 1001)
        // Preloading episode 2 fills both the memory cache and the disk cache for the first URL.
        waitFor { SubtitleManager.getCachedSubtitle(url) != null && SubtitleManager.isSubtitleCachedOnDisk(url) }
        // The count is awaited at 2 here; it still being 2 after the view's load shows that load
        // was served from cache.
        waitFor { BackendServer.subtitleRequests.count { it.endsWith("2_1_en.vtt") } == 2 }

        val (_, view) = attached()
        view.loadSubtitlesWithRace(track.textTrackUrlList)
        // The cached load reports before this line, with no wait.
        assertEquals(1, loadResults)
        view.updateCurrentTime(5_000)
        assertEquals("You came back.", view.shown())
        var entries = 0
        // Called directly with a memory hit, it returns null and has already passed the 4 parsed
        // cues to the callback when it returns.
        assertNull(SubtitleManager.loadSubtitlesWithRace(GlobalScope, track.textTrackUrlList!!, { entries = it.size }))
        assertEquals(4, entries)
        assertEquals(2, BackendServer.subtitleRequests.count { it.endsWith("2_1_en.vtt") })

        // The positioned description subtitles of the same track.
        val desc = DescSubtitleLayout(view.context)
        (view.parent as android.view.ViewGroup).addView(desc)
        shadowOf(Looper.getMainLooper()).idle()
        desc.loadSubtitle(track.textTrackDescUrl)
        // updateCurrentTime is repeated inside the wait because the description file loads in the
        // background; two child views are expected at 5 s.
        waitFor { desc.updateCurrentTime(5_000); desc.childCount == 2 }
        assertTrue(desc.getChildAt(0) is VerticalTextView)
    }

    @Test
    fun cueTimesWithoutHoursAndWithCueSettingsAreRead() {
        // Cue times in mm:ss.mmm form with cue settings after the end time: 00:05.000 reads as
        // 5000 ms and 00:07.500 as 7500 ms.
        val cues = SubtitleManager.parseSrt("WEBVTT\n\n1\n00:05.000 --> 00:07.500 align:start\nYou came back.\n")
        assertEquals(listOf(5_000L to 7_500L), cues.map { it.startTime to it.endTime })
    }

    @Test
    fun failedDownloadTakesTheErrorPath() {
        val (_, view) = attached()
        // No file exists for language xx, so the download fails; the logged event carries tvId 3
        // and language xx, matching the path.
        view.loadSubtitlesWithRace(listOf(base + "vtt/xx/version-2/3_1_xx.vtt"))
        waitFor { loadResults == 1 }
        assertTrue(view.isLoadFail)
        view.updateCurrentTime(5_000)
        // After a failed load nothing is shown at any time.
        assertEquals("", view.shown())
        val event = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).loggedEvents
            .last { it.name == "load_subtitle_exception" }
        assertEquals("3", event.params.getString("tvId"))
        assertEquals("xx", event.params.getString("languageCode"))
    }

    @Test
    fun aMirrorThatIsDownLosesTheRaceToOneThatAnswers() {
        // Opening a server socket on port 0 and closing it yields a port with nothing listening,
        // used for the mirror that is down.
        val downPort = java.net.ServerSocket(0).use { it.localPort }
        val path = "vtt/es/version-2/5_2_es.vtt"
        val (_, view) = attached()
        // The regex swaps the port at the end of base for the dead one and keeps the path; the
        // dead URL is listed first.
        view.loadSubtitlesWithRace(listOf(base.replace(Regex(":\\d+/$"), ":$downPort/") + path, base + path))
        // The race finishes in the background, so the time is set and the text checked on each
        // poll.
        waitFor { view.updateCurrentTime(5_000); view.shown() == "Has vuelto." }
        assertFalse(view.isLoadFail)
    }

    @Test
    fun feedbackPickGoesToTheCallbackWithTheViewsReport() {
        HelpUtils.setSubtitleLanguage("en")
        val urls = episode(4).getCurTrackListData("en")!!.textTrackUrlList!!
        val (activity, view) = attached()
        view.loadSubtitlesWithRace(urls)
        waitFor { loadResults == 1 }
        view.updateCurrentTime(5_000)

        var picked = 0
        // The callback receives the picked reason as an int; the missing-subtitle option gives 3.
        val dialog = SubtitleFeedBackDialog(activity).apply {
            setOnFeedBackCallBack { picked = it }
            show()
        }
        dialog.binding.llRbMissSub.performClick()
        dialog.binding.btnSubmit.performClick()
        assertEquals(3, picked)
        assertFalse(dialog.isShowing)
        // The report comes from the view that loaded episode 4's subtitles: tvId 4, video index 1,
        // 4 subtitle lines, subtitles shown.
        val report = view.ccReportBundle!!
        assertEquals("4", report.getString("tvId"))
        assertEquals("1", report.getString("videoIndex"))
        assertEquals(4, report.getInt("subtitleLines"))
        assertTrue(report.getBoolean("showSubtitle"))
    }
}
