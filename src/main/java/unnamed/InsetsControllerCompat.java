/*
 * Static single-call wrappers over ICU number formatter settings and WindowInsetsController. Each
 * one forwards to a single framework method with fixed arguments.
 */
package unnamed;

import android.icu.number.LocalizedNumberFormatter;
import android.icu.number.NumberFormatter;
import android.icu.number.NumberFormatterSettings;
import android.view.WindowInsetsController;

import java.math.RoundingMode;

public abstract class InsetsControllerCompat {

    /**
     * The ICU formatters are immutable, so each formatter helper returns a new settings object and
     * leaves the formatter passed in unchanged.
     */
    public static NumberFormatterSettings fullNameUnitWidth(LocalizedNumberFormatter localizedNumberFormatter) {
        return localizedNumberFormatter.unitWidth(NumberFormatter.UnitWidth.FULL_NAME);
    }

    public static NumberFormatterSettings halfUpRounding(LocalizedNumberFormatter localizedNumberFormatter) {
        return localizedNumberFormatter.roundingMode(RoundingMode.HALF_UP);
    }

    public static NumberFormatterSettings shortUnitWidth(LocalizedNumberFormatter localizedNumberFormatter) {
        return localizedNumberFormatter.unitWidth(NumberFormatter.UnitWidth.SHORT);
    }

    public static void clearAppearanceFlags(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsAppearance(0, 0);
    }

    /**
     * setSystemBarsAppearance(value, mask) changes only the bits in mask. Mask 16 is
     * APPEARANCE_LIGHT_NAVIGATION_BARS, and value 0 clears just that bit.
     */
    public static void clearLightNavigationBars(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsAppearance(0, 16);
    }

    /**
     * 8 is APPEARANCE_LIGHT_STATUS_BARS, and value 0 under that mask turns only that bit off while
     * other appearance bits stay as they are.
     */
    public static void clearLightStatusBars(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsAppearance(0, 8);
    }

    public static void setBehaviorShowTransientBarsBySwipe(WindowInsetsController windowInsetsController) {
        // 2 is BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE.
        windowInsetsController.setSystemBarsBehavior(2);
    }

    /**
     * When value equals mask, the bit is set: 16 here, and 8 in setLightStatusBars.
     */
    public static void setLightNavigationBars(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsAppearance(16, 16);
    }

    public static void setLightStatusBars(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsAppearance(8, 8);
    }
}
