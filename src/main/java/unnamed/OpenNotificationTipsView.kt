package unnamed

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.widget.FrameLayout

/**
 * The tip that asks the user to turn notifications on. Its screen is not in the tree; ClickHandler3's
 * kind 12 is its open button, which opens the app's notification settings.
 */
class OpenNotificationTipsView(context: Context) : FrameLayout(context) {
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
