/*
 * For the slot anchor passed as object 1, this moves the writer forward onto the anchor's group.
 * Along the way it counts slots after the nearest enclosing node and stores the count in the
 * CalculationLevelRef passed as object 0. Default is declared with 2 object arguments, which
 * matches the two getObject reads in apply.
 */
package unnamed

class NodeSizeCalculator(
    intArgs: Int,
    objectArgs: Int,
    defaultMask: Int
) : SlotOperation(intArgs, objectArgs, defaultMask) {
    companion object {
        @JvmField
        val Default = NodeSizeCalculator(0, 2, 1)
    }

    override fun apply(
        xe: OperationArgs,
        changeList: Event,
        slotWriter: Writer,
        callback: Callback3
    ) {
        val result = xe.getObject(0) as CalculationLevelRef

        val anchor=(xe.getObject(1) as SlotAnchor)

        val from = slotWriter.anchorIndex(anchor)
        // The anchor must lie after the writer's current group, because both walks below only move
        // forward.
        if (slotWriter.currentGroup >= from) Debug.fail("Check failed")
        SlotWriterOps.moveToParentGroup(slotWriter, changeList, from)
        val groupSize = slotWriter.currentGroup
        var slotsToReturn = 0
        var current = slotWriter.parent
        // This climbs parents until it reaches a node group or runs past the root, then starts
        // scanning just after that point.
        while (current >= 0 && !slotWriter.isNode(current)) {
            current = slotWriter.parentOf(slotWriter.groups, current)
        }
        current++
        while (current < groupSize) {
            // Groups containing the target are entered, and a node inside one resets the count to
            // zero. Other groups are skipped whole, adding 1 for a node or the group's masked
            // value otherwise.
            if (slotWriter.isInGroup(groupSize, current)) {
                if (slotWriter.isNode(current)) slotsToReturn = 0
                current++
            } else {
                slotsToReturn += if (slotWriter.isNode(current)) {
                    1
                } else {
                    slotWriter.groups[slotWriter.groupAddress(current) * 5 + 1] and 0x3ffffff
                }
                current += slotWriter.groupSize(current)
            }
        }

        current = slotWriter.currentGroup
        // The second pass moves the writer itself up to from. It enters groups that contain the
        // anchor and skips the rest, adding each skipGroup result to the count.
        while (current < from) {
            if (slotWriter.isInGroup(from, current)) {
                val isDefaultNode = current < slotWriter.currentGroupEnd &&
                        (slotWriter.groups[slotWriter.groupAddress(current) * 5 + 1] and 0x40000000 != 0)
                // When the entered group carries the flag, its node goes to changeList.enterNode
                // and counting restarts from zero.
                if (isDefaultNode) {
                    val index = slotWriter.groupAddress(slotWriter.currentGroup)
                    val node = if (slotWriter.groups[index * 5 + 1] and 0x40000000 != 0)
                        slotWriter.slots[slotWriter.slotAddress(slotWriter.dataIndex(slotWriter.groups, index))]
                    else
                        null
                    changeList.enterNode(node)
                    slotsToReturn = 0
                }
                slotWriter.startGroup()
            } else {
                slotsToReturn += slotWriter.skipGroup()
            }
            current = slotWriter.currentGroup
        }

        // After the loop, the writer must sit exactly on the anchor's group.
        if (slotWriter.currentGroup != from) Debug.fail("Check failed")

        result.value = slotsToReturn
    }
}
