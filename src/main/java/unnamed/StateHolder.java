/*
 * Owns one StateStore, created with the holder and never replaced.
 */
package unnamed;

public final class StateHolder {
    public final StateStore state;

    public StateHolder() {
        this.state = new StateStore();
    }
}
