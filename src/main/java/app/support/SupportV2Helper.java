/*
 * Looks up support-page settings from the CommonApplication singleton, each method returning the
 * configured string when the chain application, settings and support block is present and
 * StringUtils.hasValue accepts it, and the caller's fallback otherwise. Every lookup reads the
 * settings afresh, so values change as soon as the settings object does. The last method also
 * turns one configured string into an array of URLs.
 */
package app.support;

import com.torvetor.connect.common.views.CommonApplication;

import app.util.StringUtils;
import app.util.AnalyticsBase;

public abstract class SupportV2Helper extends AnalyticsBase {
    public static String getPreLoginUrl(String fallback) {
        final CommonApplication application = CommonApplication.getInstance();

        String url = fallback;

        if (application != null && application.getSettings() != null && application.getSettings().getSupportV2() != null && StringUtils.hasValue(application.getSettings().getSupportV2().getPreLoginUrl())) {
            url = application.getSettings().getSupportV2().getPreLoginUrl();
        }

        return url;
    }

    public static String getPostLoginUrl(String fallback) {
        final CommonApplication application = CommonApplication.getInstance();

        String url = fallback;

        if (application != null && application.getSettings() != null && application.getSettings().getSupportV2() != null && StringUtils.hasValue(application.getSettings().getSupportV2().getPostLoginUrl())) {
            url = application.getSettings().getSupportV2().getPostLoginUrl();
        }

        return url;
    }

    /**
     * The local variable holds the header name here, despite its name; the same pattern repeats
     * for the value and the notification-permission entry.
     */
    public static String getHeaderTokenKey(String fallback) {
        final CommonApplication application = CommonApplication.getInstance();

        String url = fallback;

        if (application != null && application.getSettings() != null && application.getSettings().getSupportV2() != null && StringUtils.hasValue(application.getSettings().getSupportV2().getHeaderTokenKey())) {
            url = application.getSettings().getSupportV2().getHeaderTokenKey();
        }

        return url;
    }

    /**
     * Pairs with getHeaderTokenKey; each falls back on its own, so one can come from settings
     * while the other uses the caller's default.
     */
    public static String getHeaderTokenValue(String fallback) {
        final CommonApplication application = CommonApplication.getInstance();

        String url = fallback;

        if (application != null && application.getSettings() != null && application.getSettings().getSupportV2() != null && StringUtils.hasValue(application.getSettings().getSupportV2().getHeaderTokenValue())) {
            url = application.getSettings().getSupportV2().getHeaderTokenValue();
        }

        return url;
    }

    public static String getOpenAppNotificationPermission(String fallback) {
        final CommonApplication application = CommonApplication.getInstance();

        String url = fallback;

        if (application != null && application.getSettings() != null && application.getSettings().getSupportV2() != null && StringUtils.hasValue(application.getSettings().getSupportV2().getOpenAppNotificationPermission())) {
            url = application.getSettings().getSupportV2().getOpenAppNotificationPermission();
        }

        return url;
    }

    /**
     * A configured string replaces the fallback array entirely rather than adding to it.
     */
    public static String[] getOpenInInternalWebViewUrls(String[] fallback) {
        final CommonApplication application = CommonApplication.getInstance();

        String[] urls = fallback;

        if (application != null && application.getSettings() != null && application.getSettings().getSupportV2() != null && StringUtils.hasValue(application.getSettings().getSupportV2().getOpenInInternalWebViewURLs())) {
            String temp = application.getSettings().getSupportV2().getOpenInInternalWebViewURLs();

            // Comma-separated list of URLs
            if (temp.contains(",")) {
                // Example: "a.com,b.com" gives two entries. Entries are not trimmed, so "a.com,
                // b.com" keeps the leading space, and String.split drops trailing empty entries,
                // so "a.com," gives one.
                urls = temp.split(",");
            } else {
                // A string without a comma becomes a single-entry array.
                urls = new String[]{temp};
            }

        }

        return urls;
    }
}
