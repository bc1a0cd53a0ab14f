/*
 * Maps AdFormat ordinals to switch case numbers: CUSTOM_NATIVE to 1, NATIVE to 2, any other format
 * to 0.
 */
package unnamed;

public abstract class SwitchMapHolder {

  public static final int[] $SwitchMap$unnamed$AdFormat;

  static {
    int[] map = new int[AdFormat.values().length];
    try {
      map[AdFormat.CUSTOM_NATIVE.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      map[AdFormat.NATIVE.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    $SwitchMap$unnamed$AdFormat = map;
  }
}
