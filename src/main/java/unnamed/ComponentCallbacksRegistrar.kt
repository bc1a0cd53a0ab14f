/*
 * When invoked, registers the callbacks holder on the application context and returns a
 * ComponentCallbacksDisposable built from the same context and holder; the ja1 argument is unused.
 */
package unnamed

import android.content.Context

class ComponentCallbacksRegistrar(
    private val context: Context,
    private val callbacks: ComponentCallbacksHolder,
) : Function1<ja1, ia1> {
    override fun invoke(p1: ja1): ia1 {
        val applicationContext = context.applicationContext
        applicationContext.registerComponentCallbacks(callbacks)
        return ComponentCallbacksDisposable(context, callbacks, 0)
    }
}
