/*
 * Static integer resource IDs for the core app theme, dialog and bottom sheet styles, and rounded
 * image view styles. The fields are public and not final, so any code can reassign them.
 */
package unnamed;

public abstract class CoreStyleIds {
    public static int core_AppTheme = 2131952833;
    public static int core_CommonDialogStyle = 2131952834;
    public static int core_CustomBottomSheetDialog = 2131952835;
    public static int core_CustomBottomSheetStyle = 2131952836;
    public static int core_RoundedImageView10 = 2131952837;
    public static int core_RoundedImageView12 = 2131952838;
    public static int core_RoundedImageView24 = 2131952839;
    public static int core_RoundedImageView4 = 2131952840;
    public static int core_RoundedImageView8 = 2131952841;
}
