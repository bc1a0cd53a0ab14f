package unnamed

import java.io.File

/**
 * Written from its callers (SettingActionTask): deleting a file or a whole folder, and the size of
 * a folder.
 */
object FileUtils {

    /** Deletes the file, or the folder with everything in it; null does nothing. */
    @JvmStatic
    fun deleteFile(file: File?) {
        if (file == null) return
        if (file.isDirectory) {
            file.listFiles()?.forEach { deleteFile(it) }
        }
        file.delete()
    }

    /** The bytes of all files under the folder, 0 for one that can't be listed. */
    @JvmStatic
    fun getDirSize(dir: File): Long {
        var size = 0L
        dir.listFiles()?.forEach { size += if (it.isDirectory) getDirSize(it) else it.length() }
        return size
    }
}
