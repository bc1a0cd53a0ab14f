/*
 * Answers metadata queries for paths inside a zip archive from a prebuilt map of entries, and
 * reopens the archive file only when an entry's local header must be read.
 */
package unnamed

class ZipFileSystem(
    val zipPath: OkioPath,
    val fileSystem: StorageFileSystem,
    val entries: Map<OkioPath, ArchiveEntry>,
) : PathOptions() {
    override fun metadataOrNull(path: OkioPath): EntryMetadata? {
        val canonicalPath: OkioPath = PathResolver.resolve(ROOT, path, true)
        val entry = entries[canonicalPath] ?: return null
        val basicMetadata = EntryMetadata(
            !entry.isDirectory,
            entry.isDirectory,
            if (entry.isDirectory) null else entry.size,
            null,
            entry.lastModifiedAtMillis,
            null,
        )
        // An offset of -1 leaves no local header to read, so the metadata built from the map entry
        // is returned.
        if (entry.offset == -1L) {
            return basicMetadata
        }
        return fileSystem.openReadOnly(zipPath).use { fileHandle ->
            ViewBindings.buffer(fileHandle.source(entry.offset)).use { source ->
                ZipHeaders.readLocalHeader(source, basicMetadata)
            }
        }
    }

    companion object {
        val ROOT = PathParser.parse("/", false)
    }
}
