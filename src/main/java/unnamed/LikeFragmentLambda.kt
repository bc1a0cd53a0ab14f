/*
 * Two-argument callback for LikeFragment whose kind picks the action: 0 reloads the like list from
 * page 1, and any other value hides the retry button in the state layout; both arguments are
 * ignored.
 */
package unnamed

import android.view.View
import com.obnotra.velrotor.home.fragment.LikeFragment
import com.obnotra.velrotor.home.viewmodel.LikeViewModel
import com.velrotor.kt.core.utils.ext.gone
import kotlin.jvm.functions.Function2

class LikeFragmentLambda(
    val fragment: LikeFragment,
    val kind: Int,
) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                val likeFragment = fragment
                // The page is reset before the request, so the view model always receives 1.
                likeFragment.page = 1
                (likeFragment.getViewModel() as LikeViewModel).requestLikeList(likeFragment.page)
            }

            else -> {
                // The !! throws NullPointerException when binding is null.
                val binding = fragment.binding!!
                val view = binding.stateLayout.findViewById<View>(ViewIdRes.tv_btn_retry)
                view?.gone()
            }

        }
    }
}
