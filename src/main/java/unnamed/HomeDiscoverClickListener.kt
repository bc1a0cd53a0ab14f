/*
 * Turns a click into one fixed action picked when the listener is built, so one class can serve
 * several buttons of the same fragment. Every branch needs the fragment attached, because
 * requireActivity and requireContext throw otherwise.
 */
package unnamed

import android.content.Intent
import android.view.View
import com.obnotra.velrotor.videoplayer.dialog.SelectSpeedBottomSheetDialog
import com.obnotra.velrotor.videoplayer.fragment.HomeDiscoverFragment

/**
 * @param type 0 倍数 1分享 2返回 其他弹窗
 */
class HomeDiscoverClickListener(
    val fragment: HomeDiscoverFragment,
    val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val bottomSheetDialog = SelectSpeedBottomSheetDialog()
                // The chosen speed comes back through a HomeDiscoverCallback bound to this
                // fragment.
                bottomSheetDialog.speedSelectListener = HomeDiscoverCallback(fragment, 10)
                // The tag "video_speed" names this sheet in the activity's fragment manager.
                bottomSheetDialog.show(fragment.requireActivity().supportFragmentManager, "video_speed")
            }

            1 -> {
                val url = getString(fragment.requireContext(), StringResourceIds.core_app_share_url)
                val intent = Intent(Intent.ACTION_SEND)
                intent.setType("text/plain")
                intent.putExtra(Intent.EXTRA_TEXT, url)
                // The chooser lets the user pick the target app, and the shared text is only the
                // configured share URL string.
                fragment.startActivity(Intent.createChooser(intent, fragment.resources.getString(StringResourceIds.core_share)))
            }

            2 -> {
                fragment.requireActivity().onBackPressed()
            }

            else -> {
                // 直接填写弹窗配置后显示弹窗
                val popupView = SimplePopupView(fragment.requireActivity())
                fragment.context
                val popupInfo = e14()
                popupInfo.a = null
                popupInfo.d = 0
                popupInfo.e = true
                popupInfo.f = false
                popupInfo.g = false
                popupInfo.c = false
                popupInfo.i = false
                popupInfo.h = true
                popupView.a_4 = popupInfo
                popupView.q()
            }

        }
    }
}
