package unnamed

import androidx.lifecycle.Observer as sl3
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(
    // Tags the call site that created the adapter; every variant behaves the same.
    @JvmField val variant: Int,
    @JvmField val function: (Any?) -> Any?
) : sl3<Any?>, FunctionAdapter {

    override fun onChanged(t: Any?) {
        function.invoke(t)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equal to any sl3 adapter that wraps the same function, whatever its variant; hashCode uses
     * the same function so the two agree.
     */
    override fun equals(other: Any?): Boolean {
        return other is sl3<*> && other is FunctionAdapter
                && function == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
