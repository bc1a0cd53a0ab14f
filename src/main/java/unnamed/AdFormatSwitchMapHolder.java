/*
 * Lookup table, built once when the class loads, that maps dramerex.mq1 ordinals to switch case
 * numbers: ordinal 0 becomes 1, ordinal 1 becomes 2, and all others stay 0.
 */
package unnamed;

public abstract class AdFormatSwitchMapHolder {
    public static final int[] $SwitchMap$dramerex$mq1;

    static {
        int[] switchMap = new int[dramerex.mq1.values().length];
        try {
            switchMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            dramerex.mq1 nativeFormat = dramerex.mq1.NATIVE;
            switchMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$dramerex$mq1 = switchMap;
    }
}
