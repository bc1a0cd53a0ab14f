package unnamed

import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton

/** The size and padding of an extended floating action button in one of its states (DelegateHolder: collapsed). */
interface ButtonSize {
    fun getWidth(): Int

    fun getHeight(): Int

    fun getPaddingStart(): Int

    fun getPaddingEnd(): Int
}

/** Makes the layout params of a button state. */
fun interface LayoutParamsFactory {
    fun createLayoutParams(): ViewGroup.LayoutParams
}

/**
 * The collapsed size of an extended button: its icon with the smaller of its start and end padding on
 * each side (material 1.2.1 keeps its own getter package-private).
 */
val ExtendedFloatingActionButton.collapsedSize: Int
    get() = collapsedPadding * 2 + iconSize

/** The padding on each side of the icon when collapsed. */
val ExtendedFloatingActionButton.collapsedPadding: Int
    get() = minOf(ViewCompat.getPaddingStart(this), ViewCompat.getPaddingEnd(this))
