/*
 * Holds the resource IDs for two native ad variants, full and medium.
 */
package unnamed;

public abstract class AdResources {
    public static int ads_native_ad_full = 2131558445;
    public static int ads_native_ad_medium = 2131558446;
}
