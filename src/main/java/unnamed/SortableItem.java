/*
 * List item that sorts on flag 4 first, then on timestamp, then on sequence, so sequence breaks
 * ties between equal timestamps.
 */
package unnamed;

public final class SortableItem extends ListItemBase implements Comparable {
    public long sequence;

    public SortableItem(int flags) {
        super(flags);
    }

    // items without flag 4 come first, then by timestamp and sequence
    @Override
    public final int compareTo(Object other) {
        SortableItem item = (SortableItem) other;
        boolean flagged = this.hasFlag(4);
        if (flagged != item.hasFlag(4)) {
            return !this.hasFlag(4) ? -1 : 1;
        } else {
            // Only the sign of each long difference is used: timestamps 5 and 9 give -4, so the
            // result is -1. Sequence is compared only when the timestamps are equal, and 0 is
            // returned only when both match.
            long diff = this.timestamp - item.timestamp;
            long result = diff;
            if (diff == 0L) {
                diff = this.sequence - item.sequence;
                result = diff;
                if (diff == 0L) {
                    return 0;
                }
            }

            return result > 0L ? 1 : -1;
        }
    }
}
