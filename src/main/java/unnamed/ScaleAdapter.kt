/*
 * RecyclerView adapter listing speed values, one row per entry of values. Each row shows the value
 * with an "X" suffix, and its radio button is checked when the value equals selectedValue.
 * Clicking a row reports its value and position to listener. The adapter itself neither changes
 * selectedValue nor refreshes rows.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obnotra.velrotor.videoplayer.databinding.VideoDialogSpeedItemViewBinding

public class ScaleAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Must be assigned before the adapter is attached, since getItemCount reads it and an unset
     * lateinit throws.
     */
    lateinit var values: FloatArray
    var selectedValue = 0f
    var listener: ((Float, Int) -> Unit)? = null

    override fun getItemCount(): Int {
        return values.size
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val value = values[position]
        // Uses exact float equality, so 1.5f checks the 1.5 row but 1.50001f checks none.
        val isSelected = value == selectedValue
        val binding = (holder as BookViewHolder).binding
        binding.tvSpeed.text = "${value}X"
        binding.rbSpped.isChecked = isSelected
        // The captured position is the one at bind time; it goes stale if rows move without being
        // rebound.
        holder.itemView.setOnClickListener { listener?.invoke(value, position) }
    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = VideoDialogSpeedItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BookViewHolder(binding)
    }
}
