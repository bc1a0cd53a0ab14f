package unnamed

import android.view.View
import android.widget.ImageView
import com.velrotor.kt.core.datamanger.bean.VoCoinExchange
import com.velrotor.kt.core.datamanger.bean.VoVideInfo
import com.obnotra.velrotor.profile.activity.SubscriptActivity
import com.obnotra.velrotor.videoplayer.activity.VideoDetailsActivity
import com.obnotra.velrotor.videoplayer.fragment.VideoDetailsFragment
import org.json.JSONArray
import org.json.JSONObject

/**
 * Handles a click for one of three targets picked by kind: 0 the subscription screen, 1 the video
 * details activity, any other value the video details fragment. target must be of the matching
 * type, or the cast throws.
 */
class ItemClickHandler(
    val target: Any,
    val kind: Int,
) : ItemActionListener {
    override fun onAction(adapter: RecyclerAdapter2, view: View, position: Int) {
        when (kind) {
            0 -> {
                // The cast is non-null, so position must index an existing item.
                val item = adapter.items.getOrNull(position) as VoCoinExchange
                val activity = target as SubscriptActivity
                val action = DeferredAction(9, activity, item)
                val session = SessionManager.session
                // With an active session the exchange runs now; otherwise it is parked on the
                // activity and started once the session task runs.
                if (session.current().isActive()) {
                    action.invoke()
                } else {
                    // keep the action on the activity until the session callback runs
                    ActivityPrompts.prepare(activity, null)
                    activity.pendingAction = action
                    SessionManager.start(activity, activity, ActivityTask(activity, 23))
                }
            }
            1 -> {
                val act = target as VideoDetailsActivity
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
                            val layoutManager = (act.requireBinding() as VideoDetailsLayoutBinding).recyclerView.layoutManager
                            val fav = layoutManager?.findViewByPosition(i)?.findViewById<View>(ResourceIds.ivFavorite) as? ImageView
                            fav?.isSelected = selected
                        }
                    }
                    val jSONArray = JSONArray()
                    val json = JSONObject().apply {
                        put("mediaId", item.id)
                        put("mediaType", item.mediaSource)
                    }
                    jSONArray.put(json)
                    val viewModel =
                        AppContext.instance()
                            .container()
                            .resolve(MediaFavoriteViewModel::class)
                    viewModel.updateCollect(
                        jSONArray,
                        item.mediaSource,
                        if (collected) 2 else 1,
                        FavoriteResultCallback(2, act, item),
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
                            val layoutManager = (i.viewBinding!! as VideoDetailsFragmentBinding).recyclerView.layoutManager
                            val fav = layoutManager?.findViewByPosition(i2)?.findViewById<View>(ResourceIds.ivFavorite) as? ImageView
                            fav?.isSelected = selected
                        }
                    }
                    val jSONArray = JSONArray()
                    val json = JSONObject().apply {
                        put("mediaId", item.id)
                        put("mediaType", item.mediaSource)
                    }
                    jSONArray.put(json)
                    val viewModel =
                        AppContext.instance()
                            .container()
                            .resolve(MediaFavoriteViewModel::class)
                    viewModel.updateCollect(
                        jSONArray,
                        item.mediaSource,
                        if (!collected) 1 else 2,
                        FavoriteResultCallback(3, i, item),
                    )
                }
            }
        }
    }
}
