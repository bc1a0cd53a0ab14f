/*
 * Visibility shortcuts for any View, plus a millisecond-to-"mm:ss" formatter.
 */
package unnamed

import android.view.View

fun View.show() {
    visibility = View.VISIBLE
}

/**
 * GONE also gives up the view's layout space; invisible() keeps it.
 */
fun View.hide() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

/** Milliseconds as mm:ss, e.g. 75000 gives "01:15". */
fun Int.toTimeString(): String {
    val totalSeconds = this / 1000
    return String.format("%02d:%02d", totalSeconds / 60, totalSeconds % 60)
}
