/*
 * A second final xs0 subclass that forwards its zs0 base to super.
 */
package unnamed;

import dramerex.xs0;
import dramerex.zs0;

public final class AdsSdkWrapperAlt extends xs0  {
	public AdsSdkWrapperAlt(zs0 base) {
		super(base);
	}
}
