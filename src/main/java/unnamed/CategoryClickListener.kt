/*
 * Opens the category bottom sheet from the drama home fragment. On click it puts the fragment's
 * selected sub-category id and its secondary categories, as JSON, into the dialog arguments, then
 * shows the dialog under the tag "video_category". Both branches build the same dialog and differ
 * only in the number given to the selection handler: 1 for mode 0, and 2 for any other mode.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.obnotra.velrotor.videoplayer.dialog.CategoryBottomSheetDialog
import com.obnotra.velrotor.videoplayer.fragment.DramaHomeFragment
import com.velrotor.kt.core.utils.JsonUtils
import unnamed.DramaHomeFragmentHandler as CategorySelectHandler

public class CategoryClickListener(private val fragment: DramaHomeFragment, private val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.run {
            when(mode){
                0->{
                    val dialog = CategoryBottomSheetDialog()
                    val bundle = Bundle()
                    bundle.putInt("sub_category_id", selectedCategoryId)
                    // The category list is passed as a single JSON string built by JsonUtils, not
                    // as parcelable objects.
                    bundle.putString("category_list", JsonUtils.toJson(secondaryCategories))
                    dialog.arguments = bundle
                    dialog.categorySelectListener = CategorySelectHandler(fragment,1)
                    // This fails when the fragment has no host activity or its host is not a
                    // FragmentActivity, so clicks must only arrive while the fragment is attached.
                    dialog.show(
                        (activity as FragmentActivity).supportFragmentManager, "video_category"
                    )
                }
                else->{
                    val dialog = CategoryBottomSheetDialog()
                    val bundle = Bundle()
                    bundle.putInt("sub_category_id", selectedCategoryId)
                    bundle.putString("category_list", JsonUtils.toJson(secondaryCategories))
                    dialog.arguments = bundle
                    dialog.categorySelectListener = CategorySelectHandler(fragment,2)
                    dialog.show(
                        (activity as FragmentActivity).supportFragmentManager, "video_category"
                    )
                }
            }

        }
    }
}
