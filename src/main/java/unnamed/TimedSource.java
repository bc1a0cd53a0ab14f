/*
 * Interface that reports an offset and a completion flag, and supplies a TimedSegment for a
 * requested size.
 */
package unnamed;

public interface TimedSource {
    long getOffset();
    boolean isComplete();
    TimedSegment getSegment(long size);
}
