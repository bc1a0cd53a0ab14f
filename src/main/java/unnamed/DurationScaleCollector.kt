/*
 * Coroutine body that collects the duration-scale value holder, passing each value to a
 * UiStateCollector built from the setting and the number 7.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class DurationScaleCollector(
    private val durationScaleStateFlow: ValueHolder4,
    private val setting: DurationScaleSetting
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        this.durationScaleStateFlow
            .collect(
                UiStateCollector(this.setting,7)
            )
    }
}
