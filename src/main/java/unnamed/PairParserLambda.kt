/*
 * Rebuilds a ClickableLinkAnnotation from a saved list whose first item is the string and whose
 * second is the optional slots; a null or false second item gives null slots, and anything else is
 * restored through optionalSlotsSaver.
 */
package unnamed

import kotlin.jvm.functions.Function1

/** 从列表还原 ClickableLinkAnnotation */
object PairParserLambda : Function1<Any?, ClickableLinkAnnotation> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): ClickableLinkAnnotation {
        // Throws ClassCastException if value is not a List or its first item is not a String.
        val list = value as List<*>
        val str = list[0] as String
        val slots = list[1].let { second: Any? ->
            val saver = Converters.optionalSlotsSaver
            if (second == null || second == false) null else (saver.restore as Function1<Any?, Any?>).invoke(second) as OptionalSlots
        }
        return ClickableLinkAnnotation(str, slots)
    }
}
