/*
 * Abstract subclass of TypeKind that passes its integer value straight to the parent constructor.
 */
package unnamed;

public abstract class CountedBase extends TypeKind {
    public CountedBase(int value) {
        super(value);
    }
}
