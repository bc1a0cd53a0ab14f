/*
 * Drives VideoPlayerActivity end to end under Robolectric, opened either directly by intent or
 * through a tap on the home screen. It runs against BackendServer for dramas, episodes,
 * favourites, likes and purchases, and against TXVodPlayer, whose recorded URL, position and
 * playing state the assertions read. @Before resets the static HelpUtils state, the persisted
 * unlock list, the speed and the licence flag, and @After empties appDb, because all of them
 * outlive a test instance. The helpers look into ShortListFragment's adapter and its
 * VideoPlayerHelper, and use reflection to reach the helper's private playerStates pool and each
 * TXPlayer's vodPlayer field. Time moves only through waitFor, which advances the looper in 16 ms
 * rounds until its condition holds. Tests that need playback mark the licence record and the
 * licence flag before the activity opens.
 */
package com.obnotra.velrotor.videoplayer

import android.content.Intent
import android.os.Looper
import backend.BackendServer
import com.obnotra.velrotor.home.HomeMainActivity
import android.view.MotionEvent
import android.view.View
import androidx.credentials.CredentialManager
import com.android.billingclient.api.BillingClient
import org.robolectric.android.controller.ActivityController
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.obnotra.velrotor.videoplayer.activity.VideoPlayerActivity
import com.obnotra.velrotor.videoplayer.viewmodel.VideoPlayerViewModel
import com.obnotra.velrotor.videoplayer.fragment.DramaHomeFragment
import com.obnotra.velrotor.videoplayer.fragment.ShortListFragment
import com.obnotra.velrotor.videoplayer.fragment.VideoDetailsFragment
import com.obnotra.velrotor.videoplayer.bean.PlayerRole
import com.obnotra.velrotor.videoplayer.players.TXPlayer
import com.obnotra.velrotor.videoplayer.util.HelpUtils
import com.obnotra.velrotor.videoplayer.util.VideoPlayerHelper
import com.obnotra.velrotor.videoplayer.viewHolders.ShortListViewHolder
import com.obnotra.velrotor.tap
import com.obnotra.velrotor.waitFor
import android.widget.TextView
import com.velrotor.kt.core.utils.cache.EpisodeListCacheManager
import com.velrotor.kt.core.R as CoreR
import com.velrotor.kt.core.datamanger.bean.VoEpisodeInfo
import com.tencent.rtmp.TXLiveBase
import com.obnotra.velrotor.profile.activity.OrdinarySubscriptionActivity
import com.obnotra.velrotor.profile.clickContinue
import com.zenronor.ads.entity.RewardResult
import unnamed.FragmentCallback
import unnamed.Navigator
import com.obnotra.velrotor.videoplayer.activity.VideoShortListActivity
import com.velrotor.kt.core.network.mscommon.MSNetworkApi
import okhttp3.OkHttpClient
import okhttp3.Request
import com.velrotor.kt.common.user.UserManager
import com.tencent.rtmp.TXVodPlayer
import com.velrotor.kt.core.datamanger.db.appDb
import com.velrotor.kt.core.datamanger.sp.SPUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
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
import org.robolectric.RuntimeEnvironment
import java.time.Duration

/**
 * VideoPlayerActivity (route /video_/video/player) on the backend stand-in and the
 * LiteAV stand-in, which decodes nothing and reports the SDK's play events.
 */
@RunWith(RobolectricTestRunner::class)
class VideoPlayerTest {

    @Before
    fun start() {
        // Tests open the backend afresh each time. Tests that stop it restart it in a finally
        // block so later tests still have it.
        BackendServer.start()
        HelpUtils.initSourceMap.clear()
        // Unlocked episodes are kept in memory here and persisted under the SPUtils key below.
        // Both are cleared so a reward from one test cannot unlock an episode in another.
        HelpUtils.unLockEpisodes.clear()
        SPUtils.putString("SP_KEY_UNLOCK_VIDEO_EPISODE", "")
        HelpUtils.playSpeed = 1.0f
        TXLiveBase.markLicenceLoaded(false)
    }

    @After
    fun clearDb() {
        // Runs on Dispatchers.IO, off the main thread, so rows written by one test, such as play
        // history and drama details, never reach the next.
        runBlocking(Dispatchers.IO) { appDb.clearAllTables() }
    }

    /** Each round of waiting moves the looper's clock on by 16 ms. */
    private val step = Duration.ofMillis(16)

    /**
     * Only tvId and episodeNum are set; episodeNum defaults to the first episode.
     */
    private fun intent(tvId: Int, episodeNum: Int = 1) =
        Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity::class.java)
            .putExtra("tvId", tvId).putExtra("episodeNum", episodeNum)

    /**
     * setup() takes the activity to resumed, so its fragments and list exist when this returns.
     */
    private fun open(tvId: Int, episodeNum: Int = 1): VideoPlayerActivity =
        Robolectric.buildActivity(VideoPlayerActivity::class.java, intent(tvId, episodeNum)).setup().get()

    /**
     * The cast fails if the activity holds a different fragment type there.
     */
    private fun list(activity: VideoPlayerActivity) = activity.shortListFragment as ShortListFragment

    /**
     * Both must agree: the adapter's selected page is position, and the helper reports it is
     * playing. The page index is zero-based, so episode 1 is position 0.
     */
    private fun playing(activity: VideoPlayerActivity, position: Int) =
        list(activity).videoPlayListAdapter.playPosition == position && list(activity).videoPlayerHelper!!.playing

    /** The SDK player behind the list's current page (the helper's pool is private). */
    private fun currentVod(activity: VideoPlayerActivity): TXVodPlayer {
        val helper = list(activity).videoPlayerHelper!!
        // Reflection ties this helper to the private field names playerStates and vodPlayer;
        // renaming either breaks every test that reads the SDK player.
        val states = VideoPlayerHelper::class.java.getDeclaredField("playerStates").apply { isAccessible = true }
            .get(helper) as List<*>
        // first throws when no pooled player has the CURRENT role, which is why callers that poll
        // early wrap this in runCatching.
        val current = states.map { it as VideoPlayerHelper.PlayerState }.first { it.player.role == PlayerRole.CURRENT }.player
        return TXPlayer::class.java.getDeclaredField("vodPlayer").apply { isAccessible = true }.get(current) as TXVodPlayer
    }

    private fun openFromHome(beforeOpen: () -> Unit = {}): VideoPlayerActivity = playerFromHome(beforeOpen).get()

    /** The player that a tap on the first drama of the home's header grid (drama 1) opens, [beforeOpen] run first. */
    private fun playerFromHome(beforeOpen: () -> Unit = {}): ActivityController<VideoPlayerActivity> {
        val home = Robolectric.buildActivity(HomeMainActivity::class.java).setup().get()
        // single() fails if the home holds no DramaHomeFragment or more than one.
        val drama = home.supportFragmentManager.fragments.filterIsInstance<DramaHomeFragment>().single()
        val grid = drama.homeHeaderView.binding.rvVideoList
        waitFor("header grid shows the dramas", step) { grid.childCount > 0 }
        // The click's startActivity is only recorded by Robolectric; the player is built from that
        // recorded intent below.
        grid.getChildAt(0).performClick()
        // nextStartedActivity takes the oldest recorded intent off the queue, so each call sees a
        // new one.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(VideoPlayerActivity::class.java.name, started.component!!.className)
        assertEquals(1, started.getIntExtra("tvId", 0))
        // Runs after the intent is known but before the player exists, so a test can change what
        // the player meets on creation, for example a stopped backend.
        beforeOpen()
        // Returns the controller so a caller can pause, stop or restart the player later.
        return Robolectric.buildActivity(VideoPlayerActivity::class.java, started).setup()
    }

    @Test
    fun aDramaTappedOnTheHomeStopsAtTheLicenceAndPlaysOnceItIsLoaded() {
        val activity = openFromHome()
        val list = list(activity)
        // Drama 1 lists five episodes.
        waitFor("episodes listed", step) { list.videoPlayListAdapter.items.size == 5 }
        // Without a licence the SDK answers the play with -5: the record is cleared, the licence
        // asked again (the stand-in refuses) and the episode restarted a second later, no error shown.
        // The page is selected before the episode's address comes; till then no player is CURRENT.
        waitFor("first episode asked to play", step) {
            // runCatching turns the early NoSuchElementException, thrown while no player is
            // CURRENT yet, into false, so the wait keeps going.
            list.videoPlayListAdapter.playPosition == 0 && runCatching { currentVod(activity).lastUrl != null }.getOrDefault(false)
        }
        val first = currentVod(activity)
        assertTrue(first.lastUrl!!.endsWith("media/v1_1.mp4"))
        // Lets the SDK's -5 answer run, which clears the licence record for key 1001.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, HelpUtils.initSourceMap[1001])
        assertFalse(list.videoPlayerHelper!!.playing)
        // Cleared so that a URL seen after the wait can only come from the restart.
        first.lastUrl = null
        // 1100 ms covers the one-second restart delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        assertTrue(first.lastUrl!!.endsWith("media/v1_1.mp4"))
        val holder = list.videoPlayListAdapter.getViewHolderForPosition(0) as ShortListViewHolder
        assertFalse(holder.binding.rlErrorLayout.visibility == android.view.View.VISIBLE)
        assertFalse(list.videoPlayerHelper!!.playing)

        // Behind the licence (the test's own call) the next retry plays.
        TXLiveBase.markLicenceLoaded(true)
        // The restart repeats every second, so marking the licence loaded is enough for the next
        // attempt to play.
        waitFor("first episode playing", step) { playing(activity, 0) }
    }

    @Test
    fun behindTheLicenceProgressIsSavedResumedAndTheNextEpisodeFollows() {
        HelpUtils.initSourceMap[1001] = true
        TXLiveBase.markLicenceLoaded(true)
        // Drama 3 is used by the tests that need playback, progress and subtitles.
        val controller = Robolectric.buildActivity(VideoPlayerActivity::class.java, intent(3)).setup()
        var activity = controller.get()
        waitFor("episode 1 playing", step) { playing(activity, 0) }
        val holder = list(activity).videoPlayListAdapter.getViewHolderForPosition(0) as ShortListViewHolder
        // The cover image is hidden once the episode plays.
        assertEquals(android.view.View.GONE, holder.binding.videoIvCover.visibility)
        // Twenty seconds of play, so the saved position should pass the 15 000 ms checked below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20))
        val dao = appDb.getPlayEpisodeHistoryDao()
        var saved = 0L
        waitFor("progress saved in playEpisodeHistory", step) {
            // Drama 3, episode 1. A missing row counts as 0, so the wait continues.
            saved = runBlocking(Dispatchers.IO) { dao.getProgressByVideoId(3, 1) ?: 0L }
            saved >= 15_000
        }
        // Destroying the first activity before opening again keeps two players from sharing the
        // same SDK state.
        controller.pause().stop().destroy()

        // Opened again, episode 1 resumes where it was left.
        activity = open(3)
        waitFor("episode 1 playing again", step) { playing(activity, 0) }
        // currentPlaybackTime is in seconds and saved is in ms. For example, saved 19 500 needs at
        // least 18.5 s, an allowance of one second.
        assertTrue(currentVod(activity).currentPlaybackTime * 1000 >= saved - 1000)

        // At its end the list moves on to episode 2, which plays.
        val list = list(activity)
        // Seventy more seconds run past the end of episode 1, so the list moves on by itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(70))
        waitFor("episode 2 playing", step) { list.videoPlayListAdapter.playPosition == 1 && list.videoPlayerHelper!!.playing }
        assertEquals(2, activity.episodeNum)
        // Episode 2 of drama 3 is served under media/v3_2.mp4.
        assertTrue(currentVod(activity).lastUrl!!.endsWith("media/v3_2.mp4"))
    }

    @Test
    fun aSidewaysDragOnTheEpisodeSeeksItsPlayer() {
        HelpUtils.initSourceMap[1001] = true
        TXLiveBase.markLicenceLoaded(true)
        val activity = open(3)
        waitFor("episode 1 playing", step) { playing(activity, 0) }
        val control = (list(activity).videoPlayListAdapter.getViewHolderForPosition(0) as ShortListViewHolder).binding.control.binding
        // When the seek bar's max equals DURATION_MS, the length is known and the bar counts in
        // milliseconds.
        waitFor("its length known", step) { control.videoSeekBar.max == TXVodPlayer.DURATION_MS }
        // A finger from the left edge to the middle, in 10 px steps, as the window hands it on.
        val touch = control.viewTouch
        // Events go to the root view, so coordinates are in window space: the view's own offset
        // plus the x along it.
        val at = IntArray(2).also { touch.getLocationInWindow(it) }
        val y = at[1] + touch.height / 2f
        val time = android.os.SystemClock.uptimeMillis()
        // All events share one time for down and event time; each is recycled after dispatch.
        fun send(action: Int, x: Float) = MotionEvent.obtain(time, time, action, at[0] + x, y, 0).also {
            touch.rootView.dispatchTouchEvent(it)
            it.recycle()
        }
        // Progress is in ms and divided by 1000 to compare with currentPlaybackTime in seconds.
        val before = control.videoSeekBar.seekBar.progress / 1000f
        send(MotionEvent.ACTION_DOWN, 0f)
        var x = 0f
        // Ten-pixel moves up to half the width; a 1080 px wide view would get 54 moves, ending at
        // 540.
        while (x < touch.width / 2f) { x += 10f; send(MotionEvent.ACTION_MOVE, x) }
        send(MotionEvent.ACTION_UP, x)
        // Half the width is half the episode (60 s) on from where the finger came down.
        val moved = currentVod(activity).currentPlaybackTime - before
        // The expected shift is about 30 s; the window from 29 to 33 s leaves room around it.
        assertTrue("moved $moved s", moved >= 29f && moved <= 33f)
    }

    @Test
    fun theCcSwitchShowsOnASubtitledEpisodeAndTurnsItsSubtitlesOffAndOn() {
        HelpUtils.initSourceMap[1001] = true
        TXLiveBase.markLicenceLoaded(true)
        // The switch and the language are static, so the CC button's state depends on them being
        // set before the activity opens.
        HelpUtils.subtitleSwitch = true
        HelpUtils.setSubtitleLanguage("en") // a language the rate config has subtitles for
        val activity = open(3)
        waitFor("episode 1 playing", step) { playing(activity, 0) }
        // The CC switch sits in the list fragment's own title bar, not in the episode's row.
        val cc = list(activity).binding!!.ivSubtitleSwitch
        assertEquals(View.VISIBLE, cc.visibility)
        val holder = list(activity).videoPlayListAdapter.getViewHolderForPosition(0) as ShortListViewHolder
        assertEquals(View.VISIBLE, holder.binding.subtitleView.visibility)

        cc.performClick()
        // The click's effect reaches the row through the main looper, so the test idles before
        // checking.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(HelpUtils.subtitleSwitch)
        // Off hides the subtitle view with INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, holder.binding.subtitleView.visibility)
        cc.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(HelpUtils.subtitleSwitch)
        assertEquals(View.VISIBLE, holder.binding.subtitleView.visibility)
    }

    @Test
    fun aLockedEpisodeUnlocksOnlyAfterAShownRewardOrOpensTheSubscription() {
        HelpUtils.initSourceMap[1001] = true
        TXLiveBase.markLicenceLoaded(true)
        // The account state is static in UserManager.instance, so each lock test starts by logging
        // out.
        UserManager.instance.logout() // a guest without VIP, whatever other tests made of the account
        // Drama 9 is free up to episode 1; episode 2 is a VIP episode.
        val activity = open(9, episodeNum = 2)
        val overlay = activity.viewBinding.unlockOverlay
        waitFor("unlock overlay shown", step) { overlay.isShowing() }
        val list = list(activity)
        // Page index 1 is episode 2: the list is selected at the locked episode, but nothing
        // plays.
        assertEquals(1, list.videoPlayListAdapter.playPosition)
        assertFalse(list.videoPlayerHelper!!.playing)

        // The subscription choice opens the subscription page; the episode stays locked.
        overlay.btnSubscribe.performClick()
        assertEquals(OrdinarySubscriptionActivity::class.java.name,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
        // Unlock keys have the form "tvId-episodeNum".
        assertFalse(HelpUtils.isUnLockEpisode("9-2"))

        // The app's own ad config has no rewarded ad ready: no ad is shown, nothing is unlocked.
        overlay.btnWatchAd.performClick()
        // Three seconds give the ad request time to fail without unlocking anything.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertFalse(HelpUtils.isUnLockEpisode("9-2"))
        assertFalse(list.videoPlayerHelper!!.playing)

        // The earned reward, as the ad layer answers it, unlocks the episode, which plays.
        list.videoPlayerHelper!!.playVideo() // play again: the locked episode asks again
        assertTrue(overlay.isShowing())
        overlay.btnWatchAd.performClick()
        // Hands RewardResult.SUCCESS to the list fragment's callback directly, as the ad layer
        // would after a watched ad.
        FragmentCallback(list, 5)(RewardResult.SUCCESS)
        waitFor("unlocked and playing", step) { !overlay.isShowing() && list.videoPlayerHelper!!.playing }
        assertTrue(HelpUtils.isUnLockEpisode("9-2"))
        // The unlock is persisted as well as kept in memory, so it survives a new HelpUtils state.
        assertTrue(SPUtils.getString("SP_KEY_UNLOCK_VIDEO_EPISODE", "").contains("9-2"))
    }

    @Test
    fun leavingAnEpisodeForALockedOneStopsItsPlayer() {
        HelpUtils.initSourceMap[1001] = true
        TXLiveBase.markLicenceLoaded(true)
        UserManager.instance.logout()
        // Drama 9: episode 1 is free, episode 2 is locked.
        val activity = open(9)
        waitFor("episode 1 playing", step) { playing(activity, 0) }
        // Moves from the free episode 1 to the locked episode 2.
        list(activity).playEpisode(2)
        waitFor("unlock overlay shown", step) { activity.viewBinding.unlockOverlay.isShowing() }
        // Thirty rounds of 16 ms (480 ms) give any late start time to show before the check.
        repeat(30) { shadowOf(Looper.getMainLooper()).idleFor(step) }
        val states = VideoPlayerHelper::class.java.getDeclaredField("playerStates").apply { isAccessible = true }
            .get(list(activity).videoPlayerHelper!!) as List<*>
        val heard = states.map { it as VideoPlayerHelper.PlayerState }
            .map { TXPlayer::class.java.getDeclaredField("vodPlayer").apply { isAccessible = true }.get(it.player) as TXVodPlayer? }
            .filter { it?.isPlaying == true }
        assertTrue("players heard: ${heard.size}", heard.isEmpty())
    }

    @Test
    fun aNewIntentForAnotherDramaOpensAtItsEpisode() {
        HelpUtils.initSourceMap[1001] = true
        TXLiveBase.markLicenceLoaded(true)
        // First opened at drama 1 with no episodeNum extra.
        val controller = Robolectric.buildActivity(
            VideoPlayerActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity::class.java).putExtra("tvId", 1)
        ).setup()
        // onNewIntent then brings drama 3, episode 2, which must play at page index 1.
        controller.newIntent(intent(3, episodeNum = 2))
        waitFor("episode 2 of drama 3 playing", step) { playing(controller.get(), 1) }
    }

    @Test
    fun playOnTheDetailsPageResumesTheEpisodeThatWasPlaying() {
        HelpUtils.initSourceMap[1001] = true
        TXLiveBase.markLicenceLoaded(true)
        val activity = openFromHome()
        waitFor("episode 1 playing", step) { playing(activity, 0) }
        val title = (list(activity).videoPlayListAdapter.getViewHolderForPosition(0) as ShortListViewHolder).itemView
            .findViewById<View>(R.id.rl_video_title)
        // A tap on the title turns the pager to the details page (item 1) and pauses the episode.
        tap(title!!)
        val pager = activity.requireBinding().viewPager
        waitFor("details shown, episode paused", step) { pager.currentItem == 1 && !list(activity).videoPlayerHelper!!.playing }
        // Robolectric draws no frames, so the pager's page turn never scrolls into sight: a click.
        activity.videoDetailsFragment.binding!!.llPlay.performClick()
        waitFor("episode 1 playing again", step) { pager.currentItem == 0 && playing(activity, 0) }
    }

    @Test
    fun aPickFromALockedEpisodeTakesItsOverlayAwayAndAPickToOneShowsIt() {
        HelpUtils.initSourceMap[1001] = true
        TXLiveBase.markLicenceLoaded(true)
        UserManager.instance.logout()
        // Drama 1: episodes 1 to 3 are free, 4 and 5 locked. Left at episode 4, the home's tap reopens it there.
        val first = Robolectric.buildActivity(VideoPlayerActivity::class.java, intent(1, episodeNum = 4)).setup()
        waitFor("episode 4's overlay", step) { first.get().viewBinding.unlockOverlay.isShowing() }
        waitFor("episode 4 kept as the last one watched", step) {
            runBlocking(Dispatchers.IO) { appDb.playEpisodeHistoryDao.getLatestByVideoId(1)?.episodeNum } == 4
        }
        // The first player is destroyed before the home opens, so only one player is alive.
        first.pause().stop().destroy()
        val activity = openFromHome()
        val overlay = activity.viewBinding.unlockOverlay
        // The home's tap reopens the drama at its last watched episode, read from the history.
        waitFor("reopened at episode 4 with its overlay", step) { list(activity).episodeNum == 4 && overlay.isShowing() }

        // A selection posted on this bus key, by episode number: episode 2 is page 1, and it plays
        // because it is free.
        LiveEventBus.get<VoEpisodeInfo>("video_note_select_change").post(VoEpisodeInfo(episodeNum = 2))
        waitFor("episode 2 playing", step) { playing(activity, 1) }
        assertFalse(overlay.isShowing())
        LiveEventBus.get<VoEpisodeInfo>("video_note_select_change").post(VoEpisodeInfo(episodeNum = 5))
        // Episode 5 is page 4; since it is locked, its overlay is shown instead of playback.
        waitFor("episode 5's overlay", step) { list(activity).videoPlayListAdapter.playPosition == 4 && overlay.isShowing() }
        assertFalse(list(activity).videoPlayerHelper!!.playing)
        // Its history row is written before the tables are cleared, not into the next test.
        waitFor("episode 5 kept as the last one watched", step) {
            runBlocking(Dispatchers.IO) { appDb.playEpisodeHistoryDao.getLatestByVideoId(1)?.episodeNum } == 5
        }
    }

    @Test
    fun vipBoughtFromALockedEpisodesOverlayClosesItAndPlaysTheEpisodeOnReturn() {
        HelpUtils.initSourceMap[1001] = true
        TXLiveBase.markLicenceLoaded(true)
        UserManager.instance.logout()
        // The controller is kept so the player can be paused, stopped and brought back while the
        // subscription page is in front.
        val player = playerFromHome()
        val activity = player.get()
        val overlay = activity.viewBinding.unlockOverlay
        waitFor("episode 1 playing", step) { playing(activity, 0) }
        LiveEventBus.get<VoEpisodeInfo>("video_note_select_change").post(VoEpisodeInfo(episodeNum = 5))
        waitFor("episode 5's overlay", step) { list(activity).videoPlayListAdapter.playPosition == 4 && overlay.isShowing() }

        // "Open VIP": the subscription page over the player; signed in, the year is paid (the test's own purchase).
        overlay.btnSubscribe.performClick()
        val routed = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // Pausing and stopping the player matches a page opened on top of it.
        player.pause().stop()
        val page = Robolectric.buildActivity(OrdinarySubscriptionActivity::class.java, routed).setup().get()
        // The subscription page lists two products.
        waitFor("products listed", step) { page.viewBinding.subscribeLayout.skuAdapter.items.size == 2 }
        CredentialManager.handAccount("tester@example.com", "Tester")
        // The next purchase is marked as paid on the backend before it is made.
        BackendServer.markPaid(BillingClient.payNextPurchase())
        clickContinue(page, 1)
        waitFor("VIP on, page closed", step) { UserManager.instance.isVip() && page.isFinishing }

        // On its return the player checks VIP again, takes the overlay away and plays episode 5.
        player.restart().resume()
        waitFor("overlay gone, episode 5 playing", step) { !overlay.isShowing() && playing(activity, 4) }
        assertFalse(activity.isPaused)
        // VIP is static account state; logging out keeps it from reaching later tests.
        UserManager.instance.logout()
    }

    private fun backend(path: String): String =
        OkHttpClient().newCall(Request.Builder().url(MSNetworkApi.baseUrl + path).build()).execute().use { it.body!!.string() }

    @Test
    fun thePlayersTitleBarLikeAndFavouriteFollowThePageAndReachTheBackend() {
        HelpUtils.initSourceMap[1001] = true
        TXLiveBase.markLicenceLoaded(true)
        val activity = open(10)
        waitFor("episode 1 playing", step) { playing(activity, 0) }
        val list = list(activity)
        // The title bar of the page: its episode, the speed and the CC switch (English subtitles).
        val bar = list.binding!!
        // The title shows the playing episode's number.
        assertEquals("1", bar.videoTvTitle.text.toString())
        assertEquals(android.view.View.VISIBLE, bar.videoLlSpeed.visibility)
        assertEquals(android.view.View.VISIBLE, bar.ivSubtitleSwitch.visibility)

        val control = (list.videoPlayListAdapter.getViewHolderForPosition(0) as ShortListViewHolder).binding.control.binding
        assertFalse(control.ivCollect.isSelected)
        control.ivCollect.performClick()
        waitFor("favourite shown and stored", step) {
            // Checks the raw JSON text for the drama's id, so any entry with "id":10 counts.
            control.ivCollect.isSelected && backend("api/user/favorite_list?mediaType=1&pageNum=1&pageSize=50").contains("\"id\":10")
        }
        // The view model's drama detail is marked as collected too, not only the icon.
        assertTrue(list.viewModel.mTvDetail.value!!.isCollected)

        assertFalse(control.ivLike.isSelected)
        control.ivLike.performClick()
        waitFor("like shown and stored", step) {
            control.ivLike.isSelected && backend("api/user/like_list?pageNum=1&pageSize=50").contains("\"id\":10")
        }
    }

    @Test
    fun theShortListRouteOpensTheListAtItsVideo() {
        // Goes through the router by path; the activity is then built from the recorded intent.
        Navigator.navigateWithParams("/video_/video/short_list", "currentSvId" to 4)
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(VideoShortListActivity::class.java.name, started.component!!.className)
        val activity = Robolectric.buildActivity(VideoShortListActivity::class.java, started).setup().get()
        val list = activity.supportFragmentManager.findFragmentById(activity.viewBinding.flContent.id) as ShortListFragment
        waitFor("its episodes listed", step) { list.videoPlayListAdapter.items.size == 3 }
        // The list opens at the video with tvId 4, the currentSvId that was passed.
        assertEquals(4, list.videoPlayListAdapter.items[0].tvId)
    }

    @Test
    fun favouriteFromDetailsChangesWhatTheBackendReturns() {
        // No licence is set here: this test only needs the details page and the backend.
        val activity = open(5)
        val details = activity.videoDetailsFragment
        waitFor("details shown", step) { details.binding?.headLayout?.binding?.tvTitle?.text?.isNotEmpty() == true }
        assertFalse(details.binding!!.ivFavorite.isSelected)
        // The hit count before the click is the baseline the wait compares against.
        val favourites = BackendServer.hits("api/user/update_favorite")
        details.binding!!.llFavorite.performClick()
        assertTrue(details.binding!!.ivFavorite.isSelected) // shown at once, then sent
        waitFor("favourite sent", step) { BackendServer.hits("api/user/update_favorite") > favourites }

        // The backend now answers the drama as a favourite.
        val vm = com.obnotra.velrotor.videoplayer.viewmodel.VideoPlayerViewModel()
        vm.loadEpisodeList(5, 1001, "en", useLocalCache = false)
        waitFor("drama reloaded", step) { vm.mTvDetail.value != null }
        assertTrue(vm.mTvDetail.value!!.isCollected)

        // A like on the playing episode is kept too (the callback runs once at once, again on success).
        var answers = 0
        list(activity).viewModel.updateLike(1001, 1, 1) { _, _ -> answers++ }
        // The wait ends only when the second answer arrives, after the backend has replied.
        waitFor("like sent", step) { answers == 2 }
        val again = com.obnotra.velrotor.videoplayer.viewmodel.VideoPlayerViewModel()
        again.loadEpisodeList(5, 1001, "en", useLocalCache = false)
        waitFor("drama reloaded", step) { again.mTvDetail.value != null }
        // The like is kept on the drama's first episode.
        assertTrue(again.mTvDetail.value!!.episodesInfos!!.first().userLike == true)
    }

    @Test
    fun detailsPageShowsTheDramaFromTheBackendAndOpensTheEpisodeTapped() {
        HelpUtils.initSourceMap[1001] = true
        TXLiveBase.markLicenceLoaded(true)
        val activity = openFromHome()
        val pager = activity.requireBinding().viewPager
        // The pager is turned directly, without a tap on the title.
        pager.currentItem = 1
        val details = activity.videoDetailsFragment
        waitFor("details shown", step) {
            details.binding?.headLayout?.binding?.tvTitle?.text?.isNotEmpty() == true && details.similarVideoAdapter.items.isNotEmpty()
        }
        val binding = details.binding!!
        assertEquals("The Billionaire's Secret Bride", binding.headLayout.binding.tvTitle.text.toString())
        assertEquals(listOf("Romance"), binding.headLayout.tagAdapter.items.map { it.name })
        assertEquals(listOf("Mia Stone"), details.roleAdapter.items.map { it.name })
        // The similar dramas share a category with drama 1 and leave it out.
        assertEquals(listOf(3, 4), details.similarVideoAdapter.items.map { it.id })
        assertEquals(View.VISIBLE, binding.similarRecycle.visibility)

        // A similar drama's favourite reaches the backend; a tap on it opens its player.
        waitFor("similar dramas laid out", step) { binding.similarRecycle.childCount == 2 }
        // Baseline count of favourite requests before the click on the first similar drama.
        val favourites = BackendServer.hits("api/user/update_favorite")
        binding.similarRecycle.getChildAt(0).findViewById<View>(R.id.rlFavorite)!!.performClick()
        waitFor("favourite sent", step) { BackendServer.hits("api/user/update_favorite") > favourites }
        val vm = VideoPlayerViewModel()
        vm.loadEpisodeList(3, 1001, "en", useLocalCache = false)
        waitFor("drama reloaded", step) { vm.mTvDetail.value != null }
        assertTrue(vm.mTvDetail.value!!.isCollected)
        binding.similarRecycle.getChildAt(0).performClick()
        // A tap on the similar drama starts a player for tvId 3.
        assertEquals(3, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.getIntExtra("tvId", 0))

        // The page title "1-5" only turns the episode pages; an episode opens on the list.
        var sent: Int? = null
        val observer = Observer<Int> { sent = it }
        // observeForever needs no lifecycle owner; it is removed before the assertions so it
        // cannot outlive the test.
        LiveEventBus.get<Int>("SET_VIDEO_PLAY_POSITION").observeForever(observer)
        val episodes = binding.customEpisodeLayout
        waitFor("episode pages laid out", step) {
            // One page title, and its page shows all five episodes.
            episodes.binding.rvPageTitles.childCount == 1 && episodes.fragments[0].binding?.recyclerView?.childCount == 5
        }
        episodes.binding.rvPageTitles.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // A tap on the page title posts no position.
        assertNull(sent)
        assertEquals(1, pager.currentItem)
        // The third row is episode 3.
        episodes.fragments[0].binding!!.recyclerView.getChildAt(2).performClick()
        waitFor("episode 3 playing", step) { list(activity).videoPlayListAdapter.playPosition == 2 }
        LiveEventBus.get<Int>("SET_VIDEO_PLAY_POSITION").removeObserver(observer)
        // The posted value is the episode number 3, while the list's page is index 2.
        assertEquals(3, sent)
        // Opening an episode also turns the pager back to the list.
        assertEquals(0, pager.currentItem)
    }

    @Test
    fun theDetailsBackAndShareAnswerATapAtTheirCentreBelowTheStatusBar() {
        val activity = open(5)
        val pager = activity.requireBinding().viewPager
        // false turns the page without animation, so no frames are needed.
        pager.setCurrentItem(1, false)
        val details = activity.videoDetailsFragment
        waitFor("details shown", step) { details.binding?.headLayout?.binding?.tvTitle?.text?.isNotEmpty() == true }
        tap(details.binding!!.ivShare)
        // Share starts a system chooser intent.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.action)
        tap(details.binding!!.ivBack)
        // Back on the details page returns the pager to the list instead of closing the activity.
        assertEquals(0, pager.currentItem)
    }

    @Test
    fun aSecondOpenOfADramaReadsItsEpisodesFromTheDatabase() {
        val first = Robolectric.buildActivity(VideoPlayerActivity::class.java, intent(2)).setup()
        waitFor("episodes listed", step) { list(first.get()).videoPlayListAdapter.items.size == 4 }
        // Waits until the drama's details are in the database before the backend goes away.
        waitFor("details stored", step) { runBlocking(Dispatchers.IO) { appDb.getVideoDetailDao().getVideoDetailById(2) } != null }
        first.pause().stop().destroy()
        // Without the backend only the database can list them.
        BackendServer.stop()
        try {
            val again = open(2)
            waitFor("episodes listed from the database", step) { list(again).videoPlayListAdapter.items.size == 4 }
        } finally {
            BackendServer.start()
        }
    }

    @Test
    fun aFailedEpisodeListShowsItsMessageAndRetryWhichReloadsItAndBackCloses() {
        // Drama 1 tapped on the home while the backend is away: its list request fails.
        val activity = try {
            // Runs before the player is built: it stops the backend and clears the episode cache,
            // so the list request can only fail.
            openFromHome { BackendServer.stop(); EpisodeListCacheManager.clearAllCache() }.also {
                // isShown is true only when the view and all its ancestors are visible.
                waitFor("failure shown", step) { list(it).binding!!.statusLayoutView.findViewById<View>(CoreR.id.btnRetry)?.isShown == true }
            }
        } finally {
            BackendServer.start()
        }
        val bar = list(activity).binding!!
        val state = bar.statusLayoutView
        // The title bar with its back arrow lies over the state view, so it takes its own touches.
        assertTrue(bar.root.indexOfChild(bar.llPlayTitleBar) > bar.root.indexOfChild(state))
        val message = state.findViewById<TextView>(CoreR.id.tv_empty_text)!!
        assertTrue(message.isShown && message.text.isNotEmpty())
        val retry = state.findViewById<TextView>(CoreR.id.btnRetry)!!
        assertEquals("Retry", retry.text.toString())
        tap(retry)
        // After the retry the backend is running again: five episodes are listed and the state
        // view is hidden.
        waitFor("episodes listed", step) { list(activity).videoPlayListAdapter.items.size == 5 && !state.isShown }
        tap(bar.videoBtnBack)
        // Back closes the player, even after the failure.
        waitFor("player closed", step) { activity.isFinishing }
    }
}
