package unnamed

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.SparseBooleanArray
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.ActionMenuView
import com.google.android.gms.internal.consent_sdk.zzj
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.velrotor.kt.core.network.NetworkException
import com.velrotor.kt.core.network.mscommon.bean.MSApiResponse
import com.obnotra.velrotor.read.beans.RankListResult
import com.obnotra.velrotor.read.beans.VoRank
import com.obnotra.velrotor.read.widget.ReadHomeRankingListLayout

/**
 * consentManager holds a different object for each use, and each method casts it to the type it
 * needs. A method called on a holder of another type throws ClassCastException.
 */
open class ConsentHelper : y36, ApiCallback, o73 {
  @JvmField var consentManager: Any? = null

  @JvmField var testAdSkipIsLandscape: Boolean = false

  constructor(type: Int) {
    when (type) {
      // Type 6 builds the main-looper Handler that recycle posts to. Any other type builds the
      // SparseBooleanArray used by add and createFlags.
      6 -> consentManager = Handler(Looper.getMainLooper(), vz(1))
      else -> consentManager = SparseBooleanArray()
    }
  }

  constructor(target: Any?) {
    consentManager = target
  }

  constructor(target: Any?, flag: Boolean) {
    consentManager = target
    testAdSkipIsLandscape = flag
  }

  constructor(algorithm: yl6?, flag: Boolean) : this(algorithm as Any?) {
    testAdSkipIsLandscape = flag
  }

  constructor()

  companion object {
    @Volatile @JvmField var instance: ConsentHelper? = null

    @JvmField val ALLOWED_VALUES = intArrayOf(8, 13, 11, 2, 0, 1, 7)

    @JvmField val DEFAULT = ff2()

    /** Adds [value] to [list] when it is one of [ALLOWED_VALUES] and not yet present. */
    @JvmStatic fun addIfAllowed(value: Int, list: ArrayList<Int>) {
      // -1 from the search marks a value outside ALLOWED_VALUES. Values already present are
      // skipped, so the list stays free of duplicates.
      if (az0.w(ALLOWED_VALUES, value, 0, 7) != -1 && !list.contains(value)) {
        list.add(value)
      }
    }
  }

  fun add(flag: Int) {
    // add and createFlags both pass !testAdSkipIsLandscape to nw0.v, and createFlags sets the
    // flag. The check sees false only before the first createFlags.
    nw0.v(!testAdSkipIsLandscape)
    (consentManager as SparseBooleanArray).append(flag, true)
  }

  override fun c(menu: u63, allMenusAreClosing: Boolean) {
    // The flag blocks a nested call to c while menus are closing. It is cleared only at the end.
    if (testAdSkipIsLandscape) {
      return
    }
    testAdSkipIsLandscape = true
    val actionBar = consentManager as mm5
    val menuView: ActionMenuView? = actionBar.f.a.a
    if (menuView != null) {
      val presenter = menuView.t
      if (presenter != null) {
        presenter.l()
        val popup = presenter.u
        if (popup != null && popup.b()) {
          popup.i.dismiss()
        }
      }
    }
    actionBar.g.onPanelClosed(108, menu)
    testAdSkipIsLandscape = false
  }

  /** Applies the window insets to the bottom sheet's padding and margins. */
  override fun d(view: View, insets: j86, initialPadding: mw0): j86 {
    val impl = insets.a
    val systemInsets = impl.g(519)
    val gestureInsets = impl.g(32)
    val insetTop = systemInsets.b
    val behavior = consentManager as BottomSheetBehavior<*>
    behavior.w = insetTop
    val isRtl = rd6.y(view)
    var paddingBottom = view.paddingBottom
    var paddingLeft = view.paddingLeft
    var paddingRight = view.paddingRight
    // Bottom padding is the inset plus the initial padding. For example, an inset of 48 and an
    // initial padding of 16 give 64.
    if (behavior.o) {
      val insetBottom = insets.a()
      behavior.v = insetBottom
      paddingBottom = insetBottom + initialPadding.e
    }
    val left = systemInsets.a
    if (behavior.p) {
      // RTL swaps which initial padding field is used for the left and right sides.
      paddingLeft = (if (isRtl) initialPadding.d else initialPadding.b) + left
    }
    val right = systemInsets.c
    if (behavior.q) {
      paddingRight = (if (isRtl) initialPadding.b else initialPadding.d) + right
    }
    val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
    var changed = false
    if (behavior.s && layoutParams.leftMargin != left) {
      layoutParams.leftMargin = left
      changed = true
    }
    if (behavior.t && layoutParams.rightMargin != right) {
      layoutParams.rightMargin = right
      changed = true
    }
    if (behavior.u && layoutParams.topMargin != systemInsets.b) {
      layoutParams.topMargin = systemInsets.b
      changed = true
    }
    // Reassigning layoutParams requests a layout, so it is done only when a margin changed.
    if (changed) {
      view.layoutParams = layoutParams
    }
    view.setPadding(paddingLeft, view.paddingTop, paddingRight, paddingBottom)
    val handleGestureInsets = testAdSkipIsLandscape
    if (handleGestureInsets) {
      behavior.m = gestureInsets.d
    }
    // behavior.U runs only when a bottom inset or gesture inset was stored above.
    if (!behavior.o && !handleGestureInsets) {
      return insets
    }
    behavior.U()
    return insets
  }

  override fun e(menu: u63): Boolean {
    (consentManager as mm5).g.onMenuOpened(108, menu)
    return true
  }

  fun createFlags(): tr1 {
    nw0.v(!testAdSkipIsLandscape)
    testAdSkipIsLandscape = true
    return tr1(consentManager as SparseBooleanArray)
  }

  fun isActiveCell(): Boolean {
    return testAdSkipIsLandscape
  }

  /**
   * 请求更新隐私同意信息
   * @param activity 当前Activity环境
   * @param onConsentGatheringCompleteListener 完成回调
   */
  fun gatherConsent(
      activity: Activity,
      onConsentGatheringCompleteListener: ConsentCallback
  ) {
    // 调试模式配置
    val debugSettingsBuilder = ik0(activity, 1)
    // Debug system properties can force the EEA geography and add a test device id. An empty id is
    // ignored.
    if ("true".equals(SystemProps.get("debug.micr.device.force.eea"), ignoreCase = true)) {
      debugSettingsBuilder.b = 1
    }
    SystemProps.get("debug.micr.device.test.id")
        .takeIf { it.isNotEmpty() }
        ?.let { (debugSettingsBuilder.c as ArrayList<String>).add(it) }
    val debugSettings = debugSettingsBuilder.d()

    // 构建请求参数
    val paramsBuilder = xo(27)
    paramsBuilder.b = debugSettings
    val consentRequestParams = cq0(paramsBuilder)

    testAdSkipIsLandscape = true

    // 配置监听器
    val consentInfoUpdateSuccessListener = ConsentCallback(
        activity,
        this,
        onConsentGatheringCompleteListener,
        8
    )

    val consentInfoUpdateFailureListener = ShakeListener(14, this, onConsentGatheringCompleteListener)

    // 启动同意信息更新请求
    (consentManager as zzj).requestConsentInfoUpdate(
        activity,
        consentRequestParams,
        consentInfoUpdateSuccessListener,
        consentInfoUpdateFailureListener
    )
  }

  fun applyCueFormat(format: mx1): mx1 {
    // A format is rewritten only when the flag is set and gj6.b accepts it. Any other format is
    // returned unchanged.
    return if (testAdSkipIsLandscape && (consentManager as gj6).b(format)) {
      val builder = format.a()
      builder.m = x83.m("application/x-media3-cues")
      builder.I = (consentManager as gj6).i(format)
      // For example, n "x" with k "y" gives "x y". With a null k it gives just "x".
      builder.j = "${format.n}" + (format.k?.let { " $it" } ?: "")
      builder.r = Long.MAX_VALUE
      mx1(builder)
    } else {
      format
    }
  }

  /** Returns true when the first strong directional character is right-to-left. */
  fun isLtrText(text: CharSequence?, length: Int): Boolean {
    // length must be within 0..text.length.
    if (text == null || length < 0 || text.length - length < 0) {
      throw IllegalArgumentException() // Invalid character sequence
    }
    // A null holder skips the scan and returns the flag.
    if ((consentManager as yl6?) == null) {
      // Fall back to default implementation
      return isActiveCell()
    }
    // 2 means undecided, 1 left-to-right, 0 right-to-left. The loop stops at the first strong
    // character and skips neutral ones such as digits.
    var textDir: Number = 2
    for (i in 0 until length) {
      if (textDir != 2) {
        break
      }
      when (Character.getDirectionality(text[i]).toInt()) {
        0 -> textDir = 1
        1, 2 -> textDir = 0
        14, 15 -> textDir = 1
        16, 17 -> textDir = 0
      }
    }
    when (textDir) {
      // No strong character found, return the default value
      2 -> return isActiveCell()
    }
    return textDir != 1
  }

  fun unlock() {
    testAdSkipIsLandscape = false
  }

  override fun onError(error: NetworkException) {
    val layout = consentManager as ReadHomeRankingListLayout
    // Data already loaded is kept on error. The lists are reset only when nothing is shown yet.
    if (layout.dataList.isEmpty()) {
      ViewStateHelper.hide(layout)
      layout.rankingChildDataAdapter?.i(ArrayList())
      layout.dataList = ArrayList()
      layout.rankListAdapter?.i(layout.dataList)
    }
    // The listener gets whether any data is shown.
    layout.onDataChanged?.invoke(!layout.dataList.isEmpty())
  }

  /** Appends the specified character to the underlying buffer. */
  fun build(c: Char) {
    val buffer = consentManager as qj
    buffer.e(buffer.b, 1)
    (buffer.c as CharArray)[buffer.b++] = c
  }

  /** Recycles [resource] right away unless a recycle is running or [forceNextFrame] is set. */
  @Synchronized
  fun recycle(resource: wk4, forceNextFrame: Boolean) {
    // The flag marks an inline recycle in progress. A nested or forced recycle is posted to the
    // Handler instead.
    if (!testAdSkipIsLandscape && !forceNextFrame) {
      testAdSkipIsLandscape = true
      resource.recycle()
      testAdSkipIsLandscape = false
    } else {
      (consentManager as Handler).obtainMessage(1, resource).sendToTarget()
    }
  }

  fun enter() {
  }

  override fun onSuccess(result: Any?) {
    val response = result as MSApiResponse<*>?
    val layout = consentManager as ReadHomeRankingListLayout
    if (response != null) {
      if (response.isSuccess()) {
        val rankList: List<VoRank>? = (response.dataResult as RankListResult).rankList
        if (rankList != null && !rankList.isEmpty()) {
          // When the flag is set, the selection resets to the first rank before the list is set,
          // then the adapter is synced.
          val resetSelection = testAdSkipIsLandscape
          if (resetSelection) {
            layout.selectedPosition = 0
          }
          ReadHomeRankingListLayout.setRankList(layout, rankList)
          if (resetSelection) {
            val rankListAdapter = layout.rankListAdapter
            if (rankListAdapter != null) {
              rankListAdapter.selectedPosition = layout.selectedPosition
              rankListAdapter.notifyDataSetChanged()
            }
          }
        } else if (layout.dataList.isEmpty()) {
          ViewStateHelper.hide(layout)
          layout.binding.stateLayout.i(ib5.EMPTY, null)
          layout.dataList = ArrayList()
          layout.rankingChildDataAdapter?.i(ArrayList())
          layout.rankListAdapter?.i(layout.dataList)
        }
      }
    } else if (layout.dataList.isEmpty()) {
      ViewStateHelper.hide(layout)
      layout.dataList = ArrayList()
      layout.rankingChildDataAdapter?.i(ArrayList())
      layout.rankListAdapter?.i(layout.dataList)
    }
    if (layout.dataList.isEmpty()) {
      ViewStateHelper.hide(layout)
    }
    layout.onDataChanged?.invoke(!layout.dataList.isEmpty())
  }

  fun exit() {
  }
}
