/*
 * Keeps a tree of NodeEntry objects under pendingNodes, and a hash table that maps a long token to
 * the EntryBucket of entries that recorded it. update() rebuilds the table and walks the attached
 * chains down the tree, reusing matching entries and adding new ones. It can then prune stale
 * pointers. dispatch() runs a prepare step, a main pass and a final pass over the root's children,
 * then a cleanup step, so update() must have filled the tree first.
 */
package unnamed

internal class LayoutNodeSet(
    private val owner: LayoutOwner
) {
    private val pendingNodes: NodeSet = NodeSet()
    private val slotTable: SlotTable2<MultiTypeHolder2, EntryBucket> =
        SlotTable2<MultiTypeHolder2, EntryBucket>()
            .apply {
                // The table starts on shared empty arrays. Storage is then allocated for 10
                // entries.
                metadata = HashTableHelpers.EMPTY_GROUP
                keys = LongArrayConstants.EMPTY
                values = ArrayConstants.EMPTY_OBJECTS
                initializeStorage(HashTableHelpers.unloadedCapacity(10))
            }

    fun update(
        activeLayoutNodes: List<ChainNodeBase>,
        cancelPreviousRequests: Boolean,
        visibilityTokenGenerator: Long
    ) {

        var chainNodeSet = pendingNodes
        val slotTable = this.slotTable

        // Clear the table: mark every slot empty, restore the sentinel and reset the growth limit
        slotTable.size = 0
        val metadata = slotTable.metadata
        if (metadata !== HashTableHelpers.EMPTY_GROUP) {
            metadata.fill(-9187201950435737472L)
            // The sentinel byte sits at index capacity. For example, with capacity 15 it is word
            // 15 shr 3 = 1, at bit shift (15 and 7) shl 3 = 56, and the other bytes of that word
            // are kept.
            val sentinelIndex = slotTable.capacity shr 3
            val sentinelMask = 255L shl ((slotTable.capacity and 7) shl 3)
            slotTable.metadata[sentinelIndex] = sentinelMask or (sentinelMask.inv() and slotTable.metadata[sentinelIndex])
        }
        slotTable.values.fill(null, 0, slotTable.capacity)
        // Size is 0 here, so the growth limit is reset to the full loaded capacity.
        slotTable.growthLimit = HashTableHelpers.loadedCapacity(slotTable.capacity) - slotTable.size

        val chains = activeLayoutNodes

        // Once one chain has no existing entry, every deeper chain gets a new entry without
        // searching, because a new entry has no children yet.
        var noRegisteredChildren = true
        for (index in 0 until chains.size) {
            val chain = chains[index]
            if (chain.isAttached) {
                // Each attached chain gets a new detached listener, whether its entry is reused or
                // new. Chains that are not attached are skipped and do not move the walk down a
                // level.
                chain.detachedListener = LayoutNodeCallback(this, chain)
                val container = if (noRegisteredChildren) {
                    var found: NodeEntry? = null
                    val children = chainNodeSet.children
                    val content = children.content
                    for (childIndex in 0 until children.size) {
                        val child = content[childIndex] as NodeEntry
                        // Matching uses == on the node, and only the first matching child at the
                        // current level is taken.
                        if (child.node == chain) {
                            found = child
                            break
                        }
                    }
                    found
                } else {
                    null
                }

                if (container != null) {
                    container.isHit = true
                    container
                } else {
                    noRegisteredChildren = false
                    NodeEntry(chain)
                }.let { entry ->
                    entry.pointerIds.add(visibilityTokenGenerator)

                    // The token is the same for the whole loop, so every entry touched in this
                    // call goes into one bucket.
                    val entryBucket = slotTable.get(visibilityTokenGenerator)
                        ?: EntryBucket().also { slotTable.set(visibilityTokenGenerator, it) }

                    entryBucket.add(entry)

                    if (container == null) {
                        chainNodeSet.children.add(entry)
                    }

                    // The walk moves down, so the next attached chain is looked up among this
                    // entry's children.
                    chainNodeSet = entry
                }
            }
        }

        if (cancelPreviousRequests) {
            val map = slotTable.keys
            val occupiedSlots = slotTable.values
            val keys = slotTable.metadata

            var chunkIndex = 0
            val lastChunkIndex = keys.size - 2

            // Visit every full slot of the table and let the root's children drop stale pointers
            if (lastChunkIndex >= 0) {
                while (true) {
                    var bitMask = keys[chunkIndex]
                    if (bitMask.inv().shl(7).and(bitMask) and -9187201950435737472L != -9187201950435737472L) {
                        // This is 8 for every word except the last. The last word is one where
                        // chunkIndex equals lastChunkIndex, which gives 7, so its final byte is
                        // not read.
                        val valuesBeforeFirstDeletion = 8 - (chunkIndex - lastChunkIndex).inv().ushr(31)

                        for (i in 0 until valuesBeforeFirstDeletion) {
                            // A byte below 128 marks a full slot. Only full slots hand their key
                            // and bucket to the root's children.
                            if ((bitMask and 0xFFL) < 128L) {
                                val slotIndex = (chunkIndex shl 3) + i
                                val key = map[slotIndex]
                                val entryBucket = occupiedSlots[slotIndex] as EntryBucket
                                val children = pendingNodes.children
                                val content = children.content
                                for (childIndex in 0 until children.size) {
                                    (content[childIndex] as NodeEntry).removeInvalidPointers(key, entryBucket)
                                }
                            }
                            bitMask = bitMask shr 8
                        }

                        // Only the last word gives a count other than 8, so this ends the scan
                        // after it.
                        if (valuesBeforeFirstDeletion != 8) break
                    }

                    if (chunkIndex == lastChunkIndex) break
                    chunkIndex++
                }
            }
        }
    }

    fun dispatch(holder: MultiTypeHolder2, isLoadingOrCaller: Boolean): Boolean {
        val previousNodes = pendingNodes

        // If prepareDispatch fails, neither pass nor the cleanup runs, and the result is false.
        if (previousNodes.prepareDispatch(holder.first, owner, holder, isLoadingOrCaller)) {
            val children = previousNodes.children

            var canceled = false
            val mainContent = children.content
            for (i in 0 until children.size) {
                // The call comes before the ||, so every child runs its main pass even after one
                // reports a cancel.
                canceled = (mainContent[i] as NodeEntry).dispatchMainPass(holder, isLoadingOrCaller) || canceled
            }

            var dispatched = false
            val finalContent = children.content
            for (i in 0 until children.size) {
                dispatched = (finalContent[i] as NodeEntry).dispatchFinalPass(holder) || dispatched
            }

            // Cleanup runs whenever the prepare step succeeded, whatever the two passes returned.
            previousNodes.cleanUpAfterDispatch(holder)
            if (dispatched || canceled) {
                return true
            }
        }
        return false
    }


}
