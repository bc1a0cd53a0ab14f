/*
 * Mutable holder for a single value of any type.
 */
package unnamed;

public final class ValueHolder2 {
    public Object value;
}
