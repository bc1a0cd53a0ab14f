/*
 * Drives each picker on a plain FragmentActivity or inside VideoPlayerActivity, and reads the pick
 * back from a LiveEventBus observer, a listener or the player's play position. Episodes come from
 * getTvDetails through episodes() and are padded out to 65 where paging matters. They reach a
 * picker as JSON arguments or a constructor list. holderAt lays a RecyclerView out by hand so its
 * view holders exist before a click. The start hook resets HelpUtils.playSpeed and the account
 * before every test because both are global and would otherwise carry over from an earlier test.
 */
package com.obnotra.velrotor.videoplayer

import android.os.Bundle
import android.content.Intent
import com.obnotra.velrotor.videoplayer.activity.VideoPlayerActivity
import com.obnotra.velrotor.videoplayer.fragment.ShortListFragment
import com.obnotra.velrotor.videoplayer.viewHolders.ShortListViewHolder
import com.obnotra.velrotor.waitFor
import java.time.Duration
import org.robolectric.RuntimeEnvironment
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.obnotra.velrotor.await
import com.obnotra.velrotor.videoplayer.adapter.EpisodeAdapter
import com.obnotra.velrotor.videoplayer.apis.VideoPlayerApis
import com.obnotra.velrotor.videoplayer.bean.PlayerRole
import com.obnotra.velrotor.videoplayer.dialog.DetailsEpisodeBottomSheetDialog
import com.obnotra.velrotor.videoplayer.dialog.SelectNoteBottomSheet
import com.obnotra.velrotor.videoplayer.dialog.SelectSpeedBottomSheetDialog
import com.obnotra.velrotor.videoplayer.fragment.EpisodeListFragment
import com.obnotra.velrotor.videoplayer.players.TXPlayer
import com.obnotra.velrotor.videoplayer.util.HelpUtils
import com.obnotra.velrotor.videoplayer.widget.CustomEpisodeDialog
import com.tencent.rtmp.TXVodPlayer
import com.velrotor.kt.common.beans.VipInfo
import com.velrotor.kt.common.user.UserManager
import com.velrotor.kt.core.datamanger.bean.VoEpisodeInfo
import com.velrotor.kt.core.utils.JsonUtils
import com.velrotor.kt.core.network.mscommon.MSNetworkApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The episode pickers (the player's SelectNoteBottomSheet, the details CustomEpisodeDialog) and the
 * speed sheet, with the drama's episodes from the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class EpisodeTest {

    /**
     * Bare host for the sheets and dialogs, built fresh in start so no fragment from an earlier
     * test stays on its fragment manager.
     */
    private lateinit var activity: FragmentActivity

    @Before
    fun start() {
        // Must run before episodes() or the player, since both fetch from BackendServer.
        BackendServer.start()
        // The speed test sets this global to 1.5, so each test starts back at normal speed
        // whatever ran before it.
        HelpUtils.playSpeed = 1.0f
        UserManager.instance.logout() // a guest without VIP, whatever other tests made of the account
        // Built after logout so any screen created here sees a guest account.
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    /**
     * Blocks on getTvDetails and unwraps the nested answer with !!, so a failed or empty answer
     * fails the test with a NullPointerException rather than giving an empty list.
     */
    private fun episodes(tvId: Int): List<VoEpisodeInfo> =
        await(MSNetworkApi.INSTANCE.getApi(VideoPlayerApis::class.java).getTvDetails(tvId, 1001, "en")).first!!
            .dataResult!!.tvInfo!!.episodesInfos!!

    /**
     * Robolectric does not lay views out by itself; measuring at exactly 1080 wide and at most
     * 4000 high, then laying out at the measured height, makes the RecyclerView bind the rows that
     * fit, and a row beyond that height has no holder, so the cast fails.
     */
    private fun holderAt(recycler: RecyclerView, position: Int): EpisodeAdapter.ViewHolder {
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        recycler.layout(0, 0, 1080, recycler.measuredHeight)
        return recycler.findViewHolderForAdapterPosition(position) as EpisodeAdapter.ViewHolder
    }

    /**
     * 65 episodes in pages of 30 give three titles, with the last page holding the 5 left over:
     * 1-30, 31-60, 61-65.
     */
    @Test
    fun playerPickerPagesEpisodesBy30WithTheVipBadgeAndSendsThePick() {
        // Drama 1 of the backend: 5 episodes, episodes 4 and 5 are VIP. Sixty more make 65 in all.
        val list = episodes(1) + (6..65).map { VoEpisodeInfo(episodeNum = it, vipFlag = 1) }
        // Stays null if no event arrives, and then the last assert fails on null instead of 3.
        var sent: VoEpisodeInfo? = null
        val observer = Observer<VoEpisodeInfo> { sent = it }
        // observeForever needs no lifecycle owner, so the observer has to be removed by hand after
        // the click.
        LiveEventBus.get<VoEpisodeInfo>("video_note_select_change").observeForever(observer)
        val sheet = SelectNoteBottomSheet().apply {
            arguments = Bundle().apply { putInt("episode_num", 1); putString("video_list", JsonUtils.toJson(list)) }
        }
        sheet.show(activity.supportFragmentManager, "select_note")
        // Runs the pending show transaction so the sheet's binding and pager exist before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle()

        val pager = sheet.binding!!.viewPager.adapter!!
        assertEquals(listOf("1-30", "31-60", "61-65"), (0 until pager.count).map { pager.getPageTitle(it) })
        // first with startIndex 0 picks the page that begins at episode 1, since the pager may
        // also have built the page next to it.
        val page = sheet.childFragmentManager.fragments.filterIsInstance<EpisodeListFragment>().first { it.startIndex == 0 }
        val recycler = page.binding!!.recyclerView
        assertEquals(30, page.episodeAdapter.itemCount)
        // Position 1 is episode 2, which is not VIP, and position 3 is episode 4, which is VIP, so
        // only the second shows the lock for a guest.
        assertEquals(false, holderAt(recycler, 1).binding.ivLock.visibility == View.VISIBLE)
        assertEquals(true, holderAt(recycler, 3).binding.ivLock.visibility == View.VISIBLE)
        // A VIP account sees no badge.
        UserManager.instance.updateUserVipInfo(VipInfo(status = 1))
        // Without this the holder keeps its old binding; the layout pass in holderAt then rebinds
        // row 3 under the VIP account.
        page.episodeAdapter.notifyItemChanged(3)
        assertEquals(false, holderAt(recycler, 3).binding.ivLock.visibility == View.VISIBLE)
        // Back to a guest so the rest of this test and later tests see no VIP.
        UserManager.instance.logout()

        // The pick is sent as video_note_select_change (ResultMapper2 kind 9).
        holderAt(recycler, 2).itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Removed before the assert so a failing check does not leave the observer attached to the
        // bus.
        LiveEventBus.get<VoEpisodeInfo>("video_note_select_change").removeObserver(observer)
        assertEquals(3, sent?.episodeNum)
    }

    /**
     * Episode 30 is the last of the 1-30 page, so the pager must stay on item 0 rather than move
     * on to 31-60.
     */
    @Test
    fun playerPickerOpensOnThePageThatHoldsTheCurrentEpisode() {
        val list = episodes(1) + (6..65).map { VoEpisodeInfo(episodeNum = it) }
        val sheet = SelectNoteBottomSheet().apply {
            arguments = Bundle().apply { putInt("episode_num", 30); putString("video_list", JsonUtils.toJson(list)) }
        }
        sheet.show(activity.supportFragmentManager, "select_note")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, sheet.binding!!.viewPager.currentItem)
    }

    /**
     * Drama 3 opened in the real player: the episode button opens its sheet, and a pick there must
     * both move playback and dismiss the sheet.
     */
    @Test
    fun anEpisodePickedInThePlayersSheetClosesItAndPlays() {
        val intent = Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity::class.java).putExtra("tvId", 3)
        val player = Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).setup().get()
        val list = player.shortListFragment as ShortListFragment
        // Waits for both playback at position 0 and a bound holder, since the click needs the
        // holder's binding.
        waitFor("episodes listed", Duration.ofMillis(16)) {
            list.videoPlayListAdapter.playPosition == 0 && list.videoPlayListAdapter.getViewHolderForPosition(0) != null
        }
        (list.videoPlayListAdapter.getViewHolderForPosition(0) as ShortListViewHolder).binding.videoLlEpChoice.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = list.episodeSheet as SelectNoteBottomSheet
        // single() holds only while drama 3 fits on one page of 30.
        val page = sheet.childFragmentManager.fragments.filterIsInstance<EpisodeListFragment>().single()
        holderAt(page.binding!!.recyclerView, 2).itemView.performClick()
        waitFor("episode 3 shown", Duration.ofMillis(16)) { list.videoPlayListAdapter.playPosition == 2 }
        // Lets the dismiss transaction finish before isAdded is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(sheet.isAdded)
    }

    @Test
    fun detailsPickerReportsThePickedEpisodeToItsListener() {
        val list = (1..65).map { VoEpisodeInfo(episodeNum = it) }
        var picked: Int? = null
        val dialog = CustomEpisodeDialog(activity, 1, list)
        dialog.onSelectEpisodeListener { picked = it.episodeNum }
        XPopup.Builder(activity).asCustom(dialog).show()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("1-30", "31-60", "61-65"), dialog.numTabAdapter.items)
        holderAt(dialog.episodeRecycler, 2).itemView.performClick()
        assertEquals(3, picked)
        assertFalse(dialog.isShow)
    }

    /**
     * Episode 40 falls in 31-60, so tab 1 starts selected, while the adapter holds all 65 episodes
     * rather than one tab's worth.
     */
    @Test
    fun detailsSheetShowsTheEpisodesInTabsOf30AndClosesOnAPick() {
        val list = (1..65).map { VoEpisodeInfo(episodeNum = it) }
        val sheet = DetailsEpisodeBottomSheetDialog().apply {
            arguments = Bundle().apply { putInt("current_episode", 40); putString("episode_list", JsonUtils.toJson(list)) }
        }
        sheet.show(activity.supportFragmentManager, "details_episodes")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("1-30", "31-60", "61-65"), sheet.episodeNumTabAdapter.items)
        assertEquals(1, sheet.episodeNumTabAdapter.selectedPosition) // episode 40's tab
        assertEquals(65, sheet.detailsEpisodeAdapter.itemCount)
        val tabs = sheet.binding.episodeNumButtons
        // Scrolls so the third tab falls within the 200 px high layout that follows and gets a
        // holder.
        tabs.scrollToPosition(2)
        tabs.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST))
        tabs.layout(0, 0, 1080, tabs.measuredHeight)
        tabs.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertEquals(2, sheet.episodeNumTabAdapter.selectedPosition)
        val recycler = sheet.binding.episodesRecycler
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        recycler.layout(0, 0, 1080, recycler.measuredHeight)
        // Position 39 is episode 40; the 4000 px layout has to reach that row, or the !! fails.
        recycler.findViewHolderForAdapterPosition(39)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(sheet.isAdded)
    }

    @Test
    fun speedPickedInTheSheetIsTheSpeedThePlayerPlaysAt() {
        var told: Float? = null
        val sheet = SelectSpeedBottomSheetDialog()
        // Records what the sheet reports, apart from the global speed checked next.
        sheet.speedSelectListener = { told = it }
        sheet.show(activity.supportFragmentManager, "video_speed")
        shadowOf(Looper.getMainLooper()).idle()

        val recycler = sheet.binding.recyclerView
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        recycler.layout(0, 0, 1080, recycler.measuredHeight)
        // A speed's index in speedOptions is its adapter position; a speed not in the options
        // gives -1, no holder, and a failed cast.
        fun row(speed: Float) = recycler.findViewHolderForAdapterPosition(sheet.speedOptions.toList().indexOf(speed)) as unnamed.BookViewHolder
        row(1.5f).itemView.performClick()
        assertEquals(1.5f, told)
        // The pick is also written to the global that players read when they are made.
        assertEquals(1.5f, HelpUtils.playSpeed)
        // The sheet marks the speed now chosen, and only that one.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        // A second layout pass rebinds the rows after the click, so the checked state comes from a
        // fresh bind.
        recycler.layout(0, 0, 1080, recycler.measuredHeight)
        assertEquals(true, row(1.5f).binding.rbSpped.isChecked)
        assertEquals(false, row(1f).binding.rbSpped.isChecked)

        // The next player made reads the speed and hands it to the engine.
        HelpUtils.initSourceMap[1001] = true
        val episode = episodes(1).first()
        // The episode needs a signed URL before prepare can start it, so one is fetched from
        // getVideoUrl first.
        episode.signPlayUrl = await(MSNetworkApi.INSTANCE.getApi(VideoPlayerApis::class.java)
            .getVideoUrl("1", episode.video_id!!, 1001, 1, episode.svId ?: 0)).first!!.dataResult!!.signPlayUrl
        // Prepared at position 0 as the current player; the idle lets it start before the rate of
        // the last started engine player is read.
        TXPlayer(activity).prepare(0, PlayerRole.CURRENT, episode)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1.5f, TXVodPlayer.lastStarted.rate)
        // Put back so later tests in the same process play at normal speed.
        HelpUtils.playSpeed = 1.0f
    }
}
