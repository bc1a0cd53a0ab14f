/*
 * Packages a value, a content function and change flags as a two-argument function. Invoking it
 * passes them to EventTracker.provideValue with the lowest changed bit forced on.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class ValueContentLambda(
    private val value: StateRecord,
    private val content: Function2<ComposerHandle, Int, Unit>,
    private val changed: Int
) : Lambda<Unit>(2), Function2<ComposerHandle, Int, Unit> {
    override fun invoke(composer: ComposerHandle, changedFlags: Int) {
        EventTracker.provideValue(value, content, composer, CoroutineBuilders.normalizeChanged(changed or 1))
    }
}
