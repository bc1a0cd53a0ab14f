/*
 * Lazily walks a MergedSetView as a union: first every element of the first set, then each element
 * of the second set that the first set lacks, so shared elements appear once. With first {a, b}
 * and second {b, c}, the order is a, b, c. LookaheadIterator drives computeNext, and setting state
 * to DONE with a null return ends the walk.
 */
package unnamed;

import java.util.Iterator;

public final class DifferenceIterator extends LookaheadIterator {
    public final Iterator firstIterator;
    public final MergedSetView differenceSet;
    public final Iterator secondIterator;

    public DifferenceIterator(MergedSetView setView) {
        this.differenceSet = setView;
        // Both iterators are taken once here, so each computeNext call continues from where these
        // iterators last stopped.
        this.firstIterator = setView.firstSet.iterator();
        this.secondIterator = setView.secondSet.iterator();
    }

    @Override
    public final Object computeNext() {
        Iterator it = this.firstIterator;
        if (it.hasNext()) {
            return it.next();
        }
        // Then the second set's elements that the first set does not hold.
        while (true) {
            Iterator it2 = this.secondIterator;
            if (!it2.hasNext()) {
                this.state = IteratorState.DONE;
                return null;
            }
            Object next = it2.next();
            MergedSetView differenceSet2 = this.differenceSet;
            if (!differenceSet2.firstSet.contains(next)) {
                return next;
            }
        }
    }
}
