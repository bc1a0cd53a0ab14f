/*
 * Handles clicks on three ProfileFragment controls, chosen by target: starting Google sign-in when
 * the user is not logged in, opening a mail composer for feedback, and sending subscription
 * management either to an in-app subscription page or to the Play Store subscription settings for
 * this package.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.view.View
import com.velrotor.kt.common.user.UserManager
import com.velrotor.kt.core.firebase.AnalyticsManager
import com.obnotra.velrotor.profile.fragment.ProfileFragment

/**
 * Click listener for [ProfileFragment]: login, feedback mail or subscription
 * management, selected by [target].
 */
public class ProfileClickListener(
    val fragment: ProfileFragment,
    val target: Int,
) : View.OnClickListener {
    @Override
    public override fun onClick(v: View?) {
        when (target) {
            0 -> {
                // A logged-in user gets no action; otherwise loading is shown and the sign-in
                // result goes to a TaggedHandler of kind 6.
                if (!UserManager.instance.isLogin()) {
                    fragment.showLoading("")
                    UserManager.instance.startGoogleLogin(
                        fragment.requireContext(),
                        fragment.requireActivity(),
                        TaggedHandler(fragment, 6),
                    )
                }
            }
            1 -> {
                try {
                    // ACTION_SENDTO with a mailto: URI is only handled by mail apps; if none can
                    // start, the exception is printed instead of crashing.
                    val intent = Intent(Intent.ACTION_SENDTO)
                    intent.data = Uri.parse("mailto:")
                    intent.putExtra(
                        Intent.EXTRA_EMAIL,
                        arrayOf<String>("feedback@app.example"),
                    )
                    intent.putExtra(
                        Intent.EXTRA_SUBJECT,
                        fragment.getString(StringResourceIds.core_profile_feedback),
                    )
                    intent.putExtra(
                        Intent.EXTRA_TEXT,
                        fragment.getString(StringResourceIds.core_feed_back_tips),
                    )
                    fragment.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The analytics event is logged whether or not the composer opened.
                AnalyticsManager.getInstance().logEvent("feedback_click_home", null)
            }
            else -> {
                val userInfo = fragment.getViewModel().userInfo.value
                // With no user info loaded the click does nothing.
                if (userInfo != null) {
                    val status: Int? = userInfo.vipInfo?.subscriptionStatus
                    // Only status 2 or 5 goes to the store; any other value, including a null
                    // status or missing vipInfo, opens the in-app page with type 1.
                    if (status != 2 && status != 5) {
                        Navigator.navigateWithParams("/profile/sub/ordinary_subscription", "type" to 1)
                    } else {
                        val intent = Intent()
                        intent.action = "android.intent.action.VIEW"
                        val packageName = fragment.requireContext().packageName
                        // The app's own package name is inserted so the store shows this app's
                        // subscriptions.
                        val url = String.format(
                            "https://play.google.com/store/account/subscriptions?package=%s",
                            packageName,
                        )
                        intent.data = Uri.parse(url)
                        fragment.startActivity(intent)
                    }
                }
            }
        }
    }
}
