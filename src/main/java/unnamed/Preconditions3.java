/*
 * Static helpers that always throw, with the given message, either IllegalArgumentException or
 * IllegalStateException.
 */
package unnamed;

public abstract class Preconditions3 {
    public static final void throwIllegalArgument(String str) {
        throw new IllegalArgumentException(str);
    }

    public static final void throwIllegalState(String str) {
        throw new IllegalStateException(str);
    }
}
