/*
 * Holds integer resource IDs for attributes as public static fields, listed in ascending value
 * order. The fields are not final, so they are not compile-time constants: they cannot serve as
 * switch case labels, and any code can reassign them at runtime.
 */
package app.resources2;

/**
 * Resource ID constants for attributes.
 */
public abstract class AttrIds {
    public static int alpha = 2130968617;
    public static int font = 2130968732;
    public static int fontProviderAuthority = 2130968734;
    public static int fontProviderCerts = 2130968735;
    public static int fontProviderFetchStrategy = 2130968736;
    public static int fontProviderFetchTimeout = 2130968737;
    public static int fontProviderPackage = 2130968738;
    public static int fontProviderQuery = 2130968739;
    public static int fontProviderSystemFontFamily = 2130968740;
    public static int fontStyle = 2130968741;
    public static int fontVariationSettings = 2130968742;
    public static int fontWeight = 2130968743;
    public static int lStar = 2130968766;
    public static int nestedScrollViewStyle = 2130968812;
    public static int queryPatterns = 2130968831;
    public static int shortcutMatchRequired = 2130968845;
    public static int ttcIndex = 2130968911;
}
