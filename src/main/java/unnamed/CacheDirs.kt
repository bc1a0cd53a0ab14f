/*
 * Resolves a root directory once, using app-specific external storage and falling back to internal
 * files storage when that is null, then exposes cache subdirectories under it as Lazy File values.
 * Each Lazy builds only a File path on its first .value, and nothing here creates the directories,
 * so callers must call mkdirs before writing.
 */
package unnamed

import com.velrotor.kt.core.utils.ext.appCxt
import java.io.File
import java.util.concurrent.ConcurrentHashMap

object CacheDirs {
    /**
     * 应用外部存储根目录，不可用时使用内部文件目录
     */
    val rootDir: File = appCxt.let { context ->
        context.getExternalFilesDir(null) ?: context.filesDir
    }

    private val dirMap = ConcurrentHashMap<String, File>()

    init {
        // 书籍缓存路径
        val pathBuilder = StringBuilder(rootDir.absolutePath)
        val subDir = "book_cache"
        if (subDir.isNotEmpty()) {
            pathBuilder.append(File.separator)
            pathBuilder.append(subDir)
        }
        pathBuilder.toString()
    }

    /**
     * 书籍缓存目录
     */
    val bookCacheDir = lazy {
        File(rootDir, "book_cache")
    }

    /**
     * 章节缓存目录
     */
    val chapterCacheDir = lazy {
        File(rootDir, "chapter_cache")
    }

    /**
     * 图片缓存目录
     */
    val imageCacheDir = lazy {
        File(rootDir, "image_cache")
    }

    /**
     * 音频缓存目录
     */
    val audioCacheDir = lazy {
        File(rootDir, "audio_cache")
    }

    /**
     * 临时缓存目录
     */
    val tempCacheDir = lazy {
        File(rootDir, "temp_cache")
    }

    /**
     * 日志目录
     */
    val logCacheDir = lazy {
        File(rootDir, "logs")
    }
}
