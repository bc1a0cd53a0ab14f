/*
 * Holds named int constants as static fields of an abstract class, which cannot be instantiated
 * directly. The fields are not final, so each read goes to the field itself rather than to a value
 * inlined at compile time.
 */
package unnamed;

public abstract class AttrRes {
  public static int alpha = 2130968631;

  public static int font = 2130969188;

  /**
   * fontProviderAuthority through fontWeight take the consecutive values 2130969190 to 2130969200
   * in declaration order, and font sits just below that run at 2130969188.
   */
  public static int fontProviderAuthority = 2130969190;

  public static int fontProviderCerts = 2130969191;

  public static int fontProviderFallbackQuery = 2130969192;

  public static int fontProviderFetchStrategy = 2130969193;

  public static int fontProviderFetchTimeout = 2130969194;

  public static int fontProviderPackage = 2130969195;

  public static int fontProviderQuery = 2130969196;

  public static int fontProviderSystemFontFamily = 2130969197;

  public static int fontStyle = 2130969198;

  public static int fontVariationSettings = 2130969199;

  public static int fontWeight = 2130969200;

  public static int lStar = 2130969311;

  public static int nestedScrollViewStyle = 2130969574;

  public static int queryPatterns = 2130969656;

  public static int shortcutMatchRequired = 2130969725;

  public static int ttcIndex = 2130970109;
}
