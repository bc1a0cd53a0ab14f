/*
 * Builds a new TextAndAction field by field; a null t1 yields t2's fields, so a t1 with text only
 * takes t2's action.
 */
package unnamed

// 逐字段合并操作符函数
object MergeEntryFunction : Function2<TextAndAction?, TextAndAction, TextAndAction> {

    override fun invoke(
        t1: TextAndAction?,
        t2: TextAndAction
    ): TextAndAction {
        // 优先使用 t1 的非空值
        val mergedText = t1?.text ?: t2.text
        val mergedAction = t1?.action ?: t2.action

        return TextAndAction(mergedText, mergedAction)
    }
}
