/*
 * Parses the path's UTF-8 text with PathParser and wraps it in TaskCounter; options are not read.
 */
package unnamed

object PathToFileMapper : (OkioPath, PathOptions) -> FileSource {
    override fun invoke(path: OkioPath, options: PathOptions): FileSource {
        val normalizedPath = PathParser.parse(path.bytes.utf8(), true).bytes.utf8()
        val sanitizedPath = TaskCounter(normalizedPath)
        return sanitizedPath
    }
}
