/*
 * Shows a full-screen dialog that asks which subtitle problem the user saw. selectedOption is its
 * only state: each row and its radio button call select, which stores the option and redraws all
 * three buttons through updateCheckedState, so after a tap only the matching button is checked.
 */
package com.obnotra.velrotor.videoplayer.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.obnotra.velrotor.videoplayer.databinding.VideoSubtitleFeedbackLayoutBinding

/**
 * The CC feedback dialog, written from its callers (ShortListViewHolder,
 * DiscoverShortListViewHolder) after unnamed.SubtitleFeedbackDialog, another version of it:
 * three options (1 messy format, 2 incorrect translation, 3 missing subtitles), the first checked
 * at the start; submit hands the checked one to the callback and closes, cancel only closes.
 */
class SubtitleFeedBackDialog(context: Context) :
    Dialog(context, com.velrotor.kt.core.R.style.core_CommonDialogStyle) {
    val binding: VideoSubtitleFeedbackLayoutBinding
    /**
     * This is public and settable. A value outside 1 to 3 leaves every button unchecked at the
     * next redraw, yet submit still passes it on.
     */
    var selectedOption: Int = 1

    internal var onFeedBackCallBack: ((Int) -> Unit)? = null

    init {
        // Must come before setContentView, because Android throws if a window feature is requested
        // after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = VideoSubtitleFeedbackLayoutBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)

        // Stretches the window over the whole screen and lets it lay out past the system bars.
        // This is skipped when the dialog has no window.
        window?.let { window ->
            val wlp = window.attributes
            wlp.width = ViewGroup.LayoutParams.MATCH_PARENT
            wlp.height = ViewGroup.LayoutParams.MATCH_PARENT
            wlp.flags = wlp.flags or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            window.attributes = wlp
        }

        setCanceledOnTouchOutside(true)
        // Marks option 1 before any tap, matching the initial selectedOption.
        updateCheckedState()

        // The row and its radio button both select the option, so a tap anywhere on the row
        // counts.
        binding.llRbFormatMessy.setOnClickListener { select(1) }
        binding.rbFormatMessy.setOnClickListener { select(1) }
        binding.llRbIncorrectTrans.setOnClickListener { select(2) }
        binding.rbIncorrectTrans.setOnClickListener { select(2) }
        binding.llRbMissSub.setOnClickListener { select(3) }
        binding.rbMissSub.setOnClickListener { select(3) }
        binding.btnCancel.setOnClickListener { dismiss() }
        // With no callback set the choice is dropped, but the dialog still closes.
        binding.btnSubmit.setOnClickListener {
            onFeedBackCallBack?.invoke(selectedOption)
            dismiss()
        }
    }

    fun setOnFeedBackCallBack(callBack: ((Int) -> Unit)?) {
        onFeedBackCallBack = callBack
    }

    private fun select(option: Int) {
        selectedOption = option
        updateCheckedState()
    }

    fun updateCheckedState() {
        binding.rbFormatMessy.isChecked = selectedOption == 1
        binding.rbIncorrectTrans.isChecked = selectedOption == 2
        binding.rbMissSub.isChecked = selectedOption == 3
    }
}
