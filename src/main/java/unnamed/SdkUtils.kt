/*
 * Bundles unrelated helpers behind one class that implements several small interfaces at once:
 * byte-range copying, opening and closing read-only ParcelFileDescriptors, an elapsed-realtime
 * clock, an int-to-s30 constant map, producer creation and API callbacks, plus audio track setup
 * and text normalization. Within this class kind is read only by toString. Several helpers share
 * one guard pattern: they return null at once while CrashGuard reports the owner as crashing, and
 * they hand any Throwable to CrashGuard.handleThrowable before returning null. The companion adds
 * reflective lookups, data URL decoding, a cache directory and span-aware deletion around an
 * editor cursor.
 */
package unnamed

import dramerex.s30
import android.media.AudioAttributes
import android.media.AudioTrack
import android.os.ParcelFileDescriptor
import android.os.SystemClock
import android.text.Editable
import android.text.Selection
import android.text.TextUtils
import android.util.Base64
import com.velrotor.kt.core.network.NetworkException
import com.velrotor.kt.core.network.mscommon.bean.MSApiResponse
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.nio.charset.Charset
import java.util.Arrays

open class SdkUtils(@JvmField val kind: Int) : EnumValueMap, ByteRangeCopier, FileOpener, Clock, ProducerFactory, ApiCallback {
    override fun onSuccess(result: Any?) {
        val response = result as MSApiResponse<*>
    }

    override fun onError(error: NetworkException) {
    }

    /**
     * Returns a new array of exactly maxSpellCpm bytes read from offset chipVarianceCount of
     * entry, with 0 for positions past its end, so a 4-byte entry with offset 2 and count 3 gives
     * its last two bytes plus one 0. An offset beyond the size, a negative count, an int overflow
     * of offset plus count, or a null entry makes the copy throw.
     */
    override fun copyRange(
        chipVarianceCount: Int,
        maxSpellCpm: Int,
        entry: ByteArray?
    ): ByteArray? {
        val value = Arrays.copyOfRange(entry, chipVarianceCount, chipVarianceCount + maxSpellCpm)
        return value
    }

    /**
     * Names ParcelFileDescriptor as the data type, matching what open returns and what close casts
     * to.
     */
    override fun getDataClass(): Class<*> {
        return ParcelFileDescriptor::class.java
    }

    /**
     * Each call wraps loadFn in a fresh LoadTask, with null as its second argument, inside a new
     * TaskChannelProducer.
     */
    override fun create(loadFn: LoadSource): ChannelProducer {
        val prvdValue = LoadTask(loadFn, null)
        val aliasValue = TaskChannelProducer(prvdValue)

        return aliasValue
    }

    /**
     * Opens the file read-only, and a missing or unopenable file surfaces as
     * FileNotFoundException. The caller owns the descriptor and must hand it back to close, where
     * any other object, or null, makes the cast throw.
     */
    @Throws(FileNotFoundException::class)
    override fun open(data: File?): Any {
        val file = ParcelFileDescriptor.open(data, ParcelFileDescriptor.MODE_READ_ONLY)
        return file
    }

    @Throws(IOException::class)
    override fun close(data: Any?) {
        (data as ParcelFileDescriptor).close()
    }

    /**
     * Milliseconds since boot, including deep sleep; the value does not jump when the wall clock
     * changes, so differences between readings work as durations.
     */
    override fun getTime(): Long {
        val baseline = SystemClock.elapsedRealtime()
        return baseline
    }

    /**
     * 0 through 5 each map to their own s30 constant; any other value, negative or above 5, falls
     * back to UNSPECIFIED like 0, so getItem(3) gives TAILORED_WARNING_CT_ACCOUNT_INFO and
     * getItem(9) gives UNSPECIFIED.
     */
    override fun getItem(n: Int): Any {
        when (n) {
            5 -> return s30.TAILORED_WARNING_SUSPICIOUS
            4 -> return s30.TAILORED_WARNING_SUSPICIOUS_BASE
            3 -> return s30.TAILORED_WARNING_CT_ACCOUNT_INFO
            2 -> return s30.TAILORED_WARNING_CT
            1 -> return s30.TAILORED_WARNING_CT_BASE
            0 -> return s30.UNSPECIFIED
            else -> return s30.UNSPECIFIED
        }
    }
    fun getDefaultScale(hi: Float, lo: Float): Float {
        return 1.0f
    }

    /**
     * Both routes take the same format fields, attributes, transfer mode 1 and session id. From
     * API 23 the Builder is used, and from API 29 the format's offload flag is also applied
     * through OffloadSupport. Below 23 the constructor is used and offload is never set.
     */
    fun createAudioTrack(
        format: TrackOutputConfig,
        iAudioSessionWrapper: AudioAttributesWrapper,
        sessionId: Int
    ): AudioTrack {
        // buffLen holds an API level, not a length: 23 chooses the route here, and it is
        // reassigned to 29 for the offload check.
        var buffLen = 23
        if (Constants.SDK_INT >= buffLen) {
            val tunneling = format.tunneling
            val sampleRate = format.sampleRate
            val channelConfig = format.channelConfig
            val encoding = format.encoding
            val bufferSize = format.bufferSize
            var audioFormat =
                Constants.getAudioFormat(sampleRate, channelConfig, encoding)
            var audioAttributes = createAudioAttributes(iAudioSessionWrapper, tunneling)
            var audioTrackbuilder = AudioTrack.Builder()
                .setAudioAttributes(audioAttributes)
                .setAudioFormat(audioFormat)
                .setTransferMode(1)
                .setBufferSizeInBytes(bufferSize)
                .setSessionId(sessionId)
            buffLen = 29
            if (Constants.SDK_INT >= buffLen) {
                var value = format.offload
                OffloadSupport.setOffloadedPlayback(audioTrackbuilder, value)
            }
            return audioTrackbuilder.build()
        } else {
            val tunneling = format.tunneling
            val sampleRate = format.sampleRate
            val channelConfig = format.channelConfig
            val encoding = format.encoding
            val bufferSize = format.bufferSize
            var audioFormat =
                Constants.getAudioFormat(sampleRate, channelConfig, encoding)
            var audioAttributes = createAudioAttributes(iAudioSessionWrapper, tunneling)
            var audioTrack = AudioTrack(audioAttributes, audioFormat, bufferSize, 1, sessionId)
            return audioTrack
        }
    }

    /**
     * Trims both ends, then collapses each inner whitespace run to one space, so '  a \t b  '
     * becomes 'a b'. Empty or all-blank input gives an empty string: for two spaces the loop
     * pushes start to 2, and subSequence(2, 2) is empty.
     */
    fun normalizeSpaces(inStr: String): String? {
        if (CrashGuard.isCrashing(this)) {
            return null
        }
        try {
            var inStr1 = inStr // Keep the original input untouched.
            // Trim any leading/trailing spaces.
            var length = inStr1.length - 1
            var start = 0
            var foundNonSpace = false

            // Find start/end of non-whitespace characters.
            while (start <= length) {
                // One loop handles both ends: until a non-space is found it reads at start and
                // advances it, and after that it reads at length and lowers it. The char at start
                // is known to be non-space, so length stops there at the latest and the break ends
                // the loop.
                val charAt = inStr1[if (foundNonSpace) length else start]
                // Every char with code 32 or less counts as blank, including control characters
                // that the \s+ pattern below does not match; those are trimmed at the ends but
                // kept inside the text.
                val isSpace = charAt.code <= 32
                if (!foundNonSpace) {
                    if (!isSpace) {
                        foundNonSpace = true
                    } else {
                        start++
                    }
                } else if (!isSpace) {
                    break
                } else {
                    length--
                }
            }
            inStr1 = inStr1.subSequence(start, length + 1).toString()
            // Consolidate spaces.
            val spaceRegex = "\\s+".toRegex()
            val splitInput = spaceRegex.split(inStr1, 0)
            var splitArray = splitInput.toTypedArray<String?>()
            return TextUtils.join(" ", splitArray)
        } catch (th: Throwable) {
            CrashGuard.handleThrowable(this, th)
            return null
        }
    }

    /**
     * Fills a fixed 128-slot array with the UTF-8 bytes of the normalized input as values 0 to
     * 255, padding with 0 and cutting longer input at 128 bytes, even inside a multi-byte
     * character. For example 'a  b' becomes 'a b' and yields 97, 32, 98 and then 125 zeros. A null
     * from normalizeSpaces makes the !! throw, and the catch then reports it and returns null.
     */
    fun encodeAsciiBytes(input: String): IntArray? {
        if (CrashGuard.isCrashing(this)) {
            return null
        }
        try {
            val intArray = IntArray(128)
            val inStr = normalizeSpaces(input)
            val charset = Charset.forName("UTF-8")
            val byteArray = inStr!!.toByteArray(charset)
            for (i in 0..127) {
                // The 0xff mask undoes sign extension, so the byte -61 that begins the UTF-8 form
                // of 'é' is stored as 195.
                intArray[i] = if (i < byteArray.size) byteArray[i].toInt() and 0xff else 0
            }
            return intArray
        } catch (th: Throwable) {
            CrashGuard.handleThrowable(this, th)
            return null
        }
    }

    /**
     * Only kind 11 gets custom text; the three companion instances with kinds 0, 1 and 2 use the
     * default toString.
     */
    override fun toString(): String {
        return when (kind) {
            11 -> "SharingStarted.Lazily"
            else -> super.toString()
        }
    }

    companion object {
        /**
         * Calls the static android.os.SystemProperties.getBoolean through reflection, hence the
         * null receiver, and returns the debug.layout value, false by default. After a successful
         * class lookup the class and method stay cached in SnapshotOwner, so later calls only
         * invoke. Any Exception or a non-Boolean result gives false.
         */
        @JvmStatic
        fun isLayoutDebugEnabled(): Boolean {
            val public1 = SnapshotOwner.systemPropertiesClass
            try {
                if (SnapshotOwner.systemPropertiesClass == null) {
                    val clazz = Class.forName("android.os.SystemProperties")
                    SnapshotOwner.systemPropertiesClass = clazz
                    val method = clazz.getDeclaredMethod(
                        "getBoolean",
                        String::class.java,
                        Boolean::class.javaPrimitiveType
                    )
                    SnapshotOwner.getBooleanMethod = method
                }
                val method1 = SnapshotOwner.getBooleanMethod

                val result = method1?.invoke(null, "debug.layout", false)
                val isDebug11 = result as? Boolean
                if (isDebug11 != null) {
                    return isDebug11
                }
            } catch (catchException: Exception) {
            }
            return false
        }

        @JvmStatic
        fun buildSkuDetailsHelper(): AesCtrHmacBuilder? {
            val paramsClass = BillingReflection.findClass("com.android.billingclient.api.SkuDetailsParams")
            val builderClass = BillingReflection.findClass("com.android.billingclient.api.SkuDetailsParams\$Builder")
            if (paramsClass == null || builderClass == null) {
                return null
            }
            val newBuilderMethod = BillingReflection.findMethod(paramsClass, "newBuilder")
            val setTypeMethod = BillingReflection.findMethod(builderClass, "setType", String::class.java)
            val setSkusListMethod = BillingReflection.findMethod(builderClass, "setSkusList", List::class.java)
            val buildMethod = BillingReflection.findMethod(builderClass, "build")
            if (newBuilderMethod == null || setTypeMethod == null || setSkusListMethod == null || buildMethod == null) {
                return null
            }
            val helper = AesCtrHmacBuilder(0)
            helper.skuDetailsParamsClass = paramsClass
            helper.builderClass = builderClass
            helper.newBuilderMethod = newBuilderMethod
            helper.setTypeMethod = setTypeMethod
            helper.setSkusListMethod = setSkusListMethod
            helper.buildMethod = buildMethod
            var result: AesCtrHmacBuilder? = null
            if (!CrashGuard.isCrashing(AesCtrHmacBuilder::class.java)) {
                try {
                    AesCtrHmacBuilder.instance = helper
                } catch (th: Throwable) {
                    CrashGuard.handleThrowable(AesCtrHmacBuilder::class.java, th)
                }
            }
            if (!CrashGuard.isCrashing(AesCtrHmacBuilder::class.java)) {
                try {
                    result = AesCtrHmacBuilder.instance
                } catch (th2: Throwable) {
                    CrashGuard.handleThrowable(AesCtrHmacBuilder::class.java, th2)
                }
            }
            return result
        }

        @JvmStatic
        fun dataUrlToStream(dataUrl: String): ByteArrayInputStream {
            if (dataUrl.startsWith("data:image").not()) {
                throw IllegalArgumentException(
                    "Not a valid image data URL."
                )
            }

            val commaIndex = dataUrl.indexOf(',')
            if (commaIndex == -1) {
                throw IllegalArgumentException(
                    "Missing comma in data URL."
                )
            }

            val metadata = dataUrl.substring(0, commaIndex)
            if (metadata.endsWith(";base64").not()) {
                throw IllegalArgumentException(
                    "Not a base64 image data URL."
                )
            }

            // Extract base64-encoded content
            val base64String = dataUrl.substring(commaIndex + 1)
            val imageBytes = Base64.decode(base64String, Base64.DEFAULT)

            return ByteArrayInputStream(imageBytes)
        }

        /**
         * With z true it builds fixed content type, flags and usage values and ignores trackSlot.
         * Otherwise it returns the holder's audioAttributes, and a value that is not an
         * AudioAttributes, null included, makes the cast throw.
         */
        @JvmStatic
        fun createAudioAttributes(
            trackSlot: AudioAttributesWrapper,
            z: Boolean
        ): AudioAttributes {
            var c = if (z) {
                AudioAttributes.Builder().setContentType(3).setFlags(16).setUsage(1).build()
            } else {
                trackSlot.getPlatformHolder().audioAttributes as AudioAttributes
            }
            return c
        }

        @JvmStatic
        fun getMlCacheDir(): File? {
            if (CrashGuard.isCrashing(SdkUtils::class.java)) {
                return null
            }
            try {
                val injector = com.facebook.q.a()
                val abspath = File(injector.filesDir, "facebook_ml/");
                if (abspath.exists() || abspath.mkdirs()) {
                    return abspath
                }
                return null
            } catch (th: Throwable) {
                CrashGuard.handleThrowable(SdkUtils::class.java, th)
                return null
            }
        }

        @JvmStatic
        fun removeSpansInRange(
            input: EditorConnection,
            doc: Editable?,
            left: Int,
            right: Int,
            inCodePoints: Boolean
        ): Boolean {
            if (doc != null && left >= 0 && right >= 0) {
                var selectionStart = Selection.getSelectionStart(doc)
                val selectionEnd = Selection.getSelectionEnd(doc)
                if (selectionStart != -1 &&
                    selectionEnd != -1 &&
                    selectionStart == selectionEnd
                ) {
                    var end: Int
                    if (inCodePoints) {
                        // Step back |left| codepoints from the cursor; -1 marks an unmatched
                        // surrogate.
                        var start = -1
                        var codepointsToRemove: Int = Math.max(left, 0)
                        val length1: Int = doc.length
                        var index = selectionStart
                        if (index >= 0 && length1 >= index && codepointsToRemove >= 0) {
                            var waitingForHighSurrogate = false
                            // Example: with 'a', a surrogate pair and 'b', and the cursor at 3
                            // after the pair, left 1 reads the low half at 2 and then the high
                            // half at 1, so start is 1 and the pair is taken whole.
                            while (true) {
                                if (codepointsToRemove == 0) {
                                    start = index
                                    break
                                }
                                index--
                                if (index < 0) {
                                    // Hitting the start of the text with codes still left clamps
                                    // start to 0, unless a low half is still waiting for its high
                                    // half.
                                    if (!waitingForHighSurrogate) {
                                        start = 0
                                    }
                                    break
                                }
                                val ch = doc[index]
                                if (waitingForHighSurrogate) {
                                    if (!Character.isHighSurrogate(ch)) {
                                        break
                                    }
                                    codepointsToRemove--
                                    waitingForHighSurrogate = false
                                } else if (!Character.isSurrogate(ch)) {
                                    codepointsToRemove--
                                } else if (Character.isHighSurrogate(ch)) {
                                    break
                                } else {
                                    waitingForHighSurrogate = true
                                }
                            }
                        }
                        // Step forward |right| codepoints from the cursor; -1 marks an unmatched
                        // surrogate.
                        end = -1
                        var codepointsToAdd: Int = Math.max(right, 0)
                        val length2: Int = doc.length
                        var index2 = selectionEnd
                        if (index2 >= 0 && length2 >= index2 && codepointsToAdd >= 0) {
                            var waitingForLowSurrogate = false
                            while (true) {
                                if (codepointsToAdd == 0) {
                                    end = index2
                                    break
                                }
                                // Hitting the end of the text clamps end to its length, unless a
                                // high half is still waiting for its low half.
                                if (index2 >= length2) {
                                    if (!waitingForLowSurrogate) {
                                        end = length2
                                    }
                                    break
                                }
                                val ch = doc[index2]
                                if (waitingForLowSurrogate) {
                                    if (!Character.isLowSurrogate(ch)) {
                                        break
                                    }
                                    codepointsToAdd--
                                    index2++
                                    waitingForLowSurrogate = false
                                } else if (!Character.isSurrogate(ch)) {
                                    codepointsToAdd--
                                    index2++
                                } else if (Character.isLowSurrogate(ch)) {
                                    break
                                } else {
                                    index2++
                                    waitingForLowSurrogate = true
                                }
                            }
                        }

                        // A -1 from either walk returns before any span lookup, so a broken pair
                        // is never deleted.
                        if (start == -1 || end == -1) {
                            return false
                        }
                        selectionStart = start
                    } else {
                        // Compute start index.
                        selectionStart =
                            Math.max(selectionStart - left, 0)
                        // Compute end index.
                        end = Math.min(selectionEnd + right, doc.length)
                    }

                    // Spans touching the range are deleted as a whole.
                    val spans: Array<AtomicSpan>? =
                        doc.getSpans(
                            selectionStart,
                            end,
                            AtomicSpan::class.java
                        )
                    // Each span widens the range to the union, so a range from 4 to 6 with a span
                    // over 2 to 5 becomes 2 to 6. The clamps below keep the result inside the
                    // text.
                    if (spans != null && spans.isNotEmpty()) {
                        for (span in spans) {
                            val spanStart = doc.getSpanStart(span)
                            val spanEnd = doc.getSpanEnd(span)
                            selectionStart = Math.min(spanStart, selectionStart)
                            end = Math.max(spanEnd, end)
                        }
                        val max: Int = Math.max(selectionStart, 0)
                        val min: Int = Math.min(end, doc.length)
                        // The batch edit brackets the delete so the connection sees it as a single
                        // edit.
                        input.beginBatchEdit()
                        doc.delete(max, min)
                        input.endBatchEdit()
                        return true
                    }
                }
            }
            return false
        }

        /**
         * Shared instances that differ only in kind.
         */
        @JvmField
        val KIND_ZERO = SdkUtils(0)

        @JvmField
        val KIND_ONE = SdkUtils(1)

        @JvmField
        val KIND_TWO = SdkUtils(2)
    }
}
