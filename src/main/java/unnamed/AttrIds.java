/*
 * Holds Android attribute resource ids as public static ints that the static initializer assigns
 * once, when the class first loads.
 */
package unnamed;

public abstract class AttrIds {
    /**
     * The fields are not final, so the compiler does not inline them as constants; readers see
     * whatever value is current at run time, and any class can reassign them.
     */
    public static int alpha;
    public static int coordinatorLayoutStyle;
    public static int font;
    public static int fontProviderAuthority;
    public static int fontProviderCerts;
    public static int fontProviderFetchStrategy;
    public static int fontProviderFetchTimeout;
    public static int fontProviderPackage;
    public static int fontProviderQuery;
    public static int fontStyle;
    public static int fontVariationSettings;
    public static int fontWeight;
    public static int keylines;
    public static int layout_anchor;
    public static int layout_anchorGravity;
    public static int layout_behavior;
    public static int layout_dodgeInsetEdges;
    public static int layout_insetEdge;
    public static int layout_keyline;
    public static int statusBarBackground;
    public static int ttcIndex;

    static {
        AttrIds.alpha = 2130968631;
        AttrIds.coordinatorLayoutStyle = 2130968961;
        AttrIds.font = 2130969188;
        // The ids are not contiguous: font is 2130969188 and fontProviderAuthority is 2130969190,
        // so no id can be derived from a neighbour by adding one.
        AttrIds.fontProviderAuthority = 2130969190;
        AttrIds.fontProviderCerts = 2130969191;
        AttrIds.fontProviderFetchStrategy = 2130969193;
        AttrIds.fontProviderFetchTimeout = 2130969194;
        AttrIds.fontProviderPackage = 2130969195;
        AttrIds.fontProviderQuery = 2130969196;
        AttrIds.fontStyle = 2130969198;
        AttrIds.fontVariationSettings = 2130969199;
        AttrIds.fontWeight = 2130969200;
        AttrIds.keylines = 2130969310;
        AttrIds.layout_anchor = 2130969323;
        AttrIds.layout_anchorGravity = 2130969324;
        AttrIds.layout_behavior = 2130969325;
        AttrIds.layout_dodgeInsetEdges = 2130969374;
        AttrIds.layout_insetEdge = 2130969387;
        AttrIds.layout_keyline = 2130969388;
        AttrIds.statusBarBackground = 2130969861;
        AttrIds.ttcIndex = 2130970109;
    }
}
