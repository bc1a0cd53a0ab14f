package unnamed

import java.io.File

/**
 * Maps each file to a CacheDirectoryHolder rooted at that file and using the given scope's
 * coroutine context.
 */
class FileScopeMapper(
    private val scope: CoroutineScope
) : (File) -> FileSource {
    override fun invoke(file: File): FileSource = CacheDirectoryHolder(
        parentContext = scope.coroutineContext,
        baseDir = file

    )
}
