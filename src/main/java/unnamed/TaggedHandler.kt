/*
 * A single class serves as the callback object for many unrelated interfaces, and each instance
 * works on one thing. A constructor sets `kind` and stores the object that instance works on in
 * `target`; each method casts `target` to the type it needs, so an instance should only receive
 * the calls that match how it was built. The methods that several interfaces share switch on
 * `kind`: 3, 9, 10 and 17 pick the network-result consumer, with every other value going to the
 * system-config manager, and 6 picks the profile screen for login callbacks, with anything else
 * going to the subscription screen. The cue methods share one list kept sorted by start time, and
 * `findCueIndex` is the lookup the others build on.
 */
package unnamed

import android.content.IntentSender
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.util.SparseArray
import android.view.MenuItem
import android.view.View
import android.view.WindowInsetsController

import androidx.activity.result.IntentSenderRequest
import androidx.appcompat.view.menu.MenuBuilder as MenuModel
import androidx.core.view.accessibility.AccessibilityViewCommand as ViewCommand
import androidx.core.view.accessibility.AccessibilityViewCommand.CommandArguments
import androidx.lifecycle.MutableLiveData as MutableValue
import androidx.media3.common.util.Assertions as Checks
import androidx.media3.extractor.text.CuesWithTiming as TimedCues
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.LayoutParams as ItemLayoutParams

import com.bytedance.sdk.openadsdk.api.init.PAGBidCallback
import com.bytedance.sdk.openadsdk.api.init.PAGBidError
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener
import com.google.ads.mediation.pangle.PangleConstants
import com.google.ads.mediation.pangle.PangleMediationAdapter
import com.google.ads.mediation.pangle.renderer.PangleRewardedAd
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks
import com.google.common.collect.ImmutableList
import com.google.common.collect.Iterables
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.velrotor.kt.common.coins.SysConfigManager
import com.velrotor.kt.common.user.UserManager
import com.velrotor.kt.common.beans.UserInfo
import com.velrotor.kt.core.datamanger.bean.SysConfigResult
import com.velrotor.kt.core.datamanger.bean.VoEpisodeInfo
import com.velrotor.kt.core.datamanger.bean.VoVideInfo
import com.velrotor.kt.core.datamanger.sp.SPUtils
import com.velrotor.kt.core.firebase.AnalyticsManager
import com.velrotor.kt.core.firebase.RateConfigManager
import com.velrotor.kt.core.manger.LanguageManager
import com.velrotor.kt.core.mvvm.dialog.LoadingDialog as LoadingDialogs
import com.velrotor.kt.core.network.NetworkException
import com.velrotor.kt.core.network.mscommon.bean.MSApiResponse
import com.velrotor.kt.core.utils.ext.gone
import com.velrotor.kt.core.utils.ext.visible
import com.velrotor.kt.core.utils.log.LogUtils
import com.velrotor.kt.core.utils.taost.ToastUtils as Toasts
import com.obnotra.velrotor.home.beans.VoSearchPopularTagsResult
import com.obnotra.velrotor.home.fragment.SearchFragment
import com.obnotra.velrotor.home.viewmodel.SearchViewModel
import com.obnotra.velrotor.profile.activity.SubscriptActivity
import com.obnotra.velrotor.profile.fragment.ProfileFragment
import com.obnotra.velrotor.read.beans.AllCategories
import com.obnotra.velrotor.read.beans.RankCategories
import com.obnotra.velrotor.read.beans.RankCategoryResult
import com.obnotra.velrotor.read.beans.VoChapterListDataResult
import com.obnotra.velrotor.videoplayer.bean.LoadStatus
import com.obnotra.velrotor.videoplayer.databinding.VideoPlayerViewBinding as ShortListBinding
import com.obnotra.velrotor.videoplayer.fragment.ShortListFragment
import com.obnotra.velrotor.videoplayer.util.HelpUtils
import com.obnotra.velrotor.videoplayer.viewmodel.VideoPlayerViewModel as ShortListViewModel
import com.obnotra.velrotor.videoplayer.widget.VideoControlView

import java.lang.reflect.Field
import java.util.ArrayList
import java.util.Arrays
import java.util.UUID

import org.chromium.support_lib_boundary.ProfileBoundaryInterface
import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil
import unnamed.RankPresenter as RankViewModel

/**
 * 处理多态的类
 */
class TaggedHandler :
    PAGBidCallback,
    PAGRewardedAdInteractionListener,
    GoogleSignInCallback,
    VideoPageListener,
    ViewBoundsCallback,
    CuesResolver,
    OnRefreshListener,
    OnLoadMoreListener,
    ApiCallback,
    ConnectionOpener,
    ViewCommand,
    MenuCallback {

    /**
     * Chooses the branch in the callbacks that switch on it; it is fixed at construction and must
     * agree with the runtime type of `target`.
     */
    @JvmField
    val kind: Int

    /**
     * The object every method casts and acts on: a cue list, pointer map, layout manager,
     * fragment, ad, view model, callback lambda and so on, depending on the constructor used.
     */
    @JvmField
    var target: Any? = null

    // 构造函数1
    constructor(kind: Int) {
        // Only kinds 5, 14 and 27 get a fresh container here: the pointer-state map read by
        // `mapItems`, the cue list used by the cue methods, and a SparseArray. Every other kind
        // leaves `target` null.
        this.kind = kind
        when (kind) {
            5 -> target = LongObjectMap<PointerData>(null)
            14 -> target = ArrayList<TimedCues>()
            27 -> target = SparseArray<Any>()
        }
    }

    // 构造函数2
    constructor(hostView: View) {
        kind = 22
        // From API 30 the platform insets controller can be used, so the view-based implementation
        // is chosen; older releases get the legacy variant. Both receive the same 19.
        target = if (Build.VERSION.SDK_INT >= 30) {
            InsetsControllerImpl(hostView, 19).apply { this.view = hostView }
        } else {
            LegacyInsetsController(hostView, 19)
        }
    }

    // 构造函数3
    constructor(controller: WindowInsetsController) {
        kind = 22
        // Builds the same kind 22 wrapper with no host view, holding the given controller
        // directly.
        target = InsetsControllerImpl(null, 19).apply { this.insetsController = controller }
    }

    // 构造函数4
    constructor(openHelper: DatabaseOpenHelper) {
        // Kind 24 is the form that `open` expects, since it casts `target` back to the helper.
        kind = 24
        target = openHelper
    }

    // 构造函数5
    constructor(e: Any?, kind: Int) {
        // The general form: the caller chooses the kind that fits the object, as `create` does
        // with 18 and `getInstance` does with 7.
        this.kind = kind
        target = e
    }

    // 构造函数6
    constructor(field: Field) {
        // Access checks are switched off once here, so later reflective reads and writes through
        // this field need no further setup.
        kind = 19
        target = field
        field.isAccessible = true
    }

    // 构造函数7
    constructor(uuid: UUID?, version: Int, data: ByteArray?, keyIds: Array<UUID>?) {
        kind = 8
        target = uuid
    }

    // 构造函数8
    constructor(values: LongArray?) {
        // Builds a MutableLongList holding a copy of `values`. A null array gives an empty list
        // with capacity 16.
        var ox: LongList? = null
        kind = 21

        if (values != null) {
            // Copying first means later writes to the caller's array do not reach the list.
            val copy = Arrays.copyOf(values, values.size)
            ox = MutableLongList(copy.size)

            if (ox.size < 0) {
                RangeChecks.throwOutOfRange("")
                throw NullPointerException()
            }

            if (ox.size > ox.size) {
                RangeChecks.throwOutOfRange("")
                throw NullPointerException()
            }

            // 将数组元素追加到列表末尾，必要时扩容
            if (copy.isNotEmpty()) {
                // Growth goes to the larger of the needed size and 1.5 times the current capacity.
                // With capacity 4, size 0 and 10 values, the new capacity is max(10, 6) = 10.
                val required = ox.size + copy.size
                if (ox.content.size < required) {
                    ox.content = Arrays.copyOf(ox.content, maxOf(required, ox.content.size * 3 / 2))
                }

                val content = ox.content
                if (ox.size != ox.size) {
                    content.copyInto(content, ox.size + copy.size, ox.size, ox.size)
                }

                // The values land after the current elements, and only then is `size` advanced, so
                // the list never counts slots that are not filled.
                copy.copyInto(content, ox.size)
                ox.size += copy.size
            }
        } else {
            ox = MutableLongList(16)
        }

        target = ox
    }

    // 方法1: 缩放
    fun zoomBy(scale: Float, focusX: Float, focusY: Float) {
        // A step is applied while the current scale is below the maximum, or whenever it zooms out
        // (scale < 1). With current 3.0 and max 3.0, a factor of 1.2 is ignored but 0.8 is
        // applied. postScale keeps the focus point fixed on screen.
        val attacher = target as ZoomAttacher
        if (attacher.currentScale() < attacher.maxScale || scale < 1.0f) {
            attacher.scaleMatrix.postScale(scale, scale, focusX, focusY)
            // The matrix is only edited in place by postScale, so this call is what applies the
            // change.
            attacher.applyMatrix()
        }
    }

    // 方法2: 登录成功的回调
    override fun onLoginSuccess(userInfo: UserInfo) {
        // Kind 6 is the profile screen; every other kind is the subscription screen, which waits
        // for login before finishing a pending action.
        when (kind) {
            6 -> {
                LoadingDialogs.dismiss()
                val profileFragment = target as ProfileFragment
                LogUtils.i("ProfileFragment", "Google登录成功: ${userInfo.nickName}")
            }
            else -> {
                val subscriptActivity = target as SubscriptActivity
                // The pending action runs at most once. It is cleared right after so a later login
                // does not repeat it.
                subscriptActivity.pendingLoginAction?.invoke()
                subscriptActivity.pendingLoginAction = null
                LoadingDialogs.dismiss()
            }
        }
    }

    // 方法3: 映射项目
    fun mapItems(event: PointerEventInput, positionCalculator: PositionCalculator): PointerEventResult {
        // Turns the current pointer samples into change records by pairing each one with the state
        // saved from the previous event for the same id, then updates that saved state.
        val pointers = event.pointers as ArrayList<PointerSample>
        val changes = LongObjectMap<PointerChange>(pointers.size)

        for (pointer in pointers) {
            val previousMap = target as LongObjectMap<PointerData>
            val previous = previousMap.get(pointer.id)

            val previousUptime: Long
            val previousDown: Boolean
            val previousPosition: Long
            // A pointer id with no saved state is new. Its previous values equal the current ones
            // with `previousDown` false, so it reads as a fresh press that has not moved.
            if (previous == null) {
                previousUptime = pointer.uptime
                previousPosition = pointer.position
                previousDown = false
            } else {
                // The saved position is in screen coordinates and is mapped into current local
                // coordinates, so the movement delta stays right even if the layout moved between
                // events.
                previousPosition = positionCalculator.screenToLocal(previous.positionOnScreen)
                previousUptime = previous.uptime
                previousDown = previous.down
            }

            changes.put(
                pointer.id,
                PointerChange(
                    pointer.id,
                    pointer.uptime,
                    pointer.position,
                    pointer.down,
                    pointer.pressure,
                    previousUptime,
                    previousPosition,
                    previousDown,
                    pointer.type,
                    pointer.historical,
                    pointer.scrollDelta,
                    pointer.originalPosition
                )
            )

            // Only pressed pointers are remembered. A released pointer's entry is removed, so a
            // later pointer that reuses the id starts as a new press.
            if (pointer.down) {
                previousMap.put(pointer.id, PointerData(pointer.uptime, pointer.positionOnScreen, pointer.down))
            } else {
                previousMap.remove(pointer.id)
            }
        }

        return PointerEventResult(changes, 10, event, false)
    }

    // 方法4: 移除指定位置的项目
    fun removeItemAt(i: Int) {
        // The detach notice and the animation clear happen while the child is still attached; the
        // removal at index `i` runs even when no child is found there.
        val recyclerView = target as ChildDetachHost
        val child = recyclerView.getChildAt(i)
        if (child != null) {
            recyclerView.dispatchChildDetached(child)
            child.clearAnimation()
        }
        recyclerView.removeViewAt(i)
    }

    // 方法5: 获取视图起始偏移量
    override fun getViewStart(view: View): Int {
        // The left edge including item decorations, minus the left margin. A decorated left of 40
        // with margin 8 gives 32.
        val params = view.layoutParams as ItemLayoutParams
        return (target as RecyclerView.LayoutManager).getDecoratedLeft(view) - params.leftMargin
    }

    // 方法6: 添加提示
    override fun addCue(bx: TimedCues, j: Long): Boolean {
        // Inserts the cue so the list stays sorted by start time, and returns whether the new cue
        // changes what `getCuesAtTime(j)` would return.
        val d = bx.startTimeUs

        // A cue must carry a real start time; the sentinel is only allowed as an end time, where
        // it means open-ended.
        Checks.checkArgument(d != -9223372036854775807L)

        // The cue is active at `j` if it started at or before `j` and is open-ended or ends after
        // `j`.
        var k = if (d <= j) {
            bx.endTimeUs == -9223372036854775807L || j < bx.endTimeUs
        } else {
            false
        }

        val c = target as ArrayList<TimedCues>
        // Scans from the end and inserts after the last entry whose start is at or before the new
        // one, so cues with equal starts keep arrival order.
        for (i in c.size - 1 downTo 0) {
            if (d >= c[i].startTimeUs) {
                c.add(i + 1, bx)
                return k
            }
            // An entry after the new cue that has already started by `j` is the one
            // `getCuesAtTime` shows, so the new cue is hidden. Example: starts [0, 500], new
            // open-ended start 200, j = 600; 500 ≤ 600 sets k false, and the cue goes in at index
            // 1.
            if (c[i].startTimeUs <= j) {
                k = false
            }
        }
        // Reached only when the new cue starts before every stored cue.
        c.add(0, bx)
        return k
    }

    // 方法7: 刷新回调
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // A refresh always restarts at page 1 with the current keyword and filter.
        val searchFragment = target as SearchFragment
        searchFragment.page = 1
        (searchFragment.viewModel() as SearchViewModel).search(
            searchFragment.page,
            searchFragment.keyword,
            searchFragment.filter
        )
    }

    // 方法8: 清空列表
    override fun clear() {
        (target as ArrayList<*>).clear()
    }

    // 方法9: 获取起始填充
    override fun getStartPadding(): Int {
        // The start padding is taken as the left padding, whatever the layout direction.
        return (target as RecyclerView.LayoutManager).paddingLeft
    }

    // 方法10: 开始Google登录
    override fun startGoogleLogin() {
        // Shows the loading dialog that the later login callbacks dismiss. The profile screen
        // needs its host activity as context.
        when (kind) {
            6 -> {
                LoadingDialogs.show((target as ProfileFragment).requireActivity(), null)
            }
            else -> {
                LoadingDialogs.show(target as SubscriptActivity, null)
            }
        }
    }

    // 方法11: 获取指定时间的提示
    override fun getCuesAtTime(j: Long): ImmutableList<*>? {
        // `k` counts the cues that started at or before `j`. Zero means none has started yet.
        val k = findCueIndex(j)
        if (k == 0) {
            return ImmutableList.of<Any>()
        }

        val c = target as ArrayList<TimedCues>
        // Only the cue that started most recently is checked. With starts [0, 1000] and j = 1500,
        // index 1 is used, and its cues are returned if it is open-ended or ends after 1500.
        val bx = c[k - 1]

        return if (bx.endTimeUs == -9223372036854775807L || j < bx.endTimeUs) {
            bx.cues
        } else {
            ImmutableList.of<Any>()
        }
    }

    // 方法12: 获取不晚于指定时间的最近一次提示变化时间
    override fun getNextCueTime(j: Long): Long {
        // Returns the latest start or end time at or before `j`, or the sentinel when `j` is
        // before every cue.
        val c = target as ArrayList<TimedCues>

        if (c.isEmpty() || j < c[0].startTimeUs) {
            return -9223372036854775807L
        }

        // With cues [0–400] and [1000–open] and j = 600, the loop stops at 1000; the previous cue
        // ended at 400 ≤ 600, so 400 is returned. With j = 1000 it returns 1000.
        for (i in 1 until c.size) {
            val e = c[i].startTimeUs
            if (j < e) {
                val k = c[i - 1]
                return if (k.endTimeUs != -9223372036854775807L && k.endTimeUs <= j) {
                    k.endTimeUs
                } else {
                    k.startTimeUs
                }
            }
            if (j == e) {
                return e
            }
        }

        // `j` is at or after the last start: the result is its end if already reached, otherwise
        // its start.
        val o = Iterables.getLast(c) as TimedCues
        return if (o.endTimeUs != -9223372036854775807L && j >= o.endTimeUs) {
            o.endTimeUs
        } else {
            o.startTimeUs
        }
    }

    // 方法13: 重新加载视频
    override fun reloadVideos() {
        // Runs only while the fragment is attached and not released; any exception is printed, not
        // rethrown.
        val shortListFragment = target as ShortListFragment
        try {
            if (shortListFragment.isAdded && !shortListFragment.released) {
                // After one reload attempt, a second call shows the empty state instead of
                // retrying, so each fragment retries once.
                if (shortListFragment.reloadAttempted) {
                    (shortListFragment.binding as ShortListBinding).flLoading.visibility = View.GONE
                    shortListFragment.videoPlayListAdapter.submitList(ArrayList())
                    shortListFragment.videoPlayerHelper?.pause()
                    (shortListFragment.binding as ShortListBinding).statusLayoutView.visibility = View.VISIBLE
                    val stateView = (shortListFragment.binding as ShortListBinding).statusLayoutView
                    stateView.showEmpty()
                } else {
                    // The flag is set before the list is cleared and the episode list is requested
                    // again with the current language.
                    shortListFragment.reloadAttempted = true
                    (shortListFragment.binding as ShortListBinding).flLoading.visibility = View.GONE
                    shortListFragment.videoPlayListAdapter.submitList(ArrayList())
                    shortListFragment.videoPlayerHelper?.pause()
                    (shortListFragment.viewModel as ShortListViewModel).mVideoList.setValue(ArrayList())
                    (shortListFragment.binding as ShortListBinding).statusLayoutView.visibility = View.GONE
                    shortListFragment.tvId.let {
                        (shortListFragment.viewModel as ShortListViewModel).loadEpisodeList(
                            it,
                            shortListFragment.mediaSource,
                            LanguageManager.getInstance().getCurrentLanguage(),
                            false
                        )
                    }
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    // 方法14: 检查是否可以在指定索引播放
    override fun canPlayAt(index: Int): Boolean {
        // Passes the check straight to the fragment.
        return (target as ShortListFragment).isPlayable(index)
    }

    // 方法15: 获取指定时间之后的下一次提示变化时间
    override fun getPreviousCueTime(j: Long): Long {
        // Returns the first start or end time after `j`, or Long.MIN_VALUE when nothing changes
        // after `j`.
        val c = target as ArrayList<TimedCues>

        if (c.isEmpty()) {
            return Long.Companion.MIN_VALUE
        }

        // Before the first cue, the next change is its start.
        if (j < c[0].startTimeUs) {
            return c[0].startTimeUs
        }

        for (i in 1 until c.size) {
            val b = c[i].startTimeUs
            // With cues [0–400] and [1000–open], j = 200 returns 400 because the earlier cue ends
            // before the next one starts; j = 600 returns 1000.
            if (j < b) {
                val k = c[i - 1]
                return if (k.endTimeUs != -9223372036854775807L && k.endTimeUs > j && k.endTimeUs < b) {
                    k.endTimeUs
                } else {
                    b
                }
            }
        }

        // Past the last start, the only possible change is the last cue's end.
        val o = Iterables.getLast(c) as TimedCues
        return if (o.endTimeUs != -9223372036854775807L && j < o.endTimeUs) {
            o.endTimeUs
        } else {
            Long.Companion.MIN_VALUE
        }
    }

    // 方法16: 选择项目时的回调
    override fun onItemSelected(i: Int) {
        val shortListFragment = target as ShortListFragment

        // getOrNull means an index outside the adapter's items does nothing.
        val voEpisodeInfo = shortListFragment.videoPlayListAdapter.items.getOrNull(i) as VoEpisodeInfo?

        if (voEpisodeInfo != null) {
            // Video items update the player chrome, history and item controls and then start
            // playback; other items clear the title and hide the video-only controls.
            if (voEpisodeInfo.isVideoItem()) {
                shortListFragment.currentPosition = i
                // The subtitle switch shows only for media source 1001 and only when the current
                // subtitle language is supported; otherwise it is hidden.
                visible((shortListFragment.binding as ShortListBinding).videoLlSpeed)
                visible((shortListFragment.binding as ShortListBinding).videoBtnTitleMore)

                (shortListFragment.binding as ShortListBinding).ivSubtitleSwitch.visibility =
                    if (shortListFragment.mediaSource == 1001) {
                        // Shown for a subtitle language that the rate config supports.
                        if (RateConfigManager.getInstance().isSupportLanguage(HelpUtils.getSubtitleLanguage())) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    } else {
                        View.GONE
                    }

                (shortListFragment.binding as ShortListBinding).videoTvTitle.text = voEpisodeInfo.episodeNum.toString()

                val viewModel = shortListFragment.viewModel as ShortListViewModel
                // The series detail is read from the view model and may be null; its title is
                // passed with the episode into the history record.
                val value = (shortListFragment.viewModel as ShortListViewModel).mTvDetail.value as VoVideInfo?

                viewModel.insertHistory(value?.title, voEpisodeInfo, "")

                // The item view exists only if the page is laid out. Without it, the like and
                // collect icons are not refreshed, but playback still starts.
                val layoutManager = shortListFragment.pageLayoutManager
                val itemView = layoutManager.findViewByPosition(i)

                itemView?.findViewById<View>(R.id.control)?.let { view ->
                    (view as VideoControlView).binding.ivLike.isSelected =
                        voEpisodeInfo.userLike == true

                    (view as VideoControlView).binding.ivCollect.isSelected =
                        ((shortListFragment.viewModel as ShortListViewModel).mTvDetail.value as VoVideInfo?)
                            ?.isCollected ?: false
                }

                // Playback starts last, after the title, history and icon state are set.
                shortListFragment.playAt(i)
            } else {
                (shortListFragment.binding as ShortListBinding).videoTvTitle.text = ""
                gone((shortListFragment.binding as ShortListBinding).videoLlSpeed)
                gone((shortListFragment.binding as ShortListBinding).videoBtnTitleMore)

                // The subtitle switch is hidden only when it is currently visible.
                if ((shortListFragment.binding as ShortListBinding).ivSubtitleSwitch.visibility == View.VISIBLE) {
                    gone((shortListFragment.binding as ShortListBinding).ivSubtitleSwitch)
                }
            }
            // The CC and more buttons' words show with them.
            val bar = shortListFragment.binding as ShortListBinding
            // The labels are looked up by id and may be absent; when present they copy their
            // buttons' visibility.
            bar.root.findViewById<View>(R.id.tvSubtitleSwitch)?.visibility = bar.ivSubtitleSwitch.visibility
            bar.root.findViewById<View>(R.id.tvTitleMore)?.visibility = bar.videoBtnTitleMore.visibility
        }
    }

    // 方法17: 网络错误
    override fun onNetworkError(error: NetworkException) {
        // Each kind still reports a result on a network error, mostly empty data, so screens can
        // leave their loading state.
        when (kind) {
            3 -> {
                (target as (Boolean) -> Unit).invoke(false)
            }
            9 -> {
                val arrayList = ArrayList<AllCategories>()
                // Builds fallback data: six categories with ids 1 to 6, each holding the same five
                // ranks with ids 1 to 5.
                val categoryNames = arrayListOf("Arranged marriage", "Alpha", "Beta", "Gamma", "Delta", "Epsilon")
                val rankNames = arrayListOf("Recom mended", "Completed", "Top Rated", "Most Read", "New Releases")

                for (i in 0 until categoryNames.size) {
                    val allCategories = AllCategories(i + 1, categoryNames[i], ArrayList())
                    for (i2 in 0 until 5) {
                        allCategories.rankList.add(RankCategories(i2 + 1, rankNames[i2]))
                    }
                    arrayList.add(allCategories)
                }

                ((target as RankViewModel).rankCategories as MutableValue<Any?>).setValue(arrayList)
            }
            10 -> {
                (target as (Any?) -> Unit).invoke(ArrayList<Any>())
            }
            17 -> {
                ((target as SearchViewModel).popularTagsResultLiveData as UnPeekLiveData<Any?>).setValue(emptyList<Any>())
            }
            else -> {
                (target as SysConfigManager).requesting = false
                LogUtils.e("SysConfigManager", "系统配置请求异常: ${error.message}")
            }
        }
    }

    // 方法18: 获取内容宽度
    override fun getContentWidth(): Int {
        val layoutManager = target as RecyclerView.LayoutManager
        return layoutManager.width - layoutManager.paddingRight
    }

    // 方法19: 菜单准备好的回调
    override fun onMenuPrepared(u: MenuModel) {
        // Kind 28 lets the menu providers prepare the menu only when no overflow presenter exists
        // or its overflow is not showing; the optional listener is notified in both cases.
        when (kind) {
            28 -> {
                val toolbar = target as ToolbarMenuState
                val presenter = toolbar.a.t

                if (presenter == null || !presenter.isOverflowShowing()) {
                    for (provider in toolbar.G.b) {
                        (provider as HostMenuProvider).host.prepareMenu(u)
                    }
                }
                toolbar.O?.onMenuPrepared(u)
            }
            else -> {
                // In the other kind, an open overflow menu closes the panel; otherwise the panel
                // opens only if `onPreparePanel` agrees.
                val menuHost = target as ActionBarMenuHost
                val overflowShowing = menuHost.toolbarWrapper.toolbar.isOverflowMenuShowing
                val callback = menuHost.windowCallback

                if (overflowShowing) {
                    callback.onPanelClosed(108, u)
                } else if (callback.onPreparePanel(0, null, u)) {
                    callback.onMenuOpened(108, u)
                }
            }
        }
    }

    // 方法20: 刷新播放器
    override fun refreshPlayer() {
        (target as ShortListFragment).refreshPlayer()
    }

    // 方法21: 广告点击
    override fun onAdClicked() {
        (target as PangleRewardedAd).e?.reportAdClicked()
    }

    // 方法22: 广告关闭
    override fun onAdDismissed() {
        (target as PangleRewardedAd).e?.onAdClosed()
    }

    // 方法23: 广告显示
    override fun onAdShowed() {
        // An open event is reported before the impression. The mediation callback `e` may be null,
        // in which case ad events are dropped.
        val rewardedAd = target as PangleRewardedAd
        rewardedAd.e?.onAdOpened()
        rewardedAd.e?.reportAdImpression()
    }

    // 方法24: Bidding token收集
    override fun onBiddingTokenCollected(str: String) {
        (target as SignalCallbacks).onSuccess(str)
    }

    // 方法25: Bidding token失败
    override fun onBiddingTokenFailed(pAGBidError: PAGBidError) {
        (target as SignalCallbacks).onFailure(AdError(pAGBidError.code, pAGBidError.message, "com.pangle.ads"))
    }

    // 方法26: 成功回调
    override fun onSuccess(obj: Any?) {
        // Each kind reads the response as its own result type and passes data on; a missing or
        // failed result usually becomes false or an empty list.
        when (kind) {
            3 -> {
                val response = obj as MSApiResponse<Any>?
                LiveEventBus.get<Boolean>("upFavoriteChange").post(true)

                if (response != null) {
                    val callback = target as ((Boolean) -> Unit)?
                    if (response.isSuccess()) {
                        callback?.invoke(true)
                    } else {
                        callback?.invoke(false)
                    }
                }
            }
            9 -> {
                val response = obj as MSApiResponse<RankCategoryResult>?
                val categoriesDelegate = (target as RankViewModel).rankCategories

                if (response != null) {
                    // A failed call and a success without data both publish an empty list, as a
                    // null response does.
                    if (!response.isSuccess() || response.dataResult == null) {
                        (categoriesDelegate as MutableValue<Any?>).setValue(ArrayList<Any>())
                    } else {
                        (categoriesDelegate as MutableValue<Any?>).setValue(response.dataResult!!.categories)
                    }
                } else {
                    (categoriesDelegate as MutableValue<Any?>).setValue(ArrayList<Any>())
                }
            }
            10 -> {
                // The callback gets the chapter data on success and an empty list in every other
                // case.
                val response = obj as MSApiResponse<VoChapterListDataResult>?
                val callback = target as (Any?) -> Unit

                if (response != null) {
                    if (response.isSuccess()) {
                        val voChapterListDataResult = response.dataResult
                        if (voChapterListDataResult != null) {
                            callback.invoke(voChapterListDataResult.data)
                        } else {
                            callback.invoke(ArrayList<Any>())
                        }
                    } else {
                        callback.invoke(ArrayList<Any>())
                    }
                } else {
                    callback.invoke(ArrayList<Any>())
                }
            }
            17 -> {
                val response = obj as MSApiResponse<VoSearchPopularTagsResult>?
                if (response != null) {
                    val popularTagsDelegate = (target as SearchViewModel).popularTagsResultLiveData
                    if (!response.isSuccess() || response.dataResult == null) {
                        (popularTagsDelegate as UnPeekLiveData<Any?>).setValue(emptyList<Any>())
                    } else {
                        (popularTagsDelegate as UnPeekLiveData<Any?>).setValue(response.dataResult!!.subCategories)
                    }
                }
            }
            else -> {
                val response = obj as MSApiResponse<SysConfigResult>?
                (target as SysConfigManager).requesting = false
                if (response != null) {
                    val manager = target as SysConfigManager
                    if (response.isSuccess()) {
                        val sysConfigResult = response.dataResult
                        val utils = SPUtils
                        // On success without data an empty string is stored and the cache is set
                        // to null; otherwise the JSON form is stored. A failed response keeps the
                        // previous cache.
                        if (sysConfigResult == null) {
                            utils.putString("sp_key_sys_config", "")
                        } else {
                            val json: String = SPUtils.gson().toJson(sysConfigResult)
                            utils.putString("sp_key_sys_config", json)
                        }
                        manager.cachedConfig = sysConfigResult
                        LogUtils.i("SysConfigManager", "系统配置获取成功")
                    } else {
                        LogUtils.e("SysConfigManager", "系统配置请求失败: ${response.errorMsg}")
                    }
                }
            }
        }
    }

    // 方法27: 用户获得奖励
    override fun onUserEarnedReward(pAGRewardItem: PAGRewardItem) {
        (target as PangleRewardedAd).e?.onUserEarnedReward()
    }

    // 方法28: 用户获得奖励失败
    override fun onUserEarnedRewardFail(i: Int, str: String) {
        // The failure is only logged; nothing is forwarded to the mediation callback.
        Log.d(PangleMediationAdapter.TAG, PangleConstants.createSdkError(i, "Failed to reward user: $str").toString())
    }

    // 方法29: 打开文件
    override fun open(fileName: String): DbConnection {
        // Every call opens the helper's writable database and wraps it.
        return WrappedConnection((target as DatabaseOpenHelper).openWritable())
    }

    // 方法30: 状态改变
    override fun onStatusChanged(i: Int) {
        // Codes 5002 and 5003 count as removed and 5004 as an error; any other code counts as
        // loaded.
        val result: LoadStatus = when (i) {
            5002, 5003 -> LoadStatus.REMOVED
            5004 -> LoadStatus.ERROR
            else -> LoadStatus.LOADED
        }
        (target as ShortListFragment).updateLoadStatus(result)
    }

    // 方法31: 执行滑动删除
    override fun perform(view: View, arguments: CommandArguments?): Boolean {
        val swipeDismissBehavior = target as SwipeDismissState
        // The swipe behavior must accept the view; otherwise the command reports false and the
        // view is unchanged.
        if (!swipeDismissBehavior.w(view)) {
            return false
        }

        val viewMap = ViewCompatState.viewMap
        // With `e` as 0 in a right-to-left layout or 1 in a left-to-right one, the view is shifted
        // left by its width; otherwise it is shifted right. It is then made transparent and the
        // listener is told.
        val rtl = view.layoutDirection == 1
        val toStart = (swipeDismissBehavior.e == 0 && rtl) || (swipeDismissBehavior.e == 1 && !rtl)
        view.offsetLeftAndRight(if (toStart) -view.width else view.width)
        view.alpha = 0.0f
        swipeDismissBehavior.b?.onDismiss(view)
        return true
    }

    // 方法32: 菜单项点击回调
    override fun onMenuItemClick(u: MenuModel, menuItem: MenuItem): Boolean {
        // Every kind returns false, so the click is never consumed here.
        return when (kind) {
            28 -> {
                val callback = (target as ToolbarMenuState).O
                false
            }
            else -> false
        }
    }

    // 方法33: 加载更多
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        val searchFragment = target as SearchFragment
        // The page advances before the search, so the next page is requested with the same keyword
        // and filter.
        searchFragment.page++
        (searchFragment.viewModel() as SearchViewModel).search(
            searchFragment.page,
            searchFragment.keyword,
            searchFragment.filter
        )
    }

    // 方法34: 获取子视图
    override fun getChildView(i: Int): View? {
        // Index `i` is among the layout manager's attached children.
        return (target as RecyclerView.LayoutManager).getChildAt(i)
    }

    // 方法35: 登录失败
    override fun onLoginFailed(error: Exception) {
        // Both branches dismiss the loading dialog and show a failure message; the profile branch
        // also logs the error and sends an analytics event.
        when (kind) {
            6 -> {
                LogUtils.e("ProfileFragment", "Google登录失败: ${error.message}")

                Toasts.show(
                    (target as ProfileFragment)
                        .requireActivity()
                        .getString(R.string.core_login_faile)
                )

                LoadingDialogs.dismiss()

                // A failure in building or sending the analytics event is printed, not rethrown.
                try {
                    val bundle = Bundle()
                    bundle.putString("errorMsg", error.message.toString())
                    bundle.putString("accountId", UserManager.getInstance().accountId)
                    AnalyticsManager.getInstance().logEvent("google_login_fail", bundle)
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            }
            else -> {
                val subscriptActivity = target as SubscriptActivity
                Toasts.show(subscriptActivity.resources.getString(R.string.core_task_fail))
                // The pending action is dropped so a later, unrelated login does not run it.
                subscriptActivity.pendingLoginAction = null
                LoadingDialogs.dismiss()
            }
        }
    }

    // 方法36: 获取视图结束偏移量
    override fun getViewEnd(view: View): Int {
        // The right edge including decorations, plus the right margin, mirroring `getViewStart`.
        val params = view.layoutParams as ItemLayoutParams
        return (target as RecyclerView.LayoutManager).getDecoratedRight(view) + params.rightMargin
    }

    // 方法37: 丢弃之前的提示
    override fun discardCuesBefore(j: Long) {
        // Drops cues that can no longer be shown at or after `j`, keeping the most recently
        // started cue if it is still active.
        val k = findCueIndex(j)
        if (k == 0) {
            return
        }

        val c = target as ArrayList<TimedCues>
        var limit = k

        // With starts 0 (end 100), 200 (end 300) and 400 (open): j = 350 removes the first two,
        // while j = 250 removes only the first because the cue at 200 ends at 300 ≥ 250.
        if (c[k - 1].endTimeUs == -9223372036854775807L || c[k - 1].endTimeUs >= j) {
            limit = k - 1
        }

        c.subList(0, limit).clear()
    }

    // 方法38: 查找提示索引
    fun findCueIndex(j: Long): Int {
        // A linear scan that relies on the list being sorted by start time. It returns how many
        // cues start at or before `j`; for starts [0, 500, 900] and j = 500 that is 2.
        var i = 0
        val c = target as ArrayList<TimedCues>
        while (i < c.size) {
            if (j < c[i].startTimeUs) {
                break
            }
            i++
        }
        return i
    }

    // 方法39: 启动登录
    override fun launchSignIn(intentSender: IntentSender) {
        // The loading dialog is dismissed before the sign-in UI is launched.
        when (kind) {
            6 -> {
                val profileFragment = target as ProfileFragment
                try {
                    LoadingDialogs.dismiss()
                    val intentSenderRequest = IntentSenderRequest.Builder(intentSender).setFillInIntent(null).setFlags(0, 0).build()
                    profileFragment.signInLauncher.launch(intentSenderRequest)
                } catch (exc: Exception) {
                    LogUtils.e("ProfileFragment", "启动Google登录UI失败: ${exc.message}")
                }
            }
            else -> {
                val subscriptActivity = target as SubscriptActivity
                LoadingDialogs.dismiss()
                try {
                    val intentSenderRequest = IntentSenderRequest.Builder(intentSender).setFillInIntent(null).setFlags(0, 0).build()
                    subscriptActivity.signInLauncher.launch(intentSenderRequest)
                } catch (exc: Exception) {
                    // If the launch fails on the subscription screen, the pending action is
                    // dropped, since no login result will follow.
                    subscriptActivity.pendingLoginAction = null
                }
            }
        }
    }

    // 方法40: 打开Profile
    fun openProfile(str: String): WebProfile {
        // Throws when the multi-profile feature is not supported, before `target` is touched.
        if (!WebViewFeatures.multiProfile.isSupported()) {
            throw WebViewFeatures.unsupported()
        }
        val profile = (target as ProfileStoreBoundaryInterface)
            .getOrCreateProfile(str)
        // The returned object is cast into the profile boundary interface through the boundary
        // reflection helper, then wrapped.
        return WebProfile(BoundaryInterfaceReflectionUtil.castToSuppLibClass(ProfileBoundaryInterface::class.java, profile) as ProfileBoundaryInterface)
    }

    /**
     * Both factories need no existing instance; `getInstance` keeps a single shared kind 7
     * instance.
     */
    companion object {
        // 静态变量
        @JvmField
        var instance: TaggedHandler? = null

        // 创建实例的方法
        @JvmStatic
        fun create(e: Int): TaggedHandler {
            // Wraps the value looked up from the given code and stores it as kind 18.
            return TaggedHandler(Wrappers.wrap(ValueCodes.forCode(e)), 18)
        }

        // 获取实例的方法
        @JvmStatic
        fun getInstance(): TaggedHandler {
            // The feature check runs on every call, so an unsupported runtime throws even if an
            // instance is already cached.
            if (!WebViewFeatures.multiProfile.isSupported()) {
                throw WebViewFeatures.unsupported()
            }
            if (instance == null) {
                // Created on first use with the runtime's profile store as `target`.
                instance = TaggedHandler(WebkitGlue.factory.getProfileStore(), 7)
            }
            return instance!!
        }
    }
}
