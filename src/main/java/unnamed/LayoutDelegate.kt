/*
 * Gives an activity a fresh LinearLayout as its content view, then lets subclasses fill it through
 * populate.
 */
package unnamed

import android.widget.LinearLayout

abstract class LayoutDelegate : ActivityContent {
    final override fun onAttach(activity: HostActivity) {
        val view = LinearLayout(activity)
        activity.setContentView(view)
        populate(activity, view)
    }

    abstract fun populate(activity: HostActivity, view: LinearLayout)
}
