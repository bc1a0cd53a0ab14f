/*
 * Handles clicks for several unrelated views through one View.OnClickListener, picking the action
 * by the integer kind given at construction. Each branch casts target and data to the types it
 * expects, so the creator must pair kind with matching objects or the click throws
 * ClassCastException. Kinds 1 to 3 look up the episode at the holder's adapter position and hand
 * it to the adapter's listener. Other kinds open a book detail route, request notification
 * permission, toggle playback or dismiss a snackbar.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.permission.PermissionLists
import com.velrotor.kt.core.datamanger.bean.Book
import com.velrotor.kt.core.datamanger.bean.VoEpisodeInfo
import com.velrotor.kt.core.datamanger.sp.SPHelper
import com.obnotra.velrotor.home.widget.OpenNotificationTipsView
import com.youth.banner.adapter.BannerAdapter

/**
 * The casts are unchecked until onClick runs, so a wrong pairing fails only on the first click.
 */
class ClickHandler2(val kind: Int, val target: Any?, val data: Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val t = target as BannerAdapter<*, *>
                val d = data as androidx.recyclerview.widget.o
                BannerAdapter.b(t, d, view)
            }

            1 -> {
                val t = target as EpisodeViewHolder2
                val adapterPosition = t.bindingAdapterPosition
                // The position is NO_POSITION while the holder is detached or awaiting layout, so
                // the click is dropped rather than calling getItem with -1.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    val d = data as EpisodeAdapter
                    val bean = d.getItem(adapterPosition) as VoEpisodeInfo?
                    val listener = d.onEpisodeItemClickListener
                    // The safe call skips the whole invocation, bean!! included, when no listener
                    // is set; with a listener, a null item throws.
                    listener?.invoke(bean!!)
                    // The selected background is applied even when no listener is registered.
                    t.binding.layoutEpisode.setBackgroundResource(ResourceIds.video_shape_episode_bg_yes)
                }
            }

            2 -> {
                val t = target as ItemViewHolder
                val adapterPosition = t.bindingAdapterPosition
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    val d = data as EpisodeAdapter
                    val bean = d.getItem(adapterPosition) as VoEpisodeInfo?
                    val listener = d.onEpisodeItemClickListener
                    listener?.invoke(bean!!)
                    t.binding.layoutItem.setBackgroundResource(ResourceIds.video_shape_episode_bg_yes)
                }
            }

            3 -> {
                val t = target as EpisodeSelectedViewHolder
                val adapterPosition = t.bindingAdapterPosition
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    val d = data as EpisodeAdapter
                    val bean = d.getItem(adapterPosition) as VoEpisodeInfo?
                    val listener = d.onEpisodeItemClickListener
                    // Unlike kinds 1 and 2, this kind leaves the item background unchanged.
                    listener?.invoke(bean!!)
                }
            }

            4 -> {
                val t = target as Book
                val d = data as HomeItemAdapter
                // If serialization fails, json is null, and navigation still goes ahead with only
                // bookId usable.
                val json = try {
                    GsonHolder.gson.toJson(t)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                ARouter.getInstance().build("/read/book_detail").withString("bookId", t.id).withString("book", json)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation(d.getContext())
                analyticsHolder.tracker().reportClick(5, view.id.toString(), AccountManager.instance.currentUser().userId())
            }

            5 -> {
                val t = target as Context
                val d = data as OpenNotificationTipsView
                // The permission screen is launched first, then the tip is hidden without waiting
                // for the user's choice.
                XXPermissions.startPermissionActivity(t, PermissionLists.getPostNotificationsPermission())
                val tips = d
                tips.makeGone()
                val binding = tips.binding
                binding.rlOpenNotificationTip.makeGone()
                SPHelper.recordNotificationTipClosed()
                d.isTipVisible = false
            }

            6 -> {
                val t = target as VideoEpisodeViewHolder
                val xiPlayer = t.player
                if (xiPlayer != null && xiPlayer.isPlaying()) {
                    xiPlayer.pause(true)
                } else {
                    // Playback starts unless both conditions hold: mediaSource is 1001 and
                    // allowSpecialSource is false. For example, 1001 with the flag true starts,
                    // and any other source always starts.
                    if (!(((data as VoEpisodeInfo?)?.mediaSource == 1001 && !t.allowSpecialSource))) {
                        t.player?.start()
                    }
                }

            }

            else -> {
                val t = target as SnackbarHelper
                val d = data as View.OnClickListener
                // The wrapped listener runs before the snackbar is dismissed with 1.
                d.onClick(view)
                t.dismiss(1)
            }
        }
    }
}
