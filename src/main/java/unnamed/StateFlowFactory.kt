package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/** A data store's state, which DelegateHolder.updateState swaps with compare-and-set. */
typealias BooleanState = MutableStateFlow<Any?>

/** Makes the state flow a DelegateHolder holds. */
object StateFlowFactory {
    @JvmStatic
    fun create(initial: Any?): BooleanState = MutableStateFlow(initial)
}

/** The state before any data was read. */
class UninitializedState private constructor() : TypedItem(-1) {
    companion object {
        @JvmField
        val INSTANCE = UninitializedState()
    }
}

/** A failed read, which the next state replaces. */
class ErrorState(@JvmField val readException: Throwable, version: Int) : TypedItem(version)

/** Stands for null inside the state flow's compare-and-set. */
object NullPlaceholder {
    @JvmField
    val VALUE = Any()
}
