/*
 * Holds a set of flags and a copy of the allowed-violations map in the source's iteration order;
 * EMPTY has neither.
 */
package unnamed

class ViolationPolicy(
    flags: Set<Any>,
    allowedViolations: Map<String, Set<Any>>
) {
    val flags: Set<Any> = flags
    val allowedViolations: LinkedHashMap<String, Set<Any>> = LinkedHashMap<String, Set<Any>>().apply {
        for ((key, value) in allowedViolations) {
            put(key, value)
        }
    }

    companion object {
        val EMPTY: ViolationPolicy = ViolationPolicy(emptySet(), emptyMap())
    }
}
