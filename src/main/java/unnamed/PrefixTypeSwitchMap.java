/*
 * Builds a table from PrefixType ordinals to fixed case numbers 1 through 4 so switch statements
 * can branch on those constants.
 */
package unnamed;

/**
 * Maps {@link PrefixType} ordinals to switch case indices.
 */
public abstract class PrefixTypeSwitchMap {
    public static final int[] $SwitchMap$unnamed$PrefixType = new int[PrefixType.values().length];

    static {
        // A constant missing at runtime throws NoSuchFieldError, which is ignored so the other
        // slots still fill and that slot stays 0.
        try {
            $SwitchMap$unnamed$PrefixType[PrefixType.TINK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$PrefixType[PrefixType.CRUNCHY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$PrefixType[PrefixType.LEGACY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$PrefixType[PrefixType.RAW.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
