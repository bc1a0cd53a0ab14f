/*
 * Final subclass that only forwards an int and a boolean to Sink2's constructor.
 */
package unnamed;

public final class BooleanFlagState extends Sink2 {
    public BooleanFlagState(int i, boolean z) {
        super(i, z);
    }
}
