package unnamed

import android.view.View
import android.view.ViewGroup

/**
 * The walk is lazy: no view is visited until the sequence is iterated.
 */
class ViewTreeSequence(private val view: View) {
    // The view itself followed by all of its descendants.
    fun allViews(): Sequence<View> = sequence {
        yield(view)
        if (view is ViewGroup) {
            yieldAll(DescendantViewSequence(view))
        }
    }
}
