/*
 * Bundles several static helpers: a confirmation dialog builder, a lazily built error tracker with
 * a per-process report cap, logging gated by logMask bits, RecyclerView scrollbar math,
 * overflow-aware long arithmetic, and a lookup over a store's parallel hash and value arrays. All
 * of them share state only through the mutable companion fields. logError reports through
 * getTracker and does nothing until SdkContext.appContext is non-null. allocArrays sizes a
 * HashArrayStore's arrays, and indexOf binary-searches its hashes, so those must stay in ascending
 * order.
 */
package unnamed

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import java.math.RoundingMode
import java.util.Arrays
import java.util.ConcurrentModificationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future

/**
 * Subclasses supply only the two item comparisons; every other member sits in the companion and
 * needs no instance.
 */
abstract class AppUtils2 {

    abstract fun areItemsTheSame(oldItem: Any?, newItem: Any?): Boolean

    abstract fun areContentsTheSame(oldItem: Any?, newItem: Any?): Boolean

    companion object {
        @JvmField
        var lastUpdate: Long = 0L

        @JvmField
        var lastElapsed: Long = 0L

        @JvmField
        var logEnabled: Boolean = true

        @JvmField
        var debugFlag: Boolean = false

        @JvmField
        var stateCode: Int = 0

        @JvmField
        var sdkReady: Boolean = false

        // Bit mask of the enabled TTVideoLog levels.
        @JvmField
        var logMask: Int = 112

        /**
         * Filled by getTracker on its first call and returned on later calls; null means the
         * tracker has not been built.
         */
        @JvmField
        var tracker: AppLogger2? = null

        /**
         * -1 means unset; logError sets it to 5 on its first report attempt.
         */
        @JvmField
        var maxErrorCount: Int = -1

        /**
         * Counts the reports logError has sent; once it reaches maxErrorCount, further errors are
         * dropped for the rest of the process.
         */
        @JvmField
        var errorCount: Int = 0

        @JvmField
        val modeHandler = ModeHandler(2)

        @JvmField
        val lock = Any()

        @JvmField
        val typedHandler = TypedHandler(6)

        @JvmField
        val sharedState = SharedState()

        /**
         * Copies the texts and both callbacks into a DialogBuilder and shows a ConfirmDialog built
         * from it; a null title becomes an empty string.
         */
        @JvmStatic
        fun showConfirmDialog(
            context: Context,
            title: String?,
            content: String,
            cancelText: String,
            okText: String,
            onCancel: () -> Unit,
            onConfirm: () -> Unit
        ) {
            val builder = DialogBuilder(context, 2)
            builder.title = title ?: ""
            builder.content = content
            builder.cancelText = cancelText
            builder.okText = okText
            builder.onCancel = onCancel
            builder.onConfirm = onConfirm
            ConfirmDialog(context, builder).show()
        }

        /**
         * Builds the tracker on first use. It initializes the SDK with SdkContext.appContext, sets
         * the package names and the release channel, schedules ScheduledTasks.flushTask on the
         * default scheduler with a delay of 100, and caches the logger so later calls return that
         * same instance.
         */
        @JvmStatic
        fun getTracker(): AppLogger2 {
            if (tracker == null) {
                SdkInitializer.init(SdkContext.appContext)
                val logger = AppLogger2("YOUR_APP_ID", 121L, "0.0.1-alpha.1", "com.apmps.insight")
                logger.config.packageNames = arrayOf("com.apmps.insight")
                val scheduler = TaskSchedulers.getDefault()
                val task = ScheduledTasks.flushTask
                scheduler.schedule(task, 100L)
                tracker = logger
                logger.config.channel = "release"
                TaskSchedulers.getDefault().schedule(task, 100L)
            }
            return tracker!!
        }

        /**
         * Always makes the view non-clickable and non-focusable, even for an empty string. For a
         * non-empty string it decodes the bytes to a bitmap and installs a repeating drawable as
         * the background.
         */
        @JvmStatic
        fun setBackgroundFromBase64(context: Context, view: View, base64String: String?) {
            view.setClickable(false)
            view.setFocusable(false)
            if (!TextUtils.isEmpty(base64String)) {
                val applicationContext = context.applicationContext
                // Uses the given context's resources when applicationContext is null.
                val resources = (applicationContext ?: context).resources
                if (resources != null) {
                    val displayMetrics = resources.displayMetrics
                    if (displayMetrics != null) {
                        val bytes: ByteArray = try {
                            // Flag 0 is Base64.DEFAULT; malformed input throws
                            // IllegalArgumentException, and the method then returns with the
                            // background unchanged.
                            Base64.decode(base64String, 0)
                        } catch (e: IllegalArgumentException) {
                            return
                        }
                        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                        val drawable = BitmapDrawable(resources, bitmap)
                        // Matching the screen density and repeating on both axes tiles the bitmap
                        // across the view instead of stretching it.
                        drawable.setTargetDensity(displayMetrics.densityDpi)
                        val mode = Shader.TileMode.REPEAT
                        drawable.setTileModeXY(mode, mode)
                        view.background = drawable
                    }
                }
            }
        }

        /**
         * Stores the duration, truncated to whole milliseconds, under a property named by the
         * key's number; a property already under that name is replaced.
         */
        @JvmStatic
        fun putDuration(json: JsonObject, key: dramerex.vu0, timing: dramerex.j43) {
            json.addProperty(key.number.toString(), timing.a.inWholeMilliseconds)
        }

        /**
         * Reports each error tagged INNER, up to maxErrorCount per process. Calls made before
         * SdkContext.appContext is set are dropped and not counted. With the default cap of 5, the
         * sixth call and every later one do nothing.
         */
        @JvmStatic
        fun logError(throwable: Throwable, message: String) {
            if (SdkContext.appContext != null) {
                if (maxErrorCount == -1) {
                    maxErrorCount = 5
                }
                var count = errorCount
                if (count < maxErrorCount) {
                    count++
                    errorCount = count
                    getTracker().reportError(message, "INNER", throwable)
                }
            }
        }

        /**
         * Replaces both parallel arrays with fresh ones of the given length; old entries are not
         * copied and size is left as it was.
         */
        @JvmStatic
        fun allocArrays(store: HashArrayStore, size: Int) {
            store.hashes = IntArray(size)
            store.values = arrayOfNulls<Any>(size)
        }

        /**
         * Returns null when there is no handler. Otherwise it builds a proxy through AppUtils2's
         * class loader, so type must be an interface that loader can see.
         */
        @JvmStatic
        fun newProxy(type: Class<*>, handler: InvocationHandler?): Any? {
            if (handler == null) {
                return null
            }
            return type.cast(Proxy.newProxyInstance(AppUtils2::class.java.classLoader, arrayOf(type), handler))
        }

        /**
         * Returns a + b, or throws ArithmeticException naming both operands on overflow. Example:
         * Long.MAX_VALUE + 1 gives a negative sum from two non-negative inputs, so a xor b >= 0
         * and a xor result < 0, and the exception is thrown.
         */
        @JvmStatic
        fun checkedAdd(a: Long, b: Long): Long {
            val result = a + b
            // Overflow only when both operands share a sign that the result does not.
            if (!(((a xor b) < 0L) or ((a xor result) >= 0L))) {
                throw ArithmeticException(
                    StringAppending.appendLong(b, ")", StringFormatting.formatLong(a, "overflow: checkedAdd(", ", "))
                )
            }
            return result
        }

        /**
         * Returns the scrollbar thumb size, or 0 when nothing is laid out or an edge child is
         * missing. With smooth scrolling off, it counts the items from startChild to endChild
         * inclusive, so positions 3 and 7 give 5. Otherwise it returns the pixel span between
         * their decorated edges, capped at the helper's total space.
         */
        @JvmStatic
        fun computeScrollExtent(
            state: ListState,
            helper: LayoutEdgeHelper,
            startChild: View?,
            endChild: View?,
            layoutManager: RecyclerView.LayoutManager,
            smoothScrollbarEnabled: Boolean
        ): Int {
            if (layoutManager.childCount != 0 && state.itemCount != 0 && startChild != null && endChild != null) {
                if (!smoothScrollbarEnabled) {
                    return Math.abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1
                }
                val extent = helper.getDecoratedEnd(endChild) - helper.getDecoratedStart(startChild)
                return Math.min(helper.getTotalSpace(), extent)
            }
            return 0
        }

        /**
         * Returns how far the list has scrolled, in the units computeScrollExtent and
         * computeScrollRange use for the same smoothScrollbarEnabled flag, so all three must be
         * called with the same flag.
         */
        @JvmStatic
        fun computeScrollOffset(
            state: ListState,
            helper: LayoutEdgeHelper,
            startChild: View?,
            endChild: View?,
            layoutManager: RecyclerView.LayoutManager,
            smoothScrollbarEnabled: Boolean,
            reverseLayout: Boolean
        ): Int {
            if (layoutManager.childCount != 0 && state.itemCount != 0 && startChild != null && endChild != null) {
                val minPosition = Math.min(layoutManager.getPosition(startChild), layoutManager.getPosition(endChild))
                val maxPosition = Math.max(layoutManager.getPosition(startChild), layoutManager.getPosition(endChild))
                // In reverse layout, the items already scrolled past are those after the highest
                // visible position. Example: 20 items with positions 10 to 14 visible give 20 - 14
                // - 1 = 5, while non-reversed gives 10.
                val itemsBefore: Int = if (reverseLayout) {
                    Math.max(0, state.itemCount - maxPosition - 1)
                } else {
                    Math.max(0, minPosition)
                }
                if (!smoothScrollbarEnabled) {
                    return itemsBefore
                }
                // Smooth mode turns the visible span into an average item size and converts
                // itemsBefore to pixels, then adds how far the first child sits above the padded
                // start. Example: a 500 px span over 5 items is 100 px each, so itemsBefore 10,
                // start padding 0 and a decorated start of -30 give 1000 + 30 = 1030.
                val laidOutArea = Math.abs(helper.getDecoratedEnd(endChild) - helper.getDecoratedStart(startChild)).toFloat()
                val itemRange = Math.abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1
                return Math.round(
                    itemsBefore * (laidOutArea / itemRange) +
                        (helper.getStartAfterPadding() - helper.getDecoratedStart(startChild))
                )
            }
            return 0
        }

        /**
         * Returns the total scrollable length: itemCount with smooth scrolling off, otherwise the
         * average visible item size times itemCount. Example: a 500 px span over 5 visible items
         * with 100 items gives 10000.
         */
        @JvmStatic
        fun computeScrollRange(
            state: ListState,
            helper: LayoutEdgeHelper,
            startChild: View?,
            endChild: View?,
            layoutManager: RecyclerView.LayoutManager,
            smoothScrollbarEnabled: Boolean
        ): Int {
            if (layoutManager.childCount != 0 && state.itemCount != 0 && startChild != null && endChild != null) {
                if (!smoothScrollbarEnabled) {
                    return state.itemCount
                }
                return ((helper.getDecoratedEnd(endChild) - helper.getDecoratedStart(startChild)).toFloat() /
                    (Math.abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1) *
                    state.itemCount).toInt()
            }
            return 0
        }

        /**
         * Prints only when bit 1 of logMask is set, and the default mask 112 leaves that bit
         * clear.
         */
        @JvmStatic
        fun logDebug(tag: String?, message: String?) {
            if ((logMask shr 1 and 1) == 1) {
                Log.d("TTVideoLog", "<" + tag + ">" + message)
            }
        }

        /**
         * Divides p by q, rounding by mode instead of always truncating toward zero; q = 0 throws
         * ArithmeticException at the first division. Exact quotients return at once. Otherwise the
         * truncated quotient moves one step away from zero when the mode calls for it.
         */
        @JvmStatic
        fun divide(p: Long, q: Long, mode: RoundingMode): Long {
            val quotient = p / q
            val remainder = p - q * quotient
            if (remainder == 0L) {
                return quotient
            }
            // Sign of the exact result: 1 or -1.
            val signum = ((p xor q) shr 63).toInt() or 1
            // Example: -7 / 2 truncates to -3 with remainder -1 and signum -1, so FLOOR gives -4
            // while DOWN keeps -3.
            val increment: Boolean = when (mode) {
                RoundingMode.UNNECESSARY -> {
                    // The remainder is nonzero at this point, so the check is always passed false.
                    MathChecks.checkRoundingUnnecessary(remainder == 0L)
                    false
                }
                RoundingMode.DOWN -> false
                RoundingMode.FLOOR -> signum < 0
                RoundingMode.UP -> true
                RoundingMode.CEILING -> signum > 0
                RoundingMode.HALF_DOWN, RoundingMode.HALF_UP, RoundingMode.HALF_EVEN -> {
                    val absRemainder = Math.abs(remainder)
                    // This is positive when |remainder| is more than half of |q| and zero on an
                    // exact half. Example: 5 / 2 gives 1 - (2 - 1) = 0, a tie, so HALF_UP gives 3,
                    // HALF_DOWN gives 2 and HALF_EVEN keeps the even 2. Under HALF_EVEN, 7 / 2
                    // rounds the odd 3 up to 4.
                    val cmpRemainderToHalf = absRemainder - (Math.abs(q) - absRemainder)
                    if (cmpRemainderToHalf == 0L) {
                        mode == RoundingMode.HALF_UP || (mode == RoundingMode.HALF_EVEN && (1L and quotient) != 0L)
                    } else {
                        cmpRemainderToHalf > 0L
                    }
                }
                else -> throw AssertionError()
            }
            return if (increment) quotient + signum else quotient
        }

        @JvmStatic
        fun logAppError(message: String) {
            // Prints at error level only when bit 6 of logMask is set, which the default mask 112
            // includes.
            if ((logMask shr 6 and 1) == 1) {
                Log.e("TTVideoLog", "<AppLogWrapper>" + message)
            }
        }

        @JvmStatic
        fun packedEquals(a: Long, b: Long): Boolean {
            return a == b
        }

        /**
         * Returns first if it is non-null, else second; when both are null it throws
         * NullPointerException.
         */
        @JvmStatic
        fun firstNonNull(first: Any?, second: Any?): Any {
            if (first != null) {
                return first
            }
            if (second == null) {
                throw NullPointerException("Both parameters are null")
            }
            return second
        }

        /**
         * Returns the greatest common divisor of two non-negative values, with gcd(0, b) = b and
         * gcd(a, 0) = a.
         */
        @JvmStatic
        fun gcd(a: Long, b: Long): Long {
            MathChecks.checkNonNegative(a, "a")
            MathChecks.checkNonNegative(b, "b")
            if (a == 0L) {
                return b
            }
            if (b == 0L) {
                return a
            }
            // Binary GCD on the odd parts; the shared power of two is restored at the end.
            val aTwos = java.lang.Long.numberOfTrailingZeros(a)
            var aOdd = a shr aTwos
            val bTwos = java.lang.Long.numberOfTrailingZeros(b)
            var bOdd = b shr bTwos
            // Each pass keeps the smaller odd value in bOdd and sets aOdd to the odd part of their
            // absolute difference, without branching. Example: gcd(12, 18) starts with aOdd 3 (two
            // twos) and bOdd 9 (one two). Delta -6 sets bOdd to 3 and aOdd to 6 >> 1 = 3, so the
            // loop ends and 3 << min(2, 1) = 6 is returned.
            while (aOdd != bOdd) {
                val delta = aOdd - bOdd
                val minDeltaOrZero = (delta shr 63) and delta
                val absDelta = delta - minDeltaOrZero - minDeltaOrZero
                bOdd += minDeltaOrZero
                aOdd = absDelta shr java.lang.Long.numberOfTrailingZeros(absDelta)
            }
            return aOdd shl Math.min(aTwos, bTwos)
        }

        @JvmStatic
        @Throws(ExecutionException::class)
        fun getUninterruptibly(future: Future<*>): Any? {
            var interrupted = false
            while (true) {
                val result = try {
                    future.get()
                } catch (e: InterruptedException) {
                    interrupted = true
                    continue
                } catch (e: Throwable) {
                    if (interrupted) {
                        Thread.currentThread().interrupt()
                    }
                    throw e
                }
                if (interrupted) {
                    Thread.currentThread().interrupt()
                }
                return result
            }
        }

        /**
         * Combines the serial name and the type parameters with two 31-based hashes, one over the
         * elements' serial names and one over their kinds, both visiting elements from index 0
         * upward. With no elements, both of those hashes stay 1.
         */
        @JvmStatic
        fun descriptorHashCode(descriptor: TypeDescriptor, typeParams: Array<TypeDescriptor>): Int {
            val result = descriptor.serialName.hashCode() * 31 + Arrays.hashCode(typeParams)
            var remaining = descriptor.elementsCount
            var namesHash = 1
            while (remaining > 0) {
                val element = descriptor.getElementDescriptor(descriptor.elementsCount - remaining)
                remaining--
                val name: String? = element.serialName
                namesHash = namesHash * 31 + (name?.hashCode() ?: 0)
            }
            remaining = descriptor.elementsCount
            var kindsHash = 1
            while (remaining > 0) {
                val element = descriptor.getElementDescriptor(descriptor.elementsCount - remaining)
                remaining--
                val kind: DescriptorKind? = element.kind
                kindsHash = kindsHash * 31 + (kind?.hashCode() ?: 0)
            }
            return (result * 31 + namesHash) * 31 + kindsHash
        }

        @JvmStatic
        fun logEnv(message: String?) {
            if ((logMask shr 2 and 1) == 1) {
                Log.i("TTVideoLog", "<Env>" + message)
            }
        }

        /**
         * Maps a single-bit value from 1 to 512 to its bit position from 0 to 9, so 64 gives 6;
         * any other value, such as 3, throws IllegalArgumentException.
         */
        @JvmStatic
        fun typeIndex(type: Int): Int {
            return when (type) {
                1 -> 0
                2 -> 1
                4 -> 2
                8 -> 3
                16 -> 4
                32 -> 5
                64 -> 6
                128 -> 7
                256 -> 8
                512 -> 9
                else -> throw IllegalArgumentException(
                    StringFormatting.formatInt(type, "type needs to be >= FIRST and <= LAST, type=")
                )
            }
        }

        /**
         * Returns the index of key, or a negative value on a miss. The miss value comes straight
         * from the binary search when no entry has this hash. When entries share the hash but none
         * equals key, it returns ~end, where end is just past that run of equal hashes.
         */
        @JvmStatic
        fun indexOf(store: HashArrayStore, key: Any?, hash: Int): Int {
            val size = store.size
            if (size == 0) {
                return -1
            }
            var index: Int = try {
                ArraySearch.binarySearch(store.size, hash, store.hashes)
            } catch (e: IndexOutOfBoundsException) {
                // A search running outside the arrays means store.size does not match them, and it
                // is reported as ConcurrentModificationException.
                throw ConcurrentModificationException()
            }
            if (index < 0 || key == store.values[index]) {
                return index
            }
            // Scan the run of equal hashes in both directions for the key.
            var end = index + 1
            while (end < size && store.hashes[end] == hash) {
                if (key == store.values[end]) {
                    return end
                }
                end++
            }
            // The forward scan leaves end just past the run; the backward scan starts below the
            // search hit and does not move end.
            index--
            while (index >= 0 && store.hashes[index] == hash) {
                if (key == store.values[index]) {
                    return index
                }
                index--
            }
            return end.inv()
        }

        /**
         * Subtracts two packed pairs of 32-bit ints, high from high and low from low, and each
         * half wraps on its own with no borrow between them.
         */
        @JvmStatic
        fun minusPacked(a: Long, b: Long): Long {
            return (((a shr 32).toInt() - (b shr 32).toInt()).toLong() shl 32) or
                (((a and 0xffffffffL).toInt() - (b and 0xffffffffL).toInt()).toLong() and 0xffffffffL)
        }

        /**
         * Adds half by half, like minusPacked. Example: (1, -1) plus (0, 1) gives (1, 0), because
         * the low half wraps to 0 without carrying into the high half.
         */
        @JvmStatic
        fun plusPacked(a: Long, b: Long): Long {
            return (((a shr 32).toInt() + (b shr 32).toInt()).toLong() shl 32) or
                (((a and 0xffffffffL).toInt() + (b and 0xffffffffL).toInt()).toLong() and 0xffffffffL)
        }

        /**
         * Returns a * b, or on overflow Long.MAX_VALUE or Long.MIN_VALUE, chosen by the sign of
         * the true product.
         */
        @JvmStatic
        fun saturatedMultiply(a: Long, b: Long): Long {
            val leadingZeros = java.lang.Long.numberOfLeadingZeros(a) +
                java.lang.Long.numberOfLeadingZeros(a.inv()) +
                java.lang.Long.numberOfLeadingZeros(b) +
                java.lang.Long.numberOfLeadingZeros(b.inv())
            // A total above 65 means both values are small enough that the product cannot
            // overflow.
            if (leadingZeros > 65) {
                return a * b
            }
            // Long.MAX_VALUE for a positive product, Long.MIN_VALUE for a negative one.
            val limit = ((a xor b) ushr 63) + Long.MAX_VALUE
            // A total below 64 means overflow is certain. b = Long.MIN_VALUE with a negative a is
            // also saturated directly, because for a = -1 the product wraps to Long.MIN_VALUE and
            // dividing back still gives b. Otherwise the product is kept only if dividing it by a
            // returns b. Example: 2^32 * 2^32 totals 31 + 0 + 31 + 0 = 62, so it returns
            // Long.MAX_VALUE.
            if (!((leadingZeros < 64) or ((b == Long.MIN_VALUE) and (a < 0L)))) {
                val result = a * b
                if (a == 0L || result / a == b) {
                    return result
                }
            }
            return limit
        }
    }
}
