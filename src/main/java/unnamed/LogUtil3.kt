/*
 * Collects stateless helpers that build strings, do small arithmetic and forward formatted
 * messages to several logging backends. Each method finishes its work in one call and keeps no
 * shared state. Helpers that take a StringBuilder append to the caller's builder and leave it
 * changed.
 */
package unnamed

import android.util.Log
import com.bytedance.sdk.openadsdk.pmi.zb.ycx
import com.ss.texturerender.TextureRenderLog
import com.ss.ttvideoengine.configcenter.IEngineConfig
import com.ss.ttvideoengine.log.IVideoEventLogger
import com.ss.ttvideoengine.utils.TTVideoEngineLog
import com.tencent.thumbplayer.tcmedia.core.downloadproxy.utils.TPDLProxyLog

object LogUtil3 {

    fun concatTwo(a: String, b: String): StringBuilder {
        val sb = StringBuilder()
        sb.append(a)
        sb.append(b)
        return sb
    }

    fun multiplyULong(a: Long, b: Long): Long {
        // The product wraps modulo 2^64, which gives the same bits as a signed Long multiply. For
        // example, -1 times 2 gives -2.
        return (a.toULong() * b.toULong()).toLong()
    }

    fun newBuilderWith(first: String): StringBuilder {
        val sb = StringBuilder()
        sb.append(first)
        return sb
    }

    /**
     * A null message is appended as the text "null".
     */
    fun appendMessage(sb: StringBuilder, e: Throwable): String {
        sb.append(e.message)
        return sb.toString()
    }

    fun appendStrChar(sb: StringBuilder, s: String, c: Char): String {
        sb.append(s)
        sb.append(c)
        return sb.toString()
    }

    fun iteratorOf(
        seq: Sequence<Any>,
        phase1: String,
        producer: Function1<*, *>,
        phase2: String
    ): Iterator<Any> {
        // Only seq is read, and the result is simply its iterator.
        return seq.iterator()
    }

    fun validateFive(
        a: Int,
        b: Int,
        c: Int,
        d: Int,
        e: Int
    ) {
        // Values are validated one at a time in argument order, a through e.
        FutureBuilder.validate(a)
        FutureBuilder.validate(b)
        FutureBuilder.validate(c)
        FutureBuilder.validate(d)
        FutureBuilder.validate(e)
    }

    fun lerp(t: Float, start: Float, stop: Float, v: Float): Float {
        // For example, t=3, start=1, stop=2 and v=5 give (3-1)*2+5 = 9.
        return (t - start) * stop + v
    }

    /**
     * Builds a new ycx and passes s to its zb before returning it.
     */
    fun createFromString(s: String): ycx {
        val req = com.bytedance.sdk.openadsdk.pmi.zb.ycx()
        req.zb(s)
        return req
    }

    fun logDebug(value: Int, prefix: String, tag: String) {
        AppLog.log(tag, StringBuilder(prefix).append(value).toString())
    }

    fun addEngineFeature(
        config: IEngineConfig,
        key: Int,
        engine: IVideoEventLogger,
        feature: String
    ) {
        engine.addFeature(
            feature,
            config.getIntOption(key)
        )
    }

    fun hashWithFlag(value: Int, step: Int, add: Boolean): Int {
        // Boolean.hashCode is 1231 for true and 1237 for false. So value=0, step=2 and add=true
        // give 2462.
        return (add.hashCode() + value) * step
    }

    fun logError(header: String, message: String, tag: String) {
        Log.e(
            tag,
            StringBuilder(header).append(message).toString()
        )
    }

    fun logThrowable(
        value: Throwable,
        log: StringBuilder,
        file: String,
        line: Int,
        tag: String
    ) {
        // The throwable's text is appended to the caller's builder, which keeps the addition after
        // the call.
        log.append(value.toString())
        TPDLProxyLog.e(
            file,
            line,
            tag,
            log.toString()
        )
    }

    fun logInt(log: StringBuilder, value: Int, level: Int, tag: String) {
        log.append(value)
        TextureRenderLog.i(
            level,
            tag,
            log.toString()
        )
    }

    fun putEntryReturn(
        value: Int,
        target: HashMap<Int?, Int>,
        tag: Int?,
        value1: Int
    ): Int? {
        // HashMap accepts a null tag as a key. The method returns value1, not the value that was
        // replaced.
        target[tag] = value
        return value1
    }

    fun putIntEntry(
        value: Int,
        target: HashMap<Int?, Int>,
        tag: Int?,
        value1: Int
    ): Int? {
        target[tag] = value
        return value1
    }

    fun scaleAndOffset(value: Int, a: Int, b: Int, c: Int): Int {
        // Multiplication happens before the truncating integer division. For example, 7*3/2+1
        // gives 21/2 = 10, then 11. A zero b throws ArithmeticException.
        return value * a / b + c
    }

    fun lengthChecked(s: CharSequence, context: String, producer: Function1<*, *>, expr: String): Int {
        return s.length
    }

    fun logEngineError(value: Int, value1: Int, prefix: String, middle: String, tag: String) {
        // The message reads prefix, value, middle, value1, in that order.
        TTVideoEngineLog.e(
            tag,
            StringBuilder(prefix).append(value).append(middle).append(value1).toString()
        )
    }

    fun logIntPair(value: Int, level: Int, prefix: String, tag: String) {
        TextureRenderLog.i(
            level,
            tag,
            StringBuilder(prefix).append(value).toString()
        )
    }

    fun debugInt(value: Int, prefix: String, tag: String) {
        Log.d(
            tag,
            StringBuilder(prefix).append(value).toString()
        )
    }

    fun applyToChar(seq: CharSequence, begin: Int, valueOf: Function1<Char, *>): Any? {
        // begin must be a valid index into seq, or the read throws before valueOf runs.
        return valueOf.invoke(seq[begin])
    }

    fun applyToUInt(seq: UIntArray, begin: Int, valueOf: Function1<UInt, *>): Any? {
        return valueOf.invoke(seq[begin])
    }

    fun applyToULong(seq: ULongArray, begin: Int, valueOf: Function1<ULong, *>): Any? {
        return valueOf.invoke(seq[begin])
    }

    fun applyToUShort(seq: UShortArray, begin: Int, valueOf: Function1<UShort, *>): Any? {
        return valueOf.invoke(seq[begin])
    }

    fun castFailure(idx: Int, objects: ArrayList<Any>): ClassCastException {
        // Reading the class throws IndexOutOfBoundsException for a bad idx. The exception is only
        // created and returned here, never thrown, and has no message.
        objects[idx].javaClass
        return ClassCastException()
    }

    fun concatWithFragment(b: String, it: androidx.fragment.app.k, label: String): String {
        val sb = StringBuilder()
        sb.append(b)
        sb.append(it)
        sb.append(label)
        return sb.toString()
    }

    fun concatWithChar(value: Char, num: String, value4: String): String {
        val sb = StringBuilder()
        // The char goes last, after num and value4.
        sb.append(num)
        sb.append(value4)
        sb.append(value)
        return sb.toString()
    }

    fun concatMixed(
        it: Int,
        b: Int,
        num: String,
        value3: String,
        value4: String
    ): String {
        val sb = StringBuilder()
        sb.append(num)
        sb.append(it)
        sb.append(value3)
        sb.append(b)
        sb.append(value4)
        return sb.toString()
    }


}
