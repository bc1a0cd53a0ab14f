/*
 * Switch table for mq1 ordinals: ordinal 0 maps to case 1, and every other entry stays 0.
 */
package unnamed;

// Switch lookup table for mq1 ordinals.
public abstract class EnumMapping {
    public static final int[] $SwitchMap$dramerex$mq1;

    static {
        int[] map = new int[dramerex.mq1.values().length];
        try {
            map[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$dramerex$mq1 = map;
    }
}
