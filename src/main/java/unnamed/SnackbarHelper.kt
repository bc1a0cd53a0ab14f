package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.google.android.material.snackbar.Snackbar

/** A short Material snackbar over the given view, its message set by the caller before show(). */
class SnackbarHelper(anchor: View) {
    private val snackbar: Snackbar = Snackbar.make(anchor, "", Snackbar.LENGTH_SHORT)

    val view: ViewGroup get() = snackbar.view as ViewGroup

    val context: Context get() = snackbar.context

    fun isShown(): Boolean = snackbar.isShown

    fun show() = snackbar.show()
}
