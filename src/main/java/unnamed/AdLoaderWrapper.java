/*
 * Final subclass that adds nothing; it only forwards its configuration object to the superclass
 * constructor.
 */
package unnamed;

public final class AdLoaderWrapper extends dramerex.xs0 {
    public AdLoaderWrapper(dramerex.zs0 config) {
        super(config);
    }
}
