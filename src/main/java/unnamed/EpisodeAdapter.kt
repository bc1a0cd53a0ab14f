/*
 * A list adapter for episode rows, in one of three layouts picked once by the constructor's
 * viewType (0, 1 or any other value), not by per-item view types. Every bind path shows the
 * episode number and marks the row whose episodeNum equals selectedEpisodeNum. All three paths
 * share one animated indicator view, held in adapter state and moved into whichever row container
 * is selected. A rebound, unselected row that still holds the indicator gives it back. Detaching
 * from the RecyclerView stops the animation and drops both references, and taps reach listener
 * through onItemClick.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.velrotor.kt.common.user.UserManager
import com.velrotor.kt.core.datamanger.bean.VoEpisodeInfo
import com.obnotra.velrotor.videoplayer.R
import com.obnotra.velrotor.videoplayer.databinding.VideoDetailsItemEpisodeBinding
import com.obnotra.velrotor.videoplayer.databinding.VideoItemEpisodeBinding
import com.obnotra.velrotor.videoplayer.view.EpisodeIndicatorView

class EpisodeAdapter(diffCallback: DiffUtil.ItemCallback<VoEpisodeInfo>, val viewType: Int) : ListAdapter<VoEpisodeInfo, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Called with the tapped VoEpisodeInfo; its return value is ignored.
     */
    var listener: Function1<Any, Any?>? = null
    /**
     * Compared with each item's episodeNum at bind time, so rows only change their look after they
     * are rebound.
     */
    var selectedEpisodeNum: Int? = null

    /**
     * A single indicator is shared by all rows of this adapter; indicatorParent is the container
     * that currently holds it, or null when no container does.
     */
    var indicatorView: EpisodeIndicatorView? = null
    var indicatorParent: FrameLayout? = null

    companion object {
        val DIFF_CALLBACK_NORMAL = EpisodeDiffCallback(0)
        val DIFF_CALLBACK_VIP = EpisodeDiffCallback(1)
        val DIFF_CALLBACK_SELECTED = EpisodeDiffCallback(2)
    }

    /**
     * Builds a variant-0 adapter with the shared normal diff callback and a preset selection.
     */
    constructor(selectedEpisodeNum: Int?) : this(DIFF_CALLBACK_NORMAL, 0) {
        this.selectedEpisodeNum = selectedEpisodeNum
    }

    /**
     * Each cast relies on onCreateViewHolder having built the matching holder for the same
     * viewType: 0 gives EpisodeViewHolder2 (viewHolder3), 1 gives ItemViewHolder (viewHolder1),
     * and anything else gives EpisodeSelectedViewHolder (viewHolder2).
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The adapter's own variant, not the item view type, decides the holder kind
        when(viewType){
            0 -> {
                viewHolder3(holder as EpisodeViewHolder2,position)
            }
            1 ->{
                viewHolder1(holder as ItemViewHolder,position)
            }
            else->{
                viewHolder2(holder as EpisodeSelectedViewHolder,position)
            }
        }
    }

    /**
     * Variant 1: selection is shown by a background drawable, plus a lock icon for VIP-gated
     * episodes.
     */
    fun viewHolder1(holder: ItemViewHolder, position: Int){
        val item = getItem(position)
        val binding = holder.binding
        binding.tvEpisode.text = item.episodeNum.toString()
        val isSelected = item.episodeNum == holder.adapter.selectedEpisodeNum
        // The lock uses the row's 1-based adapter position, not the position argument. With
        // freeLimit 5, the fifth row (position 4) gives 5 <= 5 and is locked, while the fourth row
        // gives 5 <= 4 and is free. VIP users never see the lock.
        val isShowVipBg = item.vipFlag == 1
            && item.freeLimit <= holder.bindingAdapterPosition + 1
            && !UserManager.instance.isVip()
        holder.binding.ivLock.visibility = if (isShowVipBg) View.VISIBLE else View.GONE
        binding.tvEpisode.setBackgroundResource(
            if (isSelected) R.drawable.video_shape_episode_bg_yes else R.drawable.video_shape_episode_bg
        )
        val indicatorContainer = holder.binding.indicatorContainer
        if (isSelected) {
            val pView = holder.adapter
            // Skipping this when the indicator is already here avoids adding it twice and
            // restarting its animation on every rebind of the selected row.
            if (pView.indicatorParent != indicatorContainer) {
                var indicatorView: EpisodeIndicatorView? = null
                if (pView.indicatorView != null) {
                    // The view must leave its old container first, because Android throws if
                    // addView gets a child that still has a parent.
                    pView.indicatorParent?.removeView(pView.indicatorView)
                }
                // The indicator is created lazily on first selection and reused after that; the -1
                // sizes make it fill the container.
                if (pView.indicatorView == null) {
                    val context = binding.root.context
                    indicatorView = EpisodeIndicatorView(context)
                    indicatorView.setLayoutParams(
                        FrameLayout.LayoutParams(-1, -1)
                    )
                    pView.indicatorView = indicatorView
                } else {
                    indicatorView = pView.indicatorView
                }
                indicatorContainer.addView(indicatorView)
                pView.indicatorParent = indicatorContainer
                if (indicatorView != null) {
                    // The animation is restarted each time the indicator moves to a new row.
                    indicatorView.startAnimation()
                }
            }
        } else if (indicatorContainer == holder.adapter.indicatorParent) {
            // A recycled holder may still carry the indicator from an earlier selected episode.
            // Removing it here and clearing indicatorParent lets the next selected row add it
            // without a parent conflict.
            holder.adapter.indicatorView?.let { indicatorContainer.removeView(it) }
            if (holder.adapter.indicatorParent == indicatorContainer) {
                holder.adapter.indicatorParent = null
            }
        }
    }

    /**
     * Variant 2: selection is shown through the text view's selected state, with no lock icon; the
     * indicator handling matches the other paths.
     */
    fun viewHolder2(holder: EpisodeSelectedViewHolder, position: Int){
        val item = getItem(position)
        val binding = holder.binding
        binding.tvEpisode.text = item.episodeNum.toString()
        val isSelected = item.episodeNum == holder.adapter.selectedEpisodeNum
        binding.tvEpisode.isSelected = isSelected
        val indicatorContainer = binding.indicatorContainer
        if (isSelected) {
            val pView = holder.adapter
            if (pView.indicatorParent != indicatorContainer) {
                var indicatorView: EpisodeIndicatorView? = null
                if (pView.indicatorView != null) {
                    pView.indicatorParent?.removeView(pView.indicatorView)
                }
                if (pView.indicatorView == null) {
                    val context = binding.root.context
                    indicatorView = EpisodeIndicatorView(context)
                    indicatorView.setLayoutParams(
                        FrameLayout.LayoutParams(-1, -1)
                    )
                    pView.indicatorView = indicatorView
                } else {
                    indicatorView = pView.indicatorView
                }
                indicatorContainer.addView(indicatorView)
                pView.indicatorParent = indicatorContainer
                if (indicatorView != null) {
                    indicatorView.startAnimation()
                }
            }
        } else if (indicatorContainer == holder.adapter.indicatorParent) {
            holder.adapter.indicatorView?.let { indicatorContainer.removeView(it) }
            if (holder.adapter.indicatorParent == indicatorContainer) {
                holder.adapter.indicatorParent = null
            }
        }
    }

    /**
     * Variant 0: the same background styling as variant 1, but with no VIP lock check.
     */
    fun viewHolder3(holder: EpisodeViewHolder2, position: Int){
        val item = getItem(position)
        val binding = holder.binding
        binding.tvEpisode.text = item.episodeNum.toString()
        val isSelected = item.episodeNum == holder.adapter.selectedEpisodeNum
        binding.tvEpisode.setBackgroundResource(
            if (isSelected) R.drawable.video_shape_episode_bg_yes else R.drawable.video_shape_episode_bg
        )
        val indicatorContainer = binding.indicatorContainer
        if (isSelected) {
            val pView = holder.adapter
            if (pView.indicatorParent != indicatorContainer) {
                var indicatorView: EpisodeIndicatorView? = null
                if (pView.indicatorView != null) {
                    pView.indicatorParent?.removeView(pView.indicatorView)
                }
                if (pView.indicatorView == null) {
                    val context = binding.root.context
                    indicatorView = EpisodeIndicatorView(context)
                    indicatorView.setLayoutParams(
                        FrameLayout.LayoutParams(-1, -1)
                    )
                    pView.indicatorView = indicatorView
                } else {
                    indicatorView = pView.indicatorView
                }
                indicatorContainer.addView(indicatorView)
                pView.indicatorParent = indicatorContainer
                if (indicatorView != null) {
                    indicatorView.startAnimation()
                }
            }
        } else if (indicatorContainer == holder.adapter.indicatorParent) {
            holder.adapter.indicatorView?.let { indicatorContainer.removeView(it) }
            if (holder.adapter.indicatorParent == indicatorContainer) {
                holder.adapter.indicatorParent = null
            }
        }
    }

    /**
     * The viewType parameter is not consulted; this.viewType alone picks the layout and holder, so
     * every row of one adapter looks alike.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHoder = when(this.viewType){
            0 -> {
                val binding = VideoItemEpisodeBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                EpisodeViewHolder2(this, binding)
            }
            1 -> {
                val binding = VideoDetailsItemEpisodeBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ItemViewHolder(this,binding)
            }
            else -> {
                val binding = VideoHorEpisodeItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                EpisodeSelectedViewHolder(this,binding)
            }
        }
        return viewHoder
    }

    /** A holder's row was tapped: the listener gets its episode (no position while it is removed). */
    fun onItemClick(holder: RecyclerView.ViewHolder, position: Int) {
        // Removed or not-yet-laid-out holders report NO_POSITION, and calling getItem with it
        // would fail, so such taps are dropped.
        if (position != RecyclerView.NO_POSITION) listener?.invoke(getItem(position))
    }

    /**
     * After this the adapter holds no views, and a later bind with a selected row creates a fresh
     * indicator.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        indicatorView?.stopAnimation()
        indicatorView = null
        indicatorParent = null
    }
}
