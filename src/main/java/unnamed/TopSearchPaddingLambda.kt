package unnamed

import com.obnotra.velrotor.videoplayer.fragment.VipFragment

class TopSearchPaddingLambda(private val fragment: VipFragment) {
    suspend operator fun invoke(scope: LaunchScope) {
        // The view may be gone by the time this runs, so binding is only touched while it exists
        // and the fragment is attached.
        if (fragment.view != null && fragment.isAdded) {
            val lazyInstance = PaddingHelper.lazyInstance
            val height = PaddingHelper.measureHeight(fragment.binding!!.llTopSearchLayout)
            // Adds the height to the existing top padding rather than replacing it.
            fragment.binding!!.llTopSearchLayout.setPadding(
                fragment.binding!!.llTopSearchLayout.paddingLeft,
                fragment.binding!!.llTopSearchLayout.paddingTop + height,
                fragment.binding!!.llTopSearchLayout.paddingRight,
                fragment.binding!!.llTopSearchLayout.paddingBottom
            )
        }
    }
}
