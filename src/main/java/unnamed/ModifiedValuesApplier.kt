/*
 * Passes the value of every occupied slot in modifiedValues to recordModified on the composition,
 * which must be a ModifiableComposition.
 */
package unnamed

class ModifiedValuesApplier(private val modifiedValues: ElementSet, private val composition: at0) : () -> Unit {
    override fun invoke() {
        val slots = modifiedValues.slots
        val metadata = modifiedValues.metadata
        val lastGroup = metadata.size - 2
        // With fewer than two metadata words there is no group to scan.
        if (lastGroup < 0) return
        for (index in 0..lastGroup) {
            var group = metadata[index]
            if ((group.inv() shl 7) and group and VALUE_MASK != VALUE_SENTINEL) {
                // This is 8 for every group but the last and 7 for the last one: for index below
                // lastGroup the inverse is non-negative, so ushr 31 gives 0.
                val iterationCount = 8 - ((index - lastGroup).inv() ushr 31)
                for (slot in 0 until iterationCount) {
                    if (group and 0xFF < 128) {
                        val v = slots[(index shl 3) + slot]
                        (composition as ModifiableComposition).recordModified(v)
                    }
                    group = group shr 8
                }
                if (iterationCount != 8) break
            }
            if (index == lastGroup) break
        }
    }
}

private const val VALUE_MASK = -9187201950435737472L // 0x8080808080808080uL.toLong()
private const val VALUE_SENTINEL = -9187201950435737472L // 0x8080808080808080uL.toLong()
