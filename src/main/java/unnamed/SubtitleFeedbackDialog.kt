/*
 * Shows a full-screen feedback dialog with three choices plus cancel and submit buttons. The
 * constructor inflates and binds the layout, sizes the window and syncs the check state. It then
 * gives each of the five views its own OptionClickListener carrying a code from 0 to 4.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

class SubtitleFeedbackDialog(context: Context) :
    Dialog(context, R.style.core_CommonDialogStyle) {
    val binding: FeedbackBinding?
    var selectedOption: Int = 1

    var onOptionSelected: ((Int) -> Unit)? = null

    init {
        // Must come before setContentView, because Android rejects feature requests once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = LayoutInflater.from(context).inflate(R.layout.video_subtitle_feedback_layout, null)
        setContentView(view)

        binding = FeedbackBinding.bind(view)

        if (window != null) {
            val wlp = window!!.attributes
            wlp.width = ViewGroup.LayoutParams.MATCH_PARENT
            wlp.height = ViewGroup.LayoutParams.MATCH_PARENT
            // Combining with or keeps the flags already set and lets the window extend beyond the
            // screen bounds.
            wlp.flags = wlp.flags or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            // Assigning the attributes back is what makes the window apply the edited values.
            window!!.attributes = wlp
        }

        setCanceledOnTouchOutside(true)

        // The first button starts checked, since selectedOption starts at 1.
        updateCheckedState()

        if (binding != null) {
            binding.firstOptionLayout.setOnClickListener(
                OptionClickListener(
                    this, 0
                )
            )
            binding.secondOptionLayout.setOnClickListener(
                OptionClickListener(
                    this, 1
                )
            )
            binding.thirdOptionLayout.setOnClickListener(
                OptionClickListener(
                    this, 2
                )
            )
            binding.cancelButton.setOnClickListener(
                OptionClickListener(
                    this, 3
                )
            )
            binding.submitButton.setOnClickListener(
                OptionClickListener(
                    this, 4
                )
            )
        }
    }

    fun updateCheckedState() {
        // Values 1 to 3 each leave exactly one button checked. Any other value matches no branch
        // and leaves all three buttons as they were.
        when (selectedOption) {
            1 -> {
                binding?.firstOptionButton?.setChecked(true)
                binding?.secondOptionButton?.setChecked(false)
                binding?.thirdOptionButton?.setChecked(false)
            }

            2 -> {
                binding?.firstOptionButton?.setChecked(false)
                binding?.secondOptionButton?.setChecked(true)
                binding?.thirdOptionButton?.setChecked(false)
            }

            3 -> {
                binding?.firstOptionButton?.setChecked(false)
                binding?.secondOptionButton?.setChecked(false)
                binding?.thirdOptionButton?.setChecked(true)
            }
        }
    }
}
