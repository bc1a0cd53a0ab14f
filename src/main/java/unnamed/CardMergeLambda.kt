/*
 * A two-argument merge function over MergeState values; the typed overload keeps the first state
 * unchanged and ignores the integer.
 */
package unnamed

object CardMergeLambda : (Any?, Any?) -> Any? {
    override fun invoke(p: Any?, c: Any?): Any {
        val p: MergeState = p as MergeState
        val c: MergeState = c as MergeState

        return when {
            else -> throw NullPointerException()
        }
    }

    operator fun invoke(p: MergeState, c: Int): MergeState {
        return p
    }
}
