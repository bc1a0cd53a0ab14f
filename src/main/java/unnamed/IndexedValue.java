/*
 * Pairs a descriptor and a position with a value. Only the value can change after construction.
 */
package unnamed;

public final class IndexedValue {
    public final ValueDescriptor descriptor;
    public final int index;
    public Object value;

    public IndexedValue(ValueDescriptor descriptor, int index, Object value) {
        this.descriptor = descriptor;
        this.index = index;
        this.value = value;
    }
}
