/*
 * Final subclass of dramerex.xs0 that only forwards its dramerex.zs0 argument to the parent
 * constructor.
 */
package unnamed;

public final class NativeAdAdapter extends dramerex.xs0 {
    public NativeAdAdapter(dramerex.zs0 source) {
        super(source);
    }
}
