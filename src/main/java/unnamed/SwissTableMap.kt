/*
 * Maps keys to Int values in an open-addressing table: control holds one byte per slot, eight to a
 * Long, with a 255 sentinel at slot mask and a clone of the first word after it so that eight-byte
 * reads can wrap. findIndex hashes a key into a start slot and a 7-bit tag and scans groups for
 * the tag. On a miss it claims a slot, first rehashing in place or growing when growthLeft is
 * spent. setEntry and markDeleted build on these slots.
 */
package unnamed

class SwissTableMap(initialCapacity: Int) : ResultCallback2() {

    /**
     * Never-used slots that may still be filled before a rehash or grow is needed.
     */
    var growthLeft: Int = 0

    constructor() : this(6)

    init {
        control = ScatterHelpers.EMPTY_GROUP
        keys = ObjectArrays.EMPTY
        values = IntArrays.EMPTY
        if (initialCapacity < 0) {
            ChannelUtils.throwIllegalArgument("Capacity must be a positive value.")
        }
        allocateTable(ScatterHelpers.unloadedCapacity(initialCapacity))
    }

    /**
     * Follows findIndex's probe sequence to the first slot whose byte has the high bit set and the
     * low bit clear, that is 128 or 254, so deleted slots are reused but the sentinel is not; it
     * loops until it finds one.
     */
    fun findFirstEmpty(start: Int): Int {
        val m = mask
        var group = start and m
        var stride = 0
        while (true) {
            val meta = control
            val groupSlot = group shr 3
            val groupShift = (group and 7) shl 3
            // Reads eight control bytes starting at byte group across two Longs; for example,
            // group 13 joins word 1 shifted right by 40 with word 2 shifted left by 24. At shift 0
            // the shift by 64 would wrap to 0, so the sign mask drops that part.
            val word = ((meta[groupSlot + 1] shl (64 - groupShift)) and (-groupShift.toLong() shr 63)) or
                    (meta[groupSlot] ushr groupShift)
            val isEmpty = word and (word.inv() shl 7) and -0x7f7f7f7f7f7f7f80L
            if (isEmpty != 0L) return (group + (isEmpty.countTrailingZeroBits() shr 3)) and m
            stride += 8
            // Strides grow by 8, so from start 3 the groups tried are 3, 11, 27 and 51, each
            // masked.
            group = (group + stride) and m
        }
    }

    /**
     * Returns the slot holding [key], or the inverted index of the slot it was inserted into.
     */
    fun findIndex(key: Any?): Int {
        // A null key hashes as 0; the mixed hash's upper 25 bits give the start slot and its lower
        // 7 bits give the stored tag.
        val hc = (key?.hashCode() ?: 0) * -862048943
        val mixed = hc xor (hc shl 16)
        val start = mixed ushr 7
        val tag = mixed and 0x7f
        val m = mask
        var group = start and m
        var stride = 0
        while (true) {
            val meta = control
            val groupSlot = group shr 3
            val groupShift = (group and 7) shl 3
            val word = ((meta[groupSlot + 1] shl (64 - groupShift)) and (-groupShift.toLong() shr 63)) or
                    (meta[groupSlot] ushr groupShift)
            val tagBits = tag.toLong()
            val matchByte = word xor (tagBits * 72340172838076673L)
            // Flags the bytes equal to the tag; each candidate is then confirmed against keys.
            var matches = matchByte.inv() and (matchByte - 72340172838076673L) and -0x7f7f7f7f7f7f7f80L
            while (matches != 0L) {
                val found = (group + (matches.countTrailingZeroBits() shr 3)) and m
                if (keys[found] == key) return found
                matches = matches and (matches - 1L)
            }
            // A 128 byte in the group means the key was never placed further along, so the search
            // ends in an insertion.
            if (((word.inv() shl 6) and word and -0x7f7f7f7f7f7f7f80L) != 0L) {
                var index = findFirstEmpty(start)
                // Room is needed only when growth is spent and the chosen slot is not a deleted
                // one.
                if (growthLeft == 0 && ((control[index shr 3] shr ((index and 7) shl 3)) and 0xffL) != 254L) {
                    // Tables with a mask above 8 and size*32 <= mask*25, compared unsigned,
                    // reclaim deleted slots in place; other tables grow. With mask 127, size 90
                    // gives 2880 <= 3175 and rehashes, while size 100 gives 3200 and grows.
                    if (mask > 8 &&
                        (UnsignedMath.multiply(size.toLong(), 32L) xor Long.MIN_VALUE)
                            .compareTo(UnsignedMath.multiply(mask.toLong(), 25L) xor Long.MIN_VALUE) <= 0
                    ) {
                        // rehash in place to reclaim the deleted slots
                        val ctrl = control
                        val cap = mask
                        val keyArr = keys
                        val valueArr = values
                        val groupCount = (cap + 7) shr 3
                        for (g in 0 until groupCount) {
                            // Turns bytes with the high bit set into 128 and live bytes into 254,
                            // so 254 now marks entries still to be placed.
                            val full = ctrl[g] and -0x7f7f7f7f7f7f7f80L
                            ctrl[g] = -0x101010101010102L and (full.inv() + (full ushr 7))
                        }
                        val lastIndex = ctrl.lastIndex
                        // Restores the sentinel, which is the top byte of the next-to-last word,
                        // and refreshes the trailing clone of word 0.
                        ctrl[lastIndex - 1] = (ctrl[lastIndex - 1] and 0xffffffffffffffL) or -0x100000000000000L
                        ctrl[lastIndex] = ctrl[0]
                        var i = 0
                        while (i != cap) {
                            val fromSlot = i shr 3
                            val fromShift = (i and 7) shl 3
                            val state = (ctrl[fromSlot] shr fromShift) and 0xffL
                            if (state == 128L || state != 254L) {
                                i++
                                continue
                            }
                            val k = keyArr[i]
                            val khc = (k?.hashCode() ?: 0) * -862048943
                            val kMixed = khc xor (khc shl 16)
                            val kStart = kMixed ushr 7
                            val entryIndex = findFirstEmpty(kStart)
                            val probeStart = kStart and cap
                            // If the slot findFirstEmpty gives for the entry lies in the same
                            // probe group as its current slot, the entry stays and only its tag is
                            // rewritten.
                            if (((entryIndex - probeStart) and cap) / 8 == ((i - probeStart) and cap) / 8) {
                                ctrl[fromSlot] = ((kMixed and 0x7f).toLong() shl fromShift) or
                                        (ctrl[fromSlot] and (255L shl fromShift).inv())
                                ctrl[ctrl.lastIndex] = (ctrl[0] and 0xffffffffffffffL) or Long.MIN_VALUE
                                i++
                                continue
                            }
                            val toSlot = entryIndex shr 3
                            val toWord = ctrl[toSlot]
                            val toShift = (entryIndex and 7) shl 3
                            // An empty target takes the entry and frees the old slot; a target
                            // still marked 254 is swapped instead, and i-- makes the loop place
                            // the swapped-in entry next.
                            if (((toWord shr toShift) and 0xffL) == 128L) {
                                ctrl[toSlot] = ((255L shl toShift).inv() and toWord) or
                                        ((kMixed and 0x7f).toLong() shl toShift)
                                ctrl[fromSlot] = (ctrl[fromSlot] and (255L shl fromShift).inv()) or (128L shl fromShift)
                                keyArr[entryIndex] = keyArr[i]
                                keyArr[i] = null
                                valueArr[entryIndex] = valueArr[i]
                                valueArr[i] = 0
                            } else {
                                ctrl[toSlot] = ((kMixed and 0x7f).toLong() shl toShift) or
                                        ((255L shl toShift).inv() and toWord)
                                val swapKey = keyArr[entryIndex]
                                keyArr[entryIndex] = keyArr[i]
                                keyArr[i] = swapKey
                                val swapValue = valueArr[entryIndex]
                                valueArr[entryIndex] = valueArr[i]
                                valueArr[i] = swapValue
                                // look at the swapped-in entry again
                                i--
                            }
                            ctrl[ctrl.lastIndex] = (ctrl[0] and 0xffffffffffffffL) or Long.MIN_VALUE
                            i++
                        }
                        growthLeft = ScatterHelpers.loadedCapacity(mask) - size
                    } else {
                        // grow the table and reinsert every live entry
                        val newCap = ScatterHelpers.nextCapacity(mask)
                        val oldControl = control
                        val oldKeys = keys
                        val oldValues = values
                        val oldMask = mask
                        // allocateTable installs the new arrays and mask, so findFirstEmpty below
                        // probes the new table while size stays unchanged.
                        allocateTable(newCap)
                        val newControl = control
                        val newKeys = keys
                        val newValues = values
                        val newMask = mask
                        for (i in 0 until oldMask) {
                            if (((oldControl[i shr 3] shr ((i and 7) shl 3)) and 0xffL) < 128L) {
                                val k = oldKeys[i]
                                val khc = (k?.hashCode() ?: 0) * -862048943
                                val kMixed = khc xor (khc shl 16)
                                val entryIndex = findFirstEmpty(kMixed ushr 7)
                                val slot = entryIndex shr 3
                                val shift = (entryIndex and 7) shl 3
                                newControl[slot] = (newControl[slot] and (255L shl shift).inv()) or
                                        ((kMixed and 0x7f).toLong() shl shift)
                                // Keeps the clone in sync: with mask 15, slot 2 also writes word
                                // 2, the clone of word 0, while slot 10 just rewrites word 1.
                                newControl[(((entryIndex - 7) and newMask) + (newMask and 7)) shr 3] = newControl[slot]
                                newKeys[entryIndex] = k
                                newValues[entryIndex] = oldValues[i]
                            }
                        }
                    }
                    index = findFirstEmpty(start)
                }
                size++
                val left = growthLeft
                val ctrl = control
                val slot = index shr 3
                val slotWord = ctrl[slot]
                val shift = (index and 7) shl 3
                // Only claiming a never-used 128 slot spends growth.
                growthLeft = left - (if (((slotWord shr shift) and 0xffL) == 128L) 1 else 0)
                val cap = mask
                ctrl[slot] = (slotWord and (255L shl shift).inv()) or (tagBits shl shift)
                ctrl[(((index - 7) and cap) + (cap and 7)) shr 3] = ctrl[slot]
                // The inverted slot signals an insertion: slot 5 comes back as -6, which setEntry
                // turns back into 5.
                return index.inv()
            }
            stride += 8
            group = (group + stride) and m
        }
    }

    fun allocateTable(capacity: Int) {
        // Any positive capacity gives a mask of at least 7, and zero gives 0. Slots 0 to mask-1
        // hold entries, and control gets mask+1 bytes plus a clone word in whole Longs: mask 7
        // gives 2 words and mask 15 gives 3.
        val newMask = if (capacity > 0) maxOf(7, ScatterHelpers.normalizeCapacity(capacity)) else 0
        mask = newMask
        val newControl: LongArray
        if (newMask == 0) {
            newControl = ScatterHelpers.EMPTY_GROUP
        } else {
            newControl = LongArray(((newMask + 15) and 7.inv()) shr 3)
            newControl.fill(-0x7f7f7f7f7f7f7f80L)
        }
        control = newControl
        val sentinelSlot = newMask shr 3
        val sentinel = 255L shl ((newMask and 7) shl 3)
        newControl[sentinelSlot] = (newControl[sentinelSlot] and sentinel.inv()) or sentinel
        growthLeft = ScatterHelpers.loadedCapacity(mask) - size
        keys = arrayOfNulls(newMask)
        values = IntArray(newMask)
    }

    /**
     * Marks the slot at [offset] as deleted and clears its key.
     */
    fun markDeleted(offset: Int) {
        // growthLeft is not raised again, so deleted slots count against growth until a rehash;
        // the slot's value is left as it is.
        size--
        val ctrl = control
        val cap = mask
        val slot = offset shr 3
        val shift = (offset and 7) shl 3
        ctrl[slot] = (ctrl[slot] and (255L shl shift).inv()) or (254L shl shift)
        ctrl[(((offset - 7) and cap) + (cap and 7)) shr 3] = ctrl[slot]
        keys[offset] = null
    }

    /**
     * Stores [value] under [key], inserting the key when it is missing.
     */
    fun setEntry(value: Int, key: Any?) {
        var index = findIndex(key)
        if (index < 0) index = index.inv()
        keys[index] = key
        values[index] = value
    }

}
