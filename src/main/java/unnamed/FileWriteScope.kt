package unnamed

import java.io.File
import java.io.FileOutputStream

/**
 * Writes values into [file], syncing the stream to disk before it is closed.
 */
class FileWriteScope(
    file: File,
    writer: ElementWriter
) : ResultCollector(file, writer), vb6 {

    override suspend fun write(value: Any?) {
        check(!closed.get()) { "This scope has already been closed." }
        // Opening the file truncates it, so each write replaces the previous content.
        FileOutputStream(file).use {
            writer.writeTo(value, OutputStreamWrapper(it))
            // Forces the bytes to the device before the stream closes.
            it.fd.sync()
        }
    }
}
