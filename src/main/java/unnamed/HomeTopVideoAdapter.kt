/*
 * Binds video entries into fixed-size cover cells that fit three across the screen, each with a
 * title, the first category, an optional rank badge, a corner tag and a cover loaded by Glide.
 * Each bind sizes the cell from the screen width, sets texts and visibility, then starts the image
 * load. showRank switches the badge for all cells at once.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.obnotra.velrotor.videoplayer.R
import com.obnotra.velrotor.videoplayer.databinding.VideoHomeTopItemviewBinding
import com.velrotor.kt.core.utils.ext.bindVideoCornerTag
import com.velrotor.kt.core.utils.ext.gone
import com.velrotor.kt.core.utils.ext.visible
import com.velrotor.kt.core.datamanger.bean.VoVideInfo

class HomeTopVideoAdapter : BaseQuickAdapter<Any, RecyclerView.ViewHolder>() {
    /**
     * When true, every cell shows its 1-based position, and the top three each get a distinct
     * background.
     */
    var showRank = false
    /** Set by the drama home for source 94; the cells show covers only, nothing plays in them. */
    var autoPlay = false
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, data: Any?) {
        holder as QuickViewHolder
        // A null item leaves the recycled view as it was, and an item of any other type makes this
        // cast throw ClassCastException.
        val videoInfo = data as VoVideInfo?
        if (videoInfo != null) {
            val binding = VideoHomeTopItemviewBinding.bind((holder).itemView).apply {
                val screenWidth = context.resources.displayMetrics.widthPixels - context.resources.getDimensionPixelSize(R.dimen.dp_30)
                // For example, if the screen width minus dp_30 is 990 px, each cell is 330 px wide
                // and 330 * 77 / 55 = 462 px tall, and integer division drops any fraction.
                val cellWidth: Int = screenWidth / 3
                // Multiplying before dividing keeps the 55:77 cover ratio for any cell width.
                val cellHeight: Int = cellWidth * 77 / 55
                val llLayoutParams = LinearLayout.LayoutParams(cellWidth, cellHeight)
                val flLayoutParams = RelativeLayout.LayoutParams(cellWidth, cellHeight)
                videoImage.layoutParams = flLayoutParams
                rlImageParentView.layoutParams = llLayoutParams
                tvVideoName.text = videoInfo.title
                // Only the first category is shown, and a null list hides the label the same way
                // an empty one does.
                if (videoInfo.categories.isNullOrEmpty()) {
                    tvVideoCategoryName.gone()
                } else {
                    tvVideoCategoryName.visible()
                    tvVideoCategoryName.text = videoInfo.categories!![0].name
                }
                tvNumber.apply {
                    text = (position + 1).toString()
                    if (showRank) {
                        visible()
                        // Positions 0, 1 and 2 get their own badge backgrounds, and position 3
                        // onward shares the fourth.
                        when (position) {
                            0 -> {
                                setBackgroundResource(R.drawable.video_shape_item_left_1tag)
                            }

                            1 -> setBackgroundResource(R.drawable.video_shape_item_left_2tag)
                            2 -> setBackgroundResource(R.drawable.video_shape_item_left_3tag)
                            else -> setBackgroundResource(R.drawable.video_shape_item_left_4tag)
                        }
                    } else {
                        gone()
                    }
                }
                tvTagName.bindVideoCornerTag(videoInfo.tagName, videoInfo.mediaType)
                // The default icon shows while loading and on failure, and the override uses the
                // image view's current width and height.
                Glide.with(context)
                    .load(videoInfo.coverUrl)
                    .placeholder(DrawableIds.core_icon_default)
                    .error(DrawableIds.core_icon_default)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .override(videoImage.width, videoImage.height)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(videoImage)
            }
        }
    }

    /**
     * Every view type uses the same layout, so viewType is ignored.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return QuickViewHolder(R.layout.video_home_top_itemview, parent)
    }
}
