package unnamed

import android.view.View
import androidx.activity.OnBackPressedCallback
import com.obnotra.velrotor.read.activity.BookReadActivity
import com.obnotra.velrotor.read.page.menus.ReadMainMenuDialog

/** Back in the reader: closes the open menu first, else leaves the reader. */
class BackPressCallback(val activity: BookReadActivity, val kind: Int) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        val menu = activity.binding().readMenu
        if (menu.visibility == View.VISIBLE) {
            ReadMainMenuDialog.closeMenu(menu)
        } else {
            activity.finish()
        }
    }
}
