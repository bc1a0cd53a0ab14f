package unnamed;

import com.zenronor.ads.entity.NativeAdSize;

/**
 * Maps {@link NativeAdSize} ordinals to the case labels used when switching over a size.
 */
public abstract class NativeAdSizeSwitchMap {
    public static final int[] $SwitchMap$com$micr$ads$entity$NativeAdSize;

    static {
        // Sized by the enum's current length, so every ordinal has a slot. Constants not listed
        // map to 0.
        int[] map = new int[NativeAdSize.values().length];
        // NoSuchFieldError is swallowed, so a missing constant leaves its slot at 0 instead of
        // failing class initialization.
        try {
            map[NativeAdSize.MEDIUM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[NativeAdSize.FULL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$micr$ads$entity$NativeAdSize = map;
    }
}
