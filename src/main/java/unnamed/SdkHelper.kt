/*
 * Groups unrelated helpers behind one class: byte and stream access, an OkHttp callback,
 * reflective worker creation and a lazily created AccountManager. The companion adds a
 * compare-and-set state update, varint writing and view clearing. The companion creates one shared
 * instance and two FieldWriter values when it loads. The stream methods work as a pair: openStream
 * yields a FileInputStream that closeStream later casts back and closes. The HTTP callback cancels
 * the call after both failure and response.
 */
package unnamed

import dramerex.io3
import dramerex.ip3
import dramerex.jp3
import android.content.Context
import android.view.ViewGroup
import androidx.work.WorkerParameters
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

open class SdkHelper() : ByteArrayCopier, StreamReader, StreamCloser, Callback {
    /**
     * The variant argument is ignored; this constructor only gives the companion a second way to
     * build the shared instance.
     */
    constructor(variant: Int) : this()

    companion object {
        @JvmField
        val instance: SdkHelper = SdkHelper(0)
        @JvmField
        val writerOne = FieldWriter(0x1)
        @JvmField
        val writerZero = FieldWriter(0x0)

        // Removes the entry from the ordered set held in tg4.x, retrying until the compare-and-set succeeds.
        @JvmStatic
        fun updateState(stateObject: ww2?) {
            // Each pass rereads the flow value and rebuilds the state from it, so a change made
            // between the read and compareAndSet causes a retry on fresh data.
            do {
                val flow = tg4.x
                var oldState: Any? = flow.value
                var newState = oldState as PersistentState
                var currentMap = newState.map
                // If the key is absent, newState stays the same object as oldState, which ends the
                // loop below without writing.
                val entry = currentMap.get(stateObject) as StateEntry?
                if (entry != null) {
                    val index = stateObject?.hashCode() ?: 0
                    val root = currentMap.root
                    // The lookup uses the key's hash, or 0 for null; a changed root is taken as
                    // one entry smaller, and a null root becomes the empty map.
                    val newRoot = root.find(index, stateObject, 0)

                    if (root !== newRoot) {
                        currentMap = if (newRoot == null) BackingMap.EMPTY else BackingMap(newRoot, currentMap.size - 1)
                    }

                    val valueMarker = Marker.NONE
                    // An entry's first and second hold its neighbouring keys, with Marker.NONE
                    // meaning no neighbour; the key is unlinked by pointing each neighbour at the
                    // other.
                    val newFirst = entry.first
                    val hasFirstChanged = newFirst !== valueMarker
                    val second = entry.second

                    if (hasFirstChanged) {
                        // The previous neighbour keeps its own first link but takes the removed
                        // entry's second as its new second, and the next neighbour below mirrors
                        // this.
                        val prev = currentMap.get(newFirst)!! as StateEntry
                        currentMap = currentMap.put(newFirst, StateEntry(prev.first, second))
                    }

                    if (second !== valueMarker) {
                        val next = currentMap.get(second)!! as StateEntry
                        currentMap = currentMap.put(second, StateEntry(newFirst, next.second))
                    }

                    // With no previous neighbour, the removed key was the state's first, so its
                    // next neighbour becomes first; second falls back the same way. Removing the
                    // only entry leaves both as Marker.NONE.
                    val updatedFirst = if (hasFirstChanged) newState.first else second
                    val updatedSecond = if (second !== valueMarker) newState.second else newFirst

                    newState = PersistentState(updatedFirst, updatedSecond, currentMap)
                }
                if (oldState === newState) {
                    return
                }
                if (oldState == null) {
                    oldState = CellState.NULL
                }
            } while (!flow.compareAndSet(oldState, newState))
        }

        @JvmStatic
        fun encodeLong(value: Long): jp3 = jp3.a(io3(value))

        @JvmStatic
        @Throws(IOException::class)
        fun writeVarint(value: Long, output: ip3, enable: Boolean) {
            // Evaluates to 0x7F, the low seven bits of each varint byte.
            val allowMask = longArrayOf(2000490107L, 1476547902L, 1834034217L, 268849430L, 1839467528L,
                    4368198174L, 449620248L, 1652701270L, 1629190168L).run {
                ((((this[0].inv() and this[1]) or this[2]) +
                        ((this[0] and this[3]) or this[4]) -
                        this[5] + this[6]) xor (this[7] % this[8]))
            }

            val shiftBit = ActivityUtils.combine(1027101999, 1121861623, 2097482120, 23637094) xor 0x47a381c
            // Zig-zag encoding for signed values.
            val processedValue = when {
                // Zig-zag maps -1 to 1, 1 to 2 and -2 to 3, so small negative numbers stay small;
                // with enable false the raw bits are written.
                enable -> (value shl 1) xor (value shr 63)
                else -> value
            }

            var remainingValue = processedValue
            var loopCounter = 1

            // Groups are written least significant first, and the loop ends after the byte written
            // when the shifted remainder reaches zero; a value of 0 still writes one byte.
            while (true) {
                val masked = remainingValue and allowMask
                remainingValue = remainingValue ushr 7
                val hasMore = !(remainingValue == 0L && loopCounter >= 0)

                var byteValue = masked.toInt()
                if (hasMore) {
                    // Only bytes followed by another byte get the 0x80 flag and the shift by
                    // shiftBit and back.
                    byteValue = ((byteValue or 0x80) shl shiftBit) shr shiftBit
                }
                // toByte keeps only the low eight bits of byteValue.
                output.a.write(byteValue.toByte().toInt())

                if (!hasMore) return
                loopCounter++
            }
        }

        @JvmStatic
        fun clearViews(group: ViewGroup) {
            group.removeAllViews()
        }
    }


    override fun copyBytes(offset: Int, length: Int, bytes: ByteArray): ByteArray {
        // Returns a new array of length bytes starting at offset; it throws if that range falls
        // outside bytes or length is negative.
        return bytes.copyOfRange(offset, offset + length)
    }

    override val inputStreamClass: Class<*> = InputStream::class.java

    @Throws(FileNotFoundException::class)
    override fun openStream(file: File): InputStream {
        return FileInputStream(file)
    }

    /**
     * The argument must be an InputStream, such as one returned by openStream; null or any other
     * type fails the cast.
     */
    @Throws(IOException::class)
    override fun closeStream(stream: Any?) {
        (stream as InputStream).close()
    }

    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        InstantiationException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class,
    )
    fun createWorker2(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters,
    ): ju2 {
        val clazz: Class<out ju2>
        // Lookup and construction failures are both logged under WorkerLogTags.TAG and rethrown
        // unchanged, so callers see the original exception.
        try {
            clazz = Class.forName(workerClassName).asSubclass(ju2::class.java)
        } catch (throwable: Throwable) {
            val sharedInstance = Logger2.getInstance()
            val tag = WorkerLogTags.TAG
            sharedInstance.error(tag, "Invalid class: $workerClassName", throwable)
            throw throwable
        }

        val clazzConstructor: Constructor<out ju2>
        val workerInstance: ju2

        try {
            // The worker class must declare a constructor taking exactly (Context,
            // WorkerParameters); getDeclaredConstructor finds it even when it is not public.
            clazzConstructor = clazz.getDeclaredConstructor(Context::class.java, WorkerParameters::class.java)
            workerInstance = clazzConstructor.newInstance(appContext, workerParameters)
        } catch (throwable: Throwable) {
            Logger2.getInstance().error(WorkerLogTags.TAG, "Could not instantiate $workerClassName", throwable)
            throw throwable
        }

        // When d is true, an IllegalStateException naming this factory class and the worker class
        // is thrown instead of returning the instance.
        if (workerInstance.d) {
            val messagePrefix = "WorkerFactory ("
            val javaClassName = this.javaClass.getName()
            val messageSuffix = ") returned an instance of a ListenableWorker ("
            val illegalStateException2 = IllegalStateException(
                messagePrefix + javaClassName
                        + messageSuffix + workerClassName
                        + ") which has already been invoked. createWorker() must always return a new instance of a ListenableWorker."
            )
            throw illegalStateException2
        }

        return workerInstance
    }

    /**
     * True only when this object is a SpecialHelper; subclasses may override it.
     */
    open val isSpecialType: Boolean
        get() = this is SpecialHelper

    /**
     * By default range and thumb are ignored and the target is moved to (scroll, 0f); the method
     * is open so subclasses can use the other values.
     */
    open fun applyOffset(scroll: Float, range: Float, thumb: Float, target: OffsetTarget) {
        target.setOffset(scroll, 0f)
    }

    /**
     * An existing AccountManager.instance is returned without locking; otherwise it is checked
     * again inside synchronized(this) before a new one is created and stored.
     */
    val sharedInstance: AccountManager
        get() = AccountManager.instance ?: synchronized(this) {
            AccountManager.instance ?: AccountManager().also {
                AccountManager.instance = it
            }
        }


    /**
     * A failed call is only cancelled; the IOException is neither logged nor rethrown.
     */
    override fun onFailure(call: Call,  e:IOException) {
        call.cancel()
    }

    override fun onResponse(call: Call, response: Response) {
        try {
            // The calls on g run only when f() is true; any Exception is printed and then dropped.
            if (response.f()) {
                response.g?.h()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return
        } finally {
            response.close()
            call.cancel()
        }
    }
}
