/*
 * Holds a speed-item view binding so a RecyclerView adapter can reach its views.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.obnotra.velrotor.videoplayer.databinding.VideoDialogSpeedItemViewBinding

class BookViewHolder(val binding: VideoDialogSpeedItemViewBinding) : RecyclerView.ViewHolder(binding.root)
