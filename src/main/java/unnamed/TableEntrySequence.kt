/*
 * Lazily yields every occupied element of set, scanning its metadata one 8-byte group at a time.
 * Before yielding, it stores each slot index in cursor.lastIndex, so the cursor knows which slot
 * was returned last.
 */
package unnamed

class TableEntrySequence(private val set: ObjectSet, private val cursor: RemovableSequenceIterator) {

    fun asSequence(): Sequence<Any?> = sequence<Any?> {
        val metadata = set.elements.metadata
        // A negative value needs no guard, because the range below is then empty.
        val lastGroup = metadata.size - 2
        loop@ for (index in 0..lastGroup) {
            var group = metadata[index]

            // 该组中存在已占用的槽位时才逐个检查
            if ((group.inv() shl 7) and group and SLOT_MASK != SLOT_SENTINEL) {
                // 计算这一组中需要检查的槽位数
                val iterationCount = 8 - ((index - lastGroup).inv() ushr 31)
                // 循环访问 Group 内的各个槽位状态
                for (slot in 0 until iterationCount) {
                    // 检查低 8 位控制字符状态 (0-127 为填充，128+ 为空槽)
                    if (group and 0xFF < 128) {
                        // Group times 8 plus byte position; for example, group 2, byte 3 gives
                        // slot 19.
                        val valueIndex = (index shl 3) + slot
                        // Updated before the yield suspends, so it holds this slot while the
                        // consumer handles the element.
                        cursor.lastIndex = valueIndex
                        yield(set.elements.slots[valueIndex])
                    }
                    // 处理掉当前槽位的数据，准备下一个槽位
                    group = group shr 8
                }
                // 如果没循环完 8 个槽位，说明已经处理到 capacity 的尽头了
                if (iterationCount != 8) {
                    break@loop
                }
            }
            if (index == lastGroup) {
                break@loop
            }
        }
    }
}

private const val SLOT_MASK = -9187201950435737472L // 0x8080808080808080uL.toLong()
private const val SLOT_SENTINEL = -9187201950435737472L // 0x8080808080808080uL.toLong()
