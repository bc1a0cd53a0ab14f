/*
 * Binds episodes into numbered cells. The cell whose number equals currentEpisodeNum gets the
 * highlighted background and an animated indicator. A lock icon shows on VIP episodes past the
 * free limit when the user is not VIP. One EpisodeIndicatorView is shared by all rows: bind moves
 * it into the selected row's container and pulls it out of a recycled row that is no longer
 * selected. updateEpisodeNum moves the selection and rebinds only the old and new rows, and
 * onDetachedFromRecyclerView stops and drops the shared view.
 */
package com.obnotra.velrotor.videoplayer.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.velrotor.kt.common.user.UserManager
import com.velrotor.kt.core.datamanger.bean.VoEpisodeInfo
import com.obnotra.velrotor.videoplayer.R
import com.obnotra.velrotor.videoplayer.databinding.VideoItemEpisodeBinding
import com.obnotra.velrotor.videoplayer.view.EpisodeIndicatorView

class EpisodeAdapter(private var currentEpisodeNum: Int?) :
    ListAdapter<VoEpisodeInfo, EpisodeAdapter.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Set through setOnItemClickListener; while null, a tap only repaints the tapped cell.
     */
    private var onItemClickListener: ((VoEpisodeInfo) -> Unit)? = null
    /**
     * The single indicator shared by every row, created lazily on the first selected bind.
     */
    private var indicatorView: EpisodeIndicatorView? = null
    /**
     * Container that currently holds indicatorView, or null when it is attached to no row.
     */
    private var indicatorContainer: FrameLayout? = null

    inner class ViewHolder(val binding: VideoItemEpisodeBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                // Read at tap time; it is NO_POSITION while an update is pending, and the tap is
                // then ignored instead of using a stale index.
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    val episode = getItem(position)
                    onItemClickListener?.invoke(episode)
                    // Repaints only this cell and leaves currentEpisodeNum as it was, so the
                    // highlight lasts until the row is rebound.
                    binding.tvEpisode.setBackgroundResource(R.drawable.video_shape_episode_bg_yes)
                }
            }
        }

        fun bind(episode: VoEpisodeInfo) {
            binding.tvEpisode.text = episode.episodeNum.toString()

            val isSelected = episode.episodeNum == currentEpisodeNum
            val isVip = episode.vipFlag == 1
            // Locked when the 1-based row position has reached freeLimit, vipFlag is 1 and the
            // user is not VIP; with freeLimit 5, position 4 gives 5 <= 5 (locked) and position 3
            // gives 5 <= 4 (free).
            val isLock = (episode.freeLimit <= (bindingAdapterPosition + 1) &&
                    isVip && !UserManager.instance.isVip())

            binding.ivLock.isVisible = isLock

            // 设置选中状态
            if (isSelected) {
                binding.tvEpisode.setBackgroundResource(R.drawable.video_shape_episode_bg_yes)
            } else {
                binding.tvEpisode.setBackgroundResource(R.drawable.video_shape_episode_bg)
            }

            // 处理指示器（仅当前选中项显示）
            if (isSelected) {
                // 只有选中项才显示指示器，并且确保容器正确
                if (indicatorContainer != binding.indicatorContainer) {
                    // A view can have only one parent, so the indicator leaves its previous
                    // container first; addView would throw if it still had one.
                    indicatorContainer?.let { container ->
                        indicatorView?.let { container.removeView(it) }
                    }

                    // Null on first selection and again after onDetachedFromRecyclerView, so a
                    // fresh view is built with this row's context.
                    if (indicatorView == null) {
                        indicatorView = EpisodeIndicatorView(binding.root.context).apply {
                            layoutParams = FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.MATCH_PARENT
                            )
                        }
                    }

                    binding.indicatorContainer.addView(indicatorView)
                    indicatorContainer = binding.indicatorContainer
                    // Reached only when the indicator changes container; rebinding the row that
                    // already holds it skips this block and leaves the animation running.
                    indicatorView?.startAnimation()
                }
            } else {
                // 取消选中，移除指示器
                if (binding.indicatorContainer == indicatorContainer) {
                    indicatorView?.let {
                        binding.indicatorContainer.removeView(it)
                    }
                    if (indicatorContainer == binding.indicatorContainer) {
                        indicatorContainer = null
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = VideoItemEpisodeBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val episode = getItem(position)
        holder.bind(episode)
    }

    /**
     * Releases the shared indicator when the adapter leaves its RecyclerView; the next selected
     * bind creates a new one.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        indicatorView?.stopAnimation()
        indicatorView = null
        indicatorContainer = null
    }

    fun setOnItemClickListener(listener: (VoEpisodeInfo) -> Unit) {
        onItemClickListener = listener
    }

    /**
     * Going from episode 3 to 4 in a list numbered 1..10 notifies positions 2 and 3; a number not
     * in the list yields -1 and is skipped, and an unchanged number notifies the same row twice.
     */
    fun updateEpisodeNum(newEpisodeNum: Int?) {
        val oldEpisodeNum = this.currentEpisodeNum
        this.currentEpisodeNum = newEpisodeNum

        // 精确刷新受影响的项
        val oldPosition = currentList.indexOfFirst { it.episodeNum == oldEpisodeNum }
        val newPosition = currentList.indexOfFirst { it.episodeNum == newEpisodeNum }

        if (oldPosition != -1) notifyItemChanged(oldPosition)
        if (newPosition != -1) notifyItemChanged(newPosition)
    }

    companion object {
        /**
         * Rows are matched by episodeNum, and equals decides whether a matched row must be
         * rebound.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<VoEpisodeInfo>() {
            override fun areItemsTheSame(oldItem: VoEpisodeInfo, newItem: VoEpisodeInfo): Boolean {
                return oldItem.episodeNum == newItem.episodeNum
            }

            override fun areContentsTheSame(oldItem: VoEpisodeInfo, newItem: VoEpisodeInfo): Boolean {
                return oldItem == newItem
            }
        }
    }
}
