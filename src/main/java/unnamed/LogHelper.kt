/*
 * Static one-line helpers, exposed to Java through @JvmStatic. They build log text, request and
 * billing objects, and map entries. Several append to a StringBuilder the caller owns, so that
 * builder keeps growing across calls. The log helpers send the whole accumulated text at debug or
 * info level under the given tag.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingResult
import com.bytedance.vcloud.cacheModule.utils.CmLog
import com.google.android.gms.measurement.internal.zzic
import com.google.firebase.encoders.FieldDescriptor
import com.google.firebase.encoders.proto.AtProtobuf
import com.ss.ttvideoengine.utils.TTVideoEngineLog
import kotlin.ranges.IntRange
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

abstract class LogHelper {

    companion object {

        @JvmStatic
        fun appendIntAndDebug(currentThumbnailInfo: StringBuilder, position: Int, TAG: String) {
            // The position is appended to the caller's builder, and the full builder contents are
            // logged, not just the new part.
            currentThumbnailInfo.append(position)
            TTVideoEngineLog.d(TAG, "$currentThumbnailInfo")
        }

        @JvmStatic
        fun appendStringAndDebug(currentThumbnailInfo: StringBuilder, thumbnailInfo: String, TAG: String) {
            currentThumbnailInfo.append(thumbnailInfo)
            TTVideoEngineLog.d(TAG, "$currentThumbnailInfo")
        }


        @JvmStatic
        fun concatAndInfo(currentPathway: String, thumbnailInfo: String, TAG: String) {
            TTVideoEngineLog.i(TAG, "$currentPathway$thumbnailInfo")
        }


        @JvmStatic
        fun addUInt(uint: UInt, number: Int): UInt {
            // UInt addition wraps modulo 2^32, so a negative number also works. For example, 5u
            // plus -1 gives 5 + 4294967295, which wraps to 4u.
            return uint + number.toUInt()
        }

        @JvmStatic
        fun addRangeEnd(range: IntRange, item: Int): Int {
            // For the range 0..9 and item 3 this returns 12. Int overflow wraps without an error.
            return range.endInclusive + item
        }

        @JvmStatic
        fun buildBillingResult(code: Int, message: String): BillingResult {
            return BillingResult.newBuilder().apply {
                setResponseCode(code)
                setDebugMessage(message)
            }.build()
        }

        @JvmStatic
        fun withTag(tag: Int, builder: FieldDescriptor.Builder): FieldDescriptor {
            // The protobuf tag is attached as a property of the descriptor, and the builder passed
            // in is then built.
            return builder.withProperty(AtProtobuf.builder().tag(tag).build()).build()
        }


        @JvmStatic
        fun getFromEnd(index: Int, list: ArrayList<*>): Any? {
            // The index counts from the end, starting at 1: index 1 gives the last element. Index
            // 0 or an index above the size throws IndexOutOfBoundsException.
            var temp = list[list.size - index]
            return temp
        }

        @JvmStatic
        fun appendExceptionLabel(listener: RecyclerView, builder: StringBuilder): String {
            // The label is appended to the builder, and the whole builder contents are returned.
            builder.append(listener.exceptionLabel())
            return builder.toString();
        }


        @JvmStatic
        fun concatIntChar(source: String, value: Int, char: Char): String {
            return "$source$value$char"
        }

        @JvmStatic
        fun concatBuilder(generatedKey: String, keyBuilder: StringBuilder): String {
            return "$generatedKey$keyBuilder"
        }

        @JvmStatic
        fun appendIntChar(builder: StringBuilder, value: Int, char: Char): String {
            builder.append(value)
            builder.append(char)
            return builder.toString();
        }


        @JvmStatic
        fun putNewList(key: Any?, stacks: MutableMap<Any?, Any?>): ArrayList<Any?> {
            val homeEntities = ArrayList<Any?>()
            // Any list already stored under the key is replaced. The new empty list is returned
            // for the caller to fill.
            stacks.put(key, homeEntities)
            return homeEntities;
        }

        @JvmStatic
        fun putNewLinkedList(stacks: LinkedHashMap<Any?, Any?>, key: Any?): ArrayList<Any?> {
            val homeEntities = ArrayList<Any?>()
            stacks.put(key, homeEntities)
            return homeEntities;
        }


        @JvmStatic
        fun iteratorChecked(obj: Iterable<*>, param: String, equalsNullableParam: (Any?) -> Any?, strings: String): Iterator<*> {
            // Only the iterator of obj is returned, and no other parameter is read.
            return obj.iterator()
        }

        @JvmStatic
        fun throwUnreachable(key: String?): KotlinNothingValueException {
            // The key is reported, and the exception is returned, not thrown, so the caller must
            // throw it.
            ErrorReporter.report(key)
            return KotlinNothingValueException()
        }

        @JvmStatic
        fun createRequestBody(companion: MediaType.Companion, name: String, companion1: RequestBody.Companion, value: String): RequestBody {
            val type = MediaType.b(name)
            return value.toRequestBody(type)
        }


        @JvmStatic
        fun checkFiveInts(cacheSize: Int, maxFrames: Int, maxEpisodes: Int, maxAppFirst: Int, maxEpisodeCoin: Int) {
            // The five values are checked in argument order.
            Checks.verify(cacheSize)
            Checks.verify(maxFrames)
            Checks.verify(maxEpisodes)
            Checks.verify(maxAppFirst)
            Checks.verify(maxEpisodeCoin)
        }


        @JvmStatic
        fun logDebugConcat(thumbnailInfo: Int, equal: String, TAG: String) {
            TTVideoEngineLog.d(TAG, "$equal$thumbnailInfo")
        }


        @JvmStatic
        fun putTwoEntries(cacheSize: Int, params: HashMap<Any?, Any?>, cacheSize1: String, type: Int, mediaType: String) {
            // Note the pairing: cacheSize is stored under the key cacheSize1, and type under the
            // key mediaType.
            params.put(cacheSize1, cacheSize)
            params.put(mediaType, type)
        }

        @JvmStatic
        fun logGmsWarning(message: zzic, msg: String) {
            message.zzaV().zzb().zza(msg)
        }

        @JvmStatic
        fun concatAndLog(thumbnailInfo: String, infoSplit: String, TAG: String) {
            DebugLog.log(TAG, "$thumbnailInfo$infoSplit")
        }


        @JvmStatic
        fun appendIntAndInfo(thumbnailInfo: StringBuilder, position: Int, TAG: String) {
            thumbnailInfo.append(position)
            TTVideoEngineLog.i(TAG, "$thumbnailInfo")
        }

        @JvmStatic
        fun appendStringAndInfo(thumbnailInfo: StringBuilder, tagTitle: String, TAG: String) {
            thumbnailInfo.append(tagTitle)
            TTVideoEngineLog.i(TAG, "$thumbnailInfo")
        }


        @JvmStatic
        fun appendAll(keyBuilder: StringBuilder, eventName: String, eventParams: String, splitSize: Int, TAG: String) {
            keyBuilder.append(eventName)
            keyBuilder.append(eventParams)
            keyBuilder.append(splitSize)
            keyBuilder.append(TAG)
        }

        @JvmStatic
        fun logLinkError(e: UnsatisfiedLinkError, errorBuilder: StringBuilder, TAG: String) {
            // The error message is appended to the caller's builder before the whole builder is
            // logged as a warning.
            errorBuilder.append(e.message)
            CmLog.w(TAG, "$errorBuilder")
        }


        @JvmStatic
        fun concatIntAndInfo(currentPosition: Int, templateName: String, TAG: String) {
            // The template text comes first and the position after it, with no separator.
            TTVideoEngineLog.i(TAG, "$templateName$currentPosition")
        }


        @JvmStatic
        fun logGmsError(message: zzic, msg: String) {
            message.zzaV().zze().zza(msg)
        }

        @JvmStatic
        fun concatAndDebug(appId: String, storeFront: String, TAG: String) {
            TTVideoEngineLog.d(TAG, "$appId$storeFront")
        }
    }

}
