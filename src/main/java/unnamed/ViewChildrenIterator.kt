/*
 * Returns an iterator over the children of a ViewGroup, and null for any other view.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

object ViewChildrenIterator : (View) -> Iterator<View>? {
    override fun invoke(view: View): Iterator<View>? {
        return if (view is ViewGroup) ViewGroupChildIterator(view) else null
    }
}
