/*
 * Lists episodes as numbered cells and highlights the one whose number equals episodeNum. It moves
 * one shared EpisodeIndicatorView into that cell's container rather than giving each cell its own.
 * The adapter keeps the indicator and a reference to the container it sits in, and bind adds or
 * removes it as cells are bound. updateEpisodeNum changes the current number and rebinds only the
 * old and new cells. Detaching from the RecyclerView stops the animation and drops both
 * references. Taps pass the tapped VoEpisodeInfo to the listener set with setOnItemClickListener.
 */
package com.obnotra.velrotor.videoplayer.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.velrotor.kt.core.datamanger.bean.VoEpisodeInfo
import com.obnotra.velrotor.videoplayer.R
import com.obnotra.velrotor.videoplayer.databinding.VideoDetailsItemEpisodeBinding
import com.obnotra.velrotor.videoplayer.view.EpisodeIndicatorView

/**
 * episodeNum is public and mutable, but assigning it directly rebinds nothing, unlike
 * updateEpisodeNum.
 */
class DetailsEpisodeAdapter(var episodeNum: Int?) :
    ListAdapter<VoEpisodeInfo, DetailsEpisodeAdapter.ViewHolder>(DIFF_CALLBACK) {

    private var itemClickListener: ((episodeInfo: VoEpisodeInfo) -> Unit)? = null
    inner class ViewHolder(val binding: VideoDetailsItemEpisodeBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                this.onItemClick(this@DetailsEpisodeAdapter, it)
            }
        }

        /**
         * Taps are ignored while the holder has no adapter position. Otherwise the item goes to
         * the listener and this cell is painted selected at once, while the previously selected
         * cell keeps its background until it is rebound.
         */
        private fun onItemClick(adapter: DetailsEpisodeAdapter, view: View) {
            bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }
                ?.run {
                    val info = adapter.getItem(this)
                    adapter.itemClickListener?.invoke(info!!)
                    binding.tvEpisode.setBackgroundResource(R.drawable.video_shape_episode_bg_yes)
                }
        }

        fun bind(item: VoEpisodeInfo) {
            binding.tvEpisode.text = item.episodeNum.toString()
            // Both the background and the indicator follow this one comparison against the
            // adapter's episodeNum.
            val isSelected = item.episodeNum == episodeNum
            binding.tvEpisode.setBackgroundResource(
                if (isSelected) R.drawable.video_shape_episode_bg_yes else R.drawable.video_shape_episode_bg
            )
            if (isSelected) {
                // 如果 indicatorContainer 已经存在但不是当前的 binding.indicatorContainer，则移除它
                if (indicatorContainer != binding.indicatorContainer) {
                    indicatorView?.let {
                        // 确保指示器从原来的容器中移除
                        indicatorContainer?.removeView(it)
                    }
                    // 如果需要，重新创建或初始化 indicatorView
                    indicatorView = indicatorView ?: EpisodeIndicatorView(binding.root.context).apply {
                        layoutParams = FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    }
                    // 将指示器添加到当前 ViewHolder 的 binding 中
                    binding.indicatorContainer.addView(indicatorView)
                    // 更新对容器的引用
                    indicatorContainer = binding.indicatorContainer
                    // The animation starts only when the indicator moves into a new container.
                    // Rebinding the cell that already holds it leaves the running animation alone.
                    indicatorView?.startAnimation()
                }
            } else {
                // 仅当当前 ViewHolder 的 indicatorContainer 是我们容器的引用时才移除
                if (binding.indicatorContainer == indicatorContainer) {
                    indicatorView?.let {
                        binding.indicatorContainer.removeView(it)
                    }
                    // 当移除后，如果我们的引用仍然指向这个容器，将引用设置为 null
                    if (binding.indicatorContainer == indicatorContainer) {
                        indicatorContainer = null
                    }
                }
            }
        }
    }

    // 用于复用和管理 EpisodeIndicatorView 的实例
    private var indicatorView: EpisodeIndicatorView? = null

    // 保存当前显示 EpisodeIndicatorView 的容器引用
    private var indicatorContainer: FrameLayout? = null

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            VideoDetailsItemEpisodeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    /**
     * After this, the next bind of a selected cell creates a fresh indicator, because
     * indicatorView is null.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        indicatorView?.stopAnimation()  // 停止可能的动画
        indicatorView = null  // 清除引用
        indicatorContainer = null  // 清除容器引用
    }


    companion object {
        /**
         * Items are matched by episode number and their contents compared with equals, so a
         * changed field on the same episode rebinds that cell in place.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<VoEpisodeInfo>() {
            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(
                oldItem: VoEpisodeInfo,
                newItem: VoEpisodeInfo
            ): Boolean =
                oldItem == newItem

            override fun areItemsTheSame(
                oldItem: VoEpisodeInfo,
                newItem: VoEpisodeInfo
            ): Boolean =
                oldItem.episodeNum == newItem.episodeNum
        }
    }

    fun setOnItemClickListener(listener: (episodeInfo: VoEpisodeInfo) -> Unit) {
        itemClickListener = listener
    }

    // 更新当前集数并更新界面
    fun updateEpisodeNum(newEpisodeNum: Int?) {
        // For example, with episodes 1 to 10 at indices 0 to 9, moving from 3 to 4 notifies index
        // 2 and index 3. Their binds remove the indicator from the cell for 3 and add it to the
        // cell for 4. A number missing from the list gives index -1, and no change is sent for it.
        val oldEpisodeNum = episodeNum
        episodeNum = newEpisodeNum

        // 找出旧集数和新集数的索引
        val oldIndex = currentList.indexOfFirst { it.episodeNum == oldEpisodeNum }
        val newIndex = currentList.indexOfFirst { it.episodeNum == newEpisodeNum }

        // 通知适配器对应的项已更改
        if (oldIndex != -1) {
            notifyItemChanged(oldIndex)
        }
        if (newIndex != -1) {
            notifyItemChanged(newIndex)
        }
    }

}
