/*
 * The untyped entry requires a null first argument, casts the second one, and then calls a typed
 * overload that always throws.
 */
package unnamed

internal object ThrowingCollectorLambda : (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, value: Any?): Any? {
        // 第一个参数的类型没有实例，只有 null 能通过转换
        if (scope != null) {
            throw ClassCastException()
        }
        return invoke(null, value as CollectedValue)
    }

    fun invoke(scope: CollectorScope?, value: CollectedValue): Any? {
        throw NullPointerException()
    }
}
