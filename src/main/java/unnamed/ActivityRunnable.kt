package unnamed

import android.graphics.Color
import android.os.SystemClock
import android.os.Trace
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.RelativeLayout
import androidx.media3.ui.PlayerControlView
import androidx.media3.ui.PlayerView
import com.google.android.libraries.ads.mobile.sdk.nativead.MediaView
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.timepicker.MaterialTimePicker
import com.hjq.permissions.core.RequestPermissionDelegateImpl
import com.hjq.permissions.core.RequestPermissionDelegateImplByDangerous
import com.hjq.permissions.core.RequestPermissionDelegateImplBySpecial
import com.hjq.permissions.core.RequestPermissionLogicPresenter
import com.velrotor.kt.common.ui.LotteryWebActivity
import com.velrotor.kt.core.resource.layouts.SubtitleView
import com.obnotra.velrotor.home.activity.NewSearchActivity
import com.obnotra.velrotor.home.fragment.FavoriteFragment
import com.obnotra.velrotor.home.fragment.HistoryFragment
import com.obnotra.velrotor.home.fragment.LikeFragment
import com.obnotra.velrotor.home.fragment.PlayHistoryFragment
import com.obnotra.velrotor.profile.activity.SettingActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ss.ttvideoengine.preRender.PreRenderController
import java.util.Locale
import java.util.concurrent.RejectedExecutionException

/**
 * Runs one of several unrelated actions chosen by kind; `this` is cast to the type that kind
 * expects, so a mismatched pair throws ClassCastException when run.
 */
class ActivityRunnable(val `this`: Any, val kind: Int) : Runnable {

    // Runs queued tasks one after another; if a task fails, the drain is rescheduled and the error rethrown.
    private fun drainTasks() {
        val holder = this.`this` as TaskQueueHolder
        var task = synchronized(holder.queue) {
            // Another drain already owns the queue, so this call leaves, and tasks run one at a
            // time.
            if (holder.running) return
            val first = holder.queue.pollFirst()
            // The flag is set in the same locked step as the poll, so a second caller cannot start
            // draining between them.
            holder.running = first != null
            first
        }
        while (task != null) {
            try {
                task.run()
            } catch (e: Throwable) {
                // On failure the flag is cleared and holder.task is resubmitted so the tasks still
                // queued get drained; if the executor rejects it, they stay queued until a later
                // drain.
                synchronized(holder.queue) {
                    holder.running = false
                    try {
                        holder.executor.execute(holder.task)
                    } catch (ignored: RejectedExecutionException) {
                    }
                }
                // The original error still reaches the caller after the resubmit.
                throw e
            }
            // The flag turns false in the same locked step that finds the queue empty.
            task = synchronized(holder.queue) {
                val next = holder.queue.pollFirst()
                holder.running = next != null
                next
            }
        }
    }

    private fun refreshNetworkState() {
        val holder = this.`this` as WeakRefHolder
        // The holder keeps only a weak reference; once it is collected there is nothing to update.
        val stateHolder = holder.ref.get() as StateHolder? ?: return
        val currentState = holder.counter.currentState()
        val networkState = stateHolder.networkState
        synchronized(networkState) {
            // Only state 0 or a forced state is acted on; any other state leaves everything
            // unchanged.
            if (networkState.state == 0 || networkState.forced) {
                // The same state with a known country needs no work.
                if (networkState.state == currentState && networkState.countryCode != null) {
                    return
                } else {
                    networkState.state = currentState
                    // These states are stored but skip the country lookup, the sample and the
                    // reset below.
                    if (currentState == 1 || currentState == 0 || currentState == 8) {
                        return
                    } else {
                        if (networkState.countryCode == null) {
                            // Prefer the network country, fall back to the default locale
                            val context = networkState.context
                            val systemService =
                                if (context != null) context.getSystemService("phone") as TelephonyManager? else null
                            val networkCountryIso = systemService?.networkCountryIso
                            // The country code is looked up once and kept across later state
                            // changes; "phone" is the Context.TELEPHONY_SERVICE name.
                            networkState.countryCode =
                                if (networkCountryIso != null && !TextUtils.isEmpty(networkCountryIso)) {
                                    CaseUtil.toUpperInvariant(networkCountryIso)
                                } else {
                                    CaseUtil.toUpperInvariant(Locale.getDefault().country)
                                }
                        }
                        networkState.currentType = networkState.resolveType(currentState)
                        val now = SystemClock.elapsedRealtime()
                        // The first sample has no earlier timestamp, so its interval is 0.
                        // Otherwise, for example, 1000 ms then 1500 ms gives 500. toInt wraps for
                        // gaps beyond about 24.8 days.
                        val dt = if (networkState.sampleCount > 0) (now - networkState.lastElapsed).toInt() else 0
                        networkState.recordSample(dt, networkState.pendingBytes, networkState.currentType)
                        networkState.lastElapsed = now
                        // Counters restart so the next sample counts only bytes after this change.
                        networkState.pendingBytes = 0L
                        networkState.lostBytes = 0L
                        networkState.pendingCount = 0L
                        // The buffer is emptied so the next estimate starts from no entries.
                        val buffer = networkState.buffer
                        buffer.entries.clear()
                        buffer.sortOrder = -1
                        buffer.nextIndex = 0
                        buffer.totalWeight = 0
                        return
                    }
                }
            }
            return
        }
    }

    override fun run() {
        when (kind) {
            0 -> {
                val task = this.`this` as FontLoadTask
                synchronized(task.lock) {
                    // With no listener there is no one to report to, so the fetch is skipped.
                    if (task.listener == null) return
                }
                try {
                    val info = task.fetchFontInfo()
                    if (info.resultCode == 2) {
                        synchronized(task.lock) {  }
                    }
                    // Any non-zero code goes to the catch below and reaches onFailed.
                    if (info.resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. (" + info.resultCode + ")")
                    }
                    Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                    // Each Trace section ends in a finally, so a failure inside leaves no section
                    // open.
                    val repo = try {
                        Trace.beginSection(TraceUtil.sectionName("TypefaceCompat.createFromFontInfo"))
                        val typeface = try {
                            TypefaceFactory.impl.createFromFontInfo(
                                task.context,
                                arrayOf(info),
                                0,
                            )
                        } finally {
                            Trace.endSection()
                        }
                        val stream = FileBuffers.mapFile(task.context, info.uri)
                        // A missing buffer or typeface is reported as a failure rather than
                        // building a repo.
                        if (stream == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        Trace.beginSection("EmojiCompat.MetadataRepo.create")
                        try {
                            AdapterHolder(typeface, MetadataParser.parse(stream))
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }
                    // The listener is read and called under the lock. If onLoaded throws, the
                    // catch below calls onFailed as well.
                    synchronized(task.lock) {
                        val listener = task.listener
                        listener?.onLoaded(repo)
                    }
                    // finish runs on both the success and the failure path.
                    task.finish()
                    return
                } catch (e: Throwable) {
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
                // Errors while building the pages are only printed. The mediator setup below then
                // throws if no adapter was set.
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
                    val adapter = TabPagerAdapter(activity, list)
                    viewPager.adapter = adapter
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                fragment.binding!!.tabLayout.setSelectedTabIndicatorColor(Color.TRANSPARENT)
                fragment.binding!!.tabLayout.setSelectedTabIndicator(0)
                val titles = listOf(
                    fragment.resources.getString(StringRes.history),
                    fragment.resources.getString(StringRes.favorite),
                    fragment.resources.getString(StringRes.like)
                )
                val tabLayout = fragment.binding!!.tabLayout
                val viewPager = fragment.binding!!.viewPager
                val mediator = TabLayoutMediator(
                    tabLayout,
                    viewPager,
                    DispatchCallback(16, fragment, titles)
                )
                // A mediator can be attached only once.
                if (mediator.attached) {
                    throw IllegalStateException("TabLayoutMediator is already attached")
                }
                // The adapter must already be on the ViewPager2; it is read here, not later.
                val pagerAdapter = viewPager.adapter
                mediator.adapter = pagerAdapter
                if (pagerAdapter == null) {
                    throw IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter")
                }
                mediator.attached = true
                viewPager.registerOnPageChangeCallback(TabPageChangeCallback(tabLayout))
                tabLayout.a(TabClickTask(viewPager, 2))
                pagerAdapter.registerAdapterDataObserver(PagerAdapterObserver(mediator, 0))
                // Tabs are filled only after the page callback and the adapter observer are
                // registered.
                mediator.populateTabs()
                tabLayout.m(viewPager.currentItem, 0.0f, true, true, true)
                fragment.binding!!.tabLayout.a(TabClickTask(fragment, 0))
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
                val callback = this.`this` as CallbackRunnable
                NetLog.beginSection("Cronet JavaUrlRequest.AsyncUrlRequestCallback#executeOnFallbackExecutor  onFailed running callback")
                try {
                    callback.run()
                } catch (e: Throwable) {
                    // A failure while ending the section is added as suppressed, so the callback's
                    // own error is the one rethrown.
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
                // Logging failures stay here; they are written to the log and never propagate.
                try {
                    recorder.sink.writer.write(recorder.sink.tag, recorder.snapshot())
                } catch (e: RuntimeException) {
                    Log.i("dk2", "Error while trying to log CronetTrafficInfo: ", e)
                }
            }

            6 -> {
                this.drainTasks()
            }

            7 -> {
                // A null target makes this a no-op.
                val cancelable = `this` as CancelableTask?
                cancelable?.cancel(null)
            }

            8 -> {
                val activity = this.`this` as LotteryWebActivity
                // The activity may have ended or dropped its binding before this runs; the WebView
                // is then left alone.
                if (activity.isFinishing || activity.isDestroyed || activity.binding == null) return
                try {
                    activity.binding!!.webView.init()
                } catch (e: Exception) {
                    LogUtil2.logError("VideoPlayerActivity", "WebView初始化失败", e)
                }
            }

            9 -> {
                val picker = this.`this` as MaterialTimePicker
                val backgroundAnimation = picker.i
                if (backgroundAnimation is com.google.android.material.timepicker.h) {
                    backgroundAnimation.c()
                }
            }

            10 -> {
                val mediaView = this.`this` as MediaView
                val oldParams = mediaView.layoutParams
                val params = oldParams as? RelativeLayout.LayoutParams
                // Only RelativeLayout params are adjusted. Reassigning them makes the view lay out
                // again.
                if (params != null) {
                    params.addRule(RelativeLayout.ABOVE, AdResId.ll_content)
                    params.removeRule(RelativeLayout.CENTER_IN_PARENT)
                    mediaView.layoutParams = params
                }
            }

            11 -> {
                val view = this.`this` as ControlHost
                view.setControlsVisible(true)
            }

            12 -> {
                this.refreshNetworkState()
            }

            13 -> {
                val activity = this.`this` as NewSearchActivity
                val binding = activity.binding!!
                val view = binding.llSearchContent
                val statusBarHeight = StatusBarUtil.statusBarHeight(view)
                // The status bar height is added to the current top padding, so running this twice
                // adds it twice.
                binding.llSearchContent.setPadding(
                    view.paddingLeft,
                    view.paddingTop + statusBarHeight,
                    view.paddingRight,
                    view.paddingBottom
                );
            }

            14 -> {
                val view = this.`this` as PlayerControlView
                view.o()
            }

            15 -> {
                val playerView = this.`this` as PlayerView
                playerView.invalidate()
            }

            16 -> {
                PreRenderController.b(this.`this` as PreRenderController)
            }

            17 -> {
                val lifecycleTask = this.`this` as LifecycleTask
                val count = lifecycleTask.count
                val owner = lifecycleTask.owner
                // A count of 0 marks the task paused. Stopping also needs limit 0 and may use a
                // pause set on an earlier run.
                if (count == 0) {
                    lifecycleTask.paused = true
                    owner.handleEvent(LifecycleEvent.ON_PAUSE)
                }
                if (lifecycleTask.limit == 0 && lifecycleTask.paused) {
                    owner.handleEvent(LifecycleEvent.ON_STOP)
                    lifecycleTask.stopped = true
                }
            }

            18 -> {
                val binding = this.`this` as ReadBinding

                // Night mode reads its own key. Both default to 100 when nothing is stored.
                val brightness = if (NightModeCheck.isNightMode()) {
                    CoroutineBuilders.getInt(
                        AppContextHolder.context,
                        "nightBrightness",
                        100
                    ).toFloat()
                } else {
                    CoroutineBuilders.getInt(
                        AppContextHolder.context,
                        "brightness",
                        100
                    ).toFloat()
                }

                binding.chapterSeekBar.setBrightness(
                    brightness,
                    false
                )
            }

            19 -> {
                val delegateImpl = this.`this` as RequestPermissionDelegateImpl
                delegateImpl.handlerPermissionCallback()
            }

            20 -> {
                val delegateImplByDangerous =
                    this.`this` as RequestPermissionDelegateImplByDangerous
                delegateImplByDangerous.handlerPermissionCallback()
            }

            21 -> {
                val delegateImplBySpecial = this.`this` as RequestPermissionDelegateImplBySpecial
                RequestPermissionDelegateImplBySpecial.a(delegateImplBySpecial)
            }

            22 -> {
                val logicPresenter = this.`this` as RequestPermissionLogicPresenter
                RequestPermissionLogicPresenter.c(logicPresenter)
            }

            23 -> {
                val activity = this.`this` as SettingActivity
                val binding = activity.binding
                val binding2 = binding as SettingBinding

                val textView = binding2.cacheSizeText
                textView.text = "0KB"
            }

            24 -> {
                val task = this.`this` as SideSheetTask
                // Cleared first so a new settle can be scheduled while this one runs.
                task.scheduled = false
                val behavior = task.sheet as SideSheetBehavior<*>

                val dragHelper = behavior.i
                val target = task.target
                // Settling continues while the drag helper still has motion. Otherwise the target
                // is applied through x only when h is 2.
                if (dragHelper != null && dragHelper.canSettle(true)) {
                    task.settle(target)
                } else if (behavior.h == 2) {
                    behavior.x(target)
                }
            }

            25 -> {
                val refreshLayout = this.`this` as SmartRefreshLayout
                val listener = refreshLayout.c0
                if (listener != null) {
                    listener.onRefresh(refreshLayout)
                } else {
                    refreshLayout.p(2000, true, false)
                }
            }

            26 -> {
                val holder = this.`this` as SurfaceHolder
                val surface = holder.surface
                // Every listener's player is detached from the surface before it is released, so
                // none keeps a released output.
                if (surface != null) {
                    val iterator = holder.listeners.iterator()
                    while (iterator.hasNext()) {
                        val listener = iterator.next() as SurfaceListener
                        listener.player.setOutputSurface(null)
                    }
                }
                val surfaceTexture = holder.surfaceTexture
                if (surfaceTexture != null) {
                    surfaceTexture.release()
                }
                if (surface != null) {
                    surface.release()
                }
                // Both fields are nulled, so a second run finds nothing to release.
                holder.surfaceTexture = null
                holder.surface = null
            }

            27 -> {
                val holder = this.`this` as BlockHolder
                holder.invoke()
            }

            28 -> {
                val subtitleView = this.`this` as SubtitleView
                SubtitleView.runDelayedSubtitleCheck(subtitleView)
                return
            }

            else -> {
                // Any kind not listed above ends here. A view with no ViewGroup parent is left as
                // it is.
                val holder = this.`this` as ViewHolderTask
                val view = holder.view
                val parent: ViewParent? = view.parent
                if (parent is ViewGroup) {
                    parent.removeView(view)
                }
            }
        }
    }
}
