/*
 * Final xs0 subclass that only passes its zs0 base to the superclass.
 */
package unnamed;

import dramerex.xs0;
import dramerex.zs0;

public final class AdsSdkWrapper extends xs0 {
    public AdsSdkWrapper(zs0 base) {
        super(base);
    }
}
