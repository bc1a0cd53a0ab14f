/*
 * Inflates the subscribe card into itself and exposes only the subscribe button's click hook.
 */
package com.obnotra.velrotor.profile.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.obnotra.velrotor.profile.databinding.ProfileSubscribeStatusLayoutBinding

/**
 * The profile's subscribe card (profile_subscribe_status_layout): the VIP offer and its button.
 */
class SubscribeStatusLayoutView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /**
     * Passing true attaches the inflated layout directly under this FrameLayout.
     */
    val binding = ProfileSubscribeStatusLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Only tvSubscribeBtn gets the listener; taps elsewhere on the card are not wired.
     */
    fun setSubscribeClickListener(listener: OnClickListener) {
        binding.tvSubscribeBtn.setOnClickListener(listener)
    }
}
