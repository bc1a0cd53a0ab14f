/*
 * Maps ModelTask ordinals to case numbers: MTML_APP_EVENT_PREDICTION to 1 and
 * MTML_INTEGRITY_DETECT to 2. Any other ordinal, or a constant missing at run time, stays 0.
 */
package unnamed;

public abstract class FeatureSwitchMap {
    public static final int[] $SwitchMap$unnamed$ModelTask;

    static {
        int[] map = new int[ModelTask.values().length];

        try {
            map[ModelTask.MTML_APP_EVENT_PREDICTION.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            map[ModelTask.MTML_INTEGRITY_DETECT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        $SwitchMap$unnamed$ModelTask = map;
    }
}
