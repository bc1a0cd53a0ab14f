/*
 * Binds episodes into rows showing their number and sets the text view's selected state on the row
 * whose number equals mCurrentEpisodeNum. That row also hosts the one shared, animated
 * EpisodeIndicatorView, which bind moves between row containers. mCurrentEpisodeNum is a public
 * var with no refresh method, so whoever changes it must notify the affected rows for bind to run
 * again. The indicator is stopped and dropped once the adapter is detached.
 */
package com.obnotra.velrotor.videoplayer.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.velrotor.kt.core.datamanger.bean.VoEpisodeInfo
import com.obnotra.velrotor.videoplayer.databinding.VideoItemHorEpisodeBinding
import com.obnotra.velrotor.videoplayer.view.EpisodeIndicatorView

class EpisodeHorAdapter(var mCurrentEpisodeNum: Int?) :
    ListAdapter<VoEpisodeInfo, EpisodeHorAdapter.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Taps only report the episode; the selection moves only after mCurrentEpisodeNum changes and
     * the rows rebind.
     */
    private var onItemClickListener: ((VoEpisodeInfo) -> Unit)? = null

    // 共享的indicator实例
    private var indicatorView: EpisodeIndicatorView? = null
    /**
     * Row container the shared indicator is attached to, null when it sits in none.
     */
    private var indicatorContainer: FrameLayout? = null

    inner class ViewHolder(val binding: VideoItemHorEpisodeBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                // NO_POSITION during a pending layout update; such taps are dropped.
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    val episode = getItem(position)
                    onItemClickListener?.invoke(episode)
                }
            }
        }

        fun bind(episode: VoEpisodeInfo) {
            binding.tvEpisode.text = episode.episodeNum.toString()

            val isSelected = episode.episodeNum == mCurrentEpisodeNum

            // 设置选中状态
            binding.tvEpisode.isSelected = isSelected

            // 处理指示器（仅当前选中项显示）
            if (isSelected) {
                // 只有选中项才显示指示器，并且确保容器正确
                if (indicatorContainer != binding.indicatorContainer) {
                    // The indicator must be detached from the last selected row before it can be
                    // added here, since a view takes only one parent.
                    indicatorContainer?.let { container ->
                        indicatorView?.let { container.removeView(it) }
                    }

                    // Built on first use and after detachment; MATCH_PARENT makes it fill the
                    // row's container.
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
                    // Restarted each time the indicator moves to another row; rebinding the row
                    // that already holds it does not reach here.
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
        val binding = VideoItemHorEpisodeBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val episode = getItem(position)
        holder.bind(episode)
    }

    /**
     * Stops the animation and forgets the view and container so nothing from the old RecyclerView
     * is reused.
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

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<VoEpisodeInfo>() {
            // Identity is the episode number; equals decides whether the row is rebound.
            override fun areItemsTheSame(oldItem: VoEpisodeInfo, newItem: VoEpisodeInfo): Boolean {
                return oldItem.episodeNum == newItem.episodeNum
            }

            override fun areContentsTheSame(oldItem: VoEpisodeInfo, newItem: VoEpisodeInfo): Boolean {
                return oldItem == newItem
            }
        }
    }
}
