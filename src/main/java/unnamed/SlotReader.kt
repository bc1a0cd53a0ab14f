package unnamed

// Compose runtime's slot table reader (internal to that library, which the app does not ship)
// under the names AppUtils.setItemListener uses: group i's data runs from groups[i] to groups[i + 1]
// in slots, an anchor names a group, and a recompose scope in a slot takes a new owner.

class SlotAnchor(val location: Int)

interface ScopeOwner

class ScopeHolder(var owner: ScopeOwner?)

object EmptySlot {
    @JvmField
    val marker = Any()
}

class Viewer(val groups: IntArray, val slots: Array<Any?>) {
    fun indexOfAnchor(anchor: SlotAnchor): Int = anchor.location

    fun groupAddress(index: Int): Int = index

    fun dataStart(groups: IntArray, address: Int): Int = groups.getOrElse(address) { slots.size }

    fun dataEnd(groups: IntArray, address: Int): Int = groups.getOrElse(address) { slots.size }

    fun dataAddress(index: Int): Int = index
}
