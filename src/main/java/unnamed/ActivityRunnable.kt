/*
 * Runs one of many small deferred jobs through a single Runnable. The constructor stores a target
 * object and a kind number, and run() casts the target to the type that kind expects before doing
 * that job. The jobs include loading a font with listener callbacks, setting up tabs for a history
 * screen, draining a serial task queue under a lock, running callbacks inside trace sections,
 * releasing surfaces, lifecycle pause and stop, and many small UI changes. Any kind without its
 * own branch removes a view from its parent. If the target does not match the type its kind casts
 * to, run() throws ClassCastException.
 */
package unnamed

import android.graphics.Color
import android.os.Trace
import android.util.Log
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.RelativeLayout
import androidx.core.graphics.TypefaceCompat
import androidx.core.graphics.TypefaceCompatUtil
import androidx.lifecycle.Lifecycle
import androidx.media3.ui.PlayerControlView
import androidx.media3.ui.PlayerView
import com.google.android.libraries.ads.mobile.sdk.nativead.MediaView
import com.google.android.material.tabs.TabLayoutMediator
import com.obnotra.velrotor.home.adapter.HistoryTabAdapter
import com.obnotra.velrotor.read.config.ReadBookConfig
import com.obnotra.velrotor.read.databinding.ReadMenuModeLayoutviewBinding
import com.velrotor.kt.common.ui.LotteryWebActivity
import com.velrotor.kt.core.utils.ext.appCxt
import com.velrotor.kt.core.resource.layouts.SubtitleView
import com.obnotra.velrotor.home.activity.NewSearchActivity
import com.obnotra.velrotor.home.fragment.FavoriteFragment
import com.obnotra.velrotor.home.fragment.HistoryFragment
import com.obnotra.velrotor.home.fragment.LikeFragment
import com.obnotra.velrotor.home.fragment.PlayHistoryFragment
import com.obnotra.velrotor.profile.activity.SettingActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.util.concurrent.RejectedExecutionException

/**
 * `this` is the object the job acts on and kind chooses the job; both are fixed at construction,
 * so an instance repeats the same job every time it runs.
 */
class ActivityRunnable(val `this`: Any, val kind: Int) : Runnable {

    // Runs queued tasks one after another; if a task fails, the drain is rescheduled and the error rethrown.
    private fun drainTasks() {
        val holder = this.`this` as TaskQueueHolder
        // Under the queue lock, this returns at once if a drain is already active; otherwise it
        // takes the first task and sets running only when a task was found, so at most one thread
        // drains at a time.
        var task = synchronized(holder.queue) {
            if (holder.running) return
            val first = holder.queue.pollFirst()
            holder.running = first != null
            first
        }
        while (task != null) {
            try {
                task.run()
            } catch (e: Throwable) {
                // On failure, running is cleared and holder.task is resubmitted so the remaining
                // tasks still get drained; a rejected resubmission is ignored, and the task's own
                // error is the one that propagates.
                synchronized(holder.queue) {
                    holder.running = false
                    try {
                        holder.executor.execute(holder.task)
                    } catch (ignored: RejectedExecutionException) {
                    }
                }
                throw e
            }
            // Polling the next task and updating running happen in one locked step. When the queue
            // is empty, running becomes false inside the lock, so a task enqueued later finds no
            // active drain.
            task = synchronized(holder.queue) {
                val next = holder.queue.pollFirst()
                holder.running = next != null
                next
            }
        }
    }

    private fun refreshNetworkState() {
        val holder = this.`this` as WeakRefHolder
        // Does nothing if the weakly held meter has already been collected.
        val meter = holder.ref.get() ?: return
        // The bandwidth meter takes the current network type; on a change it restarts its
        // estimate for that network.
        meter.setNetworkTypeOverride(holder.counter.networkType)
    }

    override fun run() {
        when (kind) {
            0 -> {
                val task = this.`this` as FontLoadTask
                // Returns before fetching when no listener is registered any more.
                synchronized(task.lock) {
                    if (task.listener == null) return
                }
                try {
                    val info = task.fetchFontInfo()
                    if (info.resultCode == 2) {
                        synchronized(task.lock) {  }
                    }
                    // Any result code other than 0 becomes a failure and reaches onFailed through
                    // the catch below.
                    if (info.resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. (" + info.resultCode + ")")
                    }
                    Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                    // Builds the typeface from the fetched font info and memory-maps the same font
                    // file; both must succeed before a MetadataRepo is made. Each Trace section is
                    // ended in a finally block, so sections stay paired even when a step throws.
                    val repo = try {
                        Trace.beginSection("TypefaceCompat.createFromFontInfo")
                        val typeface = try {
                            TypefaceCompat.createFromFontInfo(
                                task.context,
                                null,
                                arrayOf(info),
                                0,
                            )
                        } finally {
                            Trace.endSection()
                        }
                        val stream = TypefaceCompatUtil.mmap(task.context, null, info.uri)
                        if (stream == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        Trace.beginSection("EmojiCompat.MetadataRepo.create")
                        try {
                            MetadataRepo(typeface, stream)
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }
                    // The listener is read and called under the lock; if it was cleared in the
                    // meantime, the result is dropped, but finish() still runs.
                    synchronized(task.lock) {
                        val listener = task.listener
                        listener?.onLoaded(repo)
                    }
                    task.finish()
                    return
                } catch (e: Throwable) {
                    // Any failure while fetching or building, including the RuntimeExceptions
                    // thrown above, goes to onFailed under the same lock, followed by finish().
                    synchronized(task.lock) {
                        val listener = task.listener
                        listener?.onFailed(e)
                    }
                    task.finish()
                    return
                }
            }

            1 -> {
                val fragment = this.`this` as HistoryFragment
                // Creates the three pages and sets the adapter; an exception here is only printed,
                // and the code then goes on to the tab setup below.
                try {
                    fragment.historyFragment = PlayHistoryFragment()
                    fragment.favoriteFragment = FavoriteFragment()
                    fragment.likeFragment = LikeFragment()
                    val viewPager = fragment.binding!!.viewPager
                    val activity = fragment.requireActivity()
                    val list = listOf(
                        fragment.historyFragment,
                        fragment.favoriteFragment,
                        fragment.likeFragment
                    )
                    // filterNotNull drops any page left null, so the adapter gets at most three
                    // pages, in history, favorite, like order.
                    val adapter = HistoryTabAdapter(activity, list.filterNotNull())
                    viewPager.adapter = adapter
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Makes the selected-tab indicator transparent and clears its drawable.
                fragment.binding!!.tabLayout.setSelectedTabIndicatorColor(Color.TRANSPARENT)
                fragment.binding!!.tabLayout.setSelectedTabIndicator(0)
                // Titles follow page order, so index 0 is history, 1 is favorite and 2 is like;
                // they are passed to the tab configuration callback.
                val titles = listOf(
                    fragment.resources.getString(R.string.history),
                    fragment.resources.getString(R.string.favorite),
                    fragment.resources.getString(R.string.like)
                )
                val tabLayout = fragment.binding!!.tabLayout
                val viewPager = fragment.binding!!.viewPager
                val mediator = TabLayoutMediator(
                    tabLayout,
                    viewPager,
                    DispatchCallback(16, fragment, titles)
                )
                // The adapter must already be on the ViewPager2; attaching reads it then. Tabs
                // follow the pages and a tapped tab turns to its page.
                if (viewPager.adapter == null) {
                    throw IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter")
                }
                // Attaching links the tabs to the pages; it must come after the adapter check
                // above.
                mediator.attach()
                // Moves the tab strip to the current page straight away, so the highlighted tab
                // matches the page that is shown.
                tabLayout.setScrollPosition(viewPager.currentItem, 0.0f, true, true)
                // The selection listener is added after attach, so it also receives the tab
                // changes that paging causes.
                fragment.binding!!.tabLayout.addOnTabSelectedListener(TabSelectionHandler(fragment, 0))
            }

            2 -> {
                val holder = this.`this` as DelegateHolder
                holder.finishPreparing()
            }

            3 -> {
                val holder = this.`this` as CounterHolder
                holder.count++
            }

            4 -> {
                val callback = this.`this` as Runnable
                // Runs the wrapped callback inside a trace section. If the callback throws, any
                // failure in endSection is added as suppressed, so the callback's error is the one
                // that is rethrown.
                Trace.beginSection("Cronet JavaUrlRequest.AsyncUrlRequestCallback#executeOnFallbackExecutor  onFailed running callback")
                try {
                    callback.run()
                } catch (e: Throwable) {
                    try {
                        Trace.endSection()
                    } catch (e1: Throwable) {
                        e.addSuppressed(e1)
                    }
                    throw e
                }
                Trace.endSection()
            }

            5 -> {
                val recorder = this.`this` as TrafficInfoLogger
                try {
                    // Writes a snapshot under the sink's tag. A RuntimeException from writing is
                    // logged at info level and does not escape run().
                    recorder.sink.writer.write(recorder.sink.tag, recorder.snapshot())
                } catch (e: RuntimeException) {
                    Log.i("dk2", "Error while trying to log CronetTrafficInfo: ", e)
                }
            }

            6 -> {
                this.drainTasks()
            }

            7 -> {
                // A null target is accepted and skipped; otherwise cancel is called with a null
                // argument.
                val cancelable = `this` as CancelableTask?
                cancelable?.cancel(null)
            }

            8 -> {
                val activity = this.`this` as LotteryWebActivity
                // Skips init when the activity is finishing, destroyed or has no binding; an
                // exception from init is logged, not thrown.
                if (activity.isFinishing || activity.isDestroyed || activity.binding == null) return
                try {
                    activity.binding!!.webView.init()
                } catch (e: Exception) {
                    LogUtil2.logError("VideoPlayerActivity", "WebView初始化失败", e)
                }
            }

            9 -> {
                // An animation that ends when its view is gone (a dialog's background one).
                val backgroundAnimation = this.`this` as android.animation.Animator
                backgroundAnimation.end()
            }

            10 -> {
                val mediaView = this.`this` as MediaView
                val oldParams = mediaView.layoutParams
                // Only RelativeLayout params are changed: the view is placed above ll_content and
                // is no longer centred. Assigning layoutParams again makes the change take effect.
                val params = oldParams as? RelativeLayout.LayoutParams
                if (params != null) {
                    params.addRule(RelativeLayout.ABOVE, R.id.ll_content)
                    params.removeRule(RelativeLayout.CENTER_IN_PARENT)
                    mediaView.layoutParams = params
                }
            }

            11 -> {
                val view = this.`this` as ControlHost
                // Makes the controls visible.
                view.setControlsVisible(true)
            }

            12 -> {
                this.refreshNetworkState()
            }

            13 -> {
                val activity = this.`this` as NewSearchActivity
                val binding = activity.getBinding()
                val view = binding.llSearchContent
                // Adds the status bar height to the current top padding and keeps the other sides.
                // For example, a top padding of 16 px with a 24 px status bar becomes 40 px.
                val statusBarHeight = StatusBarUtil.getStatusBarHeight()
                binding.llSearchContent.setPadding(
                    view.paddingLeft,
                    view.paddingTop + statusBarHeight,
                    view.paddingRight,
                    view.paddingBottom
                );
            }

            14 -> {
                val view = this.`this` as PlayerControlView
                // Hides the player controls.
                view.hide()
            }

            15 -> {
                val playerView = this.`this` as PlayerView
                // Forces the player view to redraw.
                playerView.invalidate()
            }

            16 -> {
                (this.`this` as Runnable).run()
            }

            17 -> {
                val lifecycleTask = this.`this` as LifecycleTask
                val count = lifecycleTask.count
                val owner = lifecycleTask.owner
                // A count of 0 marks the task paused and sends ON_PAUSE. Then, if limit is 0 and
                // the task is paused from this run or an earlier one, ON_STOP follows and stopped
                // is set. With count 0 and limit 0, ON_PAUSE comes first and ON_STOP second.
                if (count == 0) {
                    lifecycleTask.paused = true
                    owner.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                }
                if (lifecycleTask.limit == 0 && lifecycleTask.paused) {
                    owner.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                    lifecycleTask.stopped = true
                }
            }

            18 -> {
                val binding = this.`this` as ReadMenuModeLayoutviewBinding

                // A styleSelect of 4 reads nightBrightness and any other value reads brightness,
                // both from readConfig with a default of 100. The value is then shown on the
                // brightness progress bar.
                val brightness = if (ReadBookConfig.styleSelect == 4) {
                    appCxt.getSharedPreferences("readConfig", 0).getInt(
                        "nightBrightness",
                        100
                    ).toFloat()
                } else {
                    appCxt.getSharedPreferences("readConfig", 0).getInt(
                        "brightness",
                        100
                    ).toFloat()
                }

                binding.readBrightnessProgress.updateProgress(
                    brightness.toInt(),
                    false
                )
            }

            19, 20, 21, 22 -> {
                // A permission request's answer, handed back to its requester.
                (this.`this` as Runnable).run()
            }

            23 -> {
                val activity = this.`this` as SettingActivity
                val binding = activity.viewBinding

                val textView = binding.tvAppCacheSize
                textView.text = "0KB"
            }

            24 -> {
                val task = this.`this` as SideSheetTask
                // The scheduled flag is cleared before settling, so another settle pass can be
                // scheduled while this one runs.
                task.scheduled = false

                val dragHelper = task.dragHelper
                val target = task.target
                // Settling continues while the drag helper still has motion. Otherwise the target
                // state is applied only while the sheet is settling (state 2).
                if (dragHelper != null && dragHelper.continueSettling(true)) {
                    task.settle(target)
                } else if (task.state == 2) {
                    task.applyState(target)
                }
            }

            25 -> {
                val refreshLayout = this.`this` as SmartRefreshLayout
                // The refresh runs its listener; when none starts, it finishes after 2 s.
                if (!refreshLayout.autoRefresh()) {
                    // finishRefresh is called with a delay of 2000 ms only when autoRefresh
                    // returns false.
                    refreshLayout.finishRefresh(2000, true, false)
                }
            }

            26 -> {
                val holder = this.`this` as SurfaceHolder
                val surface = holder.surface
                // Detaches the surface from each listener's player before anything is released, so
                // no player is still rendering to a freed surface.
                if (surface != null) {
                    val iterator = holder.listeners.iterator()
                    while (iterator.hasNext()) {
                        val listener = iterator.next() as SurfaceListener
                        listener.player.setVideoSurface(null)
                    }
                }
                // The texture is released before the surface, and both fields are then set to null
                // so a later run finds nothing to release.
                val surfaceTexture = holder.surfaceTexture
                if (surfaceTexture != null) {
                    surfaceTexture.release()
                }
                if (surface != null) {
                    surface.release()
                }
                holder.surfaceTexture = null
                holder.surface = null
            }

            27 -> {
                val holder = this.`this` as () -> Unit
                // Invokes the stored function on this thread.
                holder.invoke()
            }

            28 -> {
                val subtitleView = this.`this` as SubtitleView
                SubtitleView.runDelayedSubtitleCheck(subtitleView)
                return
            }

            else -> {
                val holder = this.`this` as ViewHolderTask
                val view = holder.view
                val parent: ViewParent? = view.parent
                // Removes the view only when its parent is a ViewGroup; a view with no parent is
                // left as it is.
                if (parent is ViewGroup) {
                    parent.removeView(view)
                }
            }
        }
    }
}
