/*
 * Reference entry that also points to a following entry, so entries form a singly linked chain;
 * getNext returns that fixed link.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;

public final class ChainedReference extends ReferenceBase {
  public final ReferenceBase next;

  public ChainedReference(ReferenceQueue referenceQueue, Object obj, int i, ReferenceBase referenceBase) {
    super(referenceQueue, obj, i);
    this.next = referenceBase;
  }

  @Override
  public final ReferenceEntry getNext() {
    return this.next;
  }
}
