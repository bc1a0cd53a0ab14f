/*
 * Forwards only the first positive number as PlayerState.START, keeping the flag in a shared
 * BooleanRef so every holder of that ref sees it set.
 */
package unnamed

import kotlin.jvm.internal.Ref

/**
 * Отправляет START дальше один раз — при первом положительном значении.
 */
public class FirstStartCollector(
    @JvmField val started: Ref.BooleanRef,
    @JvmField val downstream: ft1<PlayerState>
) : ft1<Any?> {

    suspend fun emitIfStarted(idx: Int) {
        if (idx <= 0) return
        if (started.element) return
        started.element = true
        downstream.emit(PlayerState.START)
    }

    override suspend fun emit(value: Any?) {
        // A null or non-number value makes this cast throw.
        emitIfStarted((value as Number).toInt())
    }
}
