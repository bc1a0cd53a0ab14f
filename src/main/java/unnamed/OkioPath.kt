package unnamed

import java.io.File
import java.nio.file.Path
import java.nio.file.Paths

/**
 * Paths are compared, hashed and checked for equality by their raw bytes, so `a/b` and `a\b` are
 * distinct paths.
 */
class OkioPath constructor(val bytes: ByteSequence) : Comparable<OkioPath> {

    companion object {
        val separator = File.separator
    }

    fun segments(): ArrayList<ByteSequence> {
        val result = ArrayList<ByteSequence>()
        val rootLength = PathSupport.rootLength(this)
        // Segments start after the root, and a backslash right after the root is skipped as well.
        // With no root, rootLength is -1 and parsing starts at 0.
        var segmentStart =
            if (rootLength == -1) 0 else if (rootLength < bytes.size && bytes[rootLength] == '\\'.code.toByte()) rootLength + 1 else rootLength

        var i = segmentStart
        val size = bytes.size
        while (i < size) {
            // Both separators split. Adjacent separators yield an empty segment, but a trailing
            // separator adds none: `a//b/` gives [a, "", b].
            if (bytes[i] == '/'.code.toByte() || bytes[i] == '\\'.code.toByte()) {
                result.add(bytes.substring(segmentStart, i))
                segmentStart = i + 1
            }
            i++
        }

        if (segmentStart < bytes.size) {
            result.add(bytes.substring(segmentStart, bytes.size))
        }

        return result
    }

    /** The last element of this path, or an empty string for a root path.  */
    fun name(): String {
        val slash = PathSupport.slash
        val backslash = PathSupport.backslash
        var startIndex = bytes.lastIndexOf(slash)
        // The backslash is only searched for when the path has no forward slash.
        if (startIndex == -1) startIndex = bytes.lastIndexOf(backslash)
        var result = if (startIndex != -1) {
            bytes.substring(startIndex + 1) // Strip the leading slash.
        } else if (volumeLetter() != null && bytes.size == 2) {
            ByteSequence.EMPTY // A bare volume letter like `c:` has an empty name.
        } else {
            bytes // This is either a simple file name or a root path.
        }
        return result.utf8()
    }

    fun parent(): OkioPath? {
        // A root, the current-directory path or a path ending in the parent-directory segment has no parent.
        if (bytes == PathSupport.currentDirectory ||
            bytes == PathSupport.slash ||
            bytes == PathSupport.backslash ||
            bytes.endsWith(PathSupport.parentDirectory) && (
                    bytes.size == 2 ||
                            bytes.rangeEquals(bytes.size - 3, PathSupport.slash, 0, 1) ||
                            bytes.rangeEquals(bytes.size - 3, PathSupport.backslash, 0, 1)
                    )
        ) {
            return null
        }
        // If our path is *within* a volume letter root, like `c:/foo`, return C:/ as the parent.
        var slashIndex = bytes.lastIndexOf(PathSupport.slash)
        if (slashIndex == -1) slashIndex =
            bytes.lastIndexOf(PathSupport.backslash)
        // volumeLetter() is null for any path containing '/', so this only matches backslash forms
        // like `c:\foo`.
        if (slashIndex == 2 && volumeLetter() != null) {
            return if (bytes.size == 3) null // No parent: path is `c:\`.
            else OkioPath(
                bytes.substring(0, 3)
            ) // Return parent of `c:\foo` --> `c:\`.
        }
        if (slashIndex == 1 && bytes.startsWith(PathSupport.backslash)) {
            return null // No parent: path is a UNC root like `\\server`.
        }
        // If our path is relative to a volume letter, like `c:foo`, return `c:` as the parent.
        if (slashIndex == -1 && volumeLetter() != null) {
            return if (bytes.size == 2) null // No parent: path is `c:`.
            else OkioPath(
                bytes.substring(0, 2)
            ) // Return parent of `c:foo` --> `c:`.
        }
        // Handle the case where there's no separators, which means this is relative to the current dir.
        if (slashIndex == -1) {
            return OkioPath(PathSupport.currentDirectory)
        }
        // Handle the case where a '/'  or '\' is the first character and return the root.
        return if (slashIndex == 0) {
            OkioPath(
                bytes.substring(0, 1)
            )
        } else OkioPath(bytes.substring(0, slashIndex))
    }

    override fun compareTo(other: OkioPath): Int = bytes.compareTo(other.bytes)


    fun volumeLetter(): Char? {
        // A path containing a slash has no volume letter.
        if (bytes.indexOf(PathSupport.slash) != -1) return null
        if (bytes.size < 2) return null
        // Byte 1 must be ':' and byte 0 an ASCII letter, so `C:` qualifies but `1:` does not.
        if (bytes.getByte(1).toInt() != ':'.code) return null
        val c = bytes.getByte(0).toInt().toChar()
        return if (c in 'a'..'z' || c in 'A'..'Z')
            c // Track the 'C' in 'C:\'.
        else null
    }

    fun resolve(child: String): OkioPath {
        val buffer = DataBuffer()
        buffer.writeUtf8(child)
        return PathSupport.resolve(this, PathSupport.toPath(buffer, false), false)
    }

    fun toFile(): File {
        return File(bytes.utf8())
    }

    override fun equals(other: Any?) = other is OkioPath && other.bytes == bytes
    override fun hashCode() = bytes.hashCode()

    override fun toString() = bytes.utf8()

    fun toPath(): Path {
        return Paths.get(bytes.utf8())
    }
}
