package unnamed

class SlotCanceller(
    val owner: z15,
    val slotIndex: Long,
    val expectedSlot: Any?,
    val handler: z90
) : la1 {

    /**
     * The whole check-and-clear runs under the owner's lock. Indices below channel.o() are left
     * untouched.
     */
    override fun a() {
        val channel = owner
        synchronized(channel) {
            if (slotIndex < channel.o()) return
            val buffer = channel.h!!
            // Only clear the slot while it still holds this canceller.
            if (SlotOps.getSlot(buffer, slotIndex) !== this) return
            SlotOps.setSlot(buffer, slotIndex, SlotOps.EMPTY)
            // j runs only after this canceller's slot was reset to EMPTY.
            channel.j()
        }
    }
}
