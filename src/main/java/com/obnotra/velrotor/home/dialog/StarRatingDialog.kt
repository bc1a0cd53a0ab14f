/*
 * Shows a full-screen "rate us" dialog with five star toggles and rate/cancel buttons.
 * Construction inflates the layout, stretches the window and wires every button to onClick. Star
 * taps act as a cumulative rating bar. Pressing rate sends a five-star choice to the Play Store
 * and anything less to the feedback screen. Both rate and cancel record the time through
 * RateConfigManager and close the dialog, and show logs an analytics event.
 */
package com.obnotra.velrotor.home.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.velrotor.kt.core.R
import com.velrotor.kt.core.firebase.AnalyticsManager
import com.velrotor.kt.core.firebase.RateConfigManager
import unnamed.Navigator
import com.velrotor.kt.core.utils.CommonUtils
import unnamed.HomeDialogRateUsBinding

/**
 * The theme defaults to the shared core dialog style when callers pass only a context.
 */
class StarRatingDialog @JvmOverloads constructor(context: Context, themeResId: Int = R.style.core_CommonDialogStyle) :
    Dialog(context, themeResId), View.OnClickListener {
    /**
     * Set once in initWindow during construction and read by onClick, which asserts it is
     * non-null.
     */
    var viewBinding: HomeDialogRateUsBinding? = null

    init {
        initWindow(context)
    }

    fun initWindow(context: Context) {
        // Android requires window features to be requested before content is set, so this must
        // precede setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflate =
            LayoutInflater.from(context).inflate(com.obnotra.velrotor.home.R.layout.home_dialog_rate_us, null)
        setContentView(inflate)
        val binding = HomeDialogRateUsBinding.bind(inflate)
        viewBinding = binding
        val window = window
        if (window != null) {
            val layoutParams = window.attributes
            // Match-parent in both directions plus FLAG_LAYOUT_NO_LIMITS lets the dialog cover the
            // whole screen, including past the normal window bounds.
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.flags = layoutParams.flags or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            window.attributes = layoutParams
        }
        bindListeners(binding)
    }

    fun bindListeners(viewBinding: HomeDialogRateUsBinding) {
        viewBinding.content.let {
            // A fixed character sequence is appended to the text already in the layout; since this
            // runs once per dialog instance, it is not repeated.
            it.text = buildString {
                append(it.text.toString())
                append("\uD83D\uDE0A")
            }
        }
        viewBinding.btnCancel.setOnClickListener(this)
        viewBinding.btnRate.setOnClickListener(this)
        viewBinding.star1.setOnClickListener(this)
        viewBinding.star2.setOnClickListener(this)
        viewBinding.star3.setOnClickListener(this)
        viewBinding.star4.setOnClickListener(this)
        viewBinding.star5.setOnClickListener(this)
    }

    /**
     * The star branches set stars 1..N checked and the rest unchecked, so tapping star 3 leaves
     * stars 1–3 on and 4–5 off.
     */
    override fun onClick(v: View) {
        when (v.id) {
            com.obnotra.velrotor.home.R.id.btn_rate -> {
                viewBinding!!.let {
                    // Only a checked fifth star counts as five; any lower rating, or no star at
                    // all, takes the feedback route.
                    if (it.star5.isChecked) {
                        RateConfigManager.getInstance().saveRate(5)
                        CommonUtils.openGooglePlayForRating(context)
                        AnalyticsManager.getInstance().logEvent("rating_dialog_five_star")
                    } else {
                        Navigator.navigate("/profile/feed/feed_back")
                        AnalyticsManager.getInstance().logEvent("rating_dialog_not_five_star")
                        AnalyticsManager.getInstance().logEvent("rating_dialog_to_feedback")
                    }
                }
                // Runs for both outcomes so the stored time reflects this prompt before the dialog
                // closes.
                RateConfigManager.getInstance().updateLastTime()
                dismiss()
            }

            com.obnotra.velrotor.home.R.id.btn_cancel -> {
                // Cancel stores the time too but saves no rating.
                RateConfigManager.getInstance().updateLastTime()
                dismiss()
            }

            com.obnotra.velrotor.home.R.id.btn_star_1 -> {
                viewBinding!!.let {
                    it.star1.isChecked = true
                    it.star2.isChecked = false
                    it.star3.isChecked = false
                    it.star4.isChecked = false
                    it.star5.isChecked = false
                }
            }

            com.obnotra.velrotor.home.R.id.btn_star_2 -> {
                viewBinding!!.let {
                    it.star1.isChecked = true
                    it.star2.isChecked = true
                    it.star3.isChecked = false
                    it.star4.isChecked = false
                    it.star5.isChecked = false
                }
            }

            com.obnotra.velrotor.home.R.id.btn_star_3 -> {
                viewBinding!!.let {
                    it.star1.isChecked = true
                    it.star2.isChecked = true
                    it.star3.isChecked = true
                    it.star4.isChecked = false
                    it.star5.isChecked = false
                }
            }

            com.obnotra.velrotor.home.R.id.btn_star_4 -> {
                viewBinding!!.let {
                    it.star1.isChecked = true
                    it.star2.isChecked = true
                    it.star3.isChecked = true
                    it.star4.isChecked = true
                    it.star5.isChecked = false
                }
            }

            com.obnotra.velrotor.home.R.id.btn_star_5 -> {
                viewBinding!!.let {
                    it.star1.isChecked = true
                    it.star2.isChecked = true
                    it.star3.isChecked = true
                    it.star4.isChecked = true
                    it.star5.isChecked = true
                }
            }
        }
    }

    override fun show() {
        super.show()
        // Logged after super.show, so the event fires only once the dialog has been asked to
        // appear.
        AnalyticsManager.getInstance().logEvent("rating_dialog_show")
    }
}
