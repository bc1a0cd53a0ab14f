/*
 * Walks a ViewGroup's children by index and can remove the last one returned.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

class ViewGroupChildIterator(val viewGroup: ViewGroup) : MutableIterator<View> {
    var index = 0

    override fun hasNext(): Boolean = index < viewGroup.childCount

    override fun next(): View {
        val child = viewGroup.getChildAt(index++)
            ?: throw IndexOutOfBoundsException()
        return child
    }

    override fun remove() {
        // Decrementing first removes the child next just returned, and the next child shifts into
        // that index.
        viewGroup.removeViewAt(--index)
    }
}
