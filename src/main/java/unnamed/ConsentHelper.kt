package unnamed

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.SparseBooleanArray
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.ActionMenuView
import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import androidx.media3.extractor.text.SubtitleParser
import com.bumptech.glide.load.engine.Resource
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.velrotor.kt.core.network.NetworkException
import com.velrotor.kt.core.network.mscommon.bean.MSApiResponse
import com.obnotra.velrotor.read.beans.RankListResult
import com.obnotra.velrotor.read.widget.ReadHomeRankingListLayout
import com.zenronor.ads.GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener as ConsentCallback
import com.zenronor.ads.util.DeviceConfigUtils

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

  /** In the consent role, the user's consent state (UMP's ConsentInformation) that ads check. */
  val consentInformation: ConsentInformation
    get() = consentManager as ConsentInformation

  companion object holder {
    @Volatile @JvmField var instance: ConsentHelper? = null

    /** The consent role's single helper, over the consent information of the app's context. */
    @JvmStatic fun getInstance(context: Context): ConsentHelper =
      instance ?: synchronized(this) {
        instance ?: ConsentHelper(UserMessagingPlatform.getConsentInformation(context)).also { instance = it }
      }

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
    // Hides the overflow menu and dismisses an open submenu popup.
    menuView?.dismissPopupMenus()
    actionBar.g.onPanelClosed(108, menu)
    testAdSkipIsLandscape = false
  }

  /** Applies the window insets to the bottom sheet's padding and margins. */
  override fun d(view: View, insets: j86, initialPadding: mw0): j86 {
    val impl = insets.a
    val systemInsets = impl.g(519)
    val gestureInsets = impl.g(32)
    val insetTop = systemInsets.b
    val behavior = consentManager as BottomSheetInsets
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
    val debugSettingsBuilder = ConsentDebugSettings.Builder(activity)
    // Debug system properties can force the EEA geography and add a test device id. An empty id is
    // ignored.
    if (DeviceConfigUtils.openForceEEA()) {
      debugSettingsBuilder.setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
    }
    DeviceConfigUtils.deviceTestId()
        .takeIf { it.isNotEmpty() }
        ?.let { debugSettingsBuilder.addTestDeviceHashedId(it) }
    val debugSettings = debugSettingsBuilder.build()

    // 构建请求参数
    val paramsBuilder = ConsentRequestParameters.Builder()
    paramsBuilder.setConsentDebugSettings(debugSettings)
    val consentRequestParams = paramsBuilder.build()

    testAdSkipIsLandscape = true

    // 配置监听器: the form is loaded and shown when required; either way the flag is cleared and
    // the listener told once.
    val consentInfoUpdateSuccessListener = ConsentInformation.OnConsentInfoUpdateSuccessListener {
      UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { formError ->
        unlock()
        onConsentGatheringCompleteListener.consentGatheringComplete(formError)
      }
    }

    val consentInfoUpdateFailureListener = ConsentInformation.OnConsentInfoUpdateFailureListener { formError ->
      unlock()
      onConsentGatheringCompleteListener.consentGatheringComplete(formError)
    }

    // 启动同意信息更新请求
    consentInformation.requestConsentInfoUpdate(
        activity,
        consentRequestParams,
        consentInfoUpdateSuccessListener,
        consentInfoUpdateFailureListener
    )
  }

  fun applyCueFormat(format: Format): Format {
    // A format is rewritten only when the flag is set and SubtitleParser.Factory.supportsFormat
    // accepts it. Any other format is returned unchanged.
    return if (testAdSkipIsLandscape && (consentManager as SubtitleParser.Factory).supportsFormat(format)) {
      val builder = format.buildUpon()
      builder.setSampleMimeType(MimeTypes.APPLICATION_MEDIA3_CUES)
      builder.setCueReplacementBehavior((consentManager as SubtitleParser.Factory).getCueReplacementBehavior(format))
      // For example, sampleMimeType "x" with codecs "y" gives "x y". With no codecs it gives just "x".
      builder.setCodecs("${format.sampleMimeType}" + (format.codecs?.let { " $it" } ?: ""))
      builder.setSubsampleOffsetUs(Long.MAX_VALUE)
      builder.build()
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

  // The rank list's answer in its other version: the built ReadHomeRankingListLayout shows it.
  override fun onNetworkError(error: NetworkException) {
  }

  /** Appends the specified character to the underlying buffer. */
  fun build(c: Char) {
    val buffer = consentManager as qj
    buffer.e(buffer.b, 1)
    (buffer.c as CharArray)[buffer.b++] = c
  }

  /** Recycles [resource] right away unless a recycle is running or [forceNextFrame] is set. */
  @Synchronized
  fun recycle(resource: Resource<*>, forceNextFrame: Boolean) {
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
    @Suppress("UNCHECKED_CAST")
    val response = result as MSApiResponse<RankListResult>?
    (consentManager as ReadHomeRankingListLayout).setData(response?.dataResult?.rankList)
  }

  fun exit() {
  }
}
