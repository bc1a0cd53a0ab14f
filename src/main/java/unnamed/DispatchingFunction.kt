/*
 * Adapts seven listener bodies to one two-argument callback: DispatchingFunction holds a target
 * object and a kind number, and each invoke casts the arguments and the target to that kind's
 * types, builds the matching private listener and runs it. Kinds 0, 2, 5 and 6 react to a like
 * change given a flag and a position, kind 1 reloads a novel home fragment, kind 3 turns window
 * insets into padding, and kind 4 folds a coroutine context element into a count.
 */
package unnamed

import android.view.View
import com.drake.statelayout.StateLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import com.velrotor.kt.core.datamanger.bean.VoEpisodeInfo
import com.obnotra.velrotor.read.fragment.NovelHomeFragment
import com.obnotra.velrotor.videoplayer.bean.ShortEvent
import com.obnotra.velrotor.videoplayer.fragment.PSShortPlayListFragment
import com.obnotra.velrotor.videoplayer.fragment.ShortListFragment
import com.obnotra.velrotor.videoplayer.fragment.VideoDetailsFragment
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job

// ── Kind 0: favourite change of an episode ───────────────────────────────
// (Boolean, Int) -> Unit ignoring the Int second arg
private class OnLikeChangeListener(private val episode: VoEpisodeInfo) : (Boolean, Int) -> Unit {
    /**
     * The position argument is unused; the event carries the code 1, the new like flag and the
     * episode's tvId on the "FAVOURITE_SHORT_CHANGE" channel.
     */
    override fun invoke(isLiked: Boolean, position: Int) {
        val event = ShortEvent(1, isLiked, episode.tvId)
        LiveEventBus.get<ShortEvent>("FAVOURITE_SHORT_CHANGE").post(event)
    }
}

// ── Kind 1: refresh of NovelHomeFragment ─────────────────────────────────
// (StateLayout) -> Unit called when the state layout refreshes
private class RefreshListener(private val fragment: NovelHomeFragment) : (StateLayout) -> Unit {
    override fun invoke(stateLayout: StateLayout) {
        // The page is set back to 1 before loadBooks runs, and the ranking is requested only when
        // homeRankingLayout is non-null.
        fragment.page = 1
        fragment.loadBooks()
        fragment.homeRankingLayout?.requestBookRanking()
    }
}

// ── Kind 2: likeListener (PSShortPlayListFragment) ────────────────────────
// (Boolean, Int) -> Unit updating the like state of an episode
private class LikeListener(private val fragment: PSShortPlayListFragment) : (Boolean, Int) -> Unit {
    override fun invoke(isLiked: Boolean, position: Int) {
        val episodeList = fragment.viewModel.mVideoList
        // The list is indexed with position - 1, so position 3 reads element 2; a null list value
        // fails the !! with a NullPointerException, and an out-of-range index throws.
        val episode = episodeList.value?.get(position - 1)!!
        episode.userLike = isLiked
        // The overlay view is looked up by the unshifted position and is skipped when absent.
        fragment.overlayViews[position]?.updateLikeStatus()
    }
}

// ── Kind 3: window insets listener (StatusBarHolder) ─────────────────────
// (View, InsetsCompat) -> InsetsCompat, pads the content view
private class StatusInfoTranslationListener(private val holder: StatusBarHolder) : (View, InsetsCompat) -> InsetsCompat {
    override fun invoke(view: View, insets: InsetsCompat): InsetsCompat {
        val typeInsets = insets.windowInsets.getInsets(128)

        // The top padding takes the top inset only when vwStatusBar is GONE, and is 0 while the
        // bar shows, so insets of 0,24,0,48 give padding 0,0,0,48 with the bar visible.
        holder.binding.content.setPadding(
            typeInsets.left,
            if (holder.binding.vwStatusBar.visibility == View.GONE) typeInsets.top else 0,
            typeInsets.right,
            typeInsets.bottom
        )

        return insets
    }
}

// ── Kind 4: collectorCheck (SafeCollector) ───────────────────────────────
// (Int, CoroutineContext.Element) -> Int, folds index incrementing
private class ChildNumberIncrementer(private val safeCollector: SafeCollector) : (Int, CoroutineContext.Element) -> Int {
    override fun invoke(index: Int, element: CoroutineContext.Element): Int {
        val key = element.key
        val originalState = safeCollector.collectContext[key]

        // For the Job key, the emitting job is walked up through CompletionStateException parents
        // until it reaches the job stored in collectContext or a job of another type; stopping
        // anywhere but the stored job throws IllegalStateException.
        return if (key === JobKey.INSTANCE) {
            // Incoming element is the Job
            val previousChild = originalState as Job?
            val elementJob = element as Job
            var currentUpstream: Job? = elementJob

            // Walk up through CompletionStateException; stop at the first non-wrapped job
            while (currentUpstream != null) {
                if (currentUpstream === previousChild) break
                if (currentUpstream !is CompletionStateException) break
                currentUpstream = currentUpstream.parent
            }

            if (currentUpstream !== previousChild) {
                val errorMsg = buildString {
                    appendLine("Flow invariant is violated:")
                    appendLine("\t\tEmission from another coroutine is detected.")
                    appendLine("\t\tChild of $currentUpstream, expected child of $previousChild.")
                    appendLine("\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.")
                    append("\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                }
                throw IllegalStateException(errorMsg.toString())
            }

            // A matching Job counts only when collectContext held one, so with no stored job an
            // index of 2 stays 2.
            if (previousChild != null) index + 1 else index
        } else {
            // Any other element must be the same instance as the one under its key in
            // collectContext; a match adds one (2 becomes 3), and a mismatch returns
            // Int.MIN_VALUE.
            if (element !== originalState) {
                Int.MIN_VALUE
            } else {
                index + 1
            }
        }
    }
}

// ── Kind 5: onUserLikeChanged (ShortListFragment) ────────────────────────
// (Boolean, Int) -> Unit for like change callback in short list
private class LikeChangeListener(private val fragment: ShortListFragment) : (Boolean, Int) -> Unit {
    override fun invoke(isLiked: Boolean, position: Int) {
        // The row view is found at position - 1, and its ivLike child's selected state is set only
        // when both lookups succeed.
        fragment.pageLayoutManager.findViewByPosition(position - 1)
            ?.let { it.findViewById<View>(ViewIds3.ivLike)?.isSelected = isLiked }
    }
}

// ── Kind 6: onUserLikeChanged (VideoDetailsFragment) ────────────────────
// (Boolean, Int) -> Unit for like change callback in video details
private class VideoDetailsLikeListener(private val fragment: VideoDetailsFragment) : (Boolean, Int) -> Unit {
    override fun invoke(isLiked: Boolean, position: Int) {
        // A like change arriving after the fragment is removed or detached posts nothing.
        if (fragment.isAdded && !fragment.isDetached) {
            LiveEventBus.get<Boolean>("FAVOURITE_CHANGE").post(isLiked)
        }
    }
}

/**
 * Two-argument callback that runs the listener selected by [kit] on [skill].
 */
class DispatchingFunction(
    @JvmField val skill: Any?,
    @JvmField val kit: Int,
) : (Any?, Any?) -> Any? {
    /**
     * Each call casts p1, p2 and skill to the kind's types, so a mismatch throws
     * ClassCastException, and it builds a fresh listener; only kinds 3 and 4 return a value, and
     * the others return Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kit) {
        0 -> {
            val isLike = p1 as Boolean
            val pageIndex = p2 as Int
            OnLikeChangeListener(skill as VoEpisodeInfo).invoke(isLike, pageIndex)
        }
        1 -> {
            val view = p1 as StateLayout
            RefreshListener(skill as NovelHomeFragment).invoke(view)
        }
        2 -> {
            val isLike = p1 as Boolean
            val pageIndex = p2 as Int
            LikeListener(skill as PSShortPlayListFragment).invoke(isLike, pageIndex)
        }
        3 -> {
            val view = p1 as View
            val insets = p2 as InsetsCompat
            StatusInfoTranslationListener(skill as StatusBarHolder).invoke(view, insets)
        }
        4 -> {
            val index = p1 as Int
            val element = p2 as CoroutineContext.Element
            ChildNumberIncrementer(skill as SafeCollector).invoke(index, element)
        }
        5 -> {
            val isLike = p1 as Boolean
            val pageIndex = p2 as Int
            LikeChangeListener(skill as ShortListFragment).invoke(isLike, pageIndex)
        }
        else -> {
            val isLike = p1 as Boolean
            val pageIndex = p2 as Int
            VideoDetailsLikeListener(skill as VideoDetailsFragment).invoke(isLike, pageIndex)
        }
    }
}
