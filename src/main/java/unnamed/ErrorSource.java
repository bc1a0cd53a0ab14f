/*
 * Contract for an object that can report a Throwable through getError.
 */
package unnamed;

public interface ErrorSource {
    Throwable getError();
}
