/*
 * Iterator that computes each element one step ahead through the subclass's computeNext, tracking
 * progress in a four-value state.
 */
package unnamed;

import java.util.NoSuchElementException;

public abstract class LookaheadIterator extends BaseIterator {
  public Object nextValue;
  public LookaheadState state = LookaheadState.NOT_READY;

  public abstract Object computeNext();

  @Override
  public final boolean hasNext() {
    LookaheadState lookaheadState = this.state;
    LookaheadState failed = LookaheadState.FAILED;
    if (lookaheadState == failed) {
      throw new IllegalStateException();
    }
    // ordinal 0: a value is waiting; ordinal 2: iteration has ended
    int ordinal = lookaheadState.ordinal();
    if (ordinal != 0) {
      if (ordinal != 2) {
        // Setting FAILED before computeNext means an exception thrown there, or a reentrant
        // hasNext call, leaves the iterator failed. A subclass ends iteration by setting state to
        // DONE inside computeNext.
        this.state = failed;
        this.nextValue = computeNext();
        if (this.state != LookaheadState.DONE) {
          this.state = LookaheadState.READY;
          return true;
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public final Object next() {
    if (!hasNext()) {
      throw new NoSuchElementException();
    }
    // NOT_READY forces a fresh computation on the next hasNext, and clearing nextValue drops the
    // reference to the returned element.
    this.state = LookaheadState.NOT_READY;
    Object obj = this.nextValue;
    this.nextValue = null;
    return obj;
  }
}
