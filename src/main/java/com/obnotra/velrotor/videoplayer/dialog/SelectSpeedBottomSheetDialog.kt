package com.obnotra.velrotor.videoplayer.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import unnamed.BottomDialog
import unnamed.PlayerSettings
import unnamed.ScaleAdapter
import unnamed.SpeedBottomSheetBinding
import unnamed.Styles

class SelectSpeedBottomSheetDialog : BottomSheetDialogFragment() {

    lateinit var binding: SpeedBottomSheetBinding
    lateinit var speedAdapter: ScaleAdapter
    /**
     * currentSpeed may hold a value that is not in this list; then no option matches it.
     */
    val speedOptions = floatArrayOf(0.5f, 0.75f, 1f, 1.25f, 1.5f, 2f, 3f)
    var currentSpeed: Float = 1.0f // Default speed
    var speedSelectListener: ((Float) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BottomDialog(requireContext(), Styles.CustomBottomSheetDialog)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SpeedBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The shared setting is read each time the view is created, so the sheet shows the last
        // chosen speed rather than the 1.0 default.
        currentSpeed = PlayerSettings.playbackSpeed
        speedAdapter = ScaleAdapter()
        binding.recyclerView.let {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = speedAdapter
        }
        speedAdapter.speeds = speedOptions
        speedAdapter.selectedSpeed = currentSpeed
        // The refresh runs after both speeds and selectedSpeed are set, so the list draws with the
        // selection.
        speedAdapter.notifyDataSetChanged()

        // A tap stores the speed in PlayerSettings before notifying the listener. The sheet stays
        // open.
        speedAdapter.onSpeedClick = { speed ->
            PlayerSettings.playbackSpeed = speed
            speedSelectListener?.invoke(speed)
        }

    }
}
