package unnamed

import android.view.View
import androidx.activity.ComponentActivity

/** The toolbar's navigation click of a BaseVmFragment2 screen (kind 0): the screen goes back. */
class BuildInstruction(val activity: ComponentActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
