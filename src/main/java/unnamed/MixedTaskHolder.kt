/*
 * Groups many unrelated jobs in one class. The constructor picks a numeric kind and fills the
 * shared value and payload fields, which every method then casts and reads. Depending on the kind,
 * payload holds parsed state-set XML entries, a pointer change list, a lazily loaded codec list, a
 * scratch object for variable-length integers, a Paint, a growable char buffer, a compress format,
 * or the view model or task that the network callbacks update. onError and onSuccess switch on
 * kind and post results into that target, so payload's type must match the kind chosen at
 * construction. If it does not, the payload cast throws.
 */
package unnamed

import android.content.Context
import android.content.res.XmlResourceParser
import android.graphics.Bitmap
import android.graphics.BlendMode
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.os.Build
import android.util.SparseArray
import android.util.Xml
import android.view.MotionEvent
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.velrotor.kt.common.beans.VoFavoriteDataResult
import com.velrotor.kt.common.beans.VoLikeDataResult
import com.velrotor.kt.core.datamanger.bean.Book
import com.velrotor.kt.core.datamanger.bean.VoVideInfo
import com.velrotor.kt.core.network.NetworkException
import com.velrotor.kt.core.network.mscommon.bean.MSApiResponse
import com.obnotra.velrotor.read.beans.VoBookListResult
import com.obnotra.velrotor.videoplayer.bean.VideoListDataResult
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.ArrayList
import java.util.Arrays
import org.xmlpull.v1.XmlPullParserException
import kotlin.ranges.coerceAtLeast

class MixedTaskHolder : CodecInfoProvider, ErrorCallback, CodecFeatureChecker, BitmapTransformation2, ViewActionListener {
    /**
     * Selects the behaviour of the instance. Every constructor fixes it, and trackIndex,
     * notifySubtitleLoaded, onError, onSuccess and toString switch on it.
     */
    public val kind: Int
    /**
     * Its meaning depends on kind: a resource id, an event code, a codec list selector, a running
     * byte count, a blend code, a used buffer length, a compress quality, or a flag compared with
     * 1 or 2 by the network callbacks.
     */
    public var value: Int = 0
    /**
     * Holds the object for this kind, which each method casts to the type it expects. It is null
     * until a constructor or getCodecCount assigns it.
     */
    public var payload: Any? = null

    // The flag is accepted but not used.
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(context: Context, xmlParser: XmlResourceParser) {
        kind = 16
        // Stays -1 when the defaultState attribute is absent, because getResourceId returns the
        // fallback it is given.
        value = -1
        payload = SparseArray<ab5>()
        SparseArray<ab5>()
        val obtainAttributes = context.obtainStyledAttributes(Xml.asAttributeSet(xmlParser), yc4.StateSet)
        for (i0 in 0..<obtainAttributes.indexCount) {
            val index = obtainAttributes.getIndex(i0)
            if (index == yc4.StateSet_defaultState) {
                value = obtainAttributes.getResourceId(index, value)
            }
        }
        // The typed array has to be recycled once it is read, and it is not used afterwards.
        obtainAttributes.recycle()
        try {
            var currentEvent: Int = xmlParser.eventType
            var currentState: ab5? = null
            // Event codes follow XmlPullParser: 0 is start of document, 1 end of document, 2 start
            // tag and 3 end tag. Other events, such as text, fall through and are skipped.
            while (currentEvent != 1) {
                when (currentEvent) {
                    0 -> xmlParser.getName()
                    2 -> {
                        val s: String? = xmlParser.getName()
                        // Only State (2) and Variant (3) act. LayoutDescription and StateSet are
                        // recognised but ignored.
                        val tagType: Int = when (s) {
                            "State" -> 2
                            "LayoutDescription" -> 0
                            "StateSet" -> 1
                            "Variant" -> 3
                            else -> -1
                        }

                        if (tagType == 2) {
                            currentState = ab5(context, xmlParser)
                            val states = payload as SparseArray<ab5>
                            // States are keyed by their a field, so a later State with the same
                            // key replaces the earlier one.
                            states.put(currentState.a, currentState)
                        } else if (tagType == 3) {
                            // The variant is parsed even when no state precedes it.
                            val v: bb5 = bb5(context, xmlParser)
                            // The ?. call drops the variant when no State has been read yet.
                            // Otherwise it joins the most recent State.
                            currentState?.b?.add(v)
                        }
                    }
                    3 -> {
                        val j: String? = xmlParser.getName()
                        // Returning here stops at the closing StateSet tag and leaves the parser
                        // positioned on it.
                        if ("StateSet" == j) return
                    }
                }
                currentEvent = xmlParser.next()
            }
        } catch (e: XmlPullParserException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Keeps the change list in payload and converts the pointer event into a small event code
     * stored in value.
     */
    constructor(list: ArrayList<*>, pointerEvent: f64) {
        kind = 13
        payload = list
        val internalEvent = pointerEvent.c as x14
        (internalEvent.c as MotionEvent?)?.buttonState
        (internalEvent.c as MotionEvent?)?.metaState
        val event = internalEvent.c as MotionEvent?
        // Derives the event type from the masked action, or from the pressed states of the changes.
        value = if (event == null) {
            var result = 3
            for (index in 0 until list.size) {
                val change = list[index] as b04
                val h = change.h
                val d = change.d
                // The scan stops at the first change that differs in h and d, so later changes
                // cannot override it. If every change has h and d equal, the result stays 3.
                if (h && !d) {
                    result = 2
                    break
                }
                if (!h && d) {
                    result = 1
                    break
                }
            }
            result
        } else {
            // Masked actions map as follows: DOWN and POINTER_DOWN give 1, UP and POINTER_UP give
            // 2, MOVE and HOVER_MOVE give 3, HOVER_ENTER gives 4, HOVER_EXIT gives 5 and SCROLL
            // gives 6. Anything else, CANCEL included, gives 0.
            when (event.actionMasked) {
                0, 5 -> 1
                1, 6 -> 2
                2, 7 -> 3
                8 -> 6
                9 -> 4
                10 -> 5
                else -> 0
            }
        }
    }

    constructor(enabled: Boolean, crop: Boolean, rotate: Boolean) {
        kind = 11
        // Sets value to 1 when any flag is true and 0 otherwise. getCodecCount and getCodecInfo
        // pass it to MediaCodecList, where 1 is ALL_CODECS and 0 is REGULAR_CODECS.
        value = if (enabled || crop || rotate) 1 else 0
    }

    override val trackIndex: Int
        get() = when (kind) {
            4 -> (payload as VideoSubtitleHost).currentItem?.index ?: -1
            else -> (payload as EpisodeSubtitleHost).currentItem?.index ?: -1
        }

    /**
     * Marks the host loaded only once. The callback fires only if value equals the current item's
     * index at that moment. Because the flag is set first, a later call never reaches the callback
     * again.
     */
    override fun notifySubtitleLoaded() {
        when (kind) {
            4 -> {
                val host: SubtitleHost = payload as VideoSubtitleHost
                if (!host.subtitleLoaded) {
                    host.subtitleLoaded = true
                    val current = value
                    LogUtil2.logDebug("isLoadSubtitleResult", "true === $current")
                    val currentItem = host.currentItem
                    if (currentItem != null && current == currentItem.index) {
                        host.subtitleCallback?.onSubtitleLoaded()
                    }
                }
            }
            else -> {
                val host: SubtitleHost = payload as EpisodeSubtitleHost
                if (!host.subtitleLoaded) {
                    host.subtitleLoaded = true
                    val current = value
                    LogUtil2.logDebug("isLoadSubtitleResult", "true === $current")
                    val currentItem = host.currentItem
                    if (currentItem != null && current == currentItem.index) {
                        host.subtitleCallback?.onSubtitleLoaded()
                    }
                }
            }
        }
    }

    constructor(i: Int) {
        kind = i
        // Kind 15 gets a scratch object built with 8, which readVarLong uses. Every other kind
        // gets JPEG with quality 100, which transform uses.
        when (i) {
            15 -> {
                payload = dv3(8)
            }
            else -> {
                payload = Bitmap.CompressFormat.JPEG
                value = 100
            }
        }
    }

    /**
     * Takes payload as given, so the caller must pass the type that the chosen kind's methods cast
     * it to.
     */
    constructor(value: Int, kind: Int, payload: Any?) {
        this.kind = kind
        this.payload = payload
        this.value = value
    }

    // Reads a variable-length integer whose first byte encodes the count of following bytes.
    public fun readVarLong(input: q31): Long {
        // payload must be the scratch object set up for kind 15. Byte 0 of its array holds the
        // first byte after input.c runs.
        val scratch = payload as dv3
        val track = scratch.a
        var index = 0
        input.c(track, 0, 1, false)
        val firstByte = scratch.a[0].toInt() and 0xFF
        // A zero first byte has no marker bit. It returns Long.MIN_VALUE and leaves the byte count
        // in value unchanged.
        if (firstByte == 0) {
            return Long.MIN_VALUE
        }
        var mask = 128
        var extraBytes = 0
        // Counts the zero bits before the marker bit. First byte 0x40 stops at mask 64 with one
        // extra byte, while 0x80 stops at once with none.
        while ((firstByte and mask) == 0) {
            mask = mask shr 1
            extraBytes++
        }
        // Clearing the marker bit leaves the high bits of the number, which is 0 for 0x40.
        var result = (firstByte and mask.inv()).toLong()
        input.c(scratch.a, 1, extraBytes, false)
        // Each following byte shifts the result left by 8 and adds itself. For example, 0x40 then
        // 0x05 gives 5.
        while (index < extraBytes) {
            val bytes = scratch.a
            index++
            result = (bytes[index].toInt() and 0xFF) + (result shl 8)
        }
        // value accumulates the total bytes consumed across calls. In the example it grows by 2.
        value = extraBytes + 1 + value
        return result.toLong()
    }

    public fun setBlendMode(i: Int) {
        // value caches the last code applied, so repeating a code does no work.
        if (value == i) {
            return
        }
        value = i
        // API 29 and above use BlendMode on the Paint. Older levels fall back to a
        // PorterDuffXfermode.
        if (Build.VERSION.SDK_INT >= 29) {
            // Codes 0 to 28 each map to one BlendMode, and any other code falls back to SRC_OVER.
            val xfer = when (i) {
                0 -> BlendMode.CLEAR
                1 -> BlendMode.SRC
                2 -> BlendMode.DST
                3 -> BlendMode.SRC_OVER
                4 -> BlendMode.DST_OVER
                5 -> BlendMode.SRC_IN
                6 -> BlendMode.DST_IN
                7 -> BlendMode.SRC_OUT
                8 -> BlendMode.DST_OUT
                9 -> BlendMode.SRC_ATOP
                10 -> BlendMode.DST_ATOP
                11 -> BlendMode.XOR
                12 -> BlendMode.PLUS
                13 -> BlendMode.MODULATE
                14 -> BlendMode.SCREEN
                15 -> BlendMode.OVERLAY
                16 -> BlendMode.DARKEN
                17 -> BlendMode.LIGHTEN
                18 -> BlendMode.COLOR_DODGE
                19 -> BlendMode.COLOR_BURN
                20 -> BlendMode.HARD_LIGHT
                21 -> BlendMode.SOFT_LIGHT
                22 -> BlendMode.DIFFERENCE
                23 -> BlendMode.EXCLUSION
                24 -> BlendMode.MULTIPLY
                25 -> BlendMode.HUE
                26 -> BlendMode.SATURATION
                27 -> BlendMode.COLOR
                28 -> BlendMode.LUMINOSITY
                else -> BlendMode.SRC_OVER
            }
            (payload as Paint).blendMode = xfer
            return
        }

        // The PorterDuff set is smaller. Code 12 becomes ADD and 13 becomes MULTIPLY, and codes 18
        // to 28 fall back to SRC_OVER. So the same code can render differently across API levels.
        val mode = when (i) {
            0 -> PorterDuff.Mode.CLEAR
            1 -> PorterDuff.Mode.SRC
            2 -> PorterDuff.Mode.DST
            3 -> PorterDuff.Mode.SRC_OVER
            4 -> PorterDuff.Mode.DST_OVER
            5 -> PorterDuff.Mode.SRC_IN
            6 -> PorterDuff.Mode.DST_IN
            7 -> PorterDuff.Mode.SRC_OUT
            8 -> PorterDuff.Mode.DST_OUT
            9 -> PorterDuff.Mode.SRC_ATOP
            10 -> PorterDuff.Mode.DST_ATOP
            11 -> PorterDuff.Mode.XOR
            12 -> PorterDuff.Mode.ADD
            14 -> PorterDuff.Mode.SCREEN
            15 -> PorterDuff.Mode.OVERLAY
            16 -> PorterDuff.Mode.DARKEN
            17 -> PorterDuff.Mode.LIGHTEN
            13 -> PorterDuff.Mode.MULTIPLY
            else -> PorterDuff.Mode.SRC_OVER
        }
        (payload as Paint).xfermode = PorterDuffXfermode(mode)
    }

    override fun getCodecCount(): Int {
        // The codec array is fetched on first use and cached in payload. Changing value afterwards
        // does not reload it.
        if (payload == null) {
            payload = MediaCodecList(value).codecInfos
        }
        return (payload as Array<MediaCodecInfo>).size
    }

    override fun getCodecInfo(index: Int): MediaCodecInfo {
        if (payload == null) {
            payload = MediaCodecList(value).codecInfos
        }
        // index must lie in 0 until getCodecCount(), or the array access throws.
        return (payload as Array<MediaCodecInfo>)[index]
    }

    override fun isFeatureSupported(feature: String, mimeType: String, capabilities: MediaCodecInfo.CodecCapabilities): Boolean {
        // The MIME type plays no part. The answer comes from the given capabilities alone.
        return capabilities.isFeatureSupported(feature)
    }

    override fun isFeatureRequired(feature: String, capabilities: MediaCodecInfo.CodecCapabilities): Boolean {
        return capabilities.isFeatureRequired(feature)
    }

    /**
     * Returns the e of the first variant whose a(-1f, -1f) is true. If no variant matches, it
     * returns the state's own c, and it returns -1 when no state is found.
     */
    public fun findVariantForState(i: Int): Int {
        val f = -1f
        val states = payload as SparseArray<ab5>
        var matchPosition = 0
        if (-1 == i) {
            // An id of -1 picks the state with the smallest key, since SparseArray keeps its keys
            // sorted. Any other id looks up its state directly.
            val state = if (i == -1) states.valueAt(0) else states[-1]
            if (state != null) {
                while (true) {
                    val variants = state.b
                    if (matchPosition >= variants.size) {
                        matchPosition = -1
                        break
                    }
                    if ((variants[matchPosition] as bb5).a(f, f)) {
                        break
                    }
                    matchPosition++
                }
                if (-1 == matchPosition) {
                    return -1
                }
                if (matchPosition == -1) {
                    return state.c
                }
                return (state.b[matchPosition] as bb5).e
            }
        } else {
            val state = states[i]
            if (state != null) {
                while (true) {
                    val variants = state.b
                    if (matchPosition >= variants.size) {
                        matchPosition = -1
                        break
                    }
                    if ((variants[matchPosition] as bb5).a(f, f)) {
                        break
                    }
                    matchPosition++
                }
                if (matchPosition == -1) {
                    return state.c
                }
                return (state.b[matchPosition] as bb5).e
            }
        }
        return -1
    }

    override fun transform(resource: wk4, options: cr3): wk4 {
        val baos = ByteArrayOutputStream()
        val bitmap = resource.get() as Bitmap
        // Encodes with the format in payload and the quality in value, which is JPEG at 100 from
        // the Int constructor. It then calls recycle on the source resource before wrapping the
        // bytes with ok.
        bitmap.compress(payload as Bitmap.CompressFormat, value, baos)
        resource.recycle()
        return ok(baos.toByteArray())
    }

    override fun perform(view: View, arguments: y4?): Boolean {
        (payload as BottomSheetBehavior<*>).M(value)
        return true
    }

    override fun isEnabled(): Boolean {
        return true
    }

    public fun appendText(text: String) {
        // value is the number of used chars. Text is copied in at that offset and the count grows
        // by its length. An empty string changes nothing.
        val length: Int = text.length
        if (length == 0) {
            return
        }
        ensureCapacity(value, length)
        val texts = payload as CharArray
        text.toCharArray(texts, value, 0, text.length)
        value += length
    }

    public fun ensureCapacity(i: Int, i2: Int) {
        val min: Int = i + i2
        val cArr: CharArray = payload as CharArray
        // Grows to at least the needed size and at least double the used length. For example, with
        // 10 used, a 12-char buffer and 5 more chars, 15 passes the check and the buffer becomes
        // max(15, 20) = 20. Because of <=, an exact fit still grows.
        if (cArr.size <= min) {
            val i3 = (min).coerceAtLeast(i * 2)
            payload = Arrays.copyOf(cArr, i3)
        }
    }

    // Returns the buffer to the shared pool while the pool stays under its size limit.
    public fun release() {
        val pool = nd0.c
        val array = payload as CharArray
        // The limit check and the total update happen under the pool lock, so two concurrent
        // releases cannot both pass. pool.b is the running char total, and a buffer that would
        // reach the limit is dropped.
        synchronized(pool) {
            val size = pool.b
            if (array.size + size < dq.a) {
                pool.b = size + array.size
                pool.a.addLast(array)
            }
        }
    }

    public override fun onError(e: NetworkException) {
        // Each kind sends the failure to its own target, and kind 5 ignores errors.
        when (kind) {
            5 -> {
            }
            6 -> {
                (payload as ListRequestTask).loading =
                    false
                ErrorResult(
                    "empty",
                    e
                ).let {
                    (payload as ListRequestTask).state.j(
                        null,
                        it
                    )
                }
                Analytics.analyticsHolder.getInstance().report(1, 0, (e.throwable?.message ?: e.errorMsg), "", "")
            }
            7 -> {
                val viewModel = payload as FavoriteListViewModel
                // value chooses which list to reset: 1 the primary and 2 the secondary. Any other
                // value leaves both untouched.
                when (value) {
                    1 -> {
                        viewModel.primaryList().value =
                            ArrayList<VoVideInfo>()
                        (viewModel.primaryHasMore.value as ur5<Boolean?>).value =
                            false
                    }
                    2 -> {
                        viewModel.secondaryList().value =
                            ArrayList<VoVideInfo>()
                        (viewModel.secondaryHasMore.value as ur5<Boolean?>).value =
                            false
                    }
                }
            }
            9 -> {
                (payload as LikeListViewModel).likeState.value = ErrorResult(
                    "data-is-null",
                    NullPointerException("")
                )
            }
            12 -> {
                (payload as BookListViewModel).bookList().value =
                    VoBookListResult(value, false, ArrayList<Book>())
            }
            else -> {
                (payload as VideoListTask).loading = false
                ErrorResult(
                    "empty",
                    e
                ).let {
                    (payload as VideoListTask).state.j(null, it)
                }
                Analytics.analyticsHolder.getInstance().report(1, 0, (e.throwable?.message ?: e.errorMsg), "", "")
            }
        }
    }

    public override fun onSuccess(responseSuccess: Any?) {
        // Mirrors onError per kind. A null response counts as a failure except for kinds 5, 7 and
        // 9, which then do nothing.
        when (kind) {
            5 -> {
                val response = responseSuccess as MSApiResponse<*>?
                if (response != null) {
                    try {
                        val callback =
                            payload as BooleanCallback
                        // The callback runs only for a successful response, receiving true when
                        // value is 1. Any exception it throws is printed and swallowed.
                        if (response.isSuccess()) {
                            val flag = value == 1
                            callback.invoke(flag)
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            }
            6 -> {
                val response = responseSuccess as MSApiResponse<*>?
                val task = payload as ListRequestTask
                if (response != null) {
                    if (response.isSuccess()) {
                        DataResult("success", response.dataResult)
                            .let {
                                task.state.j(
                                    null,
                                    it
                                )
                            }
                        // Only when value is 1 is the response also submitted to Analytics2 as a
                        // ResponseTask with code 2.
                        if (value == 1) {
                            Analytics2.submit(
                                ResponseTask(
                                    2,
                                    response,
                                    task
                                )
                            )
                        }
                    } else {
                        ErrorResult(
                            "data-is-null",
                            NullPointerException("")
                        ).let {
                            task.state.j(
                                null,
                                it
                            )
                        }

                        Analytics.analyticsHolder.getInstance().report(1, 0, response.errorMsg, "", "")

                    }
                } else {
                    // A null response posts the error without an analytics report.
                    ErrorResult(
                        "data-is-null",
                        NullPointerException("")
                    ).let {
                        task.state.j(
                            null,
                            it
                        )
                    }
                }
                // Reached on every path, so loading is cleared after success, failure or a null
                // response.
                task.loading = false
            }
            7 -> {
                val response = responseSuccess as MSApiResponse<*>?
                if (response != null) {
                    val viewModel = payload as FavoriteListViewModel
                    if (response.isSuccess()) {
                        val data =
                            (response.dataResult as VoFavoriteDataResult).data
                        // The list data goes to a FavoriteListUpdateTask, launched through ae4.C
                        // with value and the view model, while the matching hasMore flag is set
                        // directly below.
                        ae4.C(
                            e26.a(viewModel),
                            h41.c,
                            null,
                            FavoriteListUpdateTask(value, viewModel, data, null),
                            2
                        )
                        if (value == 1) {
                            (viewModel.primaryHasMore.value as ur5<Boolean?>).value =
                                (response.dataResult as VoFavoriteDataResult).hasMore
                        } else if (value == 2) {
                            (viewModel.secondaryHasMore.value as ur5<Boolean?>).value =
                                (response.dataResult as VoFavoriteDataResult).hasMore
                        }
                    } else if (value == 1) {
                        viewModel.primaryList().value =
                            ArrayList<VoVideInfo>()
                        (viewModel.primaryHasMore.value as ur5<Boolean?>).value =
                            false
                    } else if (value == 2) {
                        viewModel.secondaryList().value =
                            ArrayList<VoVideInfo>()
                        (viewModel.secondaryHasMore.value as ur5<Boolean?>).value =
                            false
                    }
                }
            }
            9 -> {
                val response = responseSuccess as MSApiResponse<*>?
                if (response != null) {
                    // Success needs non-null, non-empty data. Anything else posts an empty-tagged
                    // result with value, false and an empty list, so an empty response never
                    // becomes an error.
                    if (response.isSuccess() && (response.dataResult as VoLikeDataResult?)?.data != null && !(response.dataResult as VoLikeDataResult).data.isEmpty()) {
                        (payload as LikeListViewModel).likeState.value =
                            DataResult("success", response.dataResult)
                    } else {
                        (payload as LikeListViewModel).likeState.value =
                            DataResult(
                                "empty",
                                VoLikeDataResult(
                                    Integer.valueOf(value),
                                    java.lang.Boolean.valueOf(false),
                                    ArrayList<VoVideInfo>()
                                )
                            )
                    }
                }
            }
            12 -> {
                val response = responseSuccess as MSApiResponse<*>?
                if (response != null) {
                    if (response.isSuccess()) {
                        (payload as BookListViewModel).bookList().value =
                            response.dataResult as VoBookListResult?
                        if (value == 1) {
                            Analytics2.submit(
                                ResponseTask(
                                    5,
                                    response,
                                    payload as BookListViewModel
                                )
                            )
                        }
                    } else {
                        (payload as BookListViewModel).bookList().value =
                            VoBookListResult(value, false, ArrayList<Book>())
                    }
                } else {
                    (payload as BookListViewModel).bookList().value =
                        VoBookListResult(value, false, ArrayList<Book>())
                }
            }
            else -> {
                val response = responseSuccess as MSApiResponse<*>?
                val videoListTask = payload as VideoListTask
                if (response != null) {
                    if (response.isSuccess()) {
                        val videoListDataResult = response.dataResult as VideoListDataResult?
                        val videoIds =
                            videoListTask.videoIds

                        // When value is 1 the known ids are cleared first, so only this response's
                        // ids remain. Other values keep adding to the ids already held.
                        if (value == 1) {
                            videoIds.clear()
                        }
                        if (videoListDataResult != null && videoListDataResult.data != null) {
                            for (voVideInfo in videoListDataResult.data) {
                                // Each id is added only once. A null element makes the !! throw.
                                if (!videoIds.contains(voVideInfo!!.id)) {
                                    videoIds.add(voVideInfo.id)
                                }
                            }
                        }
                        DataResult("success", response.dataResult)
                            .let {
                                videoListTask.state.j(
                                    null,
                                    it
                                )
                            }
                        if (value == 1) {
                            Analytics2.submit(
                                ResponseTask(
                                    11,
                                    response,
                                    videoListTask
                                )
                            )
                        }
                    } else {

                        Analytics.analyticsHolder.getInstance().report(1, 0, response.errorMsg, "", "")

                        ErrorResult(
                            "data-is-null",
                            NullPointerException("")
                        ).let {
                            videoListTask.state.j(
                                null,
                                it
                            )
                        }
                    }
                } else {
                    ErrorResult(
                        "data-is-null",
                        NullPointerException("")
                    ).let {
                        videoListTask.state.j(
                            null,
                            it
                        )
                    }
                }
                // Cleared on every path, after the result has been posted.
                videoListTask.loading = false
            }
        }
    }


    constructor(builder: VodConfigBuilder) {
        // Copies the cache directory and size so that toString can report them for kind 19.
        kind = 19
        payload = builder.cacheDirPath as String?
        value = builder.maxCacheSize
    }

    public override fun toString(): String {
        return when (kind) {
            // Kind 8 renders only the first value chars and ignores spare capacity. Kind 19 prints
            // the cache settings with a fixed loaderType of 0.
            8 -> String(payload as CharArray, 0, value)
            19 -> "VodConfig{cacheDirPath='${payload as String?}', maxCacheSize=${value}, loaderType=0}"
            else -> super.toString()
        }
    }
}
