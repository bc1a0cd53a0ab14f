package unnamed

import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.velrotor.kt.core.datamanger.bean.VoEpisodeInfo
import com.obnotra.velrotor.read.activity.BookReadActivity
import com.obnotra.velrotor.read.config.ReadBookConfig
import com.obnotra.velrotor.videoplayer.fragment.PSShortPlayListFragment
import com.obnotra.velrotor.videoplayer.util.VideoPlayerHelper

import java.lang.ref.WeakReference
import com.velrotor.kt.common.coins.SysConfigManager
import com.velrotor.kt.core.manger.ActivityManager
import com.velrotor.kt.core.utils.taost.ToastUtils

/**
 * Handles messages for dialog buttons (kind 0), the book reader progress (kind 1),
 * the short-play list ads (kind 2) and the video player helper (kind 3).
 */
class MessageHandler : Handler {
    /**
     * Kind 0 handles dialog button messages. This constructor never sets target, so it must be
     * assigned before a button message arrives, or the !! throws.
     */
    constructor() : super() {
        kind = 0
    }

    /**
     * Kind 1 drives the book reader progress. target is never set here; while it is null every
     * message is ignored.
     */
    constructor(looper: Looper) : super(looper) {
        kind = 1
    }

    /**
     * Kind 2 runs on the main looper and holds the fragment weakly, so queued messages do not keep
     * it alive.
     */
    constructor(psShortPlayListFragment: PSShortPlayListFragment) : super(
        Looper.getMainLooper()
    ) {
        kind = 2
        target = WeakReference<Any?>(psShortPlayListFragment)
    }

    /**
     * Kind 3 runs on the main looper and holds the helper weakly.
     */
    constructor(simpleVideoPlayerHelper: VideoPlayerHelper) : super(Looper.getMainLooper()) {
        kind = 3
        target = WeakReference<Any?>(simpleVideoPlayerHelper)
    }

    override fun handleMessage(message: Message) {
        when (kind) {
            0 -> {
                // -1, -2 and -3 are the DialogInterface button codes; obj must then be the click
                // listener. For what 1, obj must be the dialog itself. Other codes are ignored.
                if (message.what == -3 || message.what == -2 || message.what == -1) {
                    (message.obj as DialogInterface.OnClickListener)
                        .onClick(target!!.get() as DialogInterface?, message.what)
                } else if (message.what == 1) {
                    (message.obj as DialogInterface).dismiss()
                }
            }

            1 -> {
                super.handleMessage(message)
                val reference = target
                if (reference != null) {
                    val bookReadActivity = reference.get() as BookReadActivity?
                    if (bookReadActivity != null) {
                        if (message.what == bookReadActivity.progressMsgWhat) {
                            // The max is re-synced to the configured page count on every tick, so
                            // a changed config applies before the progress is set.
                            if (bookReadActivity.binding().coinProgress.getMax()
                                != SysConfigManager.getInstance().getPageNumber()
                            ) {
                                bookReadActivity.binding().coinProgress
                                    .setMax(SysConfigManager.getInstance().getPageNumber())
                            }
                            // One page is counted per progress message. The bar is capped at its
                            // max: with max 10 and count 12 it shows 10.
                            bookReadActivity.readPageCount = bookReadActivity.readPageCount + 1
                            bookReadActivity.binding().coinProgress.setProgress(
                                Math.min(
                                    bookReadActivity.readPageCount,
                                    bookReadActivity.binding().coinProgress.getMax()
                                )
                            )
                            // Reaching the target shows the reward tip, schedules the coin message
                            // 1 s later, and resets the counter and bar. With requiredPages 5, the
                            // fifth message rewards and resets to 0.
                            if (bookReadActivity.readPageCount >= SysConfigManager.getInstance().getPageNumber()) {
                                BookReadActivity.showCoinNumberAnim(
                                    bookReadActivity,
                                    "+" + SysConfigManager.getInstance().getReadCoins()
                                )
                                // With no handler on the activity, the delayed coin tip is not
                                // shown.
                                bookReadActivity.handler?.sendEmptyMessageDelayed(
                                    bookReadActivity.coinMsgWhat,
                                    (1 * 1000).toLong()
                                )
                                bookReadActivity.readPageCount = 0
                                bookReadActivity.binding().coinProgress
                                    .setProgress(0)
                                SysConfigManager.getInstance().receiveCoin(3, SysConfigManager.getInstance().getReadCoins(), SysConfigManager.getInstance().getPageNumber(), "read")
                            }
                            // This is stored after any reset, so the saved count is 0 right after
                            // a reward.
                            ReadBookConfig.readPageCount = bookReadActivity.readPageCount
                        } else if (message.what == bookReadActivity.coinMsgWhat) {
                            BookReadActivity.showCoinNumberAnim(
                                bookReadActivity,
                                SysConfigManager.getInstance().getReadCoins().toString() + " " + bookReadActivity.getString(StringResourceIds.coins)
                            )
                        }
                    }
                }
            }

            2 -> {
                // get() returns null once the fragment is collected; the message is then dropped.
                val psShortPlayListFragment = target!!.get() as PSShortPlayListFragment?
                if (psShortPlayListFragment != null && message.what == 259) {
                    val obj = message.obj
                    // Only a FrameLayout item container is handled. Any other obj leaves queued
                    // 259 messages in place.
                    val itemContainer =
                        (if (obj is FrameLayout) obj else null)
                    if (itemContainer != null) {
                        // Without a shared ad holder nothing is wired, but queued 259 messages are
                        // still cleared.
                        // Left commented: AdCloseListener is missing, and the built AdLoadCallback
                        // is another callback (loading view, index, mode, fragment), not this one's
                        // (fragment, ad root, favorite, like, play status).
//                        if (sharedHolder().adHolder != null) {
//                            val frameLayout2 =
//                                itemContainer.findViewById<FrameLayout>(
//                                    ViewIds.fl_ad_container_root
//                                )
//                            val frameLayout3 =
//                                itemContainer.findViewById<FrameLayout>(
//                                    ViewIds.fl_ad_container
//                                )
//                            val imageView =
//                                itemContainer.findViewById<ImageView>(
//                                    ViewIds.iv_close_ad
//                                )
//                            val relativeLayout =
//                                itemContainer.findViewById<RelativeLayout>(
//                                    ViewIds.rlFavorite
//                                )
//                            val relativeLayout2 =
//                                itemContainer.findViewById<RelativeLayout>(
//                                    ViewIds.rlLike
//                                )
//                            val imageView2 =
//                                itemContainer.findViewById<ImageView>(
//                                    ViewIds.video_play_status
//                                )
//                            // The close button gets both ad containers and the controls it has to
//                            // restore.
//                            imageView.setOnClickListener(
//                                AdCloseListener(
//                                    frameLayout3,
//                                    psShortPlayListFragment,
//                                    frameLayout2,
//                                    relativeLayout,
//                                    relativeLayout2,
//                                    imageView2
//                                )
//                            )
//                            AdAppHelper.loadNativeMediumAd(
//                                frameLayout3,
//                                "tvId:" + psShortPlayListFragment.tvId,
//                                AdLoadCallback(
//                                    psShortPlayListFragment,
//                                    frameLayout2,
//                                    relativeLayout,
//                                    relativeLayout2,
//                                    imageView2
//                                )
//                            )
//                        }
                        // Clears any further queued 259 messages, so duplicates do not load the ad
                        // again.
                        removeMessages(259)
                    }
                }
            }

            else -> {
                // Kind is only ever 0 to 3, so this branch serves kind 3.
                val simpleVideoPlayerHelper = target!!.get() as VideoPlayerHelper?
                if (simpleVideoPlayerHelper != null) {
                    when (message.what) {
                        // The mobile network tip is shown after 1500 ms. Without an activity
                        // nothing is shown and queued 257 messages stay.
                        257 -> {
                            val sharedHolder = sharedHolder()
                            val context = sharedHolder.topActivity
                            if (context != null) {
                                val string =
                                    context.getString(StringResourceIds.core_mobile_network_tips)
                                ToastUtils.delayedShow(string, 1500L)
                                removeMessages(257)
                            }
                        }

                        // The no-network tip is shown at once. Without an activity, queued 258
                        // messages stay.
                        258 -> {
                            val sharedHolder2 = sharedHolder()
                            val context2 = sharedHolder2.topActivity
                            if (context2 != null) {
                                val string2 =
                                    context2.getString(StringResourceIds.core_no_network_tips)
                                ToastUtils.show(string2)
                                removeMessages(258)
                            }
                        }

                        259 -> {
                            val obj2 = message.obj
                            val itemContainer2 =
                                (if (obj2 is FrameLayout) obj2 else null)
                            if (itemContainer2 != null) {
                                // arg1 is an adapter position. If it is negative, there is no
                                // adapter, or it is out of range, the tvId is empty.
                                val arg1 = message.arg1
                                // No ad is loaded while the discover view is already playing one.
                                // Left commented: the built VideoPlayerHelper keeps viewType
                                // (pageType) and adapter private and has no updateLayoutVisibility,
                                // and AdMenuCloseListener is missing; the built helper's own
                                // handler does this in showMediumNativeAdsInternal.
//                                if (simpleVideoPlayerHelper.viewType != 2 || !simpleVideoPlayerHelper.isAdPlaying()) {
//                                    if (sharedHolder().adHolder != null) {
//                                        val frameLayout5 =
//                                            itemContainer2.findViewById<FrameLayout>(
//                                                ViewIds.fl_ad_container_root
//                                            )
//                                        val frameLayout6 =
//                                            itemContainer2.findViewById<FrameLayout>(
//                                                ViewIds.fl_ad_container
//                                            )
//                                        val imageView3 =
//                                            itemContainer2.findViewById<ImageView>(
//                                                ViewIds.iv_close_ad
//                                            )
//                                        val linearLayout =
//                                            itemContainer2.findViewById<LinearLayout>(
//                                                ViewIds.ll_video_menus
//                                            )
//                                        imageView3.setOnClickListener(
//                                            AdMenuCloseListener(
//                                                1,
//                                                frameLayout6,
//                                                simpleVideoPlayerHelper,
//                                                frameLayout5,
//                                                linearLayout
//                                            )
//                                        )
//                                        val adapter = simpleVideoPlayerHelper.adapter
//                                        // The discover view (type 2) uses the fixed key
//                                        // "discover"; other views use the episode's tvId formatted
//                                        // with "tvId:".
//                                        AdAppHelper.loadNativeMediumAd(
//                                            frameLayout6, if (simpleVideoPlayerHelper.viewType == 2) "discover" else FormatUtil.format(
//                                                (if (arg1 < 0 || adapter == null) null else adapter.items
//                                                    .getOrNull(arg1) as VoEpisodeInfo?)?.tvId
//                                                    ?: "", "tvId:"
//                                            ), LayoutVisibilityCallback(
//                                                simpleVideoPlayerHelper,
//                                                frameLayout5,
//                                                linearLayout
//                                            )
//                                        )
//                                    }
//                                }
                                // Queued 259 messages are cleared even when the load is skipped
                                // because an ad is playing.
                                removeMessages(259)
                            }
                        }
                    }
                }
            }
        }
    }

    /** Returns the shared holder, creating it on first use. */
    private fun sharedHolder(): ActivityManager {
        // The instance is checked again inside the lock, so two racing threads do not both create
        // one.
        return ActivityManager.getInstance()
    }

    /**
     * Fixed by the constructor; it selects the branch in handleMessage.
     */
    @JvmField
    val kind: Int

    /**
     * Held weakly so a pending message does not keep the target alive.
     */
    @JvmField
    var target: WeakReference<*>? = null
}
