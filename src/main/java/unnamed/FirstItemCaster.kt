/*
 * Casts the input to a list, takes its first element as ParagraphElement, and throws on every
 * path.
 */
package unnamed

/**
 * 数据转换器
 *
 * 读取列表的第一个元素；此路径总是抛出异常
 */
object FirstItemCaster : (Any?) -> RestoredParagraph {
    override fun invoke(value: Any?): RestoredParagraph {
        val first = (value as List<Any?>)[0] as ParagraphElement?
        first!!
        throw NullPointerException()
    }
}
