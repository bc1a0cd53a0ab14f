/*
 * Holds the animator and loading job behind a cold-start progress bar and releases both on
 * cleanup. Cleanup stops the animator first, then cancels the job, and logs once both are
 * released.
 */
package unnamed

import android.animation.ValueAnimator
import android.app.Activity
import android.widget.ProgressBar

class ColdStartManager(
    val activity: Activity,
    val progressBar: ProgressBar,
    val openAdRequest: OpenAdRequest,
) {
    var animator: ValueAnimator? = null

    var loadingJob: Job2? = null
    var isFinished: Boolean = false

    /**
     * Can be called again: both references are nulled, so a later call finds nothing to stop or
     * cancel.
     */
    fun cleanup() {
        stopAnimator()
        loadingJob?.cancel(null)
        loadingJob = null
        LogUtil.d("ColdStartManager", "\u51b7\u542f\u52a8\u6d41\u7a0b\u5b8c\u6210\uff0c\u8d44\u6e90\u5df2\u6e05\u7406")
    }

    fun stopAnimator() {
        animator?.let {
            if (it.isRunning()) {
                it.cancel()
            }
            // Listeners are removed even when the animator was not running, so none stays attached
            // once the reference is dropped.
            it.removeAllListeners()
            it.removeAllUpdateListeners()
        }
        animator = null
    }
}
