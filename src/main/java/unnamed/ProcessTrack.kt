package unnamed

import android.app.Application
import android.content.Context
import com.velrotor.kt.core.utils.ext.appCxt
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import org.json.JSONArray

// The crash/ANR tracker's helpers (that SDK's own, not served) under the names AppUtils' track log
// calls: the process-track folder, its JSON-lines files, quiet closing and a caught crash's report.

/** The messages of an error and its causes. */
class ErrorTrace private constructor(val messages: MutableList<String>) {
    companion object {
        @JvmStatic
        fun of(error: Throwable, cause: Throwable?): ErrorTrace =
            ErrorTrace(generateSequence(cause ?: error) { it.cause }.mapNotNull { it.message }.toMutableList())
    }
}

/** The tracker's root folder: the app's files folder. */
object Preconditions2 {
    @JvmStatic
    fun getRootDir(context: Context): File = context.filesDir
}

/** The context the tracker was started with: the application. */
object LogConfig2 {
    @JvmStatic
    val context: Context
        get() = appCxt
}

/** A crash the tracker caught while it worked: logged under its tag. */
object CrashCatcher {
    @JvmStatic
    fun report(error: Throwable, tag: String) {
        LogUtil2.logError(tag, error.toString())
    }
}

object StreamUtils {
    @JvmStatic
    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (ignore: IOException) {
        }
    }
}

/** One "anr_trace" line of a process's track file. */
class AnrTrace(val line: String)

/** A track file holds one entry a line. */
object TrackFileUtils {
    /** The lines of [file] from byte [offset] on. */
    @JvmStatic
    fun readJsonLines(file: File, offset: Long): JSONArray {
        val lines = JSONArray()
        RandomAccessFile(file, "r").use { raf ->
            raf.seek(offset)
            while (true) lines.put(raf.readLine()?.let { String(it.toByteArray(Charsets.ISO_8859_1), Charsets.UTF_8) } ?: break)
        }
        return lines
    }

    @JvmStatic
    fun writeText(file: File, text: String, append: Boolean) {
        file.parentFile?.mkdirs()
        if (append) file.appendText(text) else file.writeText(text)
    }
}

object CoroutineLauncher {
    /** The name of this process. */
    @JvmStatic
    fun getProcessName(): String? = Application.getProcessName()
}
