/*
 * Holds one static AtomicInteger counter, starting at zero, shared process-wide.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class IdGenerator {
  public static final AtomicInteger nextId = new AtomicInteger(0);
}
