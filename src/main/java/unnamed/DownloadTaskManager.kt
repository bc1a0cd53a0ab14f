package unnamed

import com.velrotor.kt.core.datamanger.bean.Book
import java.util.concurrent.ConcurrentHashMap

/** Chapter download tasks by book id, which the reader stops when it closes. */
object DownloadTaskManager {

    class Task(val book: Book) {
        val waitingChapters = ArrayList<Int>()
        val lock = Any()
        var isStopped = false
    }

    val changeSourceJobMap = ConcurrentHashMap<String, Task>()
    val summaryCache = ConcurrentHashMap<String, String>()
    val cleanupTimestamps = ConcurrentHashMap<String, Long>()
}
