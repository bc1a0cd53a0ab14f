package unnamed

/**
 * Formats an element for `toString()`, writing `(this)` for the owning [ObjectSet].
 */
class SelfReferenceFormatter(
    private val objectSet: ObjectSet<*>
) : (Any?) -> CharSequence {
    override fun invoke(input: Any?): CharSequence {
        // The identity check stops endless recursion when the set contains itself.
        return if (input === objectSet) "(this)" else input.toString()
    }
}
