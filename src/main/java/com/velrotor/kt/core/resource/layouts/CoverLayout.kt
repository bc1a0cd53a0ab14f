/*
 * A FrameLayout that inflates its binding into itself on construction and can show or hide the
 * binding's darkView.
 */
package com.velrotor.kt.core.resource.layouts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import unnamed.CoverLayoutBinding

class CoverLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding = CoverLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    fun setDark(enable: Boolean) {
        // INVISIBLE hides darkView but keeps its space in the layout, unlike GONE.
        binding.darkView.visibility = if (enable) View.VISIBLE else View.INVISIBLE
    }

}
