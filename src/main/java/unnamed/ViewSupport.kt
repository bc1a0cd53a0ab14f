/*
 * Provides one cached animator-duration-scale state per Context and reads a view's composition
 * context from its tag. The first request for a context wires a settings observer into a flow,
 * seeds a state with the current setting (1.0 when unset) and launches collection into it. Later
 * requests return the cached holder.
 */
package unnamed

import android.content.Context
import android.os.Looper
import android.provider.Settings
import android.view.View

object ViewSupport {
    /**
     * Keyed by the Context instance itself.
     */
    val scaleCache = mutableMapOf<Any, Any>()

    // One shared animator duration scale state per context, fed by a settings observer
    fun getScaleState(context: Context): ValueHolder4 {
        // Holding the lock across the check and the insert means concurrent first calls for one
        // context build only one observer and flow.
        synchronized(scaleCache) {
            val cacheKey = context
            var existing = scaleCache[cacheKey]
            if (existing == null) {
                val res = context.contentResolver
                val key = Settings.Global.getUriFor("animator_duration_scale")
                val channel = ChannelUtils.createChannel(-1, 6, null)
                val handler = WorkManagerUtils.createHandler(Looper.getMainLooper())
                val observer = ScaleObserver(channel, handler)
                val contentFlow = ScaleSettingsSource(res, key, observer, channel, context, null)
                val backing = ScaleFlow(contentFlow)
                val scope = tu0.b()
                val sharing = WhileSubscribedSharing()
                val initial = Settings.Global.getFloat(
                    context.contentResolver,
                    "animator_duration_scale",
                    1.0f
                )
                val shared = FlowFactory.createChannelFlow(backing, replay = 1)
                val state = StateFlowFactory.createState(initial)
                CoroutineLauncher.launch(
                    scope, shared.context,
                    if (sharing == SharingDefaults.instance)
                        vu0.DEFAULT else vu0.UNDISPATCHED,
                    CollectCoroutine(sharing, shared.flow, state, initial, null)
                )
                existing = ScaleStateHolder(state)
                scaleCache[cacheKey] = existing
            }
            return existing as ValueHolder4
        }
    }

    fun compositionContextOf(view: View): ViewCompositionContext? {
        // The safe cast yields null when the tag is missing or holds another type.
        return view.getTag(R.id.androidx_compose_ui_view_composition_context) as? ViewCompositionContext
    }

}
