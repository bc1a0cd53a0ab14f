/*
 * Returns the wrapped state's current value and ignores the map.
 */
package unnamed

data class DynamicValueHolder(val state: PolicyValue) : DynamicValueSource {
    override fun readValue(map: ValueScopeMap): Any? {
        return state.value
    }
}
