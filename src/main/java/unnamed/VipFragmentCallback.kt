/*
 * Ignores both arguments and acts on the fragment by mode: mode 0 reloads from page 1, and any
 * other mode hides the retry button.
 */
package unnamed

import android.view.View
import com.obnotra.velrotor.read.databinding.ReadNovelFragmentBinding
import com.obnotra.velrotor.videoplayer.fragment.VipFragment
import com.velrotor.kt.core.utils.ext.gone

class VipFragmentCallback(
    val fragment: VipFragment,
    val mode: Int,
): Function2<Any, Any, Any> {
    override fun invoke(p1: Any, p2: Any): Any {
        when(mode){
            0 ->{
                fragment.page = 1
                (fragment.getViewModel() as VideoListViewModel2).loadPage(fragment.page)
                return Unit
            }
            else ->{
                // binding is forced non-null and throws once the view is gone, but a missing
                // button is simply skipped.
                val tv_retry = (fragment.binding!! as ReadNovelFragmentBinding).stateLayout.findViewById<View>(ViewIdRes.tv_btn_retry)
                tv_retry?.gone()
                return Unit
            }
        }
    }

}
