package unnamed;

import java.util.LinkedHashMap;

/**
 * Holds a map kept in access order, so iteration runs from least to most recently used.
 */
public final class LruCache {
    public final LinkedHashMap lruEntries;

    public LruCache() {
        // true selects access order. A get moves the entry to the end, so the head is evicted
        // first.
        lruEntries = new LinkedHashMap<>(0, 0.75f, true);
    }
}
