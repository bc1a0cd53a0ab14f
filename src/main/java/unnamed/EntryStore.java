/*
 * Keeps StoreEntry objects keyed by int and creates each one lazily on first request.
 */
package unnamed;

import android.util.SparseArray;

import java.util.Set;

public final class EntryStore {
    public int count;
    public SparseArray entries;
    public Set keys;

    /**
     * Returns the stored entry for i, or stores and returns a new one. entries must already be
     * set, because nothing here creates the array.
     */
    public final StoreEntry getOrCreate(int i) {
        StoreEntry map = (StoreEntry)entries.get(i);
        if (map == null) {
            map = new StoreEntry();
            entries.put(i, map);
        }
        return map;
    }
}
