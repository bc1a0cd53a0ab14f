/*
 * Provides the lookup and comparison side of an open-addressing set of Long values. slots holds
 * the elements, and controlBytes packs one control byte per slot, eight to a Long; a byte below
 * 0x80 marks a full slot. contains mixes the hash and then probes groups of eight control bytes
 * with word-wide byte matching, reading only the candidate slots. equals, hashCode and toString
 * share one walk that skips empty words and visits each full slot by its index. The lateinit
 * arrays must be set before any of these read them.
 */
package unnamed

abstract class LongHashSetBase {
    /**
     * Mask applied to probe positions and slot indices, so every position wraps within the table.
     */
    var capacityMask: Int = 0
    var size: Int = 0

    lateinit var controlBytes: LongArray
    lateinit var slots: LongArray

    /** Returns true when this set contains [element]. */
    operator fun contains(element: Long): Boolean {
        // The low 7 bits of the mixed hash are compared with the control bytes,
        // the remaining bits select the first group to probe.
        val hash = element.hashCode()
        val hashCodeMixed = hash * -0x3361d2af
        val hashCodeMixed2 = hashCodeMixed xor hashCodeMixed.shl(16)
        val secondaryHash = hashCodeMixed2 and 0x7f
        val mask = capacityMask

        var probeOffset: Int = 0
        var baseOffset: Int = hashCodeMixed2.ushr(7) and mask
        while (true) {
            // Read the 8 control bytes starting at baseOffset, which may span two longs.
            val controlIndex = baseOffset shr 3
            // Gives the bit offset of the start byte within its Long. For example, baseOffset 10
            // gives controlIndex 1 and shift 16, so the word takes bytes 2 to 7 of long 1 and
            // bytes 0 to 1 of long 2. Reading controlIndex + 1 needs one Long past the last group.
            val indexShift = (baseOffset and 0x7) shl 3
            val controlBytes1 = controlBytes[controlIndex]
            val controlBytes2 = controlBytes[controlIndex + 1]
            val shiftHigh =
                (controlBytes2 shl (64 - indexShift)) and (-indexShift.toLong() shr 63)
            val shiftLow = (controlBytes1 ushr indexShift)
            val controlWord = shiftLow or shiftHigh

            // Bytes of the group that equal the secondary hash
            val invertedMask = controlWord xor (secondaryHash * 0x0101010101010101L)
            // Uses the zero-byte trick on the XOR, where matching bytes become zero and get their
            // high bit set. Borrows can flag extra bytes, and the slot comparison below rejects
            // them.
            val matches = (invertedMask - 0x0101010101010101L) and invertedMask.inv()
            var bitMasked = matches and 0x8080808080808080UL.toLong()
            while (bitMasked != 0L) {
                // The trailing zero count divided by 8 turns the lowest flagged high bit into a
                // byte position from 0 to 7.
                val indexShift = bitMasked.countTrailingZeroBits() shr 3

                val index = baseOffset + indexShift

                val offset = index and mask

                val containedValue = slots[offset]
                if (element == containedValue) return true

                bitMasked = bitMasked and (bitMasked - 1L)
            }

            val emptyBytes =
                (controlWord and (controlWord.inv() shl 6)) and 0x8080808080808080UL.toLong()

            // Slot is free!
            if (emptyBytes != 0L) return false

            // The step grows by 8 each round, so from baseOffset 5 with mask 63 the groups start
            // at 5, 13, 29, 53 and then 21. The loop ends only on a match or an empty byte.
            probeOffset += 8
            baseOffset = (baseOffset + probeOffset) and mask
        }
    }

    override fun equals(other: Any?): Boolean {
        return when {
            other === this -> true
            other !is LongHashSetBase -> false
            // Equal sizes, together with every element of this set being found in other, make the
            // sets equal.
            other.size != size -> false
            else -> {
                val slots = slots
                val controlBytes = controlBytes
                val length = controlBytes.size - 2
                var i = 0
                if (length >= 0) {
                    while (true) {
                        var slotBits = controlBytes[i]
                        // Skip groups in which every slot is empty.
                        if ((slotBits.inv().shl(7) and slotBits and -9187201950435737472L) != -9187201950435737472L) {
                            // Evaluates to 1 only when i equals length, otherwise 0. With four
                            // control Longs, length is 2, so words 0 and 1 scan eight bytes and
                            // word 2 scans seven before the loop stops.
                            val lowerIndex = (i - length).inv().ushr(31)
                            val bitCount = 8 - lowerIndex
                            for (y in 0 until bitCount) {

                                if (slotBits and 0xFF < 0x80) {
                                    // We found a full slot!

                                    // Is the element contained in our set?
                                    val value = slots[(i shl 3) + y]
                                    if (!other.contains(value)) return false
                                }

                                slotBits = slotBits shr 8
                            }

                            if (bitCount != 8) break
                        }
                        if (i == length) break
                        i += 1
                    }
                }
                true
            }
        }
    }

    override fun hashCode(): Int {
        val slots = slots
        val controlBytes = controlBytes

        var hash = 0
        val length = controlBytes.size - 2
        var i = 0
        if (length >= 0) {
            while (true) {
                var slotBits = controlBytes[i]
                // Skip groups in which every slot is empty.
                if ((slotBits.inv().shl(7) and slotBits and -9187201950435737472L) != -9187201950435737472L) {
                    val lowerIndex = (i - length).inv().ushr(31)
                    val bitCount = 8 - lowerIndex
                    for (y in 0 until bitCount) {
                        if (slotBits and 0xFF < 0x80) {
                            val value = slots[(i shl 3) + y]
                            // Summing the element hashes makes the result independent of slot
                            // layout, so equal sets hash the same.
                            hash += value.hashCode()
                        }
                        slotBits = slotBits shr 8
                    }

                    if (bitCount != 8) break
                }
                if (i == length) break
                i += 1
            }
        }
        return hash
    }

    override fun toString(): String {
        val builder = StringBuilder().append("[")

        var count = 0

        val slots = slots
        val controlBytes = controlBytes

        val length = controlBytes.size - 2
        var i = 0
        if (length >= 0) {
            while (true) {
                var slotBits = controlBytes[i]
                // Skip groups in which every slot is empty.
                if ((slotBits.inv().shl(7) and slotBits and -9187201950435737472L) != -9187201950435737472L) {
                    val lowerIndex = (i - length).inv().ushr(31)
                    val bitCount = 8 - lowerIndex
                    for (y in 0 until bitCount) {
                        if (slotBits and 0xFF < 0x80) {
                            val value = slots[(i shl 3) + y]

                            if (count == -1) {
                                return builder.append("...").toString()
                            }

                            // A separator goes before every element except the first, giving
                            // output such as [1, 5].
                            if (count != 0) {
                                builder.append(", ")
                            }

                            builder.append(value)
                            count++
                        }

                        slotBits = slotBits shr 8
                    }

                    if (bitCount != 8) break
                }
                if (i == length) break
                i += 1

            }
        }

        return builder.append("]").toString()
    }
}
