/*
 * Shows author avatars in a RecyclerView list. Each row is created from the
 * home_video_role_itemview layout. On bind, the author's headerUrl is loaded into the row's image
 * with Glide, and the profile icon is shown while the image loads and if the load fails.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velrotor.kt.core.datamanger.bean.VoAuthorInfo

class AuthorAdapter : RecyclerAdapter2() {

    override fun onCreateItem(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewCacheHolder(
            parent,
            LayoutIds2.home_video_role_itemview
        )
    }

    override fun onBindItem(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        holder as ViewCacheHolder
        val mVoAuthorInfoList = item as VoAuthorInfo?
        val mBinding: HomeVideoRoleItemBinding = HomeVideoRoleItemBinding.bind(holder.itemView)

        // A null item skips the image load entirely.
        mVoAuthorInfoList?.let { author ->
            Glide.with(context)
                .load(author.headerUrl)
                .placeholder(DrawableIds.core_profile_icon)
                .error(DrawableIds.core_profile_icon)
                .diskCacheStrategy(DiskCacheStrategyOption.RESOURCE)
                .transition(CacheConfig.createDefault())
                .override(mBinding.image.width, mBinding.image.height)
                .into(mBinding.image)
        }

    }


}
