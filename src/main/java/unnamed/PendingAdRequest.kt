package unnamed

import android.view.ViewGroup
import java.lang.ref.WeakReference

/**
 * A container waiting for a native ad, and whom to tell whether one was shown in it.
 */
class PendingAdRequest(val containerRef: WeakReference<ViewGroup>, val callback: (Boolean) -> Unit)
