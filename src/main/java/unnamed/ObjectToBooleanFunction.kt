/*
 * Wraps DensityUtils.test as a one-argument function, shared through the single field-free
 * INSTANCE.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class ObjectToBooleanFunction : Lambda<Boolean>(1), (Any?) -> Boolean {

    override fun invoke(value: Any?): Boolean {
        return DensityUtils.test(value)
    }

    companion object {
        @JvmField
        val INSTANCE = ObjectToBooleanFunction()
    }
}
