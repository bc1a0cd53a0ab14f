/*
 * Derives a stable device UUID and implements several small interfaces whose methods return fixed
 * values or forward to their argument. The context constructor fills the shared deviceUuid: it
 * reads the UUID from the IdStore file, or else derives one from ANDROID_ID. getDeviceId turns
 * that UUID into a cached string. Both take the same class lock, so the first call does the file
 * and settings work and later calls return the cache. createCalendarItemStyle reads calendar-item
 * attributes from a style and returns a plain instance.
 */
package unnamed

import android.content.Context
import android.graphics.Rect
import android.provider.Settings
import android.text.TextUtils
import com.velrotor.kt.core.network.NetworkException
import com.velrotor.kt.core.network.mscommon.bean.MSApiResponse
import java.io.File
import java.util.UUID

class DeviceIdProvider() :
    ListenerHost,
    KeyTemplateProvider<Object>,
    DefaultSizeProvider,
    ApiCallback,
    BitmapTransformation2,
    RangeCopier {

    /**
     * 读取已保存的设备 UUID；没有时由 ANDROID_ID 生成（取不到则随机生成）并写回文件。
     */
    constructor(context: Context) : this() {
        // Double-checked: the unlocked read skips the lock once a UUID exists, and @Volatile makes
        // that read see another thread's write. The second check stops two threads that both
        // passed the first from generating twice.
        if (deviceUuid == null) {
            synchronized(DeviceIdProvider::class.java) {
                if (deviceUuid == null) {
                    val store = IdStore.getInstance()
                    var androidId: String? = null
                    var storedId: String? = null
                    try {
                        // Any exception from the read leaves storedId null, so generation below
                        // runs.
                        storedId = FileUtil.readText((store.idFile as File).absolutePath)
                    } catch (e: Throwable) {
                    }
                    if (storedId != null) {
                        // Stored text that does not parse as a UUID is ignored, so a new UUID is
                        // generated and written back.
                        deviceUuid = try { UUID.fromString(storedId.trim()) } catch (e: IllegalArgumentException) { null }
                    }
                    // Reached when there was no stored text or it did not parse; only this path
                    // writes the file.
                    if (deviceUuid == null) {
                        try {
                            androidId = Settings.Secure.getString(context.contentResolver, "android_id")
                        } catch (e: Throwable) {
                        }
                        try {
                            deviceUuid = if (androidId != null) {
                                // Name-based UUID: while ANDROID_ID is unchanged, regenerating
                                // after the file is lost gives the same value.
                                UUID.nameUUIDFromBytes(androidId.toByteArray(charset("utf8")))
                            } else {
                                // Used when Settings threw or returned null; this value differs on
                                // every generation.
                                UUID.randomUUID()
                            }
                        } catch (e: Throwable) {
                        }
                        try {
                            val store1 = IdStore.getInstance()
                            // If both branches above threw, deviceUuid is still null, the !!
                            // throws inside this try, and nothing is written.
                            val uuidText = deviceUuid!!.toString()
                            FileUtil.writeText(store1.idFile as File, uuidText, false)
                        } catch (e: Throwable) {
                        }
                    }
                }
            }
        }
    }

    override fun canHandle(op: ActionTarget): Boolean {
        return true
    }

    /**
     * Forwards every argument to the target unchanged; canHandle above accepts any target.
     */
    override fun dispatch(op: ActionTarget, t: Long, owner: ListOwner, flags: Int, enabled: Boolean) {
        op.perform(t, owner, flags, enabled)
    }

    override fun onError(error: NetworkException) {
    }

    /**
     * A non-null argument that is not an MSApiResponse makes this cast throw ClassCastException;
     * null passes.
     */
    override fun onSuccess(o: Object?) {
        val response = o as MSApiResponse<*>?
    }

    /**
     * Signals start at once; stop does nothing, so calls need no pairing.
     */
    override fun start(ur: StartListener) {
        ur.onStart()
    }

    override fun stop(ur: StartListener) {
    }

    override fun bufferSize(): Int {
        return 16
    }

    /**
     * Returns normally for any node that is not a ModifierWrapper. A wrapper always throws:
     * NullPointerException when element is null, otherwise ClassCastException.
     */
    override fun checkPointerModifier(node: PointerNode?) {
        if (node is ModifierWrapper) {
            val element = node.element
            if (element == null) {
                throw NullPointerException(
                    "null cannot be cast to non-null type androidx.compose.ui.input.pointer.PointerInputModifier"
                )
            }
            // 此处的类型转换总是失败
            throw ClassCastException()
        }
    }

    /**
     * Returns a new array holding exactly length bytes from source[offset, offset + length). A
     * negative length throws NegativeArraySizeException at allocation, and an out-of-range offset
     * makes arraycopy throw IndexOutOfBoundsException.
     */
    override fun copyRange(source: ByteArray, offset: Int, length: Int): ByteArray {
        val subData = ByteArray(length)
        System.arraycopy(source, offset, subData, 0, length)
        return subData
    }

    override fun getDefaultSize(): Long {
        return 0L
    }

    /**
     * Same as createWith(KeyTemplate.defaultTemplate, null).
     */
    override fun getKeyManager(): UriFetcher<Object> {
        return TemplateFetcher(KeyTemplate.defaultTemplate, null)
    }

    override fun createWith(keyTemplate: KeyTemplate<Object>?, template: TemplateOptions?): UriFetcher<Object> {
        return TemplateFetcher(keyTemplate, template)
    }

    companion object {
        /**
         * Shared by all instances and written only under the class lock; the constructor's fast
         * path reads it without the lock.
         */
        @Volatile
        @JvmField
        var deviceUuid: UUID? = null

        /**
         * String form of deviceUuid; it starts empty, and getDeviceId treats empty as not yet
         * computed.
         */
        @JvmField
        var cachedDeviceId: String = ""

        /**
         * Both instances use the no-argument constructor, so creating them reads no id.
         */
        @JvmField
        val instance = DeviceIdProvider()

        @JvmField
        val defaultInstance = DeviceIdProvider()

        @JvmStatic
        fun getDeviceId(context: Context): String {
            // Takes the lock the constructor also takes; JVM monitors are reentrant, so the nested
            // synchronized does not deadlock.
            synchronized(DeviceIdProvider::class.java) {
                if (TextUtils.isEmpty(cachedDeviceId)) {
                    DeviceIdProvider(context)
                    val uuid = deviceUuid
                    // If every attempt failed, the cache stays empty and the next call tries
                    // again.
                    if (uuid != null) {
                        cachedDeviceId = uuid.toString()
                    }
                }
                return cachedDeviceId
            }
        }

        @JvmStatic
        fun createCalendarItemStyle(context: Context, styleResId: Int): DeviceIdProvider {
            // A zero style id is rejected before any attribute is read.
            Checks.checkArgument(styleResId != 0, "Cannot create a CalendarItemStyle with a styleResId of 0")
            val array = context.obtainStyledAttributes(styleResId, Styleables.MaterialCalendarItem)
            val insetLeft = array.getDimensionPixelOffset(Styleables.MaterialCalendarItem_android_insetLeft, 0)
            val insetTop = array.getDimensionPixelOffset(Styleables.MaterialCalendarItem_android_insetTop, 0)
            val insetRight = array.getDimensionPixelOffset(Styleables.MaterialCalendarItem_android_insetRight, 0)
            val insetBottom = array.getDimensionPixelOffset(Styleables.MaterialCalendarItem_android_insetBottom, 0)
            val insets = Rect(insetLeft, insetTop, insetRight, insetBottom)
            StyledResources.getColorStateList(context, array, Styleables.MaterialCalendarItem_itemFillColor)
            StyledResources.getColorStateList(context, array, Styleables.MaterialCalendarItem_itemTextColor)
            StyledResources.getColorStateList(context, array, Styleables.MaterialCalendarItem_itemStrokeColor)
            array.getDimensionPixelSize(Styleables.MaterialCalendarItem_itemStrokeWidth, 0)
            ShapeAppearance.builder(
                context,
                array.getResourceId(Styleables.MaterialCalendarItem_itemShapeAppearance, 0),
                array.getResourceId(Styleables.MaterialCalendarItem_itemShapeAppearanceOverlay, 0)
            ).build()
            // Recycles the TypedArray after its last read; it must not be touched afterwards.
            array.recycle()
            val style = DeviceIdProvider()
            Checks.checkNonNegative(insets.left)
            Checks.checkNonNegative(insets.top)
            Checks.checkNonNegative(insets.right)
            Checks.checkNonNegative(insets.bottom)
            return style
        }
    }
}
