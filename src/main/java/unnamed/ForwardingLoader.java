/*
 * Subclass of dramerex xs0 whose only constructor passes its zs0 source straight to the
 * superclass.
 */
package unnamed;

public final class ForwardingLoader extends dramerex.xs0 {
    public ForwardingLoader(final dramerex.zs0 source) {
        super(source);
    }
}
