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
//import com.obnotra.velrotor.videoplayer.fragment.PSShortPlayListFragment //TMP(player)

import java.lang.ref.WeakReference
import com.velrotor.kt.common.coins.SysConfigManager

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
//    constructor(psShortPlayListFragment: PSShortPlayListFragment) : super( //TMP(player)
//        Looper.getMainLooper() //TMP(player)
//    ) { //TMP(player)
//        kind = 2 //TMP(player)
//        target = WeakReference<Any?>(psShortPlayListFragment) //TMP(player)
//    } //TMP(player)

    /**
     * Kind 3 runs on the main looper and holds the helper weakly.
     */
//    constructor(simpleVideoPlayerHelper: VideoPlayerHelper) : super(Looper.getMainLooper()) { //TMP(player)
//        kind = 3 //TMP(player)
//        target = WeakReference<Any?>(simpleVideoPlayerHelper) //TMP(player)
//    } //TMP(player)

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

//            2 -> { //TMP(player)
//                // get() returns null once the fragment is collected; the message is then dropped. //TMP(player)
//                val psShortPlayListFragment = target!!.get() as PSShortPlayListFragment? //TMP(player)
//                if (psShortPlayListFragment != null && message.what == 259) { //TMP(player)
//                    val obj = message.obj //TMP(player)
//                    // Only a FrameLayout item container is handled. Any other obj leaves queued //TMP(player)
//                    // 259 messages in place. //TMP(player)
//                    val itemContainer = //TMP(player)
//                        (if (obj is FrameLayout) obj else null) //TMP(player)
//                    if (itemContainer != null) { //TMP(player)
//                        // Without a shared ad holder nothing is wired, but queued 259 messages are //TMP(player)
//                        // still cleared. //TMP(player)
//                        if (sharedHolder().adHolder != null) { //TMP(player)
//                            val frameLayout2 = //TMP(player)
//                                itemContainer.findViewById<FrameLayout>( //TMP(player)
//                                    ViewIds.fl_ad_container_root //TMP(player)
//                                ) //TMP(player)
//                            val frameLayout3 = //TMP(player)
//                                itemContainer.findViewById<FrameLayout>( //TMP(player)
//                                    ViewIds.fl_ad_container //TMP(player)
//                                ) //TMP(player)
//                            val imageView = //TMP(player)
//                                itemContainer.findViewById<ImageView>( //TMP(player)
//                                    ViewIds.iv_close_ad //TMP(player)
//                                ) //TMP(player)
//                            val relativeLayout = //TMP(player)
//                                itemContainer.findViewById<RelativeLayout>( //TMP(player)
//                                    ViewIds.rlFavorite //TMP(player)
//                                ) //TMP(player)
//                            val relativeLayout2 = //TMP(player)
//                                itemContainer.findViewById<RelativeLayout>( //TMP(player)
//                                    ViewIds.rlLike //TMP(player)
//                                ) //TMP(player)
//                            val imageView2 = //TMP(player)
//                                itemContainer.findViewById<ImageView>( //TMP(player)
//                                    ViewIds.video_play_status //TMP(player)
//                                ) //TMP(player)
//                            // The close button gets both ad containers and the controls it has to //TMP(player)
//                            // restore. //TMP(player)
//                            imageView.setOnClickListener( //TMP(player)
//                                AdCloseListener( //TMP(player)
//                                    frameLayout3, //TMP(player)
//                                    psShortPlayListFragment, //TMP(player)
//                                    frameLayout2, //TMP(player)
//                                    relativeLayout, //TMP(player)
//                                    relativeLayout2, //TMP(player)
//                                    imageView2 //TMP(player)
//                                ) //TMP(player)
//                            ) //TMP(player)
//                            AdAppHelper.loadNativeMediumAd( //TMP(player)
//                                frameLayout3, //TMP(player)
//                                "tvId:" + psShortPlayListFragment.tvId, //TMP(player)
//                                AdLoadCallback( //TMP(player)
//                                    psShortPlayListFragment, //TMP(player)
//                                    frameLayout2, //TMP(player)
//                                    relativeLayout, //TMP(player)
//                                    relativeLayout2, //TMP(player)
//                                    imageView2 //TMP(player)
//                                ) //TMP(player)
//                            ) //TMP(player)
//                        } //TMP(player)
//                        // Clears any further queued 259 messages, so duplicates do not load the ad //TMP(player)
//                        // again. //TMP(player)
//                        removeMessages(259) //TMP(player)
//                    } //TMP(player)
//                } //TMP(player)
//            } //TMP(player)

//            else -> { //TMP(player)
//                // Kind is only ever 0 to 3, so this branch serves kind 3. //TMP(player)
//                val simpleVideoPlayerHelper = target!!.get() as VideoPlayerHelper? //TMP(player)
//                if (simpleVideoPlayerHelper != null) { //TMP(player)
//                    when (message.what) { //TMP(player)
//                        // The mobile network tip is shown after 1500 ms. Without an activity //TMP(player)
//                        // nothing is shown and queued 257 messages stay. //TMP(player)
//                        257 -> { //TMP(player)
//                            val sharedHolder = sharedHolder() //TMP(player)
//                            val context = sharedHolder.activity //TMP(player)
//                            if (context != null) { //TMP(player)
//                                val string = //TMP(player)
//                                    ContextUtils2.getString( //TMP(player)
//                                        context, //TMP(player)
//                                        StringIds.core_mobile_network_tips //TMP(player)
//                                    ) //TMP(player)
//                                DensityUtils.showTipDelayed(1500L, string) //TMP(player)
//                                removeMessages(257) //TMP(player)
//                            } //TMP(player)
//                        } //TMP(player)

//                        // The no-network tip is shown at once. Without an activity, queued 258 //TMP(player)
//                        // messages stay. //TMP(player)
//                        258 -> { //TMP(player)
//                            val sharedHolder2 = sharedHolder() //TMP(player)
//                            val context2 = sharedHolder2.activity //TMP(player)
//                            if (context2 != null) { //TMP(player)
//                                val string2 = //TMP(player)
//                                    ContextUtils2.getString( //TMP(player)
//                                        context2, //TMP(player)
//                                        StringIds.core_no_network_tips //TMP(player)
//                                    ) //TMP(player)
//                                DensityUtils.showTip(string2) //TMP(player)
//                                removeMessages(258) //TMP(player)
//                            } //TMP(player)
//                        } //TMP(player)

//                        259 -> { //TMP(player)
//                            val obj2 = message.obj //TMP(player)
//                            val itemContainer2 = //TMP(player)
//                                (if (obj2 is FrameLayout) obj2 else null) //TMP(player)
//                            if (itemContainer2 != null) { //TMP(player)
//                                // arg1 is an adapter position. If it is negative, there is no //TMP(player)
//                                // adapter, or it is out of range, the tvId is empty. //TMP(player)
//                                val arg1 = message.arg1 //TMP(player)
//                                // No ad is loaded while the discover view is already playing one. //TMP(player)
//                                if (simpleVideoPlayerHelper.viewType != 2 || !simpleVideoPlayerHelper.isAdPlaying()) { //TMP(player)
//                                    if (sharedHolder().adHolder != null) { //TMP(player)
//                                        val frameLayout5 = //TMP(player)
//                                            itemContainer2.findViewById<FrameLayout>( //TMP(player)
//                                                ViewIds.fl_ad_container_root //TMP(player)
//                                            ) //TMP(player)
//                                        val frameLayout6 = //TMP(player)
//                                            itemContainer2.findViewById<FrameLayout>( //TMP(player)
//                                                ViewIds.fl_ad_container //TMP(player)
//                                            ) //TMP(player)
//                                        val imageView3 = //TMP(player)
//                                            itemContainer2.findViewById<ImageView>( //TMP(player)
//                                                ViewIds.iv_close_ad //TMP(player)
//                                            ) //TMP(player)
//                                        val linearLayout = //TMP(player)
//                                            itemContainer2.findViewById<LinearLayout>( //TMP(player)
//                                                ViewIds.ll_video_menus //TMP(player)
//                                            ) //TMP(player)
//                                        imageView3.setOnClickListener( //TMP(player)
//                                            AdMenuCloseListener( //TMP(player)
//                                                1, //TMP(player)
//                                                frameLayout6, //TMP(player)
//                                                simpleVideoPlayerHelper, //TMP(player)
//                                                frameLayout5, //TMP(player)
//                                                linearLayout //TMP(player)
//                                            ) //TMP(player)
//                                        ) //TMP(player)
//                                        val adapter = simpleVideoPlayerHelper.adapter //TMP(player)
//                                        // The discover view (type 2) uses the fixed key //TMP(player)
//                                        // "discover"; other views use the episode's tvId formatted //TMP(player)
//                                        // with "tvId:". //TMP(player)
//                                        AdAppHelper.loadNativeMediumAd( //TMP(player)
//                                            frameLayout6, if (simpleVideoPlayerHelper.viewType == 2) "discover" else FormatUtil.format( //TMP(player)
//                                                (if (arg1 < 0 || adapter == null) null else adapter.items //TMP(player)
//                                                    .getOrNull(arg1) as VoEpisodeInfo?)?.tvId //TMP(player)
//                                                    ?: "", "tvId:" //TMP(player)
//                                            ), LayoutVisibilityCallback( //TMP(player)
//                                                simpleVideoPlayerHelper, //TMP(player)
//                                                frameLayout5, //TMP(player)
//                                                linearLayout //TMP(player)
//                                            ) //TMP(player)
//                                        ) //TMP(player)
//                                    } //TMP(player)
//                                } //TMP(player)
//                                // Queued 259 messages are cleared even when the load is skipped //TMP(player)
//                                // because an ad is playing. //TMP(player)
//                                removeMessages(259) //TMP(player)
//                            } //TMP(player)
//                        } //TMP(player)
//                    } //TMP(player)
//                } //TMP(player)
//            } //TMP(player)
        }
    }

    /** Returns the shared holder, creating it on first use. */
//    private fun sharedHolder(): SharedHolder { //TMP(player)
//        // The instance is checked again inside the lock, so two racing threads do not both create //TMP(player)
//        // one. //TMP(player)
//        if (SharedHolder.instance == null) { //TMP(player)
//            synchronized(SharedHolder::class.java) { //TMP(player)
//                if (SharedHolder.instance == null) { //TMP(player)
//                    SharedHolder.instance = SharedHolder() //TMP(player)
//                } //TMP(player)
//            } //TMP(player)
//        } //TMP(player)
//        return SharedHolder.instance!! //TMP(player)
//    } //TMP(player)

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
