/*
 * Keeps entries in one insertion-ordered map used two ways: addMigration keys it by start version,
 * with each value a TreeMap from end version to v83, while the other methods key it by u96 with
 * WorkSpecEntry values; the casts in each method expect one kind of key per instance.
 */
package unnamed

import android.util.Log
import java.util.TreeMap

class InMemoryWorkStore(variant: Int) {
    // 键为迁移起始版本号或 u96 标识
    @JvmField
    val entries: LinkedHashMap<Any, Any>

    init {
        entries = when (variant) {
            1 -> LinkedHashMap()
            else -> LinkedHashMap()
        }
    }

    /**
     * A duplicate start and end pair replaces the earlier migration after a warning is logged.
     */
    fun addMigration(migration: v83) {
        val startVersion = migration.startVersion
        val endVersion = migration.endVersion
        @Suppress("UNCHECKED_CAST")
        val targetMap = entries.getOrPut(startVersion) { TreeMap<Int, v83>() } as TreeMap<Int, v83>
        if (targetMap.containsKey(endVersion)) {
            Log.w("ROOM", "Overriding migration " + targetMap[endVersion] + " with " + migration)
        }
        targetMap[endVersion] = migration
    }

    fun getOrCreate(id: u96): WorkSpecEntry {
        var value = entries[id]
        if (value == null) {
            value = WorkSpecEntry(id)
            entries[id] = value
        }
        return value as WorkSpecEntry
    }

    fun remove(id: u96) = entries.remove(id) as WorkSpecEntry?

    fun removeByWorkSpecId(workSpecId: String): List<WorkSpecEntry> {
        // filterKeys returns a separate map, so removing from entries in the loop does not change
        // the collection being iterated.
        val entriesToRemove =
            entries.filterKeys { (it as u96).a == workSpecId }
        for (key in entriesToRemove.keys) {
            entries.remove(key)
        }
        @Suppress("UNCHECKED_CAST")
        return entriesToRemove.values.toList() as List<WorkSpecEntry>
    }
}
