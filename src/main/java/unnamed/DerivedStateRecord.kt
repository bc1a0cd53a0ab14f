/*
 * Caches one derived state's result per snapshot record, together with the dependency map it read
 * and a hash of those dependencies' records. isValid reuses the result unless it is unset, and
 * calls computeHash only when the snapshot id or write count differs from the last confirmed pair.
 * snapshotId, writeCount and dependencies are read and written under snapshotLock.
 */
package unnamed

class DerivedStateRecord(recordSnapshotId: Long) : StateRecord2(recordSnapshotId) {

    companion object {
        // Marks a record whose result has not been computed yet
        @JvmField
        val unset = Any()
    }

    /**
     * The last snapshot id and write count for which this result was confirmed valid.
     */
    var snapshotId: Long = 0L

    var dependencies: SwissTableMap = EmptyIntMapHolder.EMPTY
    var writeCount: Int = 0
    var resultHash: Int = 0
    var result: Any? = unset

    /**
     * Copies dependencies, result and resultHash; snapshotId and writeCount stay as they were.
     */
    override fun assign(record: StateRecord2) {
        record as DerivedStateRecord
        dependencies = record.dependencies
        result = record.result
        resultHash = record.resultHash
    }

    override fun create(backSnapshotId: Long): StateRecord2 {
        return DerivedStateRecord(backSnapshotId)
    }

    fun isValid(derivedState: DerivedStateImpl<*>, snapshot: ReadSnapshot): Boolean {
        var valid = true
        var newDependencies = false
        synchronized(snapshotLock) {
            if (this.snapshotId != snapshot.snapshotId || this.writeCount != snapshot.writeCount) {
                newDependencies = true
            }
        }
        // Example: an unset result is always invalid; with a new snapshot id but a matching hash,
        // the result is kept and the new id and count are stored.
        if (result === unset || newDependencies && resultHash != computeHash(derivedState, snapshot)) {
            valid = false
        }
        if (valid && newDependencies) {
            synchronized(snapshotLock) {
                this.snapshotId = snapshot.snapshotId
                this.writeCount = snapshot.writeCount
            }
        }
        return valid
    }

    fun computeHash(derivedState: DerivedStateImpl<*>, snapshot: ReadSnapshot): Int {
        val hash = synchronized(snapshotLock) { dependencies }
        val previousSize = hash.size
        // Starts at 7 and, for each dependency whose mask is 1, folds in the record's identity
        // hash and snapshot id, multiplying by 31 each time; an empty map returns 7.
        var result = 7
        if (previousSize != 0) {
            // Every observer gets start before any record is read and done in the finally block,
            // even if a read throws.
            val scopeStack = DerivedScopeStack.derivedStateObservers()
            val scopeHandles = scopeStack.elements
            val scopeHandlesSize = scopeStack.size
            for (i in 0 until scopeHandlesSize) {
                scopeHandles[i].start()
            }
            try {
                val keys = hash.keys
                val values = hash.values
                val metadata = hash.metadata
                val slots = metadata.size - 2
                for (i in 0..slots) {
                    var slot = metadata[i]
                    val empties = slot and ((slot.inv() shl 7) and -0x7f7f7f7f7f7f7f80L)
                    if (empties != -0x7f7f7f7f7f7f7f80L) { // the group contains something other than empty sentinels
                        // for each slot in this group
                        for (k in 0 until 8 - (i - slots).inv().ushr(31)) {
                            // compute the hash only if the slot is a full slot
                            if (slot and 0xFFL < 0x80L) {
                                // The index is the group times 8 plus the byte position, e.g.
                                // group 2 byte 3 gives 19. Each group holds 8 slots except the
                                // last (i == slots), where the loop covers 7 and then stops.
                                val index = (i shl 3) + k
                                val derivedState = keys[index]
                                val dependencyMask = values[index]
                                if (dependencyMask == 1) {
                                    val first = (derivedState as StateObject)
                                    // A nested derived state supplies its record through
                                    // currentRecord with its own calculation; any other state
                                    // object uses current on its first record.
                                    val record = if (first is DerivedStateImpl<*>) {
                                        first.currentRecord(
                                            current(first.firstRecord, snapshot) as DerivedStateRecord,
                                            snapshot,
                                            false,
                                            first.calculation
                                        )
                                    } else {
                                        current(first.firstStateRecord(), snapshot)
                                    }

                                    result = result * 31 + System.identityHashCode(record)
                                    result = result * 31 + record.recordSnapshotId.hashCode()
                                }
                            }
                            slot = slot shr 8
                        }
                        if (i == slots) {
                            break
                        }
                    }
                }
            } finally {
                val scopeHandlesRelease = scopeStack.elements
                val scopeHandlesSizeRelease = scopeStack.size
                for (i in 0 until scopeHandlesSizeRelease) {
                    scopeHandlesRelease[i].done()
                }
            }
        }
        return result
    }
}
