/*
 * Serves the order-tracking texts and the change-ownership title from the application settings,
 * looked up again on every call. onGetTitle picks which block to read by comparing textDefault
 * with a resource string. The other getters read the orderTracking block through orderTracking().
 * orDefault is the fallback rule that MessageFormatter and TextFormatter also import.
 */
package formatting;

import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.settings.models.SettingsResponse;

import app.resources.StringResourceIds;
import app.util.StringUtils;

/**
 * Titles and texts of the change-ownership and order-tracking screens: the text from the remote
 * settings when present and accepted by StringUtils.hasValue, else textDefault.
 */
public abstract class TitleFormatter {

    /**
     * The order-tracking title when textDefault is that screen's own title, else the
     * change-ownership title.
     */
    public static String onGetTitle(String textDefault) {
        CommonApplication commonApplication = CommonApplication.getInstance();
        if (commonApplication == null || commonApplication.getSettings() == null) {
            return textDefault;
        }
        SettingsResponse.AppSettings settings = commonApplication.getSettings();
        // Example: when textDefault equals the app's orderTracking_title string, the
        // order-tracking title is used; any other text, null included, reads the transferOwnership
        // title. A missing block returns textDefault without trying the other block.
        if (commonApplication.getString(StringResourceIds.orderTracking_title).equals(textDefault)) {
            return settings.getOrderTracking() != null ? orDefault(settings.getOrderTracking().getTitle(), textDefault) : textDefault;
        }
        return settings.getTransferOwnership() != null ? orDefault(settings.getTransferOwnership().getTitle(), textDefault) : textDefault;
    }

    public static String formatStatusTitle(String textDefault) {
        SettingsResponse.OrderTracking orderTracking = orderTracking();
        return orderTracking != null ? orDefault(orderTracking.getLastStatusDesc(), textDefault) : textDefault;
    }

    public static String formatButtonLabel(String textDefault) {
        SettingsResponse.OrderTracking orderTracking = orderTracking();
        return orderTracking != null ? orDefault(orderTracking.getSimActivationDesc(), textDefault) : textDefault;
    }

    public static String formatMessage(String textDefault) {
        SettingsResponse.OrderTracking orderTracking = orderTracking();
        return orderTracking != null ? orDefault(orderTracking.getPopupNoData(), textDefault) : textDefault;
    }

    /**
     * Null when there is no application or no settings.
     */
    private static SettingsResponse.OrderTracking orderTracking() {
        CommonApplication commonApplication = CommonApplication.getInstance();
        if (commonApplication != null && commonApplication.getSettings() != null) {
            return commonApplication.getSettings().getOrderTracking();
        }
        return null;
    }

    /**
     * Package-private and statically imported by the sibling formatters. It keeps textDefault
     * whenever StringUtils.hasValue rejects value.
     */
    static String orDefault(String value, String textDefault) {
        return StringUtils.hasValue(value) ? value : textDefault;
    }
}
