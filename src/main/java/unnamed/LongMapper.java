/*
 * Single-method contract mapping one long value to another through apply2.
 */
package unnamed;

public interface LongMapper {
  long apply2(long j);
}
