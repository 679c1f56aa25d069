package app.util;

/**
 * The app's copy (display text) for a phrase. The app keeps no separate copy table, so a phrase is
 * shown as written.
 */
public abstract class AppCopy extends AnalyticsBase {

    public static String getText(String text) {
        return text;
    }
}
