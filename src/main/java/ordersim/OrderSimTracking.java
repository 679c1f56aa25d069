package ordersim;

import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.settings.models.SettingsResponse;

import app.util.AnalyticsBase;
import app.util.StringUtils;

/**
 * Whether the order SIM option shows in the menu and in the options tab: the remote setting when it
 * has a value, else the caller's default, parsed as a number (1 shows it). Text that is not a
 * number is reported and gives 0.
 */
public abstract class OrderSimTracking extends AnalyticsBase {

    public static int getShowOrderSim(String defaultValue) {
        SettingsResponse.AppSettings settings = getSettings();
        return parse(settings != null && StringUtils.hasValue(settings.getShowOrderSim())
                ? settings.getShowOrderSim() : defaultValue);
    }

    public static int getShowOrderSimOptionsTab(String defaultValue) {
        SettingsResponse.AppSettings settings = getSettings();
        return parse(settings != null && StringUtils.hasValue(settings.getShowOrderSimOptionsTab())
                ? settings.getShowOrderSimOptionsTab() : defaultValue);
    }

    private static SettingsResponse.AppSettings getSettings() {
        CommonApplication application = CommonApplication.getInstance();
        return application != null ? application.getSettings() : null;
    }

    private static int parse(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException nfe) {
            onSendTrackerException(nfe);
            return 0;
        }
    }
}
