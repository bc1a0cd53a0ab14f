/*
 * A value source that also exposes one object through getValue.
 */
package unnamed;

public interface ValueHolder4 extends ValueSource {
    Object getValue();
}
