/*
 * Adapts prefetch boundary callbacks onto a PrefetchCallback, casting it to ViewTextCollector on
 * each outcome. onFailure builds a PrefetchNetworkException carrying serverStatusCode when code is
 * 1, and otherwise a PrefetchException holding only the message.
 */
package unnamed

import androidx.webkit.PrefetchException
import androidx.webkit.PrefetchNetworkException

import org.chromium.support_lib_boundary.PrefetchOperationCallbackBoundaryInterface

class PrefetchCallbackAdapter(val callback: PrefetchCallback) : PrefetchOperationCallbackBoundaryInterface {

    // The receiver takes no action on either outcome.
    override fun onSuccess() {
        val receiver = this.callback as ViewTextCollector
    }

    override fun onFailure(code: Int, message: String, serverStatusCode: Int) {
        val callback = this.callback
        if (code == 1) {
            val error = PrefetchNetworkException(message, serverStatusCode)
            val receiver = callback as ViewTextCollector
            return
        }
        val error = PrefetchException(message)
        val receiver = callback as ViewTextCollector
    }
}
