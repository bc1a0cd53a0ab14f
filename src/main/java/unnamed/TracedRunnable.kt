/*
 * Runs a block, optionally inside a trace section named from mFutureName, and reports the outcome
 * to both liveData and completer. On success it posts ng1.X8BYTES to both; any Throwable is posted
 * to liveData as a FailureState and handed to completer.b.
 */
package unnamed

import android.os.Trace
import androidx.concurrent.futures.b

class TracedRunnable(
            val mBitmapTarget: BitmapTarget,
            val mFutureName: String,
            val block: () -> Unit,
            val liveData: MutableLiveData2<Any>,
            val completer: b
        ) : Runnable {

            override fun run() {
                // Read once so that endSection in finally runs exactly when beginSection did, even
                // if tracing is switched meanwhile.
                val enabled = FutureBuilder.isTracingEnabled()
                try {
                    if (enabled) {
                        Trace.beginSection(FutureBuilder.traceName(mFutureName))
                    }

                    try {
                        block()
                        val result = ng1.X8BYTES
                        liveData.postValue(result)
                        completer.a(result)
                    } catch (e: Throwable) {
                        liveData.postValue(FailureState(e))
                        completer.b(e)
                    }
                } finally {
                    if (enabled) {
                        Trace.endSection()
                    }
                }
            }
        }
