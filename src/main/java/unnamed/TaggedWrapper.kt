/*
 * An adapter whose role is fixed by the constructor that builds it: each constructor sets `kind`
 * and puts a different object in `target`, and each interface method casts `target` to the one
 * type it expects. A method called on an instance built for another role throws
 * ClassCastException. The same class also logs analytics events, keeps once-only flags and
 * counters through SPUtils, sets up a main-looper monitor from the Context constructor, and writes
 * protobuf fields that route nested messages back through this wrapper. Companion fields hold
 * singletons, the last monitor config and shared factories that every instance sees.
 */
package unnamed

import android.content.ClipData
import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import android.database.Cursor
import android.graphics.Typeface
import android.media.AudioAttributes
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.MediaStore
import android.util.Printer
import android.view.ContentInfo
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.drake.statelayout.StateLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.firebase.analytics.FirebaseAnalytics
import com.velrotor.kt.common.widget.CustomLotteryView
import com.velrotor.kt.core.datamanger.bean.EventConfigItem
import com.velrotor.kt.core.datamanger.sp.SPUtils
import com.velrotor.kt.core.network.NetworkException
import com.velrotor.kt.core.network.mscommon.bean.MSApiResponse
import com.obnotra.velrotor.read.beans.VoChapterSearchResult
import com.tencent.mmkv.MMKV

import java.lang.reflect.Field
import java.nio.charset.Charset
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Objects
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

import kotlin.reflect.KClass

class TaggedWrapper : ThumbnailQuery, MenuPresenterCallback, InsetsWithPaddingListener,
    WindowInsetsListener, ApiResultCallback, FontApplier, ResourceTranscoder, IntValueListener,
    ContentInfoBuilder, PlayTvIdProvider {
    /**
     * Fixed at construction. Only onApplyWindowInsets(view, insets) branches on it (15, 25,
     * otherwise the coordinator path); other methods rely on the runtime type of target alone.
     */
    @JvmField
    val kind: Int
    /**
     * Untyped and nullable. constructor(Int, Boolean) never sets it, so the companion `instance`
     * (kind 4) has a null target and any role method called on it fails.
     */
    @JvmField
    var target: Any? = null

    constructor(i1: Int) {
        kind = i1
        // Kinds 2 and 3 build a composite info factory in the same way; kinds 12 and 21 get plain
        // state holders; any other value gets an analytics lazy.
        when (i1) {
            2 -> {
                val registry = TinkProtobufRegistry.instance
                var fallback: TinkInfoFactory = tinkFallbackFactory
                try {
                    // Reflective lookup: if the class or its getInstance is missing, or the call
                    // throws, the exception is swallowed and the bundled fallback factory from the
                    // companion stays in place.
                    fallback = Class.forName("com.google.crypto.tink.shaded.protobuf.DescriptorMessageInfoFactory")
                        .getDeclaredMethod("getInstance").invoke(null) as TinkInfoFactory
                } catch (e: Exception) {
                }
                // The generated factory is placed first and the fallback second in the array
                // handed to the composite.
                val factories = arrayOf<TinkInfoFactory>(TinkInfoFactoryImpl.generatedInstance, fallback)
                val composite = TinkCompositeInfoFactory()
                composite.factories = factories
                val charset: Charset = TinkInternal.utf8
                target = composite
            }

            3 -> {
                val registry = DataStoreProtobufRegistry.instance
                var fallback: DataStoreInfoFactory = dataStoreFallbackFactory
                try {
                    // Same reflective fallback as kind 2, against the DataStore copy of the
                    // protobuf runtime.
                    fallback = Class.forName("androidx.datastore.preferences.protobuf.DescriptorMessageInfoFactory")
                        .getDeclaredMethod("getInstance").invoke(null) as DataStoreInfoFactory
                } catch (e: Exception) {
                }
                val factories = arrayOf<DataStoreInfoFactory>(DataStoreInfoFactoryImpl.generatedInstance, fallback)
                val composite = DataStoreCompositeInfoFactory()
                composite.factories = factories
                val charset: Charset = DataStoreInternal.utf8
                target = composite
            }

            // Counter starting at zero.
            12 -> target = AtomicInteger(0)
            21 -> target = SharedState(2)
            else -> target = lazy(AnalyticsProvider(0))
        }
    }

    /**
     * The Boolean only picks this overload; it is not read, and target stays null.
     */
    constructor(i1: Int, z: Boolean) {
        kind = i1
    }

    /**
     * target becomes a platform ContentInfo.Builder, which setFlags, setLinkUri, setExtras and
     * build cast to.
     */
    constructor(data: ClipData, source: Int) {
        kind = 26
        target = Api31Helper.newContentInfoBuilder(data, source)
    }

    /**
     * Builds the main-looper monitor. Global hooks are guarded by static flags and installed once
     * per process, but each call of this constructor still creates a new config and registers a
     * new monitor.
     */
    constructor(context: Context) {
        kind = 0
        this.target = AppContextHolder(context)
        // Times and index start at -1 and the threshold at 200; the threshold is raised to 300
        // below.
        val config = MonitorConfig()
        config.state = 0
        config.thresholdMs = 200
        config.startTime = -1L
        config.endTime = -1L
        config.lastIndex = -1
        config.lastTime = -1L
        config.started = false
        // Published before setup finishes, and replaced by every later call of this constructor.
        sConfig = config
        if (!config.started) {
            config.started = true
            config.thresholdMs = 300
            // Sample buffer with an empty list and a capacity of 100.
            val buffer = SampleBuffer(0)
            buffer.samples = ArrayList()
            buffer.capacity = 100
            config.sampleBuffer = buffer
            val monitor = LooperMonitor()
            monitor.config = config
            monitor.active = false
            config.monitor = monitor
            // Static guard: the FramePrinter and the printer chain are created only by the first
            // monitor in the process.
            if (!LooperObservers.installed) {
                LooperObservers.installed = true
                LooperObservers.printer = FramePrinter()
                // Nested guard so the dispatcher chain is built and attached to the looper at most
                // once.
                if (!ChannelExceptions.installed) {
                    ChannelExceptions.installed = true
                    val chain = LooperPrinterChain()
                    chain.originalPrinters = ArrayList()
                    ArrayList<Any>()
                    chain.printers = ArrayList()
                    chain.changed = false
                    ChannelExceptions.dispatcher = chain
                    var printer: Printer? = null
                    try {
                        // Reads the main looper's current logging printer by reflection so it can
                        // be kept in originalPrinters rather than lost when the chain is set as
                        // the looper's logger. If reflection fails, printer stays null and nothing
                        // is kept.
                        val declaredField: Field = Class.forName("android.os.Looper").getDeclaredField("mLogging")
                        declaredField.isAccessible = true
                        val looper = Looper.getMainLooper()
                        printer = declaredField.get(looper) as Printer?
                    } catch (e: Exception) {
                    }

                    if (printer != null) {
                        ChannelExceptions.dispatcher.originalPrinters.add(printer)
                    }
                    // The chain is always built, but becomes the main looper's message logger only
                    // while MonitorSwitch.enabled is true.
                    if (MonitorSwitch.enabled) {
                        val mainLooper = Looper.getMainLooper()
                        mainLooper.setMessageLogging(ChannelExceptions.dispatcher)
                    }
                }
                val framePrinter = LooperObservers.printer
                // The contains check keeps the frame printer from being added twice; `changed` is
                // raised only when the list actually grows.
                if (framePrinter != null && !ChannelExceptions.dispatcher.printers.contains(framePrinter)) {
                    ChannelExceptions.dispatcher.printers.add(framePrinter)
                    ChannelExceptions.dispatcher.changed = true
                }
            }
            val activeMonitor = config.monitor
            val listeners = LooperObservers.listeners
            // The listener list is static and shared, so adds are locked on it; nothing checks for
            // duplicates, so each construction adds one more monitor.
            synchronized(listeners) {
                listeners.add(activeMonitor)
            }
            CoroutineContextProvider.install(CoroutineContextProvider.current())
        }
    }

    /**
     * Throws through checkNotNull, with the name "output", when output is null. Assigning this
     * wrapper to output.a makes writeGroupField's schema.writeTo(message, output.a) receive this
     * same wrapper.
     */
    constructor(output: com.google.crypto.tink.shaded.protobuf.i) {
        kind = 23
        TinkInternal.checkNotNull(output, "output")
        this.target = output
        output.a = this
    }

    /**
     * createViewModel casts target to the AdapterHolder built here.
     */
    constructor(store: ModelStore, factory: ModelFactory, defaultCreationExtras: ModelCreationExtras) {
        kind = 6
        val holder = AdapterHolder(store, factory, defaultCreationExtras)
        target = holder
    }

    /**
     * Generic form: the caller must pair kind with a target of the type the later calls cast to,
     * e.g. kind 15 with a SnackbarHolder for insets, or kind 7 as used by obtainCollectionItem.
     */
    constructor(o: Any?, i1: Int) {
        kind = i1
        target = o
    }

    /**
     * Raw values 0, 0 and 1 go to content type, flags and usage. The capture policy and
     * spatialization calls run only when Constants.sdkInt is at least 29 and at least 32
     * respectively.
     */
    constructor(attributes: PlayerAudioAttributes) {
        kind = 13
        val build = AudioAttributes.Builder().setContentType(0).setFlags(0).setUsage(1)
        val sdkInt = Constants.sdkInt
        if (sdkInt >= 29) {
            Api29Helper.setAllowedCapturePolicy(build)
        }
        if (sdkInt >= 32) {
            Api32Helper.setSpatializationBehavior(build)
        }
        target = build.build()
    }

    /**
     * Kind 11 holds a flag that can be flipped atomically.
     */
    constructor(z: Boolean) {
        kind = 11
        target = AtomicBoolean(z)
    }

    /**
     * Valid only on an instance from the kind 23 constructor; any other target throws
     * ClassCastException.
     */
    fun writeBytesField(fieldNumber: Int, value: ProtoBytes) {
        val output = target as com.google.crypto.tink.shaded.protobuf.i
        output.n(fieldNumber, value)
    }

    // Group fields are framed by a start tag (wire type 3) and an end tag (wire type 4).
    fun writeGroupField(fieldNumber: Int, obj: Any, schema: ProtoSchema) {
        val message = obj as ProtoMessage
        val output = target as com.google.crypto.tink.shaded.protobuf.i
        output.v(fieldNumber, 3)
        // output.a is this wrapper when the kind 23 constructor built it, so the group body is
        // written back through the same wrapper between the two tags.
        schema.writeTo(message, output.a)
        output.v(fieldNumber, 4)
    }

    // Length-delimited message: tag with wire type 2, then the serialized size, then the body.
    fun writeMessageField(fieldNumber: Int, obj: Any, schema: ProtoSchema) {
        val message = obj as com.google.crypto.tink.shaded.protobuf.a
        val output = target as com.google.crypto.tink.shaded.protobuf.i
        output.v(fieldNumber, 2)
        output.x(message.c(schema))
        // The body is written with this wrapper as the writer, while the group path passes
        // output.a; both reach the same object as long as output.a has not been reassigned.
        schema.writeTo(message, this)
    }

    companion object {
        /**
         * Volatile so the double-checked locking in getInstance sees a fully built instance.
         */
        @Volatile
        @JvmField
        var sInstance: TaggedWrapper? = null
        /**
         * Config of the most recent Context-constructed wrapper.
         */
        @JvmField
        var sConfig: MonitorConfig? = null
        @Volatile
        @JvmField
        var sSecondInstance: TaggedWrapper? = null
        /**
         * The play-event loggers send their configured and remarketing events through this
         * holder's instance, not through the wrapper they are called on.
         */
        @JvmField
        val analyticsHolder: SharingStrategy = SharingStrategy(3)
        @JvmField
        val tinkFallbackFactory: TinkInfoFactoryImpl = TinkInfoFactoryImpl(1)
        @JvmField
        val dataStoreFallbackFactory: DataStoreInfoFactoryImpl = DataStoreInfoFactoryImpl(1)
        /**
         * Built with constructor(Int, Boolean), so its target is null.
         */
        @JvmField
        val instance: TaggedWrapper = TaggedWrapper(4, false)
        /**
         * Single column read back by query().
         */
        @JvmField
        val PROJECTION = arrayOf("_data")
        @JvmField
        val sessionCache: SessionCache = SessionCache()

        /**
         * Null pairs are skipped; each value goes in under its own Bundle type, and anything else
         * is stored as toString(). Example: ("a" to 1, null, "b" to 2.5f, "c" to listOf(1)) gives
         * an int a=1, a float b=2.5 and a string c="[1]". A Short or Byte also falls through to
         * the string branch, and a repeated key keeps the later value.
         */
        @JvmStatic
        fun Array<out Pair<String, Any>?>.toBundle(): Bundle {
            val bundle = Bundle()
            for (pair in filterNotNull()) {
                val key = pair.component1()
                val value = pair.component2()
                if (value is String) {
                    bundle.putString(key, value)
                    continue
                }
                if (value is Int) {
                    bundle.putInt(key, value)
                    continue
                }
                if (value is Long) {
                    bundle.putLong(key, value)
                    continue
                }
                if (value is Double) {
                    bundle.putDouble(key, value)
                    continue
                }
                if (value is Float) {
                    bundle.putFloat(key, value)
                    continue
                }
                if (value is Boolean) {
                    bundle.putBoolean(key, value)
                    continue
                }
                bundle.putString(key, value.toString())
            }
            return bundle
        }

        /**
         * Reads first_open_time from the named shared preferences file; returns 0 when the key is
         * absent, and also when any exception occurs, such as the context lookup failing or the
         * stored value not being a Long.
         */
        @JvmStatic
        fun getFirstOpenTime(): Long {
            try {
                return AppContext.get()
                    .getSharedPreferences("com.google.android.gms.measurement.prefs", 0)
                    .getLong("first_open_time", 0)
            } catch (e: Exception) {
                e.printStackTrace()
                return 0L
            }
        }

        /**
         * Double-checked locking: only the first caller's context builds the instance, and
         * contexts passed by later callers are ignored.
         */
        @JvmStatic
        fun getInstance(context: Context): TaggedWrapper {
            if (sInstance == null) {
                synchronized(TaggedWrapper::class.java) {
                    if (sInstance == null) {
                        sInstance = TaggedWrapper(context)
                    }
                }
            }
            return sInstance!!
        }

        /**
         * Parameters are reordered: the platform obtain takes row, row span, column, column span,
         * then heading and selected, so heading and selected move from first to last. The result
         * is wrapped with kind 7.
         */
        @JvmStatic
        fun obtainCollectionItem(
            heading: Boolean,
            selected: Boolean,
            rowIndex: Int,
            rowSpan: Int,
            columnIndex: Int,
            columnSpan: Int,
        ): TaggedWrapper {
            return TaggedWrapper(
                AccessibilityNodeInfo.CollectionItemInfo.obtain(
                    rowIndex,
                    rowSpan,
                    columnIndex,
                    columnSpan,
                    heading,
                    selected
                ), 7
            )
        }
    }

    /**
     * This method and setLinkUri, setExtras and build all cast target to ContentInfo.Builder, so
     * they need the kind 26 constructor.
     */
    override fun setFlags(value: Int) {
        Api31Helper.setFlags(target as ContentInfo.Builder, value)
    }

    override fun setLinkUri(uri: Uri) {
        Api31Helper.setLinkUri(target as ContentInfo.Builder, uri)
    }

    override fun notifyValue(value: Int) {
    }

    /**
     * Builds the platform ContentInfo and wraps it twice for callers that expect ContentPayload.
     */
    override fun build(): ContentPayload {
        return ContentPayload(ResultCallback3((target as ContentInfo.Builder).build()))
    }

    override fun notifyPosition(value: Int) {
    }

    override fun setExtras(bundle: Bundle?) {
        Api31Helper.setExtras(target as ContentInfo.Builder, bundle)
    }

    /**
     * The URI's last path segment is used as the image id: a URI ending in /42 selects thumbnail
     * rows with kind = 1 and image_id = 42 and returns their _data column. target must be a
     * ContentResolver.
     */
    override fun query(uri: Uri): Cursor? {
        val selectionArgs = arrayOf(uri.lastPathSegment)
        return (target as ContentResolver).query(
            MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
            PROJECTION,
            "kind = 1 AND image_id = ?",
            selectionArgs,
            null
        )
    }

    /**
     * A null resource returns null; otherwise the resource is wrapped together with the Resources
     * held in target.
     */
    override fun transcode(resource: ResourceHandle?, options: TranscodeOptions?): ResourceHandle? {
        if (resource == null) {
            return null
        }
        return LazyDrawableResource(target as Resources, resource)
    }

    /**
     * Closing a submenu also closes the whole menu tree from its root before the host's callback,
     * if any, is told.
     */
    override fun onCloseMenu(menu: MenuModel, allMenusAreClosing: Boolean) {
        if (menu is SubMenuModel) {
            menu.parentMenu.getRootMenu().close(false)
        }
        val callback = (target as MenuPresenterHost).callback
        callback?.onCloseMenu(menu, allMenusAreClosing)
    }

    /**
     * Returns false for the host's own top-level menu. Any other menu must be a SubMenuModel, or
     * the cast throws; its item id is recorded before asking the callback, whose absence also
     * yields false.
     */
    override fun onOpenSubMenu(menu: MenuModel): Boolean {
        val presenter = target as MenuPresenterHost
        return if (menu === presenter.menu) false else {
            presenter.openSubMenuId = (menu as SubMenuModel).item.itemId
            presenter.callback?.onOpenSubMenu(menu) ?: false
        }
    }

    /**
     * Left and right values are compared and stored only when their flags (k0, l0) are set.
     * Example: r0 is 0, the new left inset is 24 and k0 is true, so leftChanged is true, both
     * animators are cancelled and I() and H() run. The insets are returned unconsumed.
     */
    override fun onApplyWindowInsets(view: View, insets: InsetsCompat, padding: InsetsPadding): InsetsCompat {
        val bottomAppBar = target as BottomAppBar
        if (bottomAppBar.j0) {
            bottomAppBar.p0 = insets.getSystemWindowInsetBottom()
        }
        val k0 = bottomAppBar.k0
        val leftChanged = k0 && bottomAppBar.r0 != insets.getSystemWindowInsetLeft()
        if (k0) {
            bottomAppBar.r0 = insets.getSystemWindowInsetLeft()
        }
        val l0 = bottomAppBar.l0
        val rightChanged = l0 && bottomAppBar.q0 != insets.getSystemWindowInsetRight()
        if (l0) {
            bottomAppBar.q0 = insets.getSystemWindowInsetRight()
        }
        if (leftChanged || rightChanged) {
            val animator = bottomAppBar.a0
            animator?.cancel()
            val animator2 = bottomAppBar.W
            animator2?.cancel()
            bottomAppBar.I()
            bottomAppBar.H()
        }
        return insets
    }

    override fun apply(typeface: Typeface?) {
        val textHelper = target as com.google.android.material.internal.a
        if (textHelper.m(typeface)) {
            textHelper.i(false)
        }
    }

    fun createViewModel(modelClass: KClass<*>): CloseableViewModel {
        val qualifiedName = modelClass.qualifiedName
        if (qualifiedName == null) {
            throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        }
        return (target as AdapterHolder).getViewModel(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName")
    }

    /**
     * kind picks the target type: 15 for a snackbar holder, 25 for a collapsing toolbar, anything
     * else for a coordinator layout.
     */
    override fun onApplyWindowInsets(view: View, insets: InsetsCompat): InsetsCompat {
        when (kind) {
            15 -> {
                // Records the bottom, left and right insets before updateMargins, which runs after
                // all three are set; the insets pass through unconsumed.
                val bottomInset = insets.getSystemWindowInsetBottom()
                val holder = target as SnackbarHolder
                holder.bottomInset = bottomInset
                holder.leftInset = insets.getSystemWindowInsetLeft()
                holder.rightInset = insets.getSystemWindowInsetRight()
                holder.updateMargins()
                return insets
            }

            25 -> {
                val impl = insets.impl
                val toolbarLayout = target as CollapsingToolbarLayout
                val viewMap = ViewCompat.a
                // The toolbar keeps the insets only when it fits system windows, and null
                // otherwise. Objects.equals tolerates null on either side, so a layout pass is
                // requested only when the stored value actually changes.
                val fitInsets = if (toolbarLayout.fitsSystemWindows) insets else null
                if (!Objects.equals(toolbarLayout.A, fitInsets)) {
                    toolbarLayout.A = fitInsets
                    toolbarLayout.requestLayout()
                }
                // Returns the insets with the system window part consumed.
                return impl.consumeSystemWindowInsets()
            }

            else -> {
                // Work is done only when the insets differ from the stored ones. o becomes true
                // when the top inset is above 0, and willNotDraw is set only when there is neither
                // such an inset nor a background; e.g. top inset 0 with no background gives
                // willNotDraw true.
                val coordinatorLayout = target as CoordinatorLayout
                if (coordinatorLayout.n != insets) {
                    coordinatorLayout.n = insets
                    coordinatorLayout.o = insets.getSystemWindowInsetTop() > 0
                    coordinatorLayout.setWillNotDraw(!coordinatorLayout.o && coordinatorLayout.getBackground() == null)
                    val impl = insets.impl
                    if (!impl.isConsumed()) {
                        val childCount = coordinatorLayout.getChildCount()
                        for (i in 0 until childCount) {
                            val childAt = coordinatorLayout.getChildAt(i)
                            val viewMap = ViewCompat.a
                            if (childAt.fitsSystemWindows && (childAt.getLayoutParams() as CoordinatorParams).behavior != null && impl.isConsumed()) {
                                break
                            }
                        }
                    }
                    coordinatorLayout.requestLayout()
                }
                return insets
            }
        }
    }

    /**
     * The first call creates the analytics object through the Lazy; this throws ClassCastException
     * if target is not a Lazy.
     */
    fun logEvent2(eventName: String, bundle: Bundle?) {
        (target as Lazy<FirebaseAnalytics>).value.logEvent(eventName, bundle)
    }

    fun setUserProperty2(key: String, value: String?) {
        (target as Lazy<FirebaseAnalytics>).value.setUserProperty(key, value)
    }

    override fun getPlayTvId(): Int? {
        // Null when the view has no provider set.
        return (target as CustomLotteryView).tvIdProvider?.getPlayTvId()
    }

    /**
     * A null or unsuccessful response changes nothing. Otherwise the count label, the list items
     * and the state layout update together; e.g. 3 items shows "3 results found".
     */
    override fun onSuccess(o: Any?) {
        val mSApiResponse = o as MSApiResponse<VoChapterSearchResult>?
        if (mSApiResponse != null && mSApiResponse.isSuccess()) {
            val panel = target as ChapterSearchPanel
            panel.tvSearchResultCount.text = "${(mSApiResponse.dataResult as VoChapterSearchResult).getData().size} results found"
            ViewUtils.show(panel.tvSearchResultCount)
            panel.searchBookContentResultAdapter.setItems((mSApiResponse.dataResult as VoChapterSearchResult).getData())
            StateLayout.g(panel.stateSearchLayout)
        }
    }

    override fun onError(error: NetworkException) {
    }

    /**
     * Always logs main_card_click. The day key is the date formatted in the fixed zone, so
     * main_card_click_pre_day fires on the first click of each such date: a second click on the
     * same date finds the stored date equal and skips it. The main_card_click flag is then set to
     * "1" once and left as is.
     */
    fun logMainCardClick(clickId: Int, clickSource: Int, title: String?) {
        val bundle = Bundle()
        bundle.putString("title", title)
        bundle.putInt("clickId", clickId)
        bundle.putInt("clickSource", clickSource)
        logEvent2("main_card_click", bundle)
        val timeZone = TimeZone.getTimeZone("America/Los_Angeles")
        val format: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        format.setTimeZone(timeZone)
        val format2 = format.format(Date())
        if (SPUtils.getString("main_card_click_pre_day_last_report_date", "") != format2) {
            val bundle2 = Bundle()
            bundle2.putString("title", title)
            bundle2.putInt("clickId", clickId)
            bundle2.putInt("clickSource", clickSource)
            logEvent2("main_card_click_pre_day", bundle2)
            SPUtils.putString("main_card_click_pre_day_last_report_date", format2)
        }
        if (SPUtils.getString("main_card_click", "") == "1") {
            return
        }
        SPUtils.putString("main_card_click", "1")
    }

    fun logNovelItemClick(clickSource: Int, novelId: String?, accountId: String?) {
        val bundle = Bundle()
        bundle.putString("novelId", novelId)
        bundle.putInt("clickSource", clickSource)
        bundle.putString("accountId", accountId)
        logEvent2("novel_item_click", bundle)
    }

    fun logLikeEvent(isLike: Int, videoIndex: Int, tvId: String?, accountId: String?) {
        val bundle = Bundle()
        bundle.putInt("isLike", isLike)
        bundle.putInt("videoIndex", videoIndex)
        bundle.putString("tvId", tvId)
        bundle.putString("accountId", accountId)
        logEvent2("like_event", bundle)
    }

    fun logApiRequestException(requestType: Int, mediaSource: Int, errorMsg: String, tvId: String?, languageCode: String) {
        val bundle = Bundle()
        bundle.putInt("requestType", requestType)
        bundle.putString("errorMsg", errorMsg)
        bundle.putString("tvId", tvId)
        bundle.putInt("mediaSource", mediaSource)
        bundle.putString("languageCode", languageCode)
        logEvent2("api_request_exception", bundle)
    }

    /**
     * Every start is logged and added to a daily-reset counter that is persisted. A configured
     * item matching tvId, episode and type 0 fires at most once ever, since its event name is
     * stored as an SPUtils key.
     */
    fun logPlayEpisodeStart(tvId: Int, videoIndex: Int) {
        val bundle = Bundle()
        bundle.putInt("tvId", tvId)
        bundle.putInt("videoIndex", videoIndex)
        logEvent2("play_episode_start", bundle)
        PlayEventStats.INSTANCE.checkAndResetDailyData()
        PlayEventStats.playStartCount++
        SPUtils.putInt("event_play_s", PlayEventStats.playStartCount)

        // First configured event matching this episode start.
        var eventConfig: EventConfigItem? = null
        for (item in PlayEventStats.eventConfig.configInfos) {
            val itemTvId = item.tvId
            if (itemTvId != null && itemTvId == tvId && item.episodeNum == videoIndex && item.eventType == 0) {
                eventConfig = item
                break
            }
        }
        val holder = analyticsHolder
        if (eventConfig != null) {
            val eventName = eventConfig.eventName
            if (!SPUtils.contains(eventName)) {
                SPUtils.putString(eventName, "1")
                holder.getInstance().logEvent2(eventName, null)
            }
        }

        // Every common event of type 0 whose threshold is at or below the count qualifies; e.g.
        // with the count at 5 and thresholds 1, 3 and 10, the first two qualify, and those already
        // stored are skipped.
        val reached = ArrayList<EventConfigItem>()
        for (eventInfo in PlayEventStats.eventConfig.commonEventConfig) {
            if (PlayEventStats.playStartCount >= eventInfo.episodeNum && eventInfo.eventType == 0) {
                reached.add(eventInfo)
            }
        }
        for (eventInfo in reached) {
            val eventName = eventInfo.eventName
            if (!SPUtils.contains(eventName)) {
                SPUtils.putString(eventName, "1")
                holder.getInstance().logEvent2(eventName, null)
            }
        }

        // The count rises on every start, but milestones fire only when it is exactly 10, 20 or 30
        // while within a day of a positive timestamp; a count of 11, or a timestamp of 0, logs
        // nothing.
        val playCount: Long = SPUtils.getLong("remarketing_ep_play_count") + 1L
        SPUtils.putLong("remarketing_ep_play_count", playCount)
        val timestamp: Long = SPUtils.getLong("remarketing_timestamp")

        // Remarketing milestones only count within one day of the remarketing timestamp.
        if (timestamp > 0L && System.currentTimeMillis() - timestamp <= 86400000L) {
            if (playCount == 10L) {
                holder.getInstance().logEvent2("rmk_play_10_s", null)
                return
            }
            if (playCount == 20L) {
                holder.getInstance().logEvent2("rmk_play_20_s", null)
                return
            }
            if (playCount == 30L) {
                holder.getInstance().logEvent2("rmk_play_30_s", null)
            }
        }
    }

    /**
     * Mirrors logPlayEpisodeStart with type 1 and its own end counter; j is sent as videoDuration,
     * and there are no remarketing milestones.
     */
    fun logPlayEnd(tvId: Int, videoIndex: Int, j: Long) {
        val bundle = Bundle()
        bundle.putInt("tvId", tvId)
        bundle.putInt("videoIndex", videoIndex)
        bundle.putLong("videoDuration", j)
        logEvent2("play_end", bundle)
        PlayEventStats.INSTANCE.checkAndResetDailyData()
        PlayEventStats.playEndCount++
        SPUtils.putInt("event_play_e", PlayEventStats.playEndCount)

        // First configured event matching this episode end.
        var eventConfig: EventConfigItem? = null
        for (item in PlayEventStats.eventConfig.configInfos) {
            val itemTvId = item.tvId
            if (itemTvId != null && itemTvId == tvId && item.episodeNum == videoIndex && item.eventType == 1) {
                eventConfig = item
                break
            }
        }
        val holder = analyticsHolder
        if (eventConfig != null) {
            val eventName = eventConfig.eventName
            if (!SPUtils.contains(eventName)) {
                SPUtils.putString(eventName, "1")
                holder.getInstance().logEvent2(eventName, null)
            }
        }

        val reached = ArrayList<EventConfigItem>()
        for (eventInfo in PlayEventStats.eventConfig.commonEventConfig) {
            if (PlayEventStats.playEndCount >= eventInfo.episodeNum && eventInfo.eventType == 1) {
                reached.add(eventInfo)
            }
        }
        for (eventInfo in reached) {
            val eventName = eventInfo.eventName
            if (!SPUtils.contains(eventName)) {
                SPUtils.putString(eventName, "1")
                holder.getInstance().logEvent2(eventName, null)
            }
        }
    }

    /**
     * Revenue accumulates across calls and fires ad_revenue_001 once the sum, including this call,
     * reaches 0.01, then resets to 0. Example: a stored 0.004 plus 0.003 stores 0.007; adding
     * 0.005 next gives 0.012, which fires and resets. A null MMKV starts the sum at 0.
     */
    fun logAdRevenue(adRevenue: Float, currency: String, vararg params: Pair<String, Any>) {
        val mmkv: MMKV? = SPUtils.getMmkv()
        val accumulated = (mmkv?.getFloat("accumulated_purchase_value", 0.0f) ?: 0.0f) + adRevenue
        if (accumulated >= 0.01f) {
            val context = AppContext.get()
            com.facebook.appevents.n(context, null).d("ad_revenue_001", null)
            SPUtils.putFloat("accumulated_purchase_value", 0.0f)
        } else {
            SPUtils.putFloat("accumulated_purchase_value", accumulated)
        }
        // The once-only impression event is guarded by a stored "1" flag.
        if ("1" != SPUtils.getString("ad_impression_once", "")) {
            logEvent2("ad_impression_once", null)
            SPUtils.putString("ad_impression_once", "1")
        }
    }

    fun logValueEvent(category: String, value: Float, currency: String, vararg params: Pair<String, Any>) {
        // value and currency are put after the params, so they replace any pair that uses those
        // keys.
        val eventData = params.toBundle()
        eventData.putFloat("value", value)
        eventData.putString("currency", currency)
        logEvent2(category, eventData)
    }

    /**
     * userId is sent under the accountId key, the same key the other loggers use.
     */
    fun logLoginEvent(loginType: String, userId: String?, loginMethod: String?) {
        val bundle = Bundle()
        bundle.putString("loginType", loginType)
        bundle.putString("accountId", userId)
        logEvent2("login_event", bundle)
    }

}
