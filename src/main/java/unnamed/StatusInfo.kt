/*
 * Pairs a view with a mutable tag and gives value equality over both: two instances are equal, and
 * hash alike, when their views and their tags are equal.
 */
package unnamed

import android.view.View

class StatusInfo(val view: View, var tag: Any?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StatusInfo) return false

        if (view != other.view) return false
        if (tag != other.tag) return false

        return true
    }

    override fun hashCode(): Int {
        var result = view.hashCode()
        result = 31 * result + (tag?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "StatusInfo(view=$view, tag=$tag)"
    }
}
