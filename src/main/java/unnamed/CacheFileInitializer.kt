/*
 * Appends holder.fileName directly to the directory's absolute path, runs prepareFile on that
 * File, then returns it.
 */
package unnamed

import java.io.File

class CacheFileInitializer(private val holder: CacheDirectoryHolder) : () -> File {
    override fun invoke(): File {
        val fileName = holder.fileName
        val cacheFile = File(holder.directory.absolutePath + fileName)
        CacheDirectoryHolder.prepareFile(holder, cacheFile)
        return cacheFile
    }
}
