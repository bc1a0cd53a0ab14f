/*
 * Offers a fixed list of playback speeds, marks the one currently in effect, and hands on a tapped
 * speed. The current speed is read from HelpUtils.playSpeed each time the view is created, not
 * from arguments. The adapter's values and mark are assigned directly and then redrawn as a whole.
 */
package com.obnotra.velrotor.videoplayer.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.obnotra.velrotor.videoplayer.R
import com.obnotra.velrotor.videoplayer.databinding.VideoDialogSpeedViewBinding
import com.obnotra.velrotor.videoplayer.util.HelpUtils
import unnamed.BooleanCallback
import unnamed.ScaleAdapter

class SelectSpeedBottomSheetDialog : BottomSheetDialogFragment() {

    lateinit var binding: VideoDialogSpeedViewBinding
    lateinit var speedAdapter: ScaleAdapter
    /**
     * Seven choices from 0.5x to 3x, shown in this order.
     */
    val speedOptions = floatArrayOf(0.5f, 0.75f, 1f, 1.25f, 1.5f, 2f, 3f)
    /**
     * Replaced by HelpUtils.playSpeed in onViewCreated, so 1.0 only holds before the view exists.
     */
    var currentSpeed: Float = 1.0f // Default speed
    var speedSelectListener: ((Float) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BottomSheetDialog(requireContext(), R.style.core_CustomBottomSheetDialog)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = VideoDialogSpeedViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        currentSpeed = HelpUtils.playSpeed
        speedAdapter = ScaleAdapter()
        binding.recyclerView.let {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = speedAdapter
        }
        speedAdapter.values = speedOptions
        speedAdapter.selectedValue = currentSpeed
        // A full redraw makes the list show the values and the mark assigned just above.
        speedAdapter.notifyDataSetChanged()

        // A tap marks the speed now chosen; BooleanCallback 26 stores it in HelpUtils, where the
        // players read it, tells the listener and closes the sheet.
        speedAdapter.listener = { speed, _ ->
            speedAdapter.selectedValue = speed
            speedAdapter.notifyDataSetChanged()
            BooleanCallback(this, 26)(speed)
        }

    }
}
