/*
 * Hosts short-video playback. It reads the show id, media source, episode and two video ids from
 * saved state or from the launching intent, then builds a two-page pager: a playlist fragment at
 * index 0 and a details fragment at index 1, both given one argument bundle. initView and
 * onNewIntent both lead into initFragments, and onNewIntent rebuilds only when the incoming tvId
 * differs. Both then call handleNotificationIntent. Back presses close the details page and the
 * two binding overlays in a fixed order, and only then may the screen wait on a full-screen ad
 * before leaving. The lifecycle callbacks pause, resume and release the play overlay's player.
 */
package com.obnotra.velrotor.videoplayer.activity

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.velrotor.kt.core.datamanger.bean.AdFreeVideoInfo
import com.velrotor.kt.common.user.AdFreeVideoInfoManger
import com.velrotor.kt.core.datamanger.bean.VoVideInfo
import com.obnotra.velrotor.videoplayer.bean.LoadStatus
import com.obnotra.velrotor.videoplayer.util.HelpUtils
import com.velrotor.kt.core.firebase.AnalyticsManager
import com.obnotra.velrotor.videoplayer.fragment.BaseShortPlayFragment
import com.obnotra.velrotor.videoplayer.fragment.PSShortPlayListFragment
import com.obnotra.velrotor.videoplayer.fragment.ShortListFragment
import com.obnotra.velrotor.videoplayer.fragment.VideoDetailsFragment
import com.tencent.rtmp.TXPlayerGlobalSetting
import com.velrotor.kt.core.utils.taost.ToastUtils
import java.util.Calendar
import java.util.Date
import unnamed.AccountManager
import unnamed.ActivityCallback
import unnamed.ActivityHolder
import unnamed.ActivityResultRegistrar
import unnamed.AdErrorHolder
import unnamed.AdAppHelper
import unnamed.Analytics2
import unnamed.AnalyticsEvent
import unnamed.BaseVmActivity
import unnamed.ObserverWrapper
import unnamed.PageChangeListener
import unnamed.StartPlayAction
import com.obnotra.velrotor.videoplayer.viewmodel.VideoPlayerViewModel
import unnamed.VideoPagerAdapter
import unnamed.VideoPlayerBinding

@Route(path = "/video_/video/player")
class VideoPlayerActivity : BaseVmActivity<VideoPlayerViewModel, VideoPlayerBinding>() {

    fun requireBinding(): VideoPlayerBinding = viewBinding

    fun requireViewModel(): VideoPlayerViewModel = mViewModel as VideoPlayerViewModel

    /**
     * Starts at DEFAULT_INT_VALUE (0). After initView it is never null, because getInt and
     * getIntExtra return plain ints; a missing extra yields 0.
     */
    var tvId: Int? = DEFAULT_INT_VALUE
    /**
     * 1001 is the default whenever no source is given; initFragments picks PSShortPlayListFragment
     * only for 1005.
     */
    var mediaSource: Int = 1001
    var episodeNum: Int? = 1
    var jsVideoId: String? = ""
    var pgVideoPlayId: String? = ""

    lateinit var mPagerAdapter: VideoPagerAdapter
    lateinit var shortListFragment: BaseShortPlayFragment<*, *>
    lateinit var videoDetailsFragment: VideoDetailsFragment
    /**
     * onBackPressed reads this only when the view model's mTvDetail holds no value, to decide VIP
     * status.
     */
    var fallbackVideoInfo: VoVideInfo? = null

    /**
     * Set true in onPause and recomputed in onResume, where it stays true while either overlay is
     * showing.
     */
    var isPaused = false
    /**
     * Created once in initView before initFragments runs; initFragments binds the unlock overlay
     * only when this is non-null.
     */
    var playerPresenter: ActivityResultRegistrar? = null

    override fun initListener() {
        LiveEventBus.get("UPDATE_VIDEO_DETAIL", VoVideInfo::class.java)
            .observe(this, ObserverWrapper(15, ActivityCallback(this, 1)))

        LiveEventBus.get("upUserInfo", String::class.java)
            .observe(this, ObserverWrapper(16, ActivityCallback(this, 2)))
    }

    override fun initData() {}

    override fun initView(savedInstanceState: Bundle?) {
        initListener()
        if (playerPresenter == null) {
            playerPresenter =
                ActivityResultRegistrar(
                    this,
                    this
                )
        }

        // Posted before this screen sets up its own player, so observers of this event release
        // theirs first.
        LiveEventBus.get<Int>("video_release_all_player").post(1)
        TXPlayerGlobalSetting.setLicenseFlexibleValid(true)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // A restored bundle wins over the intent for every field. onSaveInstanceState always
        // writes each key, so the bundle's defaults are never hit in practice.
        tvId = savedInstanceState?.getInt("tvId") ?: intent.getIntExtra("tvId", 0)
        jsVideoId = savedInstanceState?.getString("jsVideoId") ?: intent.getStringExtra("jsVideoId")
        pgVideoPlayId =
            savedInstanceState?.getString("pgVideoPlayId") ?: intent.getStringExtra("pgVideoPlayId")
        mediaSource =
            savedInstanceState?.getInt("mediaSource", 1001)
                ?: intent.getIntExtra("mediaSource", 1001)
        episodeNum =
            savedInstanceState?.getInt("episodeNum", 1) ?: intent.getIntExtra("episodeNum", 1)
        initFragments()

        handleNotificationIntent(intent)
    }

    override fun onBackPressed() {
        // Each press undoes one layer, in this order: details page back to the list, then the play
        // overlay, then the unlock overlay, and only then the exit.
        if (requireBinding().viewPager.currentItem == 1) {
            requireBinding().viewPager.setCurrentItem(0, true)
            return
        }
        if (requireBinding().playOverlay.isShowing()) {
            requireBinding().playOverlay.dismiss()
            return
        }

        if (requireBinding().unlockOverlay.isShowing()) {
            requireBinding().unlockOverlay.dismiss()
            return
        }

        val videoInfo = (requireViewModel().mTvDetail.value ?: fallbackVideoInfo)
        val isVipUser = videoInfo?.vipFlag == 1
        // Actually reads skipExitAd from the list fragment at index 0. A failed cast or an empty
        // list counts as false, so the ad path is taken.
        val hasUnsavedChanges = try {
            (mPagerAdapter.fragments[0] as BaseShortPlayFragment<*, *>).skipExitAd
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        // Either flag exits at once. For example, vipFlag 1 leaves without an ad whatever
        // skipExitAd is.
        if (hasUnsavedChanges || isVipUser) {
            super.onBackPressed()
            return
        }
        // Leave the screen only after the exit ad has finished
        AdAppHelper.isFullAdReady(this, "tvId:$tvId") { super.onBackPressed() }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // The flag reset follows release inside the same try, so if release throws,
            // isClearScreen keeps its old value.
            requireBinding().playOverlay.playerView.player.release()
            HelpUtils.isClearScreen = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)

        val previousAdsEnabledState = HelpUtils.isClearScreen
        // Cleared on every new intent, whether or not the fragments are rebuilt.
        HelpUtils.isClearScreen = false

        val newTvId = intent.getIntExtra("tvId", 0)
        // With current tvId 42 and a new intent carrying tvId 42 and episodeNum 5, nothing is
        // rebuilt and the episode extra is ignored; tvId 43 rebuilds everything.
        if (tvId == null || newTvId != tvId) {
            // All five fields come fresh from the intent here, ignoring the old values; missing
            // extras fall back to 0, 1001 and 1.
            tvId = intent.getIntExtra("tvId", 0)
            mediaSource = intent.getIntExtra("mediaSource", 1001)
            episodeNum = intent.getIntExtra("episodeNum", 1)
            jsVideoId = intent.getStringExtra("jsVideoId")
            pgVideoPlayId = intent.getStringExtra("pgVideoPlayId")
            initFragments()
        }

        handleNotificationIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
        // Only the play overlay's player is paused; the unlock overlay is left alone.
        requireBinding().playOverlay.playerView.player.pause()
    }

    override fun onResume() {
        super.onResume()
        isPaused = requireBinding().playOverlay.isShowing() || requireBinding().unlockOverlay.isShowing()
        if (requireBinding().playOverlay.isShowing()) {
            // Playback resumes only when the play overlay is visible; with just the unlock overlay
            // shown it stays paused.
            requireBinding().playOverlay.playerView.player.resume()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // A null tvId is stored as 0 and a null episodeNum as 1, so restoration never sees null.
        outState.putInt("tvId", tvId ?: DEFAULT_INT_VALUE)
        outState.putString("jsVideoId", jsVideoId)
        outState.putString("pgVideoPlayId", pgVideoPlayId)
        outState.putInt("mediaSource", mediaSource)
        outState.putInt("episodeNum", episodeNum ?: 1)
    }

    fun handleNotificationIntent(intent: Intent) {
        // Without the from_notification flag, only the VIP status refresh at the end runs.
        if (intent.getBooleanExtra("from_notification", false)) {
            try {
                // Taken as seconds since the epoch, as text. The "0" default skips the same-day
                // check. Non-numeric text throws in toLong, and the catch below then skips the
                // analytics event too.
                val notifyTime = intent.getStringExtra("notifyTime") ?: "0"
                val notifyTitle =
                    intent.getStringExtra("notifyTitle") ?: ""
                val notifyDesc = intent.getStringExtra("notifyDesc") ?: ""
                val coverUrl =
                    intent.getStringExtra("coverUrl") ?: ""

                val scheduledTs = notifyTime.toLong()
                if (scheduledTs > 0) {
                    val notifyCal = Calendar.getInstance().apply {
                        // Converts seconds to milliseconds for Date.
                        time = Date(scheduledTs * 1000L)
                    }
                    val nowCal = Calendar.getInstance().apply {
                        time = Date(System.currentTimeMillis())
                    }

                    // Compares calendar days in the device's default time zone, not a 24-hour
                    // window. A notification sent at 23:50 and opened at 00:10 the next day falls
                    // on a different DAY_OF_YEAR and is not recorded.
                    if (notifyCal.get(Calendar.YEAR) == nowCal.get(Calendar.YEAR) &&
                        notifyCal.get(Calendar.DAY_OF_YEAR) == nowCal.get(Calendar.DAY_OF_YEAR)
                    ) {
                        // A null tvId is recorded as -1 here, while the analytics event below
                        // would send the text "null".
                        AdFreeVideoInfoManger.updateInfo(AdFreeVideoInfo(
                            tvId ?: -1,
                            notifyTitle,
                            notifyDesc,
                            0,
                            coverUrl,
                            mediaSource
                        ))
                    }
                }

                val params = Bundle().apply {
                    putString(
                        "notificationType",
                        intent.getStringExtra("notificationType")
                    )
                    putString("tvId", tvId.toString())
                    putString("mediaSource", mediaSource.toString())
                }

                AnalyticsManager.getInstance().logEvent(
                    "notification_clicked",
                    params
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Runs for every intent passed in, notification or not.
        AccountManager.getInstance().resolveVipStatus()
    }

    /**
     * Each call makes a new adapter and new fragments, replacing the previous pager contents
     * entirely.
     */
    fun initFragments() {
        Analytics2.report(
            AnalyticsEvent("activity_init_view", 1)
        )

        mPagerAdapter = VideoPagerAdapter(this)

        // Create fragments based on mediaSource
        shortListFragment = when (mediaSource) {
            1005 -> {
                PSShortPlayListFragment()
            }

            else -> {
                ShortListFragment()
            }
        }.apply {
            // Callbacks and arguments are set before the fragments go into the adapter, so they
            // are in place before the pager attaches them.
            shortListFragmentCall = AdErrorHolder(this@VideoPlayerActivity)
        }

        videoDetailsFragment = VideoDetailsFragment().apply {
            callBack = ActivityHolder(this@VideoPlayerActivity, 29)
        }

        // Create common bundle
        val bundle = Bundle().apply {
            putInt("tvId", tvId ?: DEFAULT_INT_VALUE)
            putInt("mediaSource", mediaSource)
            // Without an episode in the intent the list starts at the last one watched.
            if (intent.hasExtra("episodeNum")) putInt("episodeNum", episodeNum ?: 1)
            putString("jsVideoId", jsVideoId ?: "")
            putString("pgVideoPlayId", pgVideoPlayId ?: "")
        }

        // Set the same bundle for both fragments
        shortListFragment.arguments = bundle
        // Both fragments get the very same Bundle object.
        videoDetailsFragment.arguments = bundle

        // Adding order fixes the indices: the list at 0 and the details at 1. onBackPressed and
        // updateScrollState rely on those indices.
        VideoPagerAdapter.addFragment(mPagerAdapter, shortListFragment)
        VideoPagerAdapter.addFragment(mPagerAdapter, videoDetailsFragment)

        // Set ViewPager adapter
        requireBinding().viewPager.adapter = mPagerAdapter
        requireBinding().viewPager.addOnPageChangeListener(PageChangeListener())

        // The unlock overlay is initialised before binding and listeners are attached. The play
        // overlay gets its listener before its initView.
        requireBinding().unlockOverlay.initView()
        playerPresenter?.let {
            requireBinding().unlockOverlay.bind(requireViewModel(), lifecycle, it)
        }

        requireBinding().unlockOverlay.setListener(StartPlayAction(this, 0))
        requireBinding().playOverlay.setListener(StartPlayAction(this, 1))
        requireBinding().playOverlay.initView()

    }

    /**
     * Swiping to the details page is blocked while loading. After an error or removal the pager
     * snaps to the list without animation and stays locked until a LOADED status arrives.
     */
    fun updateScrollState(status: LoadStatus) {
        when (status) {
            LoadStatus.LOADING -> {
                requireBinding().viewPager.scrollEnabled = false
            }

            LoadStatus.LOADED -> {
                requireBinding().viewPager.scrollEnabled = true
            }

            LoadStatus.ERROR -> {
                requireBinding().viewPager.setCurrentItem(0, false)
                requireBinding().viewPager.scrollEnabled = false
            }

            LoadStatus.REMOVED -> {
                requireBinding().viewPager.setCurrentItem(0, false)
                requireBinding().viewPager.scrollEnabled = false
            }
        }
    }

    override fun showToast(text: String) {
        ToastUtils.show(text)
    }

    // The player and the list call these for the watch-for-coins animation; its view
    // (CoinAnimationLayout) stands only in another version's layout (VideoPlayerDetailsBinding),
    // not in this activity's, so there is nothing here to show or animate.
    fun showCoinAnimationLayout() {}

    fun startCoinAnimation(duration: Long, position: Int) {}

    fun pauseAnimation(position: Int) {}

    companion object {
        const val DEFAULT_INT_VALUE = 0

        @JvmStatic
        fun shareAppUrl(activity: VideoPlayerActivity) {
            val msg: String = activity.getString(com.velrotor.kt.core.R.string.core_app_share_url)
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_TEXT, msg)
            activity.startActivity(
                Intent.createChooser(
                    intent,
                    activity.resources.getString(com.velrotor.kt.core.R.string.core_share)
                )
            )
        }
    }
}
