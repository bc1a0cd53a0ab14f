package unnamed

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.obnotra.velrotor.home.databinding.HomeNotificationTipsViewBinding

/**
 * The tip that asks the user to turn notifications on. Its screen is not in the tree; ClickHandler3's
 * kind 12 is its open button, which opens the app's notification settings; AnimationEndListener hides
 * it after its hide animation.
 */
class OpenNotificationTipsView(context: Context) : FrameLayout(context) {
    val binding = HomeNotificationTipsViewBinding.inflate(LayoutInflater.from(context), this, true)

    /** True while the view is out of its window. */
    val detached: Boolean get() = !isAttachedToWindow

    companion object {
        @JvmStatic
        fun handleOpenClick(view: OpenNotificationTipsView) {
            val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, view.context.packageName)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            view.context.startActivity(intent)
        }
    }
}
