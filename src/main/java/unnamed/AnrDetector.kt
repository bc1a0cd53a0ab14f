/*
 * Reports ANRs of this app. reportAnrStackTrace scans the ActivityManager's processes in error
 * state. For each NOT_RESPONDING entry with this app's uid, it turns the main thread's current
 * stack into a JSON array of frame strings and submits it as an ErrorReport. lastStackTrace keeps
 * its value across calls, so the same stack is not sent twice in a row.
 */
package unnamed

import android.app.ActivityManager
import android.os.Looper
import android.os.Process
import org.json.JSONArray
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

object AnrDetector {
    val appUid = Process.myUid()

    val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    // 防抖：上一次上报的堆栈，避免重复上报
    var lastStackTrace = ""

    val helper = BackgroundTask(0)

    @JvmStatic
    fun reportAnrStackTrace(activityManager: ActivityManager?) {
        // Does nothing once CrashGuard has recorded a crash for this class. Any throwable raised
        // inside is passed to CrashGuard and does not propagate.
        if (CrashGuard.hasCrashed(AnrDetector::class.java) || activityManager == null) {
            return
        }
        try {
            val processErrorStateList = activityManager.processesInErrorState ?: return
            processErrorStateList.forEach {
                // 过滤目标进程
                if (it.condition != ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING || it.uid != appUid) {
                    return@forEach
                }
                val mainThread = Looper.getMainLooper().thread
                val stackTrace = mainThread.stackTrace
                val jsonArray = JSONArray()
                for (element in stackTrace) {
                    jsonArray.put(element.toString())
                }
                val jsonString = jsonArray.toString()
                // A report is sent only when the stack differs from the last one sent and
                // mainThread.isSmoke holds, and only then is lastStackTrace updated.
                if (jsonString != lastStackTrace && mainThread.isSmoke) {
                    lastStackTrace = jsonString
                    ErrorReport.create(it.shortMsg, jsonString).submit()
                }
            }
        } catch (e: Throwable) {
            CrashGuard.handle(AnrDetector::class.java, e)
        }
    }
}
