package unnamed

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velrotor.kt.core.datamanger.bean.VoVideInfo

class HomeTopVideoAdapter : RecyclerAdapter2() {
    var showRank = false
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, data: Any?) {
        // Holders always come from onCreateViewHolder, so this cast holds.
        holder as BindingViewHolder
        // A null item binds nothing and leaves the views as they were.
        val videoInfo = data as VoVideInfo?
        if (videoInfo != null) {
            val binding = VideoItemTopBinding.bind((holder).itemView).apply {
                // The screen width minus the dp_30 margin is split into three equal cells.
                val screenWidth = context.resources.displayMetrics.widthPixels - context.resources.getDimensionPixelSize(DimenIds.dp_30)
                val cellWidth: Int = screenWidth / 3
                // Dividing before multiplying truncates. With a 330 px cell, 330 / 55 = 6 and 6 *
                // 77 = 462 px. A 340 px cell also gives 462.
                val cellHeight: Int = cellWidth / 55 * 77
                val llLayoutParams = LinearLayout.LayoutParams(cellWidth, cellHeight)
                val flLayoutParams = RelativeLayout.LayoutParams(cellWidth, cellHeight)
                ivCover.layoutParams = flLayoutParams
                llContainer.layoutParams = llLayoutParams
                tvTitle.text = videoInfo.title
                // Without categories the label is hidden. Otherwise only the first category's name
                // is shown.
                if (videoInfo.categories.isNullOrEmpty()) {
                    hideView(tvVideoCategoryName)
                } else {
                    tvVideoCategoryName.text = videoInfo.categories!![0].name
                }
                tvNumber.apply {
                    // Ranks are 1-based, so position 0 shows "1".
                    text = (position + 1).toString()
                    if (showRank) {
                        showRankNumber(this)
                        // The first three positions get their own badge backgrounds, and all later
                        // ones share one.
                        when (position) {
                            0 -> {
                                setBackgroundResource(ResourceIds.video_shape_item_left_1tag)
                            }

                            1 -> setBackgroundResource(ResourceIds.video_shape_item_left_2tag)
                            2 -> setBackgroundResource(ResourceIds.video_shape_item_left_3tag)
                            else -> setBackgroundResource(ResourceIds.video_shape_item_left_4tag)
                        }
                    } else {
                        hideRankNumber(this)
                    }
                }
                setTagText(tvTagName, videoInfo.tagName, videoInfo.mediaType)
                // The same default icon is shown while loading and when the load fails.
                Glide.with(context)
                    .load(videoInfo.coverUrl)
                    .placeholder(DrawableIds.core_icon_default)
                    .error(DrawableIds.core_icon_default)
                    .diskCacheStrategy(r91.d)
                    .override(ivCover.width, ivCover.height)
                    .transition(createDefault())
                    .into(ivCover)
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BindingViewHolder(parent, LayoutIds.video_home_top_itemview)
    }
}
