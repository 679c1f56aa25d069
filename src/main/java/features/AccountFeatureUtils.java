package features;

import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.settings.models.SettingsResponse;

import app.util.StringUtils;

/**
 * The Acknowledgement of Country block from the app settings: its texts and where it shows (the
 * dashboard and the options tab, each when its flag is "1"). Texts are null when not set.
 */
public class AccountFeatureUtils {

    private static SettingsResponse.AcknowledgmentOfCountry settings() {
        CommonApplication application = CommonApplication.getInstance();
        if (application == null || application.getSettings() == null) {
            return null;
        }
        return application.getSettings().getAcknowledgmentOfCountry();
    }

    public static String getDescription() {
        SettingsResponse.AcknowledgmentOfCountry aoc = settings();
        return aoc != null ? aoc.getDescription() : null;
    }

    public static String getReadMoreLabel() {
        SettingsResponse.AcknowledgmentOfCountry aoc = settings();
        return aoc != null ? aoc.getReadMoreLabel() : null;
    }

    public static String getReadMoreLink() {
        SettingsResponse.AcknowledgmentOfCountry aoc = settings();
        return aoc != null ? aoc.getReadMoreLink() : null;
    }

    /**
     * Shown on the dashboard.
     */
    public static boolean isEnabled() {
        SettingsResponse.AcknowledgmentOfCountry aoc = settings();
        return aoc != null && StringUtils.hasValue(aoc.getShowInDashboard()) && aoc.getShowInDashboard().trim().equals("1");
    }

    /**
     * Shown in the options tab.
     */
    public static boolean isAcknowledgementOfCountryEnabled() {
        SettingsResponse.AcknowledgmentOfCountry aoc = settings();
        return aoc != null && StringUtils.hasValue(aoc.getShowInOptions()) && aoc.getShowInOptions().trim().equals("1");
    }
}
