/*
 * Turns a StateRecord into a DynamicValueSource, reusing the previous source fv when it still fits
 * and otherwise building a new one. Policy-bound records get a DynamicValueHolder whose state is
 * updated in place. Other records get an ImmutableStateValue, which is kept only while its value
 * equals the record's value.
 */
package unnamed

abstract class DerivedStateResolver(function: () -> Any?) {

    val stateSource = ValueProvider(function)

    abstract fun computeRecord(value: Any?): StateRecord

    fun resolveRecord(r: StateRecord, fv: DynamicValueSource?): DynamicValueSource {
        var newSource = if (fv is DynamicValueHolder) {
            if (r.isPolicyBound) {
                fv.state.setValue(r.value())
                fv
            } else {
                null
            }
        } else if (fv is ImmutableStateValue && (r.isDirty || r.mergedValue != null) && !r.isPolicyBound) {
            val value = r.value()
            val other = fv.value
            // Reuse happens only on equality; a different value falls through to a fresh
            // ImmutableStateValue below.
            if (value == other) fv else null
        } else {
            null
        }

        return if (newSource != null) {
            newSource
        } else if (r.isPolicyBound) {
            var policy = r.policy
            // A record without its own policy falls back to PolicyHolder.defaultPolicy, and
            // DerivedScopeStack is reset first.
            if (policy == null) {
                DerivedScopeStack.reset()
                policy = PolicyHolder.defaultPolicy
            }
            DynamicValueHolder(
                PolicyValue(r.mergedValue, policy)
            )
        } else {
            ImmutableStateValue(r.value())
        }
    }
}
