package unnamed

import com.facebook.appevents.internal.FileDownloadTask
import java.io.File

/**
 * Told when a model asset file is on disk: the Facebook SDK's download callback under the name
 * CallbackAdapter2 and ShakeListener implement it by.
 */
interface FileReadyListener : FileDownloadTask.Callback {
    fun onFileReady(file: File)

    override fun onComplete(file: File) = onFileReady(file)
}
