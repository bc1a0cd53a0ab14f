/*
 * Declares one callback, invoke, taking no arguments and returning nothing.
 */
package unnamed;

public interface Action {
    void invoke();
}
