/*
 * Maps the holder's long to false when it equals 16, and otherwise to Colors.toSaveable of it; the
 * scope is ignored.
 */
package unnamed

object ValueOrFalseMapper : (ReceiverScope?, ValueHolder) -> Any {
    override fun invoke(scope: ReceiverScope?, holder: ValueHolder): Any {
        return mapValue(holder.value)
    }

    private fun mapValue(value: Long): Any {
        return if (value == 16L) false else Colors.toSaveable(value)
    }
}
