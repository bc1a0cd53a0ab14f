/*
 * Shows a five-star rating dialog. The star buttons set a row of checked states, and the rate
 * button routes the user by rating: five stars open the app's store page, anything less opens the
 * in-app feedback screen. Rate and cancel both call RatingStore.update, post RatingAction(25) and
 * dismiss, and each outcome logs an analytics event. binding must be assigned before any click,
 * since every branch that reads it uses !!.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View

public class RatingDialog(
    context: Context,
    themeResId: Int,
) : Dialog(context, themeResId) , View.OnClickListener {
    var binding: RatingDialogBinding? = null

    override fun show() {
        super.show()
        // The show event is logged on every call to show, including repeated ones.
        Analytics.getInstance().logEvent("rating_dialog_show", null)
    }

    override fun onClick(v: View) {
        val id = v.id
        if (id == ViewIds.btn_rate) {
            // Only star5 decides the outcome, so four checked stars count the same as one.
            if (binding!!.star5.isChecked) {
                // The five-star path calls update and posts RatingAction(24) here, then reaches
                // the shared update and RatingAction(25) below, so it records both.
                RatingStore.update()
                EventDispatcher.post(RatingAction(24))
                context?.let {
                    try {
                        it.startActivity(
                            it.packageName.let { packageName ->
                                var intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
                                // The market intent is limited to the Play Store package. When no
                                // activity resolves it, the https store page opens instead, and
                                // any failure to start is only printed.
                                intent.setPackage("com.android.vending")
                                if (intent.resolveActivity(it.packageManager) == null) {
                                    Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                                    )
                                } else {
                                    intent
                                }
                            }
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                Analytics.getInstance().logEvent("rating_dialog_five_star", null)
            } else {
                Router.getInstance().navigateTo("/profile/feed/feed_back")
                Analytics.getInstance().logEvent("rating_dialog_not_five_star", null)
                Analytics.getInstance().logEvent("rating_dialog_to_feedback", null)
            }

            RatingStore.update()
            EventDispatcher.post(RatingAction(25))
            dismiss()
        } else if (id == ViewIds.btn_cancel) {
            RatingStore.update()
            EventDispatcher.post(RatingAction(25))
            dismiss()
        } else if (id == ViewIds.btn_star_1) {
            binding!!.star1.isChecked = true
            binding!!.star2.isChecked = false
            binding!!.star3.isChecked = false
            binding!!.star4.isChecked = false
            binding!!.star5.isChecked = false
        } else if (id == ViewIds.btn_star_2) {
            binding!!.star1.isChecked = true
            binding!!.star2.isChecked = true
            binding!!.star3.isChecked = false
            binding!!.star4.isChecked = false
            binding!!.star5.isChecked = false
        } else if (id == ViewIds.btn_star_3) {
            binding!!.star1.isChecked = true
            binding!!.star2.isChecked = true
            binding!!.star3.isChecked = true
            binding!!.star4.isChecked = false
            binding!!.star5.isChecked = false
        } else if (id == ViewIds.btn_star_4) {
            binding!!.star1.isChecked = true
            binding!!.star2.isChecked = true
            binding!!.star3.isChecked = true
            binding!!.star4.isChecked = true
            binding!!.star5.isChecked = false
        } else if (id == ViewIds.btn_star_5) {
            binding!!.star1.isChecked = true
            binding!!.star2.isChecked = true
            binding!!.star3.isChecked = true
            binding!!.star4.isChecked = true
            binding!!.star5.isChecked = true
        }
    }
}
