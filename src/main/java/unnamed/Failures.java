/*
 * Static helpers that throw IllegalArgumentException or IllegalStateException with the given
 * message; none returns normally, including failVoid despite its Void return type.
 */
package unnamed;

public abstract class Failures {
    public static final void throwIllegalArgument(final java.lang.String message) {
        throw new IllegalArgumentException(message);
    }

    public static final void throwIllegalState(final java.lang.String message) {
        throw new IllegalStateException(message);
    }

    public static final Void failVoid(final java.lang.String message) {
        throw new IllegalStateException(message);
    }
}
