/*
 * Turns a LongSpan into a two-element list, start first and end second, each saved through the
 * long value saver, so any restore step must read the items in that order.
 */
package unnamed

import kotlin.jvm.functions.Function2

/** 把区间两端分别保存后放入列表 */
object ListMapperLambda : Function2<ReceiverScope, LongSpan, ArrayList<Any?>> {
    override fun invoke(scope: ReceiverScope, range: LongSpan): ArrayList<Any?> {
        return arrayListOf<Any?>(
            Converters.save(
                LongValue(range.start),
                Converters.longValueSaver
            ),
            Converters.save(
                LongValue(range.end),
                Converters.longValueSaver
            )
        )
    }
}
