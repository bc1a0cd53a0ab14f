/*
 * Feeds a list of video info objects into a banner carousel. onCreateHolder inflates one item
 * binding per page, and onBindView fills that page's media tag, title and horizontal cover image.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.velrotor.kt.core.datamanger.bean.VoVideInfo
import com.youth.banner.adapter.BannerAdapter

class VideoBannerAdapter(videoList: MutableList<VoVideInfo>) :
    BannerAdapter<VoVideInfo, BannerViewHolder>(videoList) {
    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerViewHolder {
        val context: Context? = parent?.context
        // The inflater comes from the parent's context. A null parent leaves it null, and the !!
        // below then throws.
        val inflater = if (context != null) {
            SystemServices.getSystemService(context, LayoutInflater::class.java)
        } else {
            null
        }
        return BannerViewHolder(ItemBannerBinding.inflate(inflater!!, parent, false))
    }

    override fun onBindView(
        holder: BannerViewHolder?,
        data: VoVideInfo?,
        position: Int,
        size: Int
    ) {
        // A null holder or null data binds nothing.
        if (holder == null || data == null) return

        //填充视频标签
        val tagName = data.tagName
        val mediaType = data.mediaType
        ViewUtils.bindMediaTag(holder.tagLayout, tagName, mediaType)

        // 填充视频标题
        val title = data.title
        holder.titleView.setText(title)

        val coverView: ShapeableImageView = holder.coverView
        // Glide loads the horizontal cover at the image view's current width and height. The same
        // dark placeholder shows while loading and on error, and the cache strategy and shared
        // options are applied before the load.
        Glide.with(holder.itemView.context).load(data.coverHoriUrl)
            .placeholder(R.drawable.core_image_placeholder_dark)
            .error(R.drawable.core_image_placeholder_dark)
            .diskCacheStrategy(r91.d)
            .apply(cacheConfig)
            .override(coverView.width, coverView.height)
            .into(coverView)
    }

}
