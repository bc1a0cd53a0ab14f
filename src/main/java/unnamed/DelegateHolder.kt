/*
 * Acts as one adapter object that implements many unrelated callback, factory and listener
 * interfaces, with the integer kind choosing the role an instance plays and delegate holding the
 * object that role works on. Most overrides cast delegate to the type their role expects and
 * forward to it, so calling a method that does not match the instance's delegate fails with a
 * ClassCastException. The constructors fix kind and either take delegate from the caller or build
 * one from kind. Alongside the forwarding, the class carries media helpers that build track labels
 * from Resources strings, merge track groups once every child period is prepared, and update a
 * shared state with a compare-and-set loop.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.autofill.AutofillManager
import androidx.activity.result.ActivityResult as ActivityResultPayload
import androidx.core.view.ViewConfigurationCompat
import androidx.core.view.WindowInsetsCompat as InsetsCompat
import androidx.core.widget.NestedScrollView
import androidx.media3.common.C as KnownUuids
import androidx.media3.common.Format as BoxPayload
import androidx.media3.common.MimeTypes as MimeTypeUtils
import androidx.media3.common.TrackGroup as TrackGroupInfo
import androidx.media3.common.util.Util as Constants
import androidx.media3.ui.R.string as PlayerStrings
import com.bumptech.glide.load.DataSource as DataOrigin
import com.google.android.material.internal.ViewUtils as ChannelUtils
import com.google.android.material.internal.ViewUtils.OnApplyWindowInsetsListener as WindowInsetsListener
import com.google.android.material.internal.ViewUtils.RelativePadding as PaddingState
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener as LoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener as RefreshListener
import androidx.media3.exoplayer.drm.DrmSession
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener
import com.facebook.ads.MediaView
import com.facebook.ads.MediaViewListener
import com.google.ads.mediation.facebook.rtb.FacebookRtbNativeAd
import com.google.ads.mediation.pangle.renderer.PangleInterstitialAd
import com.google.ads.mediation.pangle.renderer.PangleNativeAd
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.navigationrail.NavigationRailView
import com.velrotor.kt.core.datamanger.bean.LocalSkuInfo
import com.obnotra.velrotor.profile.activity.OrdinarySubscriptionActivity
import com.obnotra.velrotor.read.fragment.NovelHomeFragment
import java.security.NoSuchAlgorithmException
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import android.view.ViewConfiguration
import javax.crypto.NoSuchPaddingException

class DelegateHolder : InstanceProvider, TransitionFactory, ValueSupplier, StringDecoder, FlingTarget, MediaViewListener,
    WindowInsetsListener, ActivityResultListener, LoaderCallback, ButtonSize, SkuSelectionListener, ScrollFactorSource,
    LayoutParamsFactory, RefreshListener, PAGInterstitialAdInteractionListener, PAGNativeAdInteractionListener,
    LoadMoreListener {
    /**
     * Fixed at construction; read only by onAdClicked, onAdDismissed and onAdShowed, where 25
     * selects the interstitial path and any other value the native path.
     */
    @JvmField
    val kind: Int

    /**
     * Untyped target of the forwarding methods; its runtime type must match the method being
     * called, and loadFromCache fills it lazily when it is null.
     */
    @JvmField
    var delegate: Any? = null

    constructor(context: Context) {
        // Kind 13 wraps the context in a ContextHolder built with the argument 2.
        kind = 13
        delegate = ContextHolder(context, 2)
    }

    /**
     * Only sets kind; isCnc is ignored and delegate stays null until assigned through the public
     * field.
     */
    constructor(size: Int, isCnc: Boolean) {
        kind = size
    }

    /**
     * General form: the caller supplies the delegate, and the kind comes from the second argument.
     */
    constructor(pair: Any?, randomString: Int) {
        kind = randomString
        delegate = pair
    }

    constructor(resources: Resources) {
        // Kind 1 with Resources as delegate is what getRoleLabel, getTrackLabel and joinNonEmpty
        // need, since they read their strings from it.
        kind = 1
        delegate = resources
    }

    constructor(size: Int) {
        kind = size
        // The size picks the delegate: 19 gets a Throttle built with 500L, 2 a concurrent map with
        // initial capacity 16, 29 an IntSet sized 4, 11 nothing, and any other value a state
        // holder created from UninitializedState.INSTANCE.
        delegate = when (size) {
            19 -> Throttle(500L)
            2 -> ConcurrentHashMap<Any, Any>(16)
            29 -> IntSet(4)
            11 -> null
            else -> StateFlowFactory.create(UninitializedState.INSTANCE)
        }
    }

    /**
     * Ignores its argument and passes the merged period to its own callback's onLoadingRequested.
     */
    override fun removeListener(wz: MediaBufferSource?) {
        val mergedPeriod = delegate as MergedMediaPeriod
        mergedPeriod.callback.onLoadingRequested(mergedPeriod)
    }

    /**
     * Memory-cache hits get the shared no-op transition; every other origin gets one
     * DefaultTransition, created on first use, stored in delegate and reused afterwards.
     */
    override fun loadFromCache(dataOrigin: DataOrigin?): ResourceTransition {
        if (dataOrigin == DataOrigin.MEMORY_CACHE) return NoOpTransition.instance
        if (delegate == null) delegate = DefaultTransition()
        return delegate as DefaultTransition
    }

    /**
     * Width and height both report collapsedSize, so the collapsed button is square; start and end
     * padding likewise share collapsedPadding.
     */
    override fun getHeight(): Int {
        val shouldExpandOnNoIcon = delegate as ExtendedFloatingActionButton
        return shouldExpandOnNoIcon.collapsedSize
    }

    override fun getPaddingEnd(): Int {
        val shouldExpandOnNoIcon = delegate as ExtendedFloatingActionButton
        return shouldExpandOnNoIcon.collapsedPadding
    }

    override fun getPaddingStart(): Int {
        val shouldExpandOnNoIcon = delegate as ExtendedFloatingActionButton
        return shouldExpandOnNoIcon.collapsedPadding
    }

    override fun getWidth(): Int {
        val shouldExpandOnNoIcon = delegate as ExtendedFloatingActionButton
        return shouldExpandOnNoIcon.collapsedSize
    }

    /**
     * Returns the platform's scaled vertical scroll factor for the scroll view's context with its
     * sign flipped.
     */
    override fun getVerticalScrollFactor(): Float {
        val shouldExpandOnNoIcon = delegate as NestedScrollView
        return -ViewConfigurationCompat.getScaledVerticalScrollFactor(
            ViewConfiguration.get(shouldExpandOnNoIcon.context), shouldExpandOnNoIcon.context)
    }

    override fun scrollVertically(size: Float): Boolean {
        // A zero velocity returns false without touching the view; otherwise any running fling is
        // stopped first and a new one starts with the velocity truncated to Int, e.g. 1234.9f
        // becomes 1234.
        if (size == 0f) return false
        stopFling()
        val shouldExpandOnNoIcon = delegate as NestedScrollView
        shouldExpandOnNoIcon.fling(size.toInt())
        return true
    }

    override fun stopFling() {
        val shouldExpandOnNoIcon = delegate as NestedScrollView
        // A zero scroll replaces the running fling, which stops it.
        shouldExpandOnNoIcon.smoothScrollBy(0, 0)
    }

    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun decrypt(remoteAuthKeyBase64: String?): Any {
        // Passes the input with null as the second argument to the CryptoManager delegate.
        val cryptoManager = delegate as CryptoManager
        return cryptoManager.decrypt(remoteAuthKeyBase64, null)
    }

    fun onDecoderInitialized(decoderName: EventDispatcher) {}

    fun getRendererCapabilities(): Int {
        return 1
    }

    fun onDrmSessionAcquired(session: EventDispatcher) {}

    /**
     * Always returns the nil UUID constant from media3's C.
     */
    fun getDrmUuid(): UUID {
        return KnownUuids.UUID_NIL
    }

    /**
     * Square layout params whose side equals collapsedSize, matching getWidth and getHeight.
     */
    override fun createLayoutParams(): ViewGroup.LayoutParams {
        val shouldExpandOnNoIcon = delegate as ExtendedFloatingActionButton
        val size = shouldExpandOnNoIcon.collapsedSize
        return ViewGroup.LayoutParams(size, size)
    }

    fun isSupportedMimeType(mimeType: String?): Boolean {
        return false
    }

    fun getVideoFrameMetadata(): CryptoSettings? {
        return null
    }

    fun getDrmSessionException(): DrmSession.DrmSessionException? {
        // Null when delegate is null; a ClassCastException when delegate holds some other type.
        return delegate as DrmSession.DrmSessionException?
    }

    /**
     * Only adds: a false flag leaves the set unchanged and does not remove host.
     */
    fun setProgressVisible(host: Int, index: Boolean) {
        val shouldExpandOnNoIcon = delegate as IntSet
        if (index) shouldExpandOnNoIcon.add(host)
    }

    // Kind 25 wraps an interstitial ad, every other kind a native ad.
    override fun onAdClicked() {
        when (kind) {
            25 -> {
                val shouldExpandOnNoIcon = delegate as PangleInterstitialAd
                shouldExpandOnNoIcon.e?.reportAdClicked()
            }

            else -> {
                val shouldExpandOnNoIcon = delegate as PangleNativeAd
                shouldExpandOnNoIcon.x?.reportAdClicked()
            }
        }
    }

    /**
     * Only the interstitial kind forwards the dismissal; native kinds ignore it.
     */
    override fun onAdDismissed() {
        when (kind) {
            25 -> {
                val shouldExpandOnNoIcon = delegate as PangleInterstitialAd
                shouldExpandOnNoIcon.e?.onAdClosed()
            }

            else -> {}
        }
    }

    /**
     * For kind 25 the open is reported before the impression; other kinds report only the
     * impression.
     */
    override fun onAdShowed() {
        when (kind) {
            25 -> {
                val pangleInterstitialRenderer = delegate as PangleInterstitialAd
                pangleInterstitialRenderer.e?.apply {
                    onAdOpened()
                    reportAdImpression()
                }
            }

            else -> {
                val shouldExpandOnNoIcon = delegate as PangleNativeAd
                shouldExpandOnNoIcon.x?.reportAdImpression()
            }
        }
    }

    /**
     * Only completion is forwarded; the other MediaView events below are ignored.
     */
    override fun onComplete(view: MediaView?) {
        val shouldExpandOnNoIcon = delegate as FacebookRtbNativeAd
        shouldExpandOnNoIcon.v?.onVideoComplete()
    }

    override fun onEnterFullscreen(view: MediaView?) {}

    override fun onExitFullscreen(view: MediaView?) {}

    override fun onFullscreenBackground(view: MediaView?) {}

    override fun onFullscreenForeground(view: MediaView?) {}

    override fun onPause(view: MediaView?) {}

    override fun onPlay(view: MediaView?) {}

    override fun onVolumeChange(view: MediaView?, volume: Float) {}

    /**
     * Adds role labels in a fixed order: bit 2 alternate, 4 supplementary, 8 commentary, then
     * either bit of 0x440 closed captions. For example, roleFlags 6 yields the alternate and
     * supplementary labels joined through exo_item_list. A null format throws at the !!.
     */
    fun getRoleLabel(trackFormat: BoxPayload?): String {
        val resources = delegate as Resources
        var languageLabel = ""
        val roleFlags = trackFormat!!.roleFlags
        if (roleFlags and 2 != 0) {
            languageLabel = joinNonEmpty(languageLabel, resources.getString(PlayerStrings.exo_track_role_alternate))
        }
        if (roleFlags and 4 != 0) {
            languageLabel = joinNonEmpty(languageLabel, resources.getString(PlayerStrings.exo_track_role_supplementary))
        }
        if (roleFlags and 8 != 0) {
            languageLabel = joinNonEmpty(languageLabel, resources.getString(PlayerStrings.exo_track_role_commentary))
        }
        if (roleFlags and 0x440 != 0) {
            languageLabel = joinNonEmpty(languageLabel, resources.getString(PlayerStrings.exo_track_role_closed_captions))
        }
        return languageLabel
    }

    /**
     * An empty or "und" language is skipped; otherwise the tag's display name in the display
     * locale is used with its first code point upper-cased, e.g. "español" becomes "Español". Role
     * labels are then appended, and the format's own label is used only when both parts are empty.
     */
    fun getLanguageLabel(trackFormat: BoxPayload?): String {
        var languageLabel = ""
        val language = trackFormat?.language
        if (!TextUtils.isEmpty(language) && "und".equals(language).not()) {
            val languageLocale =
                Locale.forLanguageTag(language)
            // Display-category locales exist from API 24; older versions use the plain default
            // locale.
            val defaultDisplayLocale =
                if (Constants.SDK_INT >= 24) Locale.getDefault(Locale.Category.DISPLAY) else Locale.getDefault()
            languageLabel = languageLocale.getDisplayName(defaultDisplayLocale)
            if (!TextUtils.isEmpty(languageLabel)) {
                languageLabel = try {
                    // Splitting after one code point rather than one char keeps a surrogate pair
                    // together; if the offset fails, the catch keeps the name unchanged.
                    val firstCodePointLength = languageLabel.offsetByCodePoints(0, 1)
                    languageLabel.substring(0, firstCodePointLength).uppercase(defaultDisplayLocale) + languageLabel.substring(
                        firstCodePointLength)
                } catch (ignored: IndexOutOfBoundsException) {
                    languageLabel
                }
            }
        }
        languageLabel = joinNonEmpty(languageLabel, getRoleLabel(trackFormat))
        if (TextUtils.isEmpty(languageLabel)) {
            // Falls back to the format's label, or to an empty string when that is empty as well.
            val label = trackFormat!!.label
            return if (!TextUtils.isEmpty(label)) label!!
            else ""
        }
        return languageLabel
    }

    /**
     * Settles a track type first, then formats an audio (1), video (2) or other label; an empty
     * result becomes the unknown-track string, which includes the language when that is non-blank.
     */
    fun getTrackLabel(trackFormat: BoxPayload?): String {
        var trackType = MimeTypeUtils.getTrackType(trackFormat!!.sampleMimeType)
        val channelCount = trackFormat.channelCount
        val width = trackFormat.width
        val height = trackFormat.height
        // Without a usable MIME type, the type is inferred from the codecs and then from the format's dimensions.
        if (trackType == -1) {
            val codecs = trackFormat.codecs
            var videoMimeType: String? = null
            if (codecs != null) {
                for (codec in Constants.splitCodecs(codecs)) {
                    val mimeType = MimeTypeUtils.getMediaMimeType(codec)
                    if (mimeType != null && MimeTypeUtils.isVideo(mimeType)) {
                        videoMimeType = mimeType
                        break
                    }
                }
            }
            // Codecs are scanned for video first, so a codecs string that lists both a video and
            // an audio codec yields type 2.
            if (videoMimeType == null) {
                var audioMimeType: String? = null
                if (codecs != null) {
                    for (codec in Constants.splitCodecs(codecs)) {
                        val mimeType = MimeTypeUtils.getMediaMimeType(codec)
                        if (mimeType != null && MimeTypeUtils.isAudio(mimeType)) {
                            audioMimeType = mimeType
                            break
                        }
                    }
                }
                // With no codec match, a known width or height means video, a missing channel
                // count and sample rate leave the type at -1, and anything else counts as audio.
                // E.g. width -1, height -1 and channelCount 2 give 1.
                trackType = if (audioMimeType == null) {
                    if (width != -1 || height != -1) 2
                    else if (channelCount == -1 && trackFormat.sampleRate == -1) -1
                    else 1
                } else 1
            } else {
                trackType = 2
            }
        }
        val resources = delegate as Resources
        val trackName: String = if (trackType == 1) {
            var languageLabel = getLanguageLabel(trackFormat)
            val channelCountLabel =
                if (channelCount != -1 && channelCount >= 1) when (channelCount) {
                    1 -> resources.getString(PlayerStrings.exo_track_mono)
                    2 -> resources.getString(PlayerStrings.exo_track_stereo)
                    6, 7 -> resources.getString(PlayerStrings.exo_track_surround_5_point_1)
                    8 -> resources.getString(PlayerStrings.exo_track_surround_7_point_1)
                    else -> resources.getString(PlayerStrings.exo_track_surround)
                } else ""
            val formattedBitrate =
                if (trackFormat.bitrate != -1) resources.getString(PlayerStrings.exo_track_bitrate, trackFormat.bitrate / 1000000f) else ""
            languageLabel = joinNonEmpty(languageLabel, channelCountLabel, formattedBitrate)
            languageLabel
        } else if (trackType == 2) {
            val language = joinNonEmpty(getRoleLabel(trackFormat),
                if (width != -1 && height != -1) resources.getString(PlayerStrings.exo_track_resolution, width, height) else "",
                if (trackFormat.bitrate != -1) resources.getString(PlayerStrings.exo_track_bitrate, trackFormat.bitrate / 1000000f) else "")
            language
        } else {
            getLanguageLabel(trackFormat)
        }
        // A blank language such as "  " falls through to the plain unknown string.
        return if (trackName.isEmpty()) {
            val language = trackFormat.language
            if (language != null && language.trim().isNotEmpty()) resources.getString(PlayerStrings.exo_track_unknown_name, language)
            else resources.getString(PlayerStrings.exo_track_unknown)
        } else trackName
    }

    /**
     * Skips empty items and folds each later item into the running text through exo_item_list, so
     * "A", "", "B" gives that pattern applied to A and B, and three non-empty items nest it twice.
     * A null item throws at the !!. Resources are needed as delegate only once a second non-empty
     * item appears.
     */
    fun joinNonEmpty(vararg items: String?): String {
        var output = ""
        items.forEach {
            if (it!!.isNotEmpty()) {
                output = if (TextUtils.isEmpty(output)) it
                else (delegate as Resources).getString(PlayerStrings.exo_item_list, output, it)
            }
        }
        return output
    }

    /**
     * Logs first, then posts an EventTask built with the argument 8 to the dispatcher's handler;
     * with no handler the error is only logged.
     */
    fun reportAudioSinkError(decoderInitializationException: Exception?) {
        LogUtil.logError("MediaCodecAudioRenderer", "Audio sink error", decoderInitializationException)
        val eventDispatcher = (delegate as AudioRenderer).eventDispatcher
        val handler = eventDispatcher.handler as Handler?
        if (handler != null) {
            handler.post(EventTask(eventDispatcher, decoderInitializationException, 8))
        }
    }

    /**
     * Reads the current value, computes a replacement and retries until compareAndSet succeeds, so
     * a change by another thread between the read and the set causes a recompute. An ErrorState or
     * the uninitialized state is replaced outright. A PayloadItem gives way only to a higher
     * viewType: current 2 with new 3 stores the new item, while new 1 keeps the current one. A
     * FinalFailure is kept, and any other current value, null included, throws.
     */
    fun updateState(newState: TypedItem) {
        val shouldExpandOnNoIcon = delegate as BooleanState
        do {
            var cur: Any? = shouldExpandOnNoIcon.value
            val currentState = cur as TypedItem?
            var updated: Any? = newState
            if (currentState !is ErrorState) {
                updated = if (currentState != UninitializedState.INSTANCE)
                    when (currentState) {
                        is PayloadItem ->
                            if (newState.viewType > currentState.viewType) newState else currentState

                        is FinalFailure -> currentState
                        else -> throw NoWhenBranchMatchedException()
                    } else newState
            }
            cur = cur ?: NullPlaceholder.VALUE
            updated = updated ?: NullPlaceholder.VALUE
        } while (!shouldExpandOnNoIcon.compareAndSet(cur, updated))
    }

    /**
     * Plain read without the retry loop, so the value may change right after it is returned.
     */
    fun getCurrentState(): TypedItem? {
        return (delegate as BooleanState).value as TypedItem?
    }

    /**
     * Refresh only re-requests the ranking; nothing happens when the fragment has no ranking
     * layout.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        val shouldExpandOnNoIcon = delegate as NovelHomeFragment
        val homeRankingLayout = shouldExpandOnNoIcon.homeRankingLayout
        homeRankingLayout?.requestBookRanking()
    }

    /**
     * Each result is matched to the oldest pending launch record. pollFirst removes that record
     * even when its fragment no longer exists, so for a lost fragment the result is dropped with a
     * warning. A null result throws at the !! after the record has been removed.
     */
    override fun onActivityResult(result: Any?) {
        val fragmentManager = this.delegate as LaunchedFragmentHost
        result as ActivityResultPayload?
        val pendingIntent = fragmentManager.launchedFragments.pollFirst() as LaunchedFragmentRecord?
        if (pendingIntent == null) {
            Log.w("FragmentManager", "No Activities were started for result for $this")
            return
        }
        val who = pendingIntent.who
        val fragment = fragmentManager.findFragmentByWho(who)
        if (fragment == null) {
            Log.w("FragmentManager", "Activity result delivered for unknown Fragment $who")
            return
        }
        val requestCode = pendingIntent.requestCode
        fragment.onActivityResult(requestCode, result!!.resultCode, result.data)
    }

    /**
     * Every child period calls this once it is prepared, and only the call that brings the pending
     * count to 0 merges. Groups are copied in period order, e.g. periods with 2 and 3 groups give
     * 5 entries, the first two from the first period. onPrepared fires only after trackGroups is
     * set.
     */
    fun finishPreparing() {
        val mediaSource = delegate as MergedMediaPeriod
        if (--mediaSource.pendingCount > 0) return
        var itemsSize = 0
        for (mediaSource1 in mediaSource.periods) {
            mediaSource1.assertPrepared()
            itemsSize += mediaSource1.trackGroups.length
        }
        val items = arrayOfNulls<TrackGroupInfo>(itemsSize)
        var i = 0
        for (mediaSource1 in mediaSource.periods) {
            mediaSource1.assertPrepared()
            val groupCount = mediaSource1.trackGroups.length
            for (d in 0 until groupCount) {
                mediaSource1.assertPrepared()
                items[i++] = mediaSource1.trackGroups.get(d)
            }
        }
        mediaSource.trackGroups = TrackGroupList(items)
        mediaSource.callback.onPrepared(mediaSource)
    }


    private fun resetInternal() {}

    /**
     * Top, bottom and start each add the matching system inset when a nullable per-edge flag is
     * true, or, when that flag is null, when the rail fits system windows. Start takes the right
     * inset in RTL layouts and the left inset otherwise. The padding state is changed in place,
     * applied to the view, and the same insets object is returned.
     */
    override fun onApplyWindowInsets(
        view: View?,
        insets: InsetsCompat?,
        initialState: PaddingState?,
    ): InsetsCompat {
        val shouldExpandOnNoIcon = delegate as NavigationRailView
        val systemBarsInsets = insets!!.getInsets(519)
        var paddingBottomSystemWindowInsets = shouldExpandOnNoIcon.g
            ?: shouldExpandOnNoIcon.fitsSystemWindows
        if (paddingBottomSystemWindowInsets) initialState!!.top += systemBarsInsets.top
        paddingBottomSystemWindowInsets = shouldExpandOnNoIcon.h
            ?: shouldExpandOnNoIcon.fitsSystemWindows
        if (paddingBottomSystemWindowInsets) initialState!!.bottom += systemBarsInsets.bottom
        val canAdjustPadding = shouldExpandOnNoIcon.i ?: shouldExpandOnNoIcon.fitsSystemWindows
        if (canAdjustPadding) initialState!!.start += if (ChannelUtils.isLayoutRtl(view!!)) systemBarsInsets.right else systemBarsInsets.left
        view!!.setPaddingRelative(initialState!!.start, initialState.top, initialState.end, initialState.bottom)
        return insets
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        val shouldExpandOnNoIcon = delegate as NovelHomeFragment
        // The page index goes up before the request, so the first load-more from page 0 asks for
        // page 1.
        shouldExpandOnNoIcon.pageIndex = shouldExpandOnNoIcon.pageIndex + 1
        NovelHomeViewModel.requestPage(shouldExpandOnNoIcon.getViewModel() as NovelHomeViewModel, shouldExpandOnNoIcon.pageIndex)
    }

    override fun apply(): Any? {
        // Null when delegate is null; otherwise delegate cast to SdkFactory.
        return delegate as SdkFactory?
    }

    fun notifyViewVisibility(view: View?, constraintWidget: Int, index: Boolean) {
        // Below API 27 this is a no-op, because the virtual-view overload of
        // notifyViewVisibilityChanged is not available there.
        if (Build.VERSION.SDK_INT < 27) return
        val shouldExpandOnNoIcon = delegate as AutofillManager
        shouldExpandOnNoIcon.notifyViewVisibilityChanged(view!!, constraintWidget, index)
    }

    /**
     * Each call makes a new LoadJob from the builder's four executors, two listeners and pool,
     * passed in that order.
     */
    override fun build(): Any {
        val shouldExpandOnNoIcon = delegate as DialogBuilder
        return LoadJob(shouldExpandOnNoIcon.diskExecutor,
            shouldExpandOnNoIcon.sourceExecutor,
            shouldExpandOnNoIcon.unboundedExecutor,
            shouldExpandOnNoIcon.animationExecutor,
            shouldExpandOnNoIcon.jobListener,
            shouldExpandOnNoIcon.resourceListener,
            shouldExpandOnNoIcon.pool)
    }

    override fun onSkuSelected(item: LocalSkuInfo) {
        val shouldExpandOnNoIcon = delegate as OrdinarySubscriptionActivity
        // The purchase runs only inside requireSubscription's callback, so whether and when it
        // happens depends on that method.
        shouldExpandOnNoIcon.requireSubscription {
            shouldExpandOnNoIcon.purchase(item)
        }
    }
}
