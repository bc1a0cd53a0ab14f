package unnamed

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter4.BaseQuickAdapter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.velrotor.kt.core.datamanger.bean.VoCoinExchange
import com.velrotor.kt.core.datamanger.bean.VoVideInfo
import com.obnotra.velrotor.profile.activity.SubscriptActivity
import com.obnotra.velrotor.videoplayer.R
import com.obnotra.velrotor.videoplayer.fragment.VideoDetailsFragment
import org.json.JSONArray
import org.json.JSONObject

/**
 * Handles a click for one of three targets picked by kind: 0 the subscription screen, 1 the video
 * details activity, any other value the video details fragment. target must be of the matching
 * type, or the cast throws. The details activity is not in the tree: its page is VideoDetailsFragment,
 * which kind 1 takes as well.
 */
class ItemClickHandler(
    val target: Any,
    val kind: Int,
) : ItemActionListener {
    override fun onAction(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            0 -> {
                // The cast is non-null, so position must index an existing item.
                val item = adapter.items.getOrNull(position) as VoCoinExchange
                val activity = target as SubscriptActivity
                val action = { activity.exchange(item) }
                // Signed in, the exchange runs now; otherwise the sign-in (with its loading
                // dialog) keeps it and runs it once the user is signed in.
                activity.googleLoginManager.checkLoginAndDo(action)
            }
            1 -> {
                val act = target as VideoDetailsFragment
                val item = act.similarVideoAdapter.items.getOrNull(position) as VoVideInfo?
                if (item != null) {
                    // Read before the loop because the loop flips isCollected on this same object,
                    // and the request below must be built from the state before the click.
                    val collected = item.isCollected
                    // Every row with the same id is toggled, so repeated copies of a video stay in
                    // step. Rows off screen have no view, so only their model changes.
                    act.similarVideoAdapter.items.forEachIndexed { i, ad ->
                        val cycleItem = ad as VoVideInfo
                        if (cycleItem.id == item.id) {
                            val selected = !collected
                            cycleItem.isCollected = selected
                            val layoutManager = act.binding!!.similarRecycle.layoutManager
                            val fav = layoutManager?.findViewByPosition(i)?.findViewById<View>(R.id.ivFavorite) as? ImageView
                            fav?.isSelected = selected
                        }
                    }
                    val jSONArray = JSONArray()
                    val json = JSONObject().apply {
                        put("mediaId", item.id)
                        put("mediaType", item.mediaSource)
                    }
                    jSONArray.put(json)
                    val viewModel = act.favoriteViewModel
                    viewModel.updateFavorite(
                        jSONArray,
                        !collected,
                        favoriteResult,
                    )
                }
            }
            else -> {
                val i = target as VideoDetailsFragment
                val item =
                    i.similarVideoAdapter.items.getOrNull(position) as VoVideInfo?
                if (item != null) {
                    val collected = item.isCollected
                    i.similarVideoAdapter.items.forEachIndexed { i2, ad ->
                        val c = ad as VoVideInfo
                        if (c.id == item.id) {
                            val selected = !collected
                            c.isCollected = selected
                            val layoutManager = i.binding!!.similarRecycle.layoutManager
                            val fav = layoutManager?.findViewByPosition(i2)?.findViewById<View>(R.id.ivFavorite) as? ImageView
                            fav?.isSelected = selected
                        }
                    }
                    val jSONArray = JSONArray()
                    val json = JSONObject().apply {
                        put("mediaId", item.id)
                        put("mediaType", item.mediaSource)
                    }
                    jSONArray.put(json)
                    val viewModel = i.favoriteViewModel
                    viewModel.updateFavorite(
                        jSONArray,
                        !collected,
                        favoriteResult,
                    )
                }
            }
        }
    }

    /** The backend took the change: the favourites lists are told. */
    private val favoriteResult: (Boolean) -> Unit = { ok ->
        if (ok) LiveEventBus.get<Boolean>("upFavoriteChange").post(true)
    }
}
