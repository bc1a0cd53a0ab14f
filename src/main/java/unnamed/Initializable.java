/*
 * Declares a single no-argument initialize() hook for implementers.
 */
package unnamed;

public interface Initializable {
    void initialize();
}
