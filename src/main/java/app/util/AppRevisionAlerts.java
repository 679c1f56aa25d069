/*
 * Reads the app-revision alert block from the shared application settings and exposes its fields
 * as strings or a flag. Each getter walks the same null chain (application instance, settings,
 * alert block, field). When any link is missing, or the field has no value as StringUtils.hasValue
 * defines it, the getter falls back to an empty string, so callers never receive null.
 */
package app.util;

import com.torvetor.connect.common.views.CommonApplication;

public abstract class AppRevisionAlerts {
    public static String getCta() {
        CommonApplication context = CommonApplication.getInstance();
        if (context != null && context.getSettings() != null &&
                context.getSettings().getAlertAppRevision() != null &&
                StringUtils.hasValue(context.getSettings().getAlertAppRevision().getCta())) {
            return context.getSettings().getAlertAppRevision().getCta();
        } else {
            return "";
        }
    }

    /**
     * The link is returned exactly as stored; nothing here checks that it is a well-formed URL.
     */
    public static String getCtaLink() {
        CommonApplication context = CommonApplication.getInstance();
        if (context != null && context.getSettings() != null &&
                context.getSettings().getAlertAppRevision() != null &&
                StringUtils.hasValue(context.getSettings().getAlertAppRevision().getCtaLink())) {
            return context.getSettings().getAlertAppRevision().getCtaLink();
        } else {
            return "";
        }
    }

    public static String getMessage() {
        CommonApplication context = CommonApplication.getInstance();
        if (context != null && context.getSettings() != null
                && context.getSettings().getAlertAppRevision() != null &&
                StringUtils.hasValue(context.getSettings().getAlertAppRevision().getMessage())) {
            return context.getSettings().getAlertAppRevision().getMessage();
        } else {
            return "";
        }
    }

    /**
     * Returns the raw setting string rather than a boolean, so callers interpret its values
     * themselves.
     */
    public static String getShouldRevisionEnable() {
        CommonApplication context = CommonApplication.getInstance();
        if (context != null && context.getSettings() != null
                && context.getSettings().getAlertAppRevision() != null &&
                StringUtils.hasValue(context.getSettings().getAlertAppRevision().getShouldRevisionEnable())) {
            return context.getSettings().getAlertAppRevision().getShouldRevisionEnable();
        } else {
            return "";
        }
    }

    /**
     * Missing settings or an empty value leave the default "0" in place, so this returns true in
     * that case as well.
     */
    public static boolean shouldShowAlert() {
        CommonApplication context = CommonApplication.getInstance();
        String shouldShowAlert = "0";
        if (context != null && context.getSettings() != null
                && context.getSettings().getAlertAppRevision() != null &&
                StringUtils.hasValue(context.getSettings().getAlertAppRevision().getShouldShowAlert())) {
            shouldShowAlert = context.getSettings().getAlertAppRevision().getShouldShowAlert();
        }
        // True only for the value "0"; any other value such as "1" gives false. The variable holds
        // either the default "0" or a value that already passed hasValue.
        return (StringUtils.hasValue(shouldShowAlert) && "0".equalsIgnoreCase(shouldShowAlert));
    }

    public static String getTitle() {
        CommonApplication context = CommonApplication.getInstance();
        if (context != null && context.getSettings() != null
                && context.getSettings().getAlertAppRevision() != null &&
                StringUtils.hasValue(context.getSettings().getAlertAppRevision().getTitle())) {
            return context.getSettings().getAlertAppRevision().getTitle();
        } else {
            return "";
        }
    }
}
