package unnamed

internal fun <K, V> SlotMap<K, V>.entrySequence(): Sequence<Map.Entry<K, V>> {
    return sequence {
        val metadata = this@entrySequence.slotMapData.metadata
        // The final metadata word is never read; fewer than two words yields nothing.
        val lastIndex = metadata.size - 2
        if (lastIndex < 0) return@sequence
        var index = 0
        while (true) {
            val slot = metadata[index]
            // the group holds at least one full slot
            if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                // the last group is scanned with one slot fewer
                val bitCount = 8 - (index - lastIndex).inv().ushr(31)
                for (j in 0 until bitCount) {
                    val endIndex = (slot shr (j * 8)) and 0xFF
                    // a control byte below 0x80 marks a full slot
                    if (endIndex < 128L) {
                        // Word 2, byte 3 maps to slot 19 in keyData and valueData.
                        val keyIndex = (index shl 3) + j
                        val map = this@entrySequence.slotMapData
                        yield(HashNode(1, map.keyData[keyIndex], map.valueData[keyIndex]))
                    }
                }
                if (bitCount != 8) return@sequence
            }
            if (index == lastIndex) return@sequence
            index++
        }
    }
}
