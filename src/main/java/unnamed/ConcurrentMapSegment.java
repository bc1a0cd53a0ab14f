/*
 * Concrete Segment for a LocalCacheMap whose hooks return the segment itself and cast each entry
 * to SegmentEntry.
 */
package unnamed;

public final class ConcurrentMapSegment extends Segment {
    public ConcurrentMapSegment(LocalCacheMap localCacheMap, int i) {
        super(localCacheMap, i);
    }

    @Override
    public SegmentEntry castForTesting(ReferenceEntry referenceEntry) {
        return (SegmentEntry) referenceEntry;
    }

    @Override
    public ConcurrentMapSegment self() {
        return this;
    }
}
