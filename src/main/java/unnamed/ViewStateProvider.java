/*
 * Interface with a single method, getState, that returns the implementer's current ViewState.
 */
package unnamed;

public interface ViewStateProvider {
    ViewState getState();
}
