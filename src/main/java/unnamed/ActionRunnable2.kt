/*
 * Defers one integer argument to one of many unrelated targets. Each instance stores a type code,
 * a target object and the integer, and run() casts the target to the type that code expects and
 * calls its callback with the integer. Nothing changes after construction, so the same deferred
 * call can be queued anywhere a Runnable is accepted. If the target does not match its code, the
 * cast throws a ClassCastException when run() executes. Codes outside 0 to 13 fall through to the
 * sh3 branch.
 */
package unnamed

import android.view.View
import dramerex.sh3
import com.bytedance.sdk.shortplay.api.ShortPlayFragment
import com.google.android.material.sidesheet.SideSheetBehavior
import com.obnotra.velrotor.read.activity.RankCategoryListActivity
import com.obnotra.velrotor.videoplayer.fragment.PSShortPlayListFragment
import com.ss.ttvideoengine.TTVideoEngineImpl
import com.ss.ttvideoengine.strategy.StrategyManager1
import com.ss.ttvideoengine.strategy.StrategyManager2
import com.ss.ttvideoengine.strategy.utils.BufferCheckUtil2
import com.tiktok.appevents.TTAppEventLogger

/**
 * 通用的事件执行器
 *
 * 按 mWaitType 选择目标对象的回调，并把 mFlag 传给它
 */
public class ActionRunnable2 : Runnable {
    /**
     * Selects the branch in run(). Values 0 to 13 have their own branches, and any other value
     * takes the default branch.
     */
    @JvmField
    val mWaitType: Int

    /**
     * Cast in run() to the type its branch expects, so it must agree with mWaitType.
     */
    @JvmField
    val mTarget: Any?

    @JvmField
    val mFlag: Int

    /**
     * The argument order is flag, then type code, then target. Swapping the first two ints still
     * compiles but runs the wrong branch.
     */
    constructor(flag: Int, waitType: Int, target: Any?) {
        mWaitType = waitType
        mTarget = target
        mFlag = flag
    }

    /**
     * Fixes the type code to 2 for this player. The Boolean is ignored and only tells this
     * overload apart.
     */
    constructor(player: androidx.media3.exoplayer.a, flag: Int, unused: Boolean) {
        mWaitType = 2
        mTarget = player
        mFlag = flag
    }

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        val flag = mFlag
        val target = mTarget
        when (mWaitType) {
            0 -> (target as AudioFocusHolder).focusListener.onAudioFocusChange(flag)
            1 -> BufferCheckUtil2.a(target as BufferCheckUtil2, flag)
            2 -> {
                val player = target as androidx.media3.exoplayer.a
                // flag must be a valid index into player.a, or this lookup throws before event
                // 1033 is sent at the current event time.
                val duration = player.a[flag].e as RendererInfo
                val indexOfElement = duration.index
                val raiseLimit = player.w
                raiseLimit.sendEvent(raiseLimit.currentEventTime(), 1033, KeyAndExtractorDispatcher(1))
            }

            3 -> (target as StatusListener).onStatus(flag)
            4 -> {
                val shortPlayFragment: ShortPlayFragment? = (target as PSShortPlayListFragment).shortPlayFragment
                // Does nothing while the fragment has no inner ShortPlayFragment.
                if (shortPlayFragment != null) {
                    shortPlayFragment.startPlayIndex(flag)
                }
            }

            5 -> {
                val settingRootIndex = RankCategoryListActivity.DEFAULT_INDEX
                (target as RankCategoryListActivity).centerHorItem(flag)
            }

            6 -> (target as ItemSelector).selectItem(flag)
            7 -> {
                val behavior = target as SideSheetBehavior<View>
                val settingRef = behavior.p.get() as View?
                if (settingRef != null) {
                    behavior.z(settingRef, flag, false)
                }
            }

            8 -> StrategyManager1.h(target as StrategyManager1, flag)
            9 -> StrategyManager2.s(target as StrategyManager2, flag)
            10 -> TTAppEventLogger.a(target as TTAppEventLogger, flag)
            11 -> TTVideoEngineImpl.e(target as TTVideoEngineImpl, flag)
            12 -> {
                val adapter: RecyclerAdapter2 = target as EpisodeListAdapter2
                // Skipped when the list is not attached to a window. Otherwise it scrolls one past
                // flag; for example, flag 4 scrolls to position 5.
                if (adapter.recyclerView().isAttachedToWindow) {
                    adapter.recyclerView().smoothScrollToPosition(flag + 1)
                }
            }

            13 -> {
                // The state_ready_post_run task is dispatched before preloadNext is called with
                // flag.
                Coroutines.dispatch(DispatchingTask("state_ready_post_run", 1))
                (target as VideoPlayerHelper).preloadNext(flag)
            }

            else -> (target as sh3).a(flag)
        }
    }
}
