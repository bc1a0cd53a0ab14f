package unnamed

/**
 * Open-addressing set: metadata holds one byte per slot, eight per Long; a byte below 128 marks an
 * occupied slot and holds its 7-bit hash.
 */
public abstract class ObjectSet_ {
    public lateinit var metadata: LongArray

    public lateinit var slots: Array<Any?>

    @JvmField
    public var capacity: Int = 0

    @JvmField
    public var size: Int = 0

    /**
     * Returns `true` if the set is empty (contains no elements), `false` otherwise.
     */
    public fun isEmpty(): Boolean = size == 0

    /**
     * Returns `true` if the set is not empty, `false` otherwise.
     */
    public fun isNotEmpty(): Boolean = size != 0

    /**
     * Returns `true` if the specified [element] is found in the collection.
     */
    public operator fun contains(element: Any?): Boolean {
        // Look up the hash code
        val hash = (element?.hashCode() ?: 0) * -862048943
        val mixed = hash xor (hash shl 16)
        // Low 7 bits are stored in metadata; the bits above them choose the start. Masking with
        // cap needs capacity of the form 2^n - 1.
        val h2 = mixed and 0x7f
        val cap = capacity
        // Start at (h1 % cap) and probe to the right
        var index = (mixed ushr 7) and cap
        var probeOffset = 0

        while (true) {
            val metadata = metadata
            val metadataLowIndex = index shr 3
            // The index may be unaligned, so eight bytes are read across two Longs; metadata needs
            // one Long past the last group.
            val shift = (index and 0x7) shl 3
            // Read low and high groups simultaneously to avoid extra load
            // and branch on the shift count
            val metaLower = metadata[metadataLowIndex] ushr shift
            val metaHigh = metadata[metadataLowIndex + 1] shl (64 - shift)
            // With shift 0, shl 64 acts as shl 0 on the JVM, so this mask drops metaHigh.
            val bitmask = (metaHigh and (-shift.toLong() shr 63)) or metaLower
            // Bytes equal to h2 become zero, and the next line sets 0x80 in them. Stray hits are
            // possible, so slots are compared.
            val match = (h2 * 0x0101010101010101L) xor bitmask
            var eqMask = match.inv() and (match - 0x0101010101010101L) and -9187201950435737472L
            // While there are bits in eqMask, test these entries in the table
            while (eqMask != 0L) {
                val byteIndex = eqMask.countTrailingZeroBits() shr 3
                val slotIndex = (byteIndex + index) and cap
                if (slots[slotIndex] == element) {
                    return true
                }
                eqMask = eqMask and (eqMask - 1) // Remove rightmost bit
            }

            // If we do not have any match, we search for an empty slot
            if (bitmask and (bitmask.inv() shl 6) and -9187201950435737472L != 0L) {
                return false
            }
            // If we didn't find the element and there was no empty slot, we move on to the next
            // group
            probeOffset += 8
            // Offsets grow by 8 each round: the probe moves 8, then 16, then 24 slots.
            index = (index + probeOffset) and cap
        }
    }

    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ObjectSet_) return false
        // With equal sizes, every element of this set being in the other is enough.
        if (other.size != size) return false

        var i = 0
        val slots = slots
        val metadata = metadata
        val lastIndex = metadata.size - 2
        if (lastIndex >= 0) {
            while (true) {
                var slot = metadata[i]
                // A group is skipped only when all eight bytes are free: high bit set, bit 0
                // clear.
                if (slot and (slot.inv() shl 7) and -9187201950435737472L != -9187201950435737472L) {
                    // Gives 8 for every group but the last, which gives 7.
                    val bitOffset = 8 - ((i - lastIndex).inv() ushr 31)
                    for (j in 0 until bitOffset) {
                        if (slot and 0xFFL < 128L && !other.contains(slots[(i shl 3) + j])) {
                            return false
                        }
                        slot = slot shr 8
                    }
                    if (bitOffset != 8) return true
                }
                if (i == lastIndex) {
                    break
                }
                i++
            }
        }
        return true
    }

    override fun hashCode(): Int {
        var result = capacity * 31 + size

        var i = 0
        val slots = slots
        val metadata = metadata
        val lastIndex = metadata.size - 2
        if (lastIndex >= 0) {
            while (true) {
                var slot = metadata[i]
                if (slot and (slot.inv() shl 7) and -9187201950435737472L != -9187201950435737472L) {
                    val bitOffset = 8 - ((i - lastIndex).inv() ushr 31)
                    for (j in 0 until bitOffset) {
                        if (slot and 0xFFL < 128L) {
                            val key = slots[(i shl 3) + j]
                            // Skips the set itself so that a set holding itself does not recurse.
                            if (key != this) {
                                result += key?.hashCode() ?: 0
                            }
                        }
                        slot = slot shr 8
                    }
                    if (bitOffset != 8) break
                }
                if (i == lastIndex) {
                    break
                }
                i++
            }
        }

        return result
    }

    override fun toString(): String {
        val formatter: (Any?) -> Any? = SetElementFormatter(this)
        val s = StringBuilder()
        s.append("[")
        val slots = slots
        val metadata = metadata
        val lastIndex = metadata.size - 2
        if (lastIndex >= 0) {
            var i = 0
            var second = 0
            while (true) {
                var slot = metadata[i]
                if (slot.inv().shl(7) and slot and -9187201950435737472L != -9187201950435737472L) {
                    val bitOffset = 8 - ((i - lastIndex).inv() ushr 31)
                    for (j in 0 until bitOffset) {
                        if (slot and 0xFFL < 128L) {
                            val key = slots[(i shl 3) + j]
                            // The element limit is -1, so output is never truncated
                            if (second == -1) {
                                s.append("...")
                                return s.toString()
                            }
                            if (second != 0) s.append(", ")
                            s.append(formatter.invoke(key) as CharSequence)
                            second++
                        }
                        slot = slot shr 8
                    }
                    if (bitOffset != 8) break
                }
                if (i == lastIndex) break
                i++
            }
        }
        s.append("]")
        return s.toString()
    }
}
