/*
 * Passes each observed scope's pending values to that scope's onChanged callback and then clears
 * them. It repeats until the hub reports no pending changes. Each pass runs under the hub's lock
 * and only when isDraining is false. The flag is set for the pass and reset in finally, even if a
 * callback throws. Because the lock is reentrant, the flag is what makes a nested call on the same
 * thread skip the pass.
 */
package unnamed

import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class PendingCallbackDrainer(private val outer: StateObserverHub) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        drain()
    }

    private fun drain() {
        while (true) {
            val hub = outer
            synchronized(hub.lock) {
                if (!hub.isDraining) {
                    hub.isDraining = true
                    try {
                        val scopes = hub.observedScopes
                        val objs = scopes.content
                        val size = scopes.size
                        for (i in 0 until size) {
                            val scope = objs[i] as ScopeCallbacks
                            val set = scope.pendingValues
                            val elements = set.elements
                            val metadata = set.metadata
                            val lastIndex = metadata.size - 2
                            // Visit every occupied slot of the set's metadata groups
                            if (lastIndex >= 0) {
                                var groupIndex = 0
                                while (true) {
                                    var slot = metadata[groupIndex]
                                    // The test is false, which skips the group, only when every
                                    // byte of the word has its high bit set and its low bit clear.
                                    // Bytes below 128, read from the low byte up, are the slots
                                    // delivered below.
                                    if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                        // bitCount is 8 for every group before lastIndex and 7 for
                                        // the last one. At groupIndex == lastIndex the difference
                                        // is 0, its inverse is -1, and ushr 31 gives 1.
                                        val bitCount = 8 - ((groupIndex - lastIndex).inv() ushr 31)
                                        for (k in 0 until bitCount) {
                                            if ((slot and 0xffL) < 128L) {
                                                // Slot k of group g is element g*8+k, so group 2,
                                                // slot 3 is elements[19].
                                                val element = elements[(groupIndex shl 3) + k]
                                                scope.onChanged.invoke(element)
                                            }
                                            slot = slot shr 8
                                        }
                                        if (bitCount != 8) {
                                            break
                                        }
                                    }
                                    if (groupIndex == lastIndex) {
                                        break
                                    }
                                    groupIndex++
                                }
                            }
                            // Clearing after delivery stops the same values from being delivered
                            // again on the next pass.
                            set.clear()
                        }
                    } finally {
                        hub.isDraining = false
                    }
                }
            }

            if (!StateObserverHub.hasPendingChanges(outer)) break
        }
    }
}
