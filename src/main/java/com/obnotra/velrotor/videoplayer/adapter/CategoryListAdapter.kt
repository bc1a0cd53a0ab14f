/*
 * Shows a list of categories, each row holding a wrapping flexbox of sub-category tags drawn by
 * the inner TagAdapter. The selected sub-category id lives in the outer adapter and every
 * TagAdapter reads it when binding, so one id marks the selected tag across all rows. A tag tap
 * records its id there and forwards it to the listener set through setOnSelectSubCategory.
 */
package com.obnotra.velrotor.videoplayer.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.velrotor.kt.core.datamanger.bean.VoCategory
import com.velrotor.kt.core.datamanger.bean.VoSubCategory
import com.obnotra.velrotor.videoplayer.R
import com.obnotra.velrotor.videoplayer.databinding.VideoCategoryItemLayoutBinding
import com.obnotra.velrotor.videoplayer.databinding.VideoHomeTagLayoutItemviewBinding

class CategoryListAdapter : BaseQuickAdapter<VoCategory, QuickViewHolder>() {
    private var subCategorySelectListener: ((Int) -> Unit)? = null
    /**
     * -1 means no selection. With this value no tag shows selected unless some sub-category's id
     * is itself -1.
     */
    private var selectedSubCategoryId: Int = -1

    fun setOnSelectSubCategory(listener: (Int) -> Unit) {
        subCategorySelectListener = listener
    }

    /**
     * Only stores the id and notifies no adapter, so tags already on screen keep their old
     * highlight until they are bound again.
     */
    fun setSelectSubCategoryId(id: Int) {
        selectedSubCategoryId = id
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder =
        QuickViewHolder(R.layout.video_category_item_layout, parent)


    /**
     * A null item returns here, before the nested list is touched, so the row keeps its previous
     * tags.
     */
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: VoCategory?) {
        val itemViewBinding = VideoCategoryItemLayoutBinding.bind(holder.itemView)
        item?.run {
            holder.setText(R.id.tvCategoryName, name?.trim())
        } ?: return

        // Recycled rows keep their nested RecyclerView, so the TagAdapter already set on it is
        // reused and given the new row's list. Only the first bind of a row view creates the
        // adapter and its layout manager.
        if (itemViewBinding.subCategory.adapter != null) {
            val tagAdapter = itemViewBinding.subCategory.adapter as TagAdapter
            tagAdapter.submitList(item.subCategories)
        } else {
            val tagAdapter = TagAdapter()
            val flexboxLayoutManager = createFlexLayoutManager(context)
            itemViewBinding.subCategory.apply {
                layoutManager = flexboxLayoutManager
                adapter = tagAdapter
            }
            tagAdapter.submitList(item.subCategories)
        }

        (itemViewBinding.subCategory.adapter as TagAdapter).setOnItemClickListener { adapter, _, position ->
            item.subCategories[position].id.run {
                // The click listener is replaced on every bind and captures this row's item, so
                // position indexes this row's subCategories. The id is stored before the listener
                // runs, so the listener already sees it as selected; no tag adapter is notified
                // here.
                selectedSubCategoryId = this
                subCategorySelectListener?.invoke(this)
            }
        }
    }

    /**
     * Tags run left to right, wrap onto a new line when the row is full, pack at the start, and
     * stretch to the tallest tag in their line.
     */
    private fun createFlexLayoutManager(context: Context): FlexboxLayoutManager = FlexboxLayoutManager(context).apply {
        flexWrap = FlexWrap.WRAP
        flexDirection = FlexDirection.ROW
        alignItems = AlignItems.STRETCH
        justifyContent = JustifyContent.FLEX_START
    }

    /**
     * Declared inner so each tag adapter reads the enclosing adapter's selectedSubCategoryId.
     */
    inner class TagAdapter : BaseQuickAdapter<VoSubCategory, QuickViewHolder>() {

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder =
            QuickViewHolder(R.layout.video_home_tag_layout_itemview, parent)

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: VoSubCategory?) {
            val tagViewBinding = VideoHomeTagLayoutItemviewBinding.bind(holder.itemView)
            item?.run {
                // For example, with selectedSubCategoryId 7, only the tag whose id is 7 is
                // selected; every other tag is cleared, so recycled tag views lose any stale
                // highlight.
                tagViewBinding.tagText.isSelected = this.id == selectedSubCategoryId
                tagViewBinding.tagText.text = this.name
            }
        }
    }
}
