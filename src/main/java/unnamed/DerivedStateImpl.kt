/*
 * Caches a derived value per snapshot in DerivedStateRecord and recomputes it only when the
 * readable record is no longer valid. Reads through value report this state to the snapshot's read
 * observer and call calculateResult with scope observers on, while getCurrentRecord skips both.
 * calculateResult either replays the recorded dependencies to the read observer, or reruns the
 * policy while a fresh SwissTableMap records dependencies and then fills a writable record under
 * globalLock. A thread-local CalculationLevelRef tracks nesting depth, so only the outermost
 * calculation stamps the snapshot id and write count.
 */
package unnamed

class DerivedStateImpl<T>(
    @JvmField val context: Policy
) : StateObject(), DerivedStateReader {
    /**
     * This is the head record. The firstStateRecord setter casts, so assigning a record of another
     * type throws ClassCastException.
     */
    @JvmField
    var currentRecord: DerivedStateRecord<T> = DerivedStateRecord<T>(currentSnapshot().snapshotId())

    override var firstStateRecord: StateRecord2
        get() = currentRecord
        set(value) {
            currentRecord = value as DerivedStateRecord<T>
        }

    override val value: Any?
        get() {
            val readObserver = currentSnapshot().readObserver()
            if (readObserver != null) {
                readObserver.invoke(this)
            }
            val snapshot = currentSnapshot()
            val record = currentRecord
            val readableRecord = readable(record, snapshot) as DerivedStateRecord<T>
            // runObservers is true here, so scope observers get enter and exit, and a cached
            // result still reports its dependencies to the reader.
            return calculateResult(readableRecord, snapshot, true, context).result
        }

    fun calculateResult(
        record: DerivedStateRecord<T>,
        snapshot: ReadSnapshot,
        runObservers: Boolean,
        policy: Policy
    ): DerivedStateRecord<T> {
        // A valid record is returned unchanged. With runObservers its dependencies are reported
        // again, so a reader that only sees the cached value still subscribes to them.
        if (record.isValid(this, snapshot)) {
            if (runObservers) {
                val stack = DerivedScopeStack.scopeStack()
                val observers = stack.content
                val observerCount = stack.size
                for (observerIndex in 0 until observerCount) {
                    (observers[observerIndex] as DerivedScopeObserver).enter()
                }
                try {
                    val dependencies = record.dependencies
                    val threadLocal = CalculationHolder.levelRef
                    var calculationLevelRef: CalculationLevelRef? =
                        threadLocal.get() as CalculationLevelRef?
                    if (calculationLevelRef == null) {
                        // Created lazily, once per thread, and kept in the thread-local.
                        calculationLevelRef = CalculationLevelRef()
                        threadLocal.set(calculationLevelRef)
                    }
                    val calculationLevelRef2 = calculationLevelRef
                    val calculationLevel = calculationLevelRef2.level
                    val keys = dependencies.keys
                    val versions = dependencies.versions
                    val controls = dependencies.controls
                    // With fewer than two control words this is negative and the scan is skipped.
                    val lastGroup = controls.size - 2
                    if (lastGroup >= 0) {
                        var index = 0
                        // Walk the map's control words; each byte below 0x80 marks an occupied slot
                        while (true) {
                            var control = controls[index]
                            if (control.inv() shl 7 and control and -9187201950435737472L != -9187201950435737472L) {
                                // Example with lastGroup 2: at index 0, (2-0-1) is non-negative,
                                // so ushr 31 gives 0 and slotCount is 8. At index 2, inv of 0 is
                                // -1, so it gives 1 and slotCount is 7, which ends the loop.
                                val slotCount = 8 - (index - lastGroup).inv().ushr(31)
                                for (slot in 0 until slotCount) {
                                    if ((control and 0xffL) < 128L) {
                                        // Entries are laid out 8 per control word, so index 1,
                                        // slot 3 is entry 11 in both keys and versions.
                                        val entry = (index shl 3) + slot
                                        val dependency = keys[entry] as StateObject
                                        val nestedLevel = versions[entry]
                                        // Each dependency is reported at the outer level plus its
                                        // recorded nesting depth. The level goes back to the outer
                                        // value once all are reported.
                                        calculationLevelRef2.level = calculationLevel + nestedLevel
                                        val readObserver = snapshot.readObserver()
                                        if (readObserver != null) {
                                            readObserver.invoke(dependency)
                                        }
                                    }
                                    // Shifts so the next slot's control byte sits in the low 8
                                    // bits.
                                    control = control shr 8
                                }
                                if (slotCount != 8) {
                                    break
                                }
                            }
                            if (index == lastGroup) {
                                break
                            }
                            index++
                        }
                    }
                    calculationLevelRef2.level = calculationLevel
                } finally {
                    val endObservers = stack.content
                    val endCount = stack.size
                    for (observerIndex in 0 until endCount) {
                        (endObservers[observerIndex] as DerivedScopeObserver).exit()
                    }
                }
            }
            return record
        }
        // Recompute path: a fresh map collects this run's dependencies, and the new record uses
        // only these.
        val dependencyRecorder = SwissTableMap()
        val levelRef = CalculationHolder.levelRef
        var calculationLevelRef3: CalculationLevelRef? = levelRef.get() as CalculationLevelRef?
        if (calculationLevelRef3 == null) {
            calculationLevelRef3 = CalculationLevelRef()
            levelRef.set(calculationLevelRef3)
        }
        val calculationLevelRef4 = calculationLevelRef3
        val calculationLevel2 = calculationLevelRef4.level
        val stack = DerivedScopeStack.scopeStack()
        val observers = stack.content
        val observerCount = stack.size
        for (observerIndex in 0 until observerCount) {
            (observers[observerIndex] as DerivedScopeObserver).enter()
        }
        val nextLevel = calculationLevel2 + 1
        val updatedResult: Any?
        try {
            // The level is raised by one so that reads inside the calculation count as nested
            // below this state. DependencyRecorderScope also receives the outer level.
            calculationLevelRef4.level = nextLevel
            val block = DependencyRecorderScope(this, calculationLevelRef4, dependencyRecorder, calculationLevel2)
            updatedResult = CoroutineLauncher.runWithPolicy(policy, block)
            calculationLevelRef4.level = calculationLevel2
        } finally {
            val endObservers = stack.content
            val endCount = stack.size
            for (observerIndex in 0 until endCount) {
                (endObservers[observerIndex] as DerivedScopeObserver).exit()
            }
        }
        // A writable copy of the head record is made for the current snapshot, then given the new
        // dependencies, hash and result while globalLock is held.
        val newRecord = synchronized(globalLock) {
            val snapshot2 = currentSnapshot()
            val firstStateRecord = this.currentRecord
            val writable = synchronized(globalLock) {
                val created = writableRecord(firstStateRecord, this)
                created.assign(firstStateRecord)
                created.snapshotId = snapshot2.snapshotId()
                created
            }
            val resultRecord = writable as DerivedStateRecord<T>
            resultRecord.dependencies = dependencyRecorder
            val hash = resultRecord.computeHash(this, snapshot2)
            resultRecord.resultHash = hash
            resultRecord.result = updatedResult
            resultRecord
        }
        val levelRefAfter = CalculationHolder.levelRef.get() as CalculationLevelRef?
        if (levelRefAfter != null) {
            // Only the outermost calculation, with the level back at 0, checks pending writes and
            // stamps the record with the current snapshot id and write count. Nested calculations
            // leave those fields unchanged.
            if (levelRefAfter.level == 0) {
                currentSnapshot().checkWrites()
                synchronized(globalLock) {
                    val snapshot3 = currentSnapshot()
                    newRecord.validSnapshotId = snapshot3.snapshotId()
                    newRecord.writeCount = snapshot3.writeCount()
                }
            }
        }
        return newRecord
    }

    fun getCurrentRecord(): DerivedStateRecord<T> {
        val snapshot = currentSnapshot()
        val record = currentRecord
        val readableRecord = readable(record, snapshot) as DerivedStateRecord<T>
        // Same lookup as value but without notifying the read observer or running scope observers.
        return calculateResult(readableRecord, snapshot, false, context)
    }

    override fun toString(): String {
        currentOf(currentRecord)
        val stringBuilder = StringBuilder("DerivedState(value=")
        val record = currentOf(currentRecord) as DerivedStateRecord<T>
        // Prints "<Not calculated>" when the current record is not valid rather than calling
        // calculateResult.
        return stringBuilder
            .append(if (record.isValid(this, currentSnapshot())) record.result.toString() else "<Not calculated>")
            .append(")@")
            .append(hashCode())
            .toString()
    }
}
