/*
 * Implements many unrelated interfaces in one class by storing two untyped slots, primary and
 * extra, and casting them to whatever each method needs. Each constructor sets a kind code and
 * fills the slots for one role, so a method works only on an object built with matching contents;
 * otherwise its cast throws ClassCastException. Roles include a MediaCodec adapter, a lock-guarded
 * drawing buffer, a Gson response converter, an OkHttp callback that forwards to a
 * RequestCallback, a floating action button sizing helper, a load callback for SourceLoader and a
 * database driver that opens connections under a process lock. Only getWidth and getHeight read
 * kind, to choose between buffer sizing and button sizing.
 */
package unnamed

import android.animation.Animator
import android.content.Context
import android.graphics.Canvas
import android.media.LoudnessCodecController
import android.media.MediaCodec
import android.media.MediaFormat
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Messenger
import android.os.RemoteException
import android.util.Log
import android.view.ActionMode
import android.view.Menu
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonToken

import java.io.IOException
import java.nio.ByteBuffer
import java.nio.channels.FileChannel
import java.util.HashSet
import java.util.Objects
import java.util.concurrent.locks.ReentrantLock

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.ResponseBody

class ProxyWrapper : DatabaseDriver, InsetsListener, FabSize, ComponentFactory, LoadCallback, Callback,
    ResponseConverter, CodecAdapter,
    DrawingBuffer {
    /**
     * Role code fixed by the constructor. Only getWidth and getHeight branch on it, where 3 means
     * the drawing buffer and any other value means button sizing.
     */
    @JvmField
    val kind: Int
    /**
     * Main role object. Its type depends on the constructor used, and methods cast it without
     * checking.
     */
    @JvmField
    var primary: Any? = null
    /**
     * Second role object, such as a lock, settings or a pending call. recycle sets it to null, and
     * later buffer calls test for that.
     */
    @JvmField
    var extra: Any? = null

    /**
     * Kind 6, with both slots left null.
     */
    constructor() {
        kind = 6
    }

    /**
     * General constructor for roles without a dedicated constructor. The caller must pass slot
     * contents that match the methods that will later be called.
     */
    constructor(kind: Int, extra: Any?, primary: Any?) {
        this.kind = kind
        this.extra = extra
        this.primary = primary
    }

    /**
     * Kind 5. The target goes in extra and primary stays null.
     */
    constructor(target: ProxyTarget?) {
        kind = 5
        extra = target
    }

    /**
     * Kind 3. The buffer goes in primary and a lock in extra. The lock serializes
     * lockCanvas/unlockCanvas, draw and recycle.
     */
    constructor(delegate: BufferCanvas) {
        kind = 3
        primary = delegate
        extra = ReentrantLock()
    }

    constructor(context: Context?) {
        kind = 4
        primary = context
    }

    /**
     * Kind 2. open reads the settings from extra, and primary holds the underlying driver.
     */
    constructor(settings: DriverSettings?, actual: DatabaseDriver) {
        kind = 2
        extra = settings
        primary = actual
    }

    constructor(codec: MediaCodec, loudness: LoudnessRegistry?) {
        kind = 16
        primary = codec
        extra = loudness
        // Registers the codec with the loudness controller when one is available
        if (SdkInfo.sdkInt >= 35 && loudness != null) {
            val controller = loudness.controller as LoudnessCodecController?
            if (controller == null || controller.addMediaCodec(codec)) {
                // checkState fails if the codec is already in the registry's set, so one codec
                // cannot be registered twice.
                Checks.checkState((loudness.codecs as HashSet<Any?>).add(codec))
            }
        }
    }

    /**
     * Kind 19. Exactly one slot ends up non-null: primary for a plain Messenger, extra for the
     * compat wrapper. Any other descriptor logs a warning and throws, so no object is built.
     */
    @Throws(RemoteException::class)
    constructor(binder: IBinder) {
        kind = 19
        val interfaceDescriptor = binder.interfaceDescriptor
        if (Objects.equals(interfaceDescriptor, "android.os.IMessenger")) {
            primary = Messenger(binder)
            extra = null
        } else {
            if (!Objects.equals(interfaceDescriptor, "com.google.android.gms.iid.IMessengerCompat")) {
                Log.w("MessengerIpcClient", "Invalid interface descriptor: $interfaceDescriptor")
                throw RemoteException()
            }
            extra = MessengerCompat(binder)
            primary = null
        }
    }

    constructor(client: OkHttpClient?) {
        kind = 0
        // A null client is replaced with a new default OkHttpClient.
        primary = client ?: OkHttpClient()
        extra = RequestDefaults.instance
    }

    /**
     * Kind 18. A DelayedTask that points back to this object is posted to run 5000 ms after
     * construction. The task is kept in extra and the listener in primary.
     */
    constructor(listener: TimeoutListener?) {
        kind = 18
        val task = DelayedTask(1)
        task.owner = this
        extra = task
        primary = listener
        TaskScheduler.getInstance().postDelayed(task, 5000L)
    }

    /**
     * Both kind 9 constructors share a code. The slot that is non-null tells them apart: extra for
     * an Animator, primary for an Animation.
     */
    constructor(animator: Animator?) {
        kind = 9
        primary = null
        extra = animator
    }

    constructor(animation: Animation?) {
        kind = 9
        primary = animation
        extra = null
    }

    /**
     * Same effect as the three-argument constructor, but takes primary as the first argument.
     */
    constructor(primary: Any?, kind: Int, extra: Any?, marker: Boolean) {
        this.kind = kind
        this.primary = primary
        this.extra = extra
    }

    /**
     * Uses primary as the Gson and extra as the TypeAdapter. After reading one value it requires
     * END_DOCUMENT, so trailing input such as a second JSON object raises JsonIOException. The
     * body is closed in every case, including when reading throws.
     */
    override fun convertResponse(o: Any?): Any? {
        val body = o as ResponseBody
        val read = (primary as Gson).newJsonReader(body.charStream())
        val read2: Any?
        try {
            read2 = (extra as TypeAdapter<Any?>).read(read)
            val peek = read.peek()
            if (peek != JsonToken.END_DOCUMENT) {
                throw JsonIOException("JSON document was not fully consumed.")
            }
        } finally {
            body.close()
        }
        return read2
    }

    override fun getPaddingStart(): Int {
        return (extra as ExtendedFloatingActionButton).A
    }

    override fun createLayoutParams(): ViewGroup.LayoutParams {
        val fab = extra as ExtendedFloatingActionButton
        val i = fab.I
        // Width is always MATCH_PARENT (-1). A stored height of 0 becomes WRAP_CONTENT (-2); any
        // other value, such as 48, is used as is.
        return ViewGroup.LayoutParams(-1, if (i == 0) -2 else i)
    }

    /**
     * Treats extra as the loader and primary as the entry. The result is dropped unless this entry
     * is, by identity, the loader's current loadingEntry, so callbacks from superseded loads are
     * ignored. Non-null data that the cache strategy accepts for its data source is stored in
     * dataToCache and the loader is rescheduled. Null or uncacheable data goes straight to
     * callback.a.
     */
    override fun onSuccess(obj: Any?) {
        val loader = extra as SourceLoader
        val entry = primary as LoadEntry
        val current = loader.loadingEntry
        if (current == null || current !== entry) {
            return
        }
        val loader2 = extra as SourceLoader
        val entry2 = primary as LoadEntry
        val strategy = loader2.helper.cacheStrategy
        if (obj != null && strategy.isDataCacheable(entry2.fetcher.dataSource)) {
            loader2.dataToCache = obj
            loader2.callback.l(RunMode.SWITCH_TO_SOURCE_SERVICE)
        } else {
            val callback = loader2.callback
            val sourceKey = entry2.sourceKey
            val fetcher = entry2.fetcher
            callback.a(sourceKey, obj, fetcher, fetcher.dataSource, loader2.originalKey)
        }
    }

    /**
     * Applies the same identity check as onSuccess, so only the current load's failure is
     * reported, through callback.c.
     */
    override fun onLoadFailed(e: Exception) {
        val loader = extra as SourceLoader
        val entry = primary as LoadEntry
        val current = loader.loadingEntry
        if (current != null && current === entry) {
            val fetcher = entry.fetcher
            loader.callback.c(loader.originalKey, e, fetcher, fetcher.dataSource)
        }
    }

    /**
     * On API levels 30 to 32 the codec is stopped before release. The finally block still
     * unregisters it from the loudness registry on API 35+ and releases it, even if stop throws.
     */
    override fun release() {
        val loudness = extra as LoudnessRegistry?
        val codec = primary as MediaCodec
        try {
            if (SdkInfo.sdkInt >= 30 && SdkInfo.sdkInt < 33) {
                codec.stop()
            }
        } finally {
            if (SdkInfo.sdkInt >= 35 && loudness != null) {
                loudness.removeCodec(codec)
            }
            codec.release()
        }
    }

    override fun isReady(): Boolean {
        return (primary as BufferCanvas).isReady()
    }

    /**
     * Outside kind 3, the width comes from the button's size helper when the button has no View
     * parent or the parent wraps its width. Otherwise it fills the parent: a 1080 px parent with
     * 16+16 padding and 24+24 margins gives 1080-48-32 = 1000.
     */
    override fun getWidth(): Int {
        when (kind) {
            3 -> return (primary as BufferCanvas).getWidth()
            else -> {
                val fab: View = extra as ExtendedFloatingActionButton
                val hasViewParent = fab.parent is View
                val size = primary as BaseFabSize
                val width: Int
                if (!hasViewParent) {
                    width = size.getWidth()
                } else {
                    val parent = fab.parent as View
                    val layoutParams = parent.layoutParams
                    if (layoutParams != null && layoutParams.width == -2) {
                        width = size.getWidth()
                    } else {
                        val paddingLeft = parent.paddingLeft
                        val horizontalPadding = parent.paddingRight + paddingLeft
                        val fabLayoutParams = fab.layoutParams
                        val margins = if (fabLayoutParams is ViewGroup.MarginLayoutParams) {
                            fabLayoutParams.leftMargin + fabLayoutParams.rightMargin
                        } else {
                            0
                        }
                        width = parent.width - margins - horizontalPadding
                    }
                }
                return width
            }
        }
    }

    /**
     * Only sets a flag on the buffer; it does not draw anything.
     */
    override fun invalidate() {
        (primary as BufferCanvas).dirty = true
    }

    override fun setParameters2(params: Bundle) {
        (primary as MediaCodec).setParameters(params)
    }

    override fun getInputBuffer2(index: Int): ByteBuffer? {
        return (primary as MediaCodec).getInputBuffer(index)
    }

    /**
     * The offset is always 0, and size is passed to MediaCodec ahead of the timestamp, which
     * reverses this method's own argument order.
     */
    override fun queueInputBuffer2(index: Int, presentationTimeUs: Long, size: Int, flags: Int) {
        (primary as MediaCodec).queueInputBuffer(index, 0, size, presentationTimeUs, flags)
    }

    /**
     * Wraps a newly created component and the option list from extra in a CompositeHolder with tag
     * 7.
     */
    override fun getKeyManager(): Component {
        return CompositeHolder(7, (primary as ComponentFactoryBase).createComponent(), extra as List<*>)
    }

    /**
     * Copies the stored paddings into a new object on each call, so the handler can change its
     * copy without altering the initial values kept in extra.
     */
    override fun onApplyWindowInsets(view: View?, insets: InsetsSnapshot?): InsetsSnapshot {
        val paddings = Paddings()
        val source = extra as Paddings
        paddings.start = source.start
        paddings.top = source.top
        paddings.end = source.end
        paddings.bottom = source.bottom
        return (primary as InsetsHandler).applyInsets(view, insets, paddings)
    }

    override fun setOnFrameRenderedListener2(listener: FrameRenderedListener, handler: Handler?) {
        val bridge = FrameRenderedBridge(this, listener, 1)
        (primary as MediaCodec).setOnFrameRenderedListener(bridge, handler)
    }

    /**
     * Builds a component from the config and option, then wraps it with extra's option list, as
     * getKeyManager does.
     */
    override fun createWith(config: ComponentConfig, option: ComponentOption): Component {
        CompositeHolder.shared
        val spec = ConfiguredComponent(config, option)
        val options = extra as List<*>
        return CompositeHolder(7, spec, options)
    }

    override fun getOutputBuffer2(index: Int): ByteBuffer? {
        return (primary as MediaCodec).getOutputBuffer(index)
    }

    override fun setOutputSurface(surface: Surface) {
        (primary as MediaCodec).setOutputSurface(surface)
    }

    /**
     * Returns without drawing once recycle has cleared the lock. After acquiring the lock it
     * checks that extra is still that same lock, because recycle may have nulled it while this
     * thread waited.
     */
    override fun draw(canvas: Canvas) {
        val reentrantLock = extra as ReentrantLock? ?: return

        reentrantLock.lock()
        try {
            if (extra !== reentrantLock) return
            (primary as BufferCanvas).draw(canvas)
        } finally {
            reentrantLock.unlock()
        }
    }

    /**
     * Must run on the thread that called lockCanvas. It releases the lock that call left held;
     * ReentrantLock.unlock throws IllegalMonitorStateException if the current thread does not hold
     * it.
     */
    override fun unlockCanvas() {
        (primary as BufferCanvas).unlockCanvas()
        (extra as ReentrantLock).unlock()
    }

    /**
     * Retries with zero timeout while the codec returns INFO_OUTPUT_BUFFERS_CHANGED (-3). Every
     * other result, including -1 when no buffer is ready, is returned at once.
     */
    override fun dequeueOutputBufferIndex(info: MediaCodec.BufferInfo): Int {
        while (true) {
            val dequeueOutputBuffer = (primary as MediaCodec).dequeueOutputBuffer(info, 0L)
            if (dequeueOutputBuffer != -3) {
                return dequeueOutputBuffer
            }
        }
    }

    /**
     * A zero timeout makes this non-blocking; it returns -1 when no input buffer is free.
     */
    override fun dequeueInputBufferIndex(): Int {
        return (primary as MediaCodec).dequeueInputBuffer(0L)
    }

    override fun lockCanvas(width: Int, height: Int): Canvas? {
        // The lock is created lazily after a recycle cleared it
        if ((extra as ReentrantLock?) == null) {
            // Double-checked creation under this object's monitor, so two threads arriving
            // together do not install two different locks.
            synchronized(this) {
                if ((extra as ReentrantLock?) == null) {
                    extra = ReentrantLock()
                }
            }
        }
        // The lock stays held after this returns, blocking draw and recycle until unlockCanvas
        // releases it.
        val reentrantLock = extra as ReentrantLock?
        reentrantLock!!.lock()
        return (primary as BufferCanvas).lockCanvas(width, height)
    }

    override fun getHeight(): Int {
        return when (kind) {
            3 -> (primary as BufferCanvas).getHeight()
            else -> {
                val fab = extra as ExtendedFloatingActionButton
                var i: Int = fab.I
                val source: View = (primary as BaseFabSize).fab as ExtendedFloatingActionButton
                if (i == -1) {
                    i =
                        if (fab.parent !is View) source.measuredHeight else {
                            val parent = fab.parent as View
                            val layoutParams = parent.layoutParams
                            if (layoutParams != null && layoutParams.height == -2) {
                                source.measuredHeight
                            } else {
                                val paddingTop: Int = parent.paddingTop
                                val verticalPadding: Int = parent.paddingBottom + paddingTop
                                val fabLayoutParams = fab.layoutParams
                                val margins: Int =
                                    if (fabLayoutParams is ViewGroup.MarginLayoutParams) {
                                        fabLayoutParams.topMargin + fabLayoutParams.bottomMargin
                                    } else {
                                        0
                                    }
                                parent.height - margins - verticalPadding
                            }
                        }
                } else if (i == 0 || i == -2) {
                    i = source.measuredHeight
                }
                i
            }
        }
    }

    /**
     * Passing false returns the buffer to the codec without rendering it.
     */
    override fun releaseOutputBuffer2(index: Int) {
        (primary as MediaCodec).releaseOutputBuffer(index, false)
    }

    override fun getOutputFormat2(): MediaFormat? {
        return (primary as MediaCodec).outputFormat
    }

    /**
     * Does nothing if already recycled. Clearing extra under the lock makes later draw calls
     * return early, and the next lockCanvas creates a new lock.
     */
    override fun recycle() {
        val reentrantLock = extra as ReentrantLock? ?: return
        reentrantLock.lock()
        try {
            (primary as BufferCanvas).recycle()
            extra = null
        } finally {
            reentrantLock.unlock()
        }
    }

    override fun setVideoScalingMode2(mode: Int) {
        (primary as MediaCodec).setVideoScalingMode(mode)
    }

    override fun releaseOutputBufferAt(index: Int, renderTimestampNs: Long) {
        (primary as MediaCodec).releaseOutputBuffer(index, renderTimestampNs)
    }

    override fun flush() {
        (primary as MediaCodec).flush()
    }

    override fun detachOutputSurface2() {
        (primary as MediaCodec).detachOutputSurface()
    }

    override fun getPaddingEnd(): Int {
        return (extra as ExtendedFloatingActionButton).B
    }

    override fun queueSecureInputBuffer2(index: Int, info: CryptoInfoHolder, presentationTimeUs: Long, flags: Int) {
        (primary as MediaCodec).queueSecureInputBuffer(index, 0, info.cryptoInfo, presentationTimeUs, flags)
    }

    /**
     * Passes the failure to the RequestCallback along with the pending call from extra. Anything
     * the callback throws goes to ErrorUtils.throwIfFatal first; if that returns, the error is
     * printed and dropped.
     */
    override fun onFailure(call: Call, e: IOException) {
        try {
            (primary as RequestCallback).onFailure(extra as PendingCall, e)
        } catch (t: Throwable) {
            ErrorUtils.throwIfFatal(t)
            t.printStackTrace()
        }
    }

    /**
     * Parsing runs first. If it throws, the callback's onFailure gets the throwable and this
     * method returns, so onResponse is never called without a parsed result. Throwables from
     * either callback are checked with throwIfFatal and otherwise printed.
     */
    override fun onResponse(call: Call, response: Response) {
        val callback = primary as RequestCallback
        val request = extra as PendingCall
        val parsed = try {
            request.parseResponse(response)
        } catch (t: Throwable) {
            ErrorUtils.throwIfFatal(t)
            try {
                callback.onFailure(request, t)
            } catch (th: Throwable) {
                ErrorUtils.throwIfFatal(th)
                th.printStackTrace()
            }
            return
        }
        try {
            callback.onResponse(request, parsed)
        } catch (th2: Throwable) {
            ErrorUtils.throwIfFatal(th2)
            th2.printStackTrace()
        }
    }

    /**
     * Requests new insets for the sub-decor, then looks up the wrapped menu cached for this compat
     * menu. A MenuWrapper is created and stored the first time, so later prepare calls reuse the
     * same wrapper.
     */
    fun prepareActionMode(mode: CompatActionMode?, menu: CompatMenu?): Boolean {
        val subDecor = (extra as ActivityDelegate).subDecor
        ViewHelper.viewTags
        InsetsRequester.requestApplyInsets(subDecor)
        val adapter = primary as ActionModeCallbackAdapter
        val wrapper = adapter.getActionModeWrapper(mode)
        val menus = adapter.menus as MenuMap
        var wrappedMenu = menus.get(menu) as Menu?
        if (wrappedMenu == null) {
            wrappedMenu = MenuWrapper(adapter.context as Context, menu)
            menus.put(menu, wrappedMenu)
        }
        return (adapter.callback as ActionMode.Callback).onPrepareActionMode(wrapper, wrappedMenu)
    }

    /**
     * ":memory:" is passed through unchanged; any other name is resolved to the app's database
     * path. The in-process lock is taken first and the file lock second; the connection is then
     * opened, the file lock's channel is closed, and the in-process lock is released. Both locks
     * are therefore held only while opening, not for the life of the connection.
     */
    override fun open(fileName: String): DatabaseConnection {
        val settings = extra as DriverSettings
        val path = if (fileName != ":memory:") {
            settings.contextHolder.context.getDatabasePath(fileName).absolutePath
        } else {
            fileName
        }
        // The flag that enables cross-process file locking is true only when the settings are
        // neither single-process nor read-only and the path is not in memory.
        val processLock = ProcessLock(path, !settings.singleProcess && !settings.readOnly && path != ":memory:")
        val onLocked = OpenConnectionAction(settings, 0, this, path)
        // Invoked with the error if acquiring the file lock throws.
        val onLockError = LockErrorAction(path, 0)
        val lock = processLock.lock
        lock.lock()
        val fileLock = processLock.fileLock
        try {
            try {
                fileLock?.acquire()
            } catch (e: Throwable) {
                onLockError.invoke(e)
                throw NullPointerException()
            }
            try {
                return onLocked.invoke() as DatabaseConnection
            } finally {
                // Releases the file lock by closing its channel
                if (fileLock != null) {
                    val channel = fileLock.channel as FileChannel?
                    if (channel != null) {
                        try {
                            channel.close()
                        } finally {
                            // The channel reference is cleared even if close throws.
                            fileLock.channel = null
                        }
                    }
                }
            }
        } finally {
            lock.unlock()
        }
    }

    /**
     * Notifies the app's callback first, then cancels any pending popup show. If an action mode
     * view exists, any running fade is cancelled before a new fade to alpha 0 starts, so two fades
     * never overlap. Finally it clears actionMode, requests insets and updates the back callback.
     */
    fun destroyActionMode(mode: CompatActionMode?) {
        val adapter = primary as ActionModeCallbackAdapter
        val wrapper = adapter.getActionModeWrapper(mode)
        (adapter.callback as ActionMode.Callback).onDestroyActionMode(wrapper)
        val delegate = extra as ActivityDelegate
        if (delegate.actionModePopup != null) {
            delegate.window.decorView.removeCallbacks(delegate.showActionModePopup)
        }
        if (delegate.actionModeView != null) {
            val previousAnimator = delegate.fadeAnimator
            if (previousAnimator != null) {
                previousAnimator.cancel()
            }
            val animator = ViewHelper.animate(delegate.actionModeView)
            animator.alpha(0.0f)
            delegate.fadeAnimator = animator
            animator.setListener(AnimationEndListener(this, 2))
        }
        delegate.actionMode = null
        val subDecor = delegate.subDecor
        ViewHelper.viewTags
        InsetsRequester.requestApplyInsets(subDecor)
        delegate.updateBackCallback()
    }

    companion object {
        /**
         * Volatile so the double-checked read in getInstance sees a fully built object.
         */
        @Volatile
        @JvmField
        var instance: ProxyWrapper? = null

        @JvmField
        var counter: Long = 0

        /**
         * Only the client from the first call that creates the instance is used; clients passed in
         * later calls are ignored.
         */
        @JvmStatic
        fun getInstance(okHttpClient: OkHttpClient?): ProxyWrapper? {
            if (instance == null) {
                synchronized(ProxyWrapper::class.java) {
                    if (instance == null) {
                        instance = ProxyWrapper(okHttpClient)
                    }
                }
            }
            return instance
        }
    }
}
