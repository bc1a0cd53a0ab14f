/*
 * When invoked with an effect scope, registers the callbacks on the application context and
 * returns a ComponentCallbackHandle holding the same context and callbacks, tagged 1.
 */
package unnamed

import android.content.Context

class ComponentCallbackRegistrar(@JvmField val context: Context, @JvmField val callbacks: AppComponentCallbacks) : Function1<EffectScope, EffectDisposer> {
    override operator fun invoke(scope: EffectScope): EffectDisposer {
        context.applicationContext.registerComponentCallbacks(callbacks)
        return ComponentCallbackHandle(context, callbacks, 1)
    }
}
