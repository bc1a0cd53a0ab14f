package unnamed

import android.view.View
import android.view.WindowInsets
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

// What DispatchingFunction's kinds 3 and 4 read: a screen's status-bar insets holder (no such
// screen is in the tree) and kotlinx.coroutines' flow collector check (internal there). Only the
// members those kinds use; nothing in the app creates them.

/** The window insets as kind 3 reads them. */
class InsetsCompat(val windowInsets: WindowInsets)

class StatusBarHolder(val binding: StatusBarBinding)

class StatusBarBinding(val content: View, val vwStatusBar: View)

/** kotlinx.coroutines' SafeCollector: the context the flow is collected in. */
class SafeCollector(val collectContext: CoroutineContext)

object JobKey {
    val INSTANCE: CoroutineContext.Key<Job> = Job
}

/** kotlinx.coroutines' scope coroutine, which the check walks through to the collector's job. */
interface CompletionStateException : Job
