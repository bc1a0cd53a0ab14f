/*
 * Groups unrelated helpers in one singleton object. The process-track helpers share one path
 * scheme, root/apmps/ProcessTrack/<day>/<process>.txt, where the day is the epoch time divided
 * into whole days. writeTrackLog appends timestamped lines to the current process's file, and
 * loadAnrTraces later scans each file in a day folder for its newest line starting with anr_trace.
 * The other members decode crash logs, rotate bitmaps by EXIF orientation, read the app version,
 * load fragments by route or class name, interpolate floats and toggle the light status bar.
 * processTrackFile caches the writer's path after it is first resolved.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.media3.common.ParserException
import androidx.exifinterface.media.ExifInterface
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonObject
import com.obnotra.velrotor.read.activity.BookReadActivity
import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileReader
import java.io.IOException
import java.lang.reflect.Method
import java.util.HashMap

object AppUtils {
    /**
     * Returns null when width or height is missing or not an int, because the failing access
     * throws and is caught; is_fluid_height defaults to false when it is absent.
     */
    fun parseAdSize(json: JsonObject): dramerex.ConfigAdSize? {
        return try {
            val width = json.get("width").asInt
            val height = json.get("height").asInt
            val isFluid = json.get("is_fluid_height")?.asBoolean ?: false
            dramerex.ConfigAdSize(width, height, isFluid)
        } catch (e: Exception) {
            // Before giving up, the exception's message, or its class name when it has none, is
            // appended to the trace messages.
            val messages = ErrorTrace.of(e, e).messages
            messages.add(e.message ?: e.javaClass.name)
            null
        }
    }

    fun getProcessTrackDir(time: Long): File {
        // Rounds the time down to whole days since the epoch, e.g. 172_800_123 ms gives 2;
        // writeTrackLog names its folder by the same rule.
        val dayOffset = (time - time % 86_400_000L) / 86_400_000L
        val baseDir = Preconditions2.getRootDir(LogConfig2.context)
        return File(baseDir, "apmps/ProcessTrack/$dayOffset")
    }

    /**
     * Returns an empty string unless the first line starts with the FATAL jni_android tag and
     * contains the ttwebview marker. Otherwise it rebuilds the report as a Caused by line followed
     * by every later line. Read errors are reported to CrashCatcher and also yield an empty
     * string.
     */
    fun readCrashReport(file: File): String {
        var reader: BufferedReader? = null
        return try {
            reader = BufferedReader(FileReader(file))
            val firstLine = reader.readLine() ?: return ""
            
            val tag = "[FATAL:jni_android.cc"
            val marker = "Please include Java exception stack in crash report ttwebview:"
            
            if (!firstLine.startsWith(tag) || !firstLine.contains(marker)) return ""
            
            val stringBuilder = StringBuilder()
            // Skips the 11 characters of " ttwebview:" so the substring starts right after the
            // colon, e.g. "... ttwebview:abc" keeps "abc".
            val startOffset = firstLine.indexOf(" ttwebview:") + 11
            stringBuilder.append("Caused by: ").append("Please include Java exception stack in crash report").append("\n").append(firstLine.substring(startOffset))
            
            // Every following line is preceded by a newline; the last pass leaves a trailing one
            while (true) {
                stringBuilder.append("\n")
                val line = reader.readLine() ?: break
                stringBuilder.append(line)
            }
            stringBuilder.toString()
        } catch (e: Throwable) {
            CrashCatcher.report(e, "NPTH_CATCH")
            ""
        } finally {
            // Runs on every path, including the early empty returns inside the try.
            StreamUtils.closeQuietly(reader)
        }
    }

    /**
     * Maps each process name to the newest anr_trace line in its file for the day of the given
     * time. Files without such a line are left out, and any file that throws an IOException is
     * skipped.
     */
    fun loadAnrTraces(time: Long): HashMap<String, AnrTrace> {
        val baseDir = getProcessTrackDir(time)
        val folders = baseDir.list()
        val resultMap = HashMap<String, AnrTrace>()
        
        if (folders != null) {
            for (folderName in folders) {
                var targetLine: String? = null
                val logFile = File(baseDir, folderName)
                
                try {
                    val fileSize = logFile.length()
                    // Files over 1 MiB are read only from their last 512 KiB, e.g. a
                    // 3_000_000-byte file is read from offset 2_475_712.
                    val jsonArray = TrackFileUtils.readJsonLines(logFile, if (fileSize > 1_048_576L) fileSize - 524288 else 0L)
                    
                    // Walks from the end so the latest anr_trace entry wins.
                    for (i in jsonArray.length() - 1 downTo 0) {
                        val currentItem = jsonArray.optString(i)
                        if (!TextUtils.isEmpty(currentItem) && currentItem.startsWith("anr_trace")) {
                            targetLine = currentItem
                            break
                        }
                    }
                    
                    if (targetLine != null) {
                        // Undoes writeTrackLog's naming, e.g. com.app_push.txt becomes
                        // com.app:push; every underscore in a name is turned into a colon.
                        val processName = folderName.replace('_', ':').replace(".txt", "")
                        resultMap[processName] = AnrTrace(targetLine)
                    }
                } catch (ignore: IOException) {
                    // Ignore IO errors
                }
            }
        }
        return resultMap
    }

    var processTrackFile: File? = null

    /**
     * Appends "tag msg timestamp" lines to this process's track file, and a tag starting with
     * anr_trace is what loadAnrTraces later picks up. Every failure is swallowed.
     */
    fun writeTrackLog(tag: String, msg: String) {
        try {
            // The path, including its day folder, is fixed at the first call that gets a process
            // name and is reused after that. While the name is null nothing is written, and the
            // lookup is retried on the next call.
            val logFile = if (processTrackFile == null) {
                val procName = CoroutineLauncher.getProcessName()
                
                if (procName == null) null else {
                    val now = System.currentTimeMillis()
                    processTrackFile = File(Preconditions2.getRootDir(LogConfig2.context), "apmps/ProcessTrack/${(now - now % 86_400_000L) / 86_400_000L}/${procName.replace(':', '_')}.txt")
                    processTrackFile
                }
            } else {
                processTrackFile
            }
            
            if (logFile != null) {
                val content = "$tag $msg ${System.currentTimeMillis()}\n"
                TrackFileUtils.writeText(logFile, content, true)
            }
        } catch (ignore: Throwable) {
            // Ignore exceptions
        }
    }

    fun newItemDecoration(parent: RecyclerView, screenCls: Int, pageViewCls: Int): AdapterHolder {
        val defaultWindowEvent = ItemConfig.factory
        val context = parent.context
        // The span count comes from the shared ItemConfig factory and the parent's context.
        val spanCount = ItemConfigFactory.create(defaultWindowEvent, context)
        
        return AdapterHolder(parent, screenCls, pageViewCls, spanCount)
    }

    fun currentThreadId(): Long = Thread.currentThread().id

    @Throws(IOException::class)
    fun decodeRotatedBitmap(length: Int, data: ByteArray): Bitmap {
        val decodedBitmap = BitmapFactory.decodeByteArray(data, 0, length, null)
            ?: throw ParserException.createForMalformedContainer("Could not decode image data", IllegalStateException())
        
        val byteInputStream = ByteArrayInputStream(data)
        val orientationRes = byteInputStream.use { ExifInterface(it) }
        
        // A missing orientation falls back to ORIENTATION_NORMAL, which maps to 0 and returns the
        // decoded bitmap as is.
        val rotationDegrees = when (orientationRes.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            3, 4 -> 180
            6, 7 -> 90
            5, 8 -> 270
            else -> 0
        }
        
        return if (rotationDegrees != 0) {
            val matrix = Matrix()
            matrix.postRotate(rotationDegrees.toFloat())
            // Builds a new bitmap through the matrix, so width and height swap for 90 and 270.
            Bitmap.createBitmap(decodedBitmap, 0, 0, decodedBitmap.width, decodedBitmap.height, matrix, false)
        } else {
            decodedBitmap
        }
    }

    /**
     * Each call makes a fresh cache array with one slot per EncodeMode. The writer is wrapped in a
     * delegate marked busy before the encoder writes the value in object mode.
     */
    fun encodeToWriter(json: JsonFormat, writer: MultiTaskWorker, serializer: ValueSerializer, value: Any?) {
        val mode = EncodeMode.OBJ
        val modeReuseCache = arrayOfNulls<JsonStreamEncoder>(EncodeMode.entries.size)
        
        val delegate = messageHoverContainer()
        delegate.delegate = writer
        delegate.busy = true
        
        val encoder = JsonStreamEncoder(delegate, json, mode, modeReuseCache)
        encoder.encodeValue(serializer, value)
    }

    val cache = PriorityComparator(12)
    val lock = Any()

    fun equalsSafe(a: Any?, b: Any?): Boolean = a == b

    /**
     * Uses the PackageInfoFlags overload from API 33 and the int-flag overload below it. A missing
     * package or a null versionName ends in the catch and returns an empty string.
     */
    fun getAppVersionName(context: Context): String {
        return try {
            val packageInfo = if (Build.VERSION.SDK_INT >= 33) {
                context.packageManager.getPackageInfo(context.packageName, PackageManager.PackageInfoFlags.of(0))
            } else {
                @Suppress("DEPRECATION")
                context.packageManager.getPackageInfo(context.packageName, 0)
            }
            packageInfo!!.versionName!!
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Tries the ARouter route first and falls back to creating fragmentClassName through its
     * no-argument constructor. It throws IllegalStateException, with the cause attached, only when
     * both fail.
     */
    fun loadFragment(routePath: String, fragmentClassName: String, fragmentName: String): Fragment {
        try {
            val instance = ARouter.getInstance().build(routePath).navigation()
            if (instance is Fragment) {
                LogUtil2.logDebug("FragmentLoaderUtils", "$fragmentName 通过 ARouter 加载成功")
                return instance
            }
        } catch (e: Exception) {
            LogUtil2.logError("FragmentLoaderUtils", "$fragmentName ARouter 加载失败: $routePath", e)
        }
        
        // Reached both when navigation throws and when it returns null or something that is not a
        // Fragment.
        LogUtil2.logWarning("FragmentLoaderUtils", "$fragmentName ARouter 返回 null，尝试反射创建: $fragmentClassName")
        
        try {
            val clazz = Class.forName(fragmentClassName)
            // A class that is not a Fragment fails this cast and lands in the same catch.
            val instance = clazz.newInstance() as Fragment
            LogUtil2.logDebug("FragmentLoaderUtils", "$fragmentName 反射创建成功")
            return instance
        } catch (e: Exception) {
            LogUtil2.logError("FragmentLoaderUtils", "$fragmentName 反射创建也失败: $fragmentClassName", e)
            throw IllegalStateException("$fragmentName 加载失败 (路由: $routePath, 类名: $fragmentClassName)", e)
        }
    }

    var reflectMethod: Method? = null

    var initialized = false

    fun getScreenHeight(context: Application): Int = context.resources.displayMetrics.heightPixels

    /**
     * The cast is unchecked, so the function's real parameter types are only checked when it runs;
     * it is always called with src and 1.
     */
    fun invokeContent(src: ContentRecoveryManager, method: Function2<*, *, *>) {
        @Suppress("UNCHECKED_CAST")
        (method as Function2<ContentRecoveryManager, Int, Unit>).invoke(src, 1)
    }

    /**
     * Returns false only for an input type of 0, InputType.TYPE_NULL.
     */
    fun hasInputType(editText: EditText): Boolean = editText.inputType != 0

    /**
     * The result is not clamped: fraction 0 gives start, 1 gives end, and 0.25 between 10 and 20
     * gives 12.5, while values outside 0..1 extrapolate.
     */
    fun lerp(start: Float, end: Float, fraction: Float): Float = end * fraction + start * (1 - fraction)

    /**
     * The flag sets or clears the light-status-bar appearance. On API 30 and up the window's
     * insets controller is updated as well, and the legacy systemUiVisibility bit is changed on
     * every version.
     */
    fun setFullscreen(activity: BookReadActivity, isFullscreen: Boolean) {
        if (Build.VERSION.SDK_INT >= 30) {
            val controller = activity.window.insetsController
            if (controller != null) {
                if (isFullscreen) {
                    InsetsControllerCompat.setLightStatusBars(controller)
                } else {
                    InsetsControllerCompat.clearLightStatusBars(controller)
                }
            }
        }
        
        val decorView: View = activity.window.decorView
        val flags = decorView.systemUiVisibility
        
        // Only this bit changes; the other visibility flags are kept by or-ing it in or and-ing
        // with its inverse.
        val uiFlagLightStatusBar = 0x2000
        if (isFullscreen) {
            decorView.systemUiVisibility = flags or uiFlagLightStatusBar
        } else {
            decorView.systemUiVisibility = flags and uiFlagLightStatusBar.inv()
        }
    }

    val pool2 = HandlerPool(16)

    val emptyPool = HandlerPool(0)

    /**
     * For each anchor, reads the first data slot of its group, where the range runs from the
     * group's data start to the next group's. When that slot holds a ScopeHolder, its owner
     * becomes endIndex. Groups with no data yield the empty marker and are left alone.
     */
    fun setItemListener(count: Viewer, startIndex: List<SlotAnchor>, endIndex: ScopeOwner) {
        if (startIndex.isEmpty()) return
        
        for (i in 0 until startIndex.size) {
            val listenerIndex = count.indexOfAnchor(startIndex[i])
            val groupId = count.groupAddress(listenerIndex)
            val slotStart = count.dataStart(count.groups, groupId)
            
            // Equal bounds mean the group has no slots, e.g. start 4 and end 4.
            val item = if (slotStart < count.dataEnd(count.groups, count.groupAddress(listenerIndex + 1))) {
                count.slots[count.dataAddress(slotStart)]
            } else {
                EmptySlot.marker
            }
            
            if (item is ScopeHolder) {
                item.owner = endIndex
            }
        }
    }
}
