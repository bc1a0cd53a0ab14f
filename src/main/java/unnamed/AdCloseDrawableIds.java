/*
 * Holds integer resource ids for three close-button drawables as public static fields that are not
 * final, so any code can read or reassign them.
 */
package unnamed;

public abstract class AdCloseDrawableIds {
   public static int admob_close_button_black_circle_white_cross = 2131230938;
   public static int admob_close_button_white_circle_black_cross = 2131230939;
   public static int admob_close_button_white_cross = 2131230940;
}
