package com.obnotra.velrotor.profile.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.obnotra.velrotor.profile.databinding.ProfileCheckInLayoutBinding
import com.velrotor.kt.core.datamanger.bean.VoCheckInInfo

/**
 * The profile's check-in card (profile_check_in_layout): seven days, those checked in marked, and
 * the check-in button, which is spent once today's day is marked.
 */
class UserCheckInLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    val binding = ProfileCheckInLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    private val dayViews = with(binding) {
        listOf(ivDay1, ivDay2, ivDay3, ivDay4, ivDay5, ivDay6, ivDay7)
    }

    private val dayTexts = with(binding) {
        listOf(tvDay1, tvDay2, tvDay3, tvDay4, tvDay5, tvDay6, tvDay7)
    }

    /** Runs when the check-in button is pressed while today is not checked in. */
    var onCheckInClick: (() -> Unit)? = null

    init {
        binding.tvCheckInBtn.setOnClickListener {
            if (it.isEnabled) onCheckInClick?.invoke()
        }
        setCheckInfo(null)
    }

    /** Marks the days checked in; checkStatus 1 (today done) or 3 (VIP received) spends the button. */
    fun setCheckInfo(info: VoCheckInInfo?) {
        val days = info?.currentCheckDays ?: 0
        dayViews.forEachIndexed { index, view -> view.isSelected = index < days }
        dayTexts.forEachIndexed { index, view -> view.isSelected = index < days }
        binding.tvCheckInDays.text = days.toString()
        binding.tvVipCheckinProgress.text = "${days.coerceAtMost(7)}/7"
        binding.tvCheckInBtn.isEnabled = info != null && info.checkStatus == 0
    }

    fun isTodayChecked(): Boolean = !binding.tvCheckInBtn.isEnabled
}
