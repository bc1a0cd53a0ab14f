/*
 * SortedMap view over a backing sorted map. It forwards ordering queries to that map and wraps
 * each head, sub and tail range in a new WrappedSortedMap that shares the same owner. The key set
 * is built on first use and then cached.
 */
package unnamed;

import java.util.Comparator;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;

public class WrappedSortedMap extends WrappedMap implements SortedMap {
    public final MapOwner owner;
    /**
     * Null until getKeySet first runs; later calls return this same instance.
     */
    public SortedSet keySetCache;

    public WrappedSortedMap(MapOwner mapOwner, SortedMap sortedMap) {
        super(mapOwner, sortedMap);
        this.owner = mapOwner;
    }

    /**
     * Overridable factory for the key set view; getKeySet calls it only while the cache is null.
     */
    public SortedSet createKeySet() {
        return new SortedKeySetView(this.owner, sortedDelegate());
    }

    @Override
    public final Comparator comparator() {
        return sortedDelegate().comparator();
    }

    public SortedSet getKeySet() {
        SortedSet sortedSet = this.keySetCache;
        if (sortedSet != null) {
            return sortedSet;
        }
        SortedSet createKeySet = createKeySet();
        this.keySetCache = createKeySet;
        return createKeySet;
    }

    public SortedMap sortedDelegate() {
        // Casts the inherited backingMap to SortedMap; the cast fails if the backing map is of any
        // other type.
        return (SortedMap) backingMap;
    }

    @Override
    public final Object firstKey() {
        return sortedDelegate().firstKey();
    }

    @Override
    public SortedMap headMap(Object obj) {
        // The range comes from the delegate, so it shares its entries, and it is wrapped with the
        // same owner as this map.
        SortedMap headMap = sortedDelegate().headMap(obj);
        return new WrappedSortedMap(this.owner, headMap);
    }

    @Override
    public Set keySet() {
        return getKeySet();
    }

    @Override
    public final Object lastKey() {
        return sortedDelegate().lastKey();
    }

    @Override
    public SortedMap subMap(Object obj, Object obj2) {
        SortedMap subMap = sortedDelegate().subMap(obj, obj2);
        return new WrappedSortedMap(this.owner, subMap);
    }

    @Override
    public SortedMap tailMap(Object obj) {
        SortedMap tailMap = sortedDelegate().tailMap(obj);
        return new WrappedSortedMap(this.owner, tailMap);
    }
}
