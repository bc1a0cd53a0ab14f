package unnamed

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Progress of the in-app update download, as the update bar shows it.
 */
object UpdateManager {
    /** Shows the bar as an indeterminate (linear) progress again, e.g. after an install was cancelled. */
    const val PERCENT_LINEAR = -1

    val downloadPercentFlow = MutableSharedFlow<Int>(replay = 1)
}
