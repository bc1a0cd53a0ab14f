/*
 * Observes reads during a derived state calculation and records each StateObject read into
 * newDependencies, with its level taken relative to nestedCalculationLevel.
 */
package unnamed

class DependencyRecorder(
    private val derivedState: DerivedStateImpl,
    private val calculationLevelRef: CalculationLevelRef,
    private val newDependencies: SwissTableMap,
    private val nestedCalculationLevel: Int
) : (Any?) -> Unit {

    override fun invoke(it: Any?) {
        // A calculation reading its own derived state would depend on itself, so this case fails
        // immediately.
        if (it === derivedState) {
            throw IllegalStateException("A derived state calculation cannot read itself")
        }
        if (it is StateObject) {
            val level = calculationLevelRef.level - nestedCalculationLevel
            val index = newDependencies.findIndex(it)
            // A repeated read keeps the lower level: an entry stored at 3 and read again at 1
            // becomes 1. An unseen object (index below zero) takes the current level.
            val minimumFinalLevel = minOf(if (index >= 0) newDependencies.levels[index] else Int.MAX_VALUE, level)
            newDependencies.setEntry(minimumFinalLevel, it)
        }
    }
}
