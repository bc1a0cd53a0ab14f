/*
 * Immutable holder of a single SnackbarHolder reference, set once at construction.
 */
package unnamed;

public final class ConfigHolder2 {

    public final SnackbarHolder config;

    public ConfigHolder2(SnackbarHolder config) {
        this.config = config;
    }
}
