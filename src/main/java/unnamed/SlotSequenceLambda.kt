/*
 * Lazily yields table values whose control byte is below 128, reading masks one 64-bit group of
 * eight control bytes at a time and skipping groups that the combined mask test rejects.
 */
package unnamed

public val SlotTableOwner.slotSequence: kotlin.sequences.Sequence<kotlin.Any?>
    get() = kotlin.sequences.sequence {
        table.values.let { values ->
            val masks: kotlin.LongArray = table.masks
            val lastIndex: kotlin.Int = masks.size - 2
            if (lastIndex < 0) return@sequence
            var groupIndex: kotlin.Int = 0
            while (true) {
                var bitfield: kotlin.Long = masks[groupIndex]
                // 组内至少有一个槽位不是空或已删除
                if (bitfield.inv().shl(7) and bitfield and -9187201950435737472L != -9187201950435737472L) {
                    // 最后一组之外每组 8 个槽位
                    val slotCount: kotlin.Int = 8 - (groupIndex - lastIndex).inv().ushr(31)
                    for (slot in 0 until slotCount) {
                        if (bitfield and 0xFF < 128) {
                            yield(values[groupIndex.shl(3) + slot])
                        }
                        bitfield = bitfield shr 8
                    }
                    if (slotCount != 8) return@sequence
                }
                if (groupIndex == lastIndex) return@sequence
                groupIndex++
            }
        }
    }
