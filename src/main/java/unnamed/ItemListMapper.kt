/*
 * Converts each span element with the default converter, ignores the receiver, and keeps the
 * original order.
 */
package unnamed

/**
 * 元素列表转换器
 *
 * 将列表中的每个元素逐个转换，返回新列表
 */
object ItemListMapper : (ReceiverScope, List<SpanElement>) -> List<Any?> {
    override fun invoke(receiver: ReceiverScope, elements: List<SpanElement>): List<Any?> {
        return elements.map {
            Converters.toData(it, Converters.defaultConverter)
        }
    }
}
