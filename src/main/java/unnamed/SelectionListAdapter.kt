/*
 * Binds one of five row kinds chosen by the adapter-wide viewType field rather than per item:
 * episode number tabs (0), sub-category tags (1), categories (2), rank names (3) and, for any
 * other value, video rows. onCreateViewHolder picks the layout and onBindViewHolder casts each
 * item from that same field, so every item must be of the matching type. selectedPosition drives
 * the highlight or text mode in each kind and changes through setSelectedPosition or
 * updateSelection. For viewType 4, cover images are loaded when a row attaches and cleared when it
 * detaches.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter4.BaseQuickAdapter
import com.velrotor.kt.core.datamanger.bean.VoSubCategory
import com.velrotor.kt.core.datamanger.bean.VoVideInfo
import com.velrotor.kt.core.resource.layouts.CoverLayout
import com.velrotor.kt.core.utils.ext.bindVideoCornerTag
import com.obnotra.velrotor.home.databinding.HomeNewSearchHorItemViewBinding
import com.obnotra.velrotor.read.beans.AllCategories
import com.obnotra.velrotor.read.beans.RankCategories
import com.obnotra.velrotor.read.databinding.ReadHorTextCategoryItemBinding
import com.obnotra.velrotor.read.databinding.ReadVerTextRankItemBinding
import com.obnotra.velrotor.videoplayer.databinding.VideoEpisodeTabNumberLayoutBinding
import com.obnotra.velrotor.videoplayer.databinding.VideoItemTagBinding

class SelectionListAdapter : BaseQuickAdapter<Any, RecyclerView.ViewHolder> {
    /**
     * Its meaning depends on viewType. It is a row index for 0 and 1 and a category or rank id for
     * 2 and 3. For video rows, 1 picks episode text over chapter text.
     */
    @JvmField
    var selectedPosition = 0
    /**
     * Fixed at construction and used for every row, so one adapter never mixes row kinds.
     */
    @JvmField
    val viewType :Int
    /**
     * Video-row constructor: viewType is 4 and selectedPosition is taken as the text mode.
     */
    constructor(selectedPosition: Int):super(){
        this.viewType =4
        this.selectedPosition = selectedPosition
    }
    /**
     * marker only tells this overload apart from the one-Int constructor; selectedPosition starts
     * at 0.
     */
    constructor(viewType :Int, marker: Byte):super(){
        this.viewType =viewType
    }
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        item: Any?
    ) {
        // Switches on the adapter field, not on the holder, which matches the layout created in
        // onCreateViewHolder.
        when(viewType){
            0->{
                val holderView = holder as ViewCacheHolder
                (item as String?)?.let { tabItem ->
                    val tx = VideoEpisodeTabNumberLayoutBinding.bind(holderView.itemView)
                    tx.tvNumber.text = tabItem
                    // Tabs are highlighted by row index, so only the tab at selectedPosition is
                    // selected.
                    tx.tvNumber.isSelected = selectedPosition == position
                }
            }
            1->{
                val viewCache = holder as ViewCacheHolder
                val subCategory = item as VoSubCategory?
                val binding = VideoItemTagBinding.bind(viewCache.itemView)
                subCategory?.let {
                    binding.tagText.text = it.name.trim()
                    // Tags take their selection from the item's own isSelected flag, which
                    // updateSelection keeps in step with selectedPosition.
                    binding.tagText.isSelected = it.isSelected

                    // 最后一个item单独处理emptyView
                    val lastIndex = items.size - 1
                    // With 5 items only position 4 shows emptyView; every other row hides it,
                    // which also resets recycled rows.
                    if (position == lastIndex) {
                        binding.emptyView.show()
                    } else {
                        binding.emptyView.hide()
                    }
                }
            }
            2->{
                val holderView = holder as ViewCacheHolder
                val category = item as AllCategories?
                category?.let {
                    val hor = ReadHorTextCategoryItemBinding.bind(holderView.itemView)
                    // Here selectedPosition is compared with the category id, not the row index:
                    // with selectedPosition 7, only the category whose id is 7 is fully opaque.
                    hor.tvCategoryName.text = it.name
                    // 设置选中状态的透明度
                    hor.tvCategoryName.setAlpha(if (selectedPosition == it.id) 1.0f else 0.6f)
                }
            }
            3->{
                val holderView = holder as ViewCacheHolder
                val category = item as RankCategories?
                category?.let {
                    val hor = ReadVerTextRankItemBinding.bind(holderView.itemView)
                    // Same rule as for categories, matched against the rank id.
                    hor.tvRankName.text = it.name
                    // 设置选中状态的透明度
                    hor.tvRankName.setAlpha(if (selectedPosition == it.id) 1.0f else 0.6f)
                }
            }
            else->{
                // Reached for viewType 4 and for any value above 3 or below 0.
                val holderView = holder as ViewCacheHolder
                (item as VoVideInfo?)?.let { videoInfo ->
                    holderView.setViewText(ViewIds.tv_title, videoInfo.title)
                    // Mode 1 shows desc, the episode count and the corner tag; any other mode
                    // shows introduction and the chapter count and hides the tag.
                    holderView.setViewText(ViewIds.tv_description, if(selectedPosition  == 1)videoInfo.desc else videoInfo.introduction)
                    // For example, episodesCount 12 gives "12 " followed by the episodes string
                    // resource.
                    val episodesText = if (selectedPosition == 1) {
                        "${videoInfo.episodesCount} ${context.resources.getString(StringResourceIds.episodes)}"
                    } else {
                        "${videoInfo.chapterCount} ${context.resources.getString(StringResourceIds.chapters)}"

                    }
                    if (selectedPosition == 1){
                        (holderView.findView(ViewIds.tvTagName) as TextView) .bindVideoCornerTag(videoInfo.tagName, videoInfo.mediaType)
                    }else{
                        holderView.findView(ViewIds.tvTagName).setVisibility(View.GONE)
                    }
                    holderView.setViewText(ViewIds.tv_episodes_num, episodesText)
                }
                // The touch listener is attached even when the item is null, and a new one
                // replaces the old one on every bind.
                val coverLayout = holderView.findView(ViewIds.coverLayout)as CoverLayout
                holderView.itemView.setOnTouchListener (  TouchListenerDispatcher(coverLayout, 3))
            }
        }

    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // The viewType argument is ignored, so every holder gets the layout for this adapter's
        // field.
        when(this.viewType){
             0 ->  return ViewCacheHolder(parent, com.obnotra.velrotor.videoplayer.R.layout.video_episode_tab_number_layout)
             1 ->  return ViewCacheHolder(parent, com.obnotra.velrotor.videoplayer.R.layout.video_item_tag)
             2 ->  return ViewCacheHolder(parent, com.obnotra.velrotor.read.R.layout.read_hor_text_category_item)
             3 ->  return ViewCacheHolder(parent, com.obnotra.velrotor.read.R.layout.read_ver_text_rank_item)
             else ->  return ViewCacheHolder(parent, LayoutIds2.home_new_search_hor_item_view)

        }

    }
    /**
     * Refreshes every row because the highlight or text of any row may depend on the new value.
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }


    /**
     * Only for tag rows, since items are cast to VoSubCategory. With 8 items, moving from 2 to 5
     * clears item 2, sets item 5 and refreshes both rows.
     */
    fun updateSelection(selectedPosition: Int) {
        val oldPosition = this.selectedPosition

        // 取消原选中项
        if (oldPosition != -1 && oldPosition < items.size) {
            (items[this.selectedPosition] as VoSubCategory).isSelected = false
            notifyItemChanged(this.selectedPosition)
        }

        // An out-of-range index still deselects the old item but leaves selectedPosition
        // unchanged.
        if (selectedPosition >= 0 && selectedPosition < items.size) {
            (items[selectedPosition] as VoSubCategory).isSelected = true
            this.selectedPosition = selectedPosition
            notifyItemChanged(selectedPosition)  // 只刷新一个item
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        when(viewType){
            // Only exactly 4 loads covers; other video-row values skip Glide.
            4 ->{
                super.onViewAttachedToWindow(holder)
                if (holder is ViewCacheHolder) {
                    val binding = HomeNewSearchHorItemViewBinding.bind(holder.itemView)
                    // getOrNull yields null for a stale or out-of-range position, and then nothing
                    // is loaded.
                    val position = holder.layoutPosition
                    val item = items.getOrNull(position) as VoVideInfo?
                    item?.let {
                        // Loads at the image view's current size, uses the default icon as both
                        // placeholder and error image, and cross-fades the cover in.
                        Glide.with(context)
                            .load(it.coverUrl)
                            .placeholder(DrawableIds.core_icon_default)
                            .error(DrawableIds.core_icon_default)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .override(
                                binding.coverLayout.binding.videoImage.width,
                                binding.coverLayout.binding.videoImage.height
                            )

                            .into(binding.coverLayout.binding.videoImage)
                    }
                }
            }
            else -> super.onViewAttachedToWindow(holder)
        }

    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        when(viewType){
            4 ->{
                // Clearing cancels any pending load and frees the image, so a recycled row does
                // not show a stale cover.
                super.onViewDetachedFromWindow(holder)
                if (holder is ViewCacheHolder) {
                    val binding = HomeNewSearchHorItemViewBinding.bind(holder.itemView)
                    Glide.with(holder.itemView.context)
                        .clear(binding.coverLayout.binding.videoImage)
                }
            }
            else -> super.onViewDetachedFromWindow(holder)
        }

    }

}
