/*
 * Handles two buttons of the home screen's edit bar, chosen by the action number given at
 * construction. Action 0 flips the select-all label and posts the new state on the
 * "upEditModeSelectAll" LiveEventBus channel. Any other action asks for confirmation before
 * deleting. On confirmation, the first FavoriteFragment in edit mode deletes its chosen rows. Only
 * when there is none is a PlayHistoryFragment in edit mode tried, and if neither is found nothing
 * happens.
 */
package unnamed

import android.view.View
import com.jeremyliao.liveeventbus.LiveEventBus
import com.obnotra.velrotor.home.HomeMainActivity
import com.obnotra.velrotor.home.fragment.FavoriteFragment
import com.obnotra.velrotor.home.fragment.PlayHistoryFragment

public class HomeActionClickListener(
    private val activity: HomeMainActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when(action){
            0->{
                // The current state is read from the label text itself. Any text other than the
                // select-all string is treated as already selected, so the click resets the label
                // to select all and posts false.
                if ((activity.getBinding() as ActivityHomeMainBinding).editBar.tvSelectAll.text == activity.resources.getString(R.string.select_all)) {
                    (activity.getBinding() as ActivityHomeMainBinding).editBar.tvSelectAll.text = activity.resources.getString(R.string.deselect_all)
                    LiveEventBus.get<Boolean>("upEditModeSelectAll").post(true)
                } else {
                    (activity.getBinding() as ActivityHomeMainBinding).editBar.tvSelectAll.text = activity.resources.getString(R.string.select_all)
                    LiveEventBus.get<Boolean>("upEditModeSelectAll").post(false)
                }
            }
            else->{
                // The positive button carries the cancel text and the negative one the ok text.
                // Ok deletes the rows chosen on the page in edit mode (favourites or history).
                activity.showConfirmDialog(
                    title = activity.resources.getString(R.string.core_Delete),
                    content = activity.resources.getString(R.string.delete_history_tip),
                    positiveText = activity.resources.getString(R.string.core_Cancel),
                    negativeText = activity.resources.getString(R.string.ok),
                    positiveListener = {},
                    negativeListener = {
                        val fragments = activity.supportFragmentManager.fragments
                        fragments.filterIsInstance<FavoriteFragment>().firstOrNull { it.isEditMode }?.deleteChosen()
                            ?: fragments.filterIsInstance<PlayHistoryFragment>().firstOrNull { it.editMode }?.deleteChosen()
                    }
                )
            }
        }


    }
}
