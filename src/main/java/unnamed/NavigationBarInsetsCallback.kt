package unnamed

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/** Gives the navigation bar placeholder the height of the system navigation bar. */
class NavigationBarInsetsCallback(val kind: Int) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val height = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        view.layoutParams?.let {
            it.height = height
            view.layoutParams = it
        }
        return insets
    }
}
