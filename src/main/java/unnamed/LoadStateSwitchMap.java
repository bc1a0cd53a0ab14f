/*
 * Maps LoadState ordinals to case numbers: EMPTY to 1, LOADING to 2 and ERROR to 3. Any other
 * state stays 0, as does a constant missing at run time, because the NoSuchFieldError is
 * swallowed.
 */
package unnamed;

public abstract class LoadStateSwitchMap {
    public static final int[] $SwitchMap$unnamed$LoadState;

    static {
        int[] map = new int[LoadState.values().length];

        try {
            map[LoadState.EMPTY.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            map[LoadState.LOADING.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            map[LoadState.ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        $SwitchMap$unnamed$LoadState = map;
    }
}
