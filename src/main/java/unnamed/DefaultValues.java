/*
 * Holds one shared DefaultValue built from 0, exposed as a constant.
 */
package unnamed;

public abstract class DefaultValues {
    public static final DefaultValue DEFAULT_INSTANCE = new DefaultValue(0);

}
