/*
 * Holds one shared DefaultValue instance, created once at class initialization.
 */
package unnamed;

public abstract class ConstantsHolder {
  public static final DefaultValue instance = new DefaultValue();
}
