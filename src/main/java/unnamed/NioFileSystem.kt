/*
 * Looks up metadata and performs atomic moves through java.nio.file, converting each Path with
 * toPath before the call. metadataOrNull returns null for a missing or unreadable entry instead of
 * throwing. atomicMove narrows nio exceptions to FileNotFoundException or IOException.
 */
package unnamed

import java.io.FileNotFoundException
import java.io.IOException
import java.nio.file.FileSystemException
import java.nio.file.Files
import java.nio.file.LinkOption
import java.nio.file.NoSuchFileException
import java.nio.file.StandardCopyOption
import java.nio.file.attribute.BasicFileAttributes
import java.nio.file.attribute.FileTime

/**
 * A [FileSystem] that reads metadata and moves files through the java.nio.file APIs.
 */
class NioSystemFileSystem : FileSystem() {
  override fun metadataOrNull(path: Path): FileMetadata? {
    val nioPath = path.toPath()
    val attributes = try {
      // NOFOLLOW_LINKS describes a symlink itself rather than its target. FileSystemException
      // covers NoSuchFileException, so a missing path yields null.
      Files.readAttributes(nioPath, BasicFileAttributes::class.java, LinkOption.NOFOLLOW_LINKS)
    } catch (e: FileSystemException) {
      return null
    }
    val symlinkTarget = if (attributes.isSymbolicLink) {
      Files.readSymbolicLink(nioPath).toString().toOkioPath(false)
    } else {
      null
    }
    return FileMetadata(
      isRegularFile = attributes.isRegularFile,
      isDirectory = attributes.isDirectory,
      symlinkTarget = symlinkTarget,
      size = attributes.size(),
      createdAtMillis = attributes.creationTime()?.toEpochMillisOrNull(),
      lastModifiedAtMillis = attributes.lastModifiedTime()?.toEpochMillisOrNull(),
      lastAccessedAtMillis = attributes.lastAccessTime()?.toEpochMillisOrNull(),
    )
  }

  @Throws(IOException::class)
  override fun atomicMove(source: Path, target: Path) {
    try {
      // REPLACE_EXISTING lets the move overwrite a target that already exists.
      Files.move(source.toPath(), target.toPath(), StandardCopyOption.ATOMIC_MOVE, StandardCopyOption.REPLACE_EXISTING)
    } catch (e: NoSuchFileException) {
      throw FileNotFoundException(e.message)
    } catch (e: UnsupportedOperationException) {
      throw IOException("atomic move not supported")
    }
  }

  override fun toString(): String = "NioSystemFileSystem"

  /**
   * A zero timestamp becomes null, so a file system that reports 0 for a time it does not track
   * leaves that field unset.
   */
  fun FileTime.toEpochMillisOrNull() = toMillis().takeIf { it != 0L }
}
