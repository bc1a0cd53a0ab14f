/*
 * Collects several unrelated callbacks in one class. It logs notification-permission results and
 * profile-install codes, turns a task's Bundle into a notification intent holder, pads a view by
 * system insets, builds reference-queue-backed cache entries, and records file paths in a
 * duplicatelog SQLite table. All the cache methods cast their Segment to WeakSegment, so they only
 * work with segments made by createReferenceStore. saveDuplicateLog calls isDuplicate first, so a
 * path that is already stored is not inserted again.
 */
package unnamed

import android.content.ContentValues
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.Path
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.hjq.permissions.OnPermissionCallback
import com.velrotor.kt.core.datamanger.sp.SPHelper
import java.io.Serializable
import okhttp3.ResponseBody
import org.chromium.support_lib_boundary.SpeculativeLoadingConfigBoundaryInterface
import org.json.JSONArray

class AppHelper : ProfileInstallListener, EntryHelper, Continuation<Any?, Any?>, ResponseMapper, BitmapListener,
    OnPermissionCallback, WindowInsetsListener, SpeculativeLoadingConfigBoundaryInterface {

    constructor() {
        ModifierState.of()
        com.google.common.collect.h.of()
    }

    // Used by the shared instances; does no setup
    constructor(mode: Int)

    override fun onComplete() {
    }


    override fun onResult(
        grantedList: MutableList<String>,
        deniedList: MutableList<String>
    ) {
        // The denied flag is stored before either event is sent. A non-empty denied list counts as
        // denied even when some permissions were granted.
        SPHelper.setNotificationDenied(deniedList.isNotEmpty())
        // Both branches send the same accountId payload and differ only in the event name.
        if (deniedList.isNotEmpty()) {
            val tracker = EventTracker.holder.get()
            val bundle = Bundle()
            bundle.putString("accountId", UserSessionManager.instance.currentUser().accountId)
            tracker.logEvent("notification_denied", bundle)
        } else {
            val tracker = EventTracker.holder.get()
            val bundle = Bundle()
            bundle.putString("accountId", UserSessionManager.instance.currentUser().accountId)
            tracker.logEvent("notification_allowed", bundle)
        }
    }

    override fun onBitmapReady(pool: BitmapPool, bitmap: Bitmap) {
    }


    override fun onProfileInstallResult(code: Int, data: Serializable?) {
        var str = ""
        // Codes not listed here, such as 9, leave str empty, so the log line has no message.
        when (code) {
            1 -> str = "RESULT_INSTALL_SUCCESS"
            2 -> str = "RESULT_ALREADY_INSTALLED"
            3 -> str = "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> str = "RESULT_NOT_WRITABLE"
            5 -> str = "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> str = "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> str = "RESULT_IO_EXCEPTION"
            8 -> str = "RESULT_PARSE_EXCEPTION"
            10 -> str = "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> str = "RESULT_DELETE_SKIP_FILE_SUCCESS"
        }
        // For codes 6, 7 and 8, data is cast to Throwable, so for those codes it must be a
        // Throwable or null, or the cast throws ClassCastException.
        when (code) {
            8 -> Log.e("ProfileInstaller", str, data as Throwable?)
            7 -> Log.e("ProfileInstaller", str, data as Throwable?)
            6 -> Log.e("ProfileInstaller", str, data as Throwable?)
            else -> Log.d("ProfileInstaller", str)
        }
    }

    override fun onProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun getMaxPrefetches(): Int {
        throw NullPointerException()
    }

    override fun getPrefetchTTLSeconds(): Int {
        throw NullPointerException()
    }

    override fun getMaxPrerenders(): Int {
        throw NullPointerException()
    }

    /**
     * task.result throws if the task failed, and the cast throws if the result is not a Bundle.
     * The method returns null when the Bundle has no notification_data Parcelable.
     */
    override fun then(task: Task<Any?>): Any? {
        val extra: Bundle = task.result as Bundle
        val intent: Intent? = extra.getParcelable("notification_data")
        return if (intent != null) {
            NotificationIntentHolder(intent)
        } else {
            null
        }
    }

    /**
     * This only narrows the type; any value that is neither a ResponseBody nor null throws
     * ClassCastException.
     */
    override fun castResponse(value: Any?): Any? {
        return value as ResponseBody?
    }

    companion object {
        @JvmField
        var enabled: Boolean = false
        @JvmField
        val sentinel = AppHelper(0)
        @JvmField
        val emptyHolder = AppHelper(0)
        @JvmField
        val defaultInstance = AppHelper(0)
        @JvmField
        val stubHolder = AppHelper(0)

        /**
         * Builds a new Path holding one straight segment, for example from (0,0) to (10,5).
         */
        @JvmStatic
        fun createLinePath(startX: Float, startY: Float, endX: Float, endY: Float): Path {
            val sb = Path()
            sb.moveTo(startX, startY)
            sb.lineTo(endX, endY)
            return sb
        }

        @JvmStatic
        fun collectCrashReports() {
            // Nothing is read or sent when this guard returns true.
            if (com.facebook.internal.d0.s()) {
                return
            }

            val dir = Colors.reportsDirectory()
            // A null directory, or a null result from listFiles, becomes an empty array, so an
            // empty JSONArray is sent.
            val files = dir?.listFiles(ReportFileFilter(3)) ?: arrayOf()

            val reports = files.map { ReportLoader.load(it) }

            // Invalid reports are dropped before sorting, so they never take one of the five
            // slots.
            val validReports = reports.filter { it.isValid() }

            val sortedReports = validReports.sortedWith(ReportComparator(4))

            val reportsJSONArray = JSONArray()
            // minOf caps the upload at five: with 8 sorted reports only indices 0 to 4 are added,
            // and with 3 reports all three are added.
            for (i in 0 until minOf(sortedReports.size, 5)) {
                reportsJSONArray.put(sortedReports[i])
            }

            // The handler gets the whole sorted list, not just the reports that were sent.
            Colors.sendReports("crash_reports", reportsJSONArray, ReportResponseHandler(1, sortedReports))
        }

    }

    override fun getStrength(): ReferenceStrength = ReferenceStrength.WEAK

    /**
     * relativePadding is changed in place, so each call adds the insets onto whatever it already
     * holds. The top inset is never applied; only bottom, start and end grow.
     */
    override fun applyWindowInsets(
        view: View,
        insets: InsetsCompat,
        relativePadding: RelativePadding
    ): InsetsCompat {
        // 更新 RelativePadding 对象，添加底部 inset
        relativePadding.bottom += insets.bottomInset()

        // 检查视图是否为 RTL（右到左）
        val isRtl = view.layoutDirection == View.LAYOUT_DIRECTION_RTL

        // 获取左侧和右侧 inset
        val startInset = insets.leftInset()
        // Left and right are physical edges, and the swap below maps them to start and end. For
        // example, in RTL with left 0 and right 24, start gains 24 and end gains 0.
        val endInset = insets.rightInset()

        // 更新 relativePadding 的 start 和 end 属性
        relativePadding.start += if (isRtl) endInset else startInset
        relativePadding.end += if (isRtl) startInset else endInset

        // 应用调整后的 padding 到视图
        view.setPaddingRelative(
            relativePadding.start,
            relativePadding.top,
            relativePadding.end,
            relativePadding.bottom
        )

        // 返回未经过消耗的 inset
        return insets
    }

    override fun getReferenceStrength(): ReferenceStrength {
        return ReferenceStrength.WEAK
    }


    /**
     * The new weak value reference is installed before the old one is cleared, so the entry always
     * holds a reference. Clearing drops the old referent.
     */
    override fun replaceReference(
        segment: Segment,
        entry: ReferenceEntry,
        obj: Any?
    ) {
        // These casts throw ClassCastException for any other Segment or entry type.
        segment as WeakSegment
        entry as ReferenceBase

        val oldWeak = entry.valueReference
        entry.valueReference = WeakValueReference(segment.queueForValues, obj, entry)
        oldWeak.clear()

    }

    /**
     * Builds a WeakSegment, the only Segment type the other cache methods accept.
     */
    override fun createReferenceStore(
        map: LocalCacheMap,
        size: Int
    ): Segment {
        return WeakSegment(map, size)
    }

    override fun copyReference(
        segment: Segment,
        entry: ReferenceEntry,
        next: ReferenceEntry?
    ): ReferenceEntry? {
        segment as WeakSegment
        entry as ReferenceBase
        next as ReferenceBase?

        val newKey = entry.get()
        // Returns null when the key has been reclaimed or the entry is marked collected, so no
        // copy is made of a dead entry.
        if (newKey == null || Segment.isCollected(entry)) {
            return null
        }

        val hash = entry.hash
        // When next is null a plain ReferenceBase is made; otherwise a ChainedReference links to
        // next. createReference makes the same choice.
        val k: ReferenceBase = if (next == null) {
            ReferenceBase(
                segment.queueForKeys,
                newKey,
                hash
            )
        } else {
            ChainedReference(
                segment.queueForKeys,
                newKey,
                hash,
                next
            )
        }
        // The value reference is rebuilt through copyFor so that it points at the new entry k on
        // the segment's value queue.
        k.valueReference = entry.valueReference.copyFor(segment.queueForValues, k)
        return k
    }

    override fun createReference(
        segment: Segment,
        obj: Any?,
        hash: Int,
        next: ReferenceEntry?
    ): ReferenceEntry {
        segment as WeakSegment
        next as ReferenceBase?

        return if (next == null) {
            ReferenceBase(segment.queueForKeys, obj, hash)
        } else {
            ChainedReference(
                segment.queueForKeys,
                obj,
                hash,
                next
            )
        }
    }


    /**
     * isDuplicate returns false for an empty path, so an empty path still reaches the insert. A
     * failed insert is ignored, and the trim still runs.
     */
    fun saveDuplicateLog(database: SQLiteDatabase?, logFileInfo: LogFileInfo) {
        if (!isDuplicate(database, logFileInfo.path as String?)) {
            if (database != null) {
                try {
                    val values = ContentValues()
                    values.put("path", logFileInfo.path as String?)
                    values.put("insert_time", logFileInfo.time)
                    database.insert("duplicatelog", null, values)
                } catch (th: Throwable) {
                    // ignored
                }
                // Sorted newest first, the first 500 rows are skipped and the rows after them are
                // deleted. With 620 rows, the 120 oldest by insert_time go.
                try {
                    // Keep only the newest 500 entries
                    database.execSQL("delete from duplicatelog where _id in (select _id from duplicatelog order by insert_time desc limit 1000 offset 500)")
                } catch (e: Exception) {
                    // ignored
                }
            }
        }
    }

    /**
     * Any query failure leaves the count at 0, so the path is treated as new.
     */
    fun isDuplicate(database: SQLiteDatabase?, path: String?): Boolean {
        var i = 0
        if (database == null || TextUtils.isEmpty(path)) {
            return false
        }
        try {
            val cursor = database.query(
                "duplicatelog",
                null,
                "path=?",
                arrayOf(path),
                null,
                null,
                null
            )
            i = cursor.count
            cursor.close()
        } catch (th: Throwable) {
            // ignored
        }
        return i > 0
    }
}
