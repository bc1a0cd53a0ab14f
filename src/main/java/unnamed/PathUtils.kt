package unnamed

import java.io.File

/** Builds a file path under a root directory, one name per level. */
object PathUtils {
    fun getFile(root: File, vararg subDirs: String): File = subDirs.fold(root) { dir, name -> File(dir, name) }
}
