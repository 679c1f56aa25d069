package forgot;

import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.settings.models.SettingsResponse;

import app.util.AnalyticsBase;
import app.util.StringUtils;

/**
 * Texts of the prompt shown when a rewards card number is typed as the login id, from the app
 * settings: the configured text, or defaultValue when the app instance, its settings or the
 * loginRewardsNumber block is null, or when StringUtils.hasValue rejects the text.
 */
public abstract class LoginRewardsInfo extends AnalyticsBase {

    private static SettingsResponse.LoginRewardsNumber settings() {
        final CommonApplication app = CommonApplication.getInstance();
        if (app != null && app.getSettings() != null)
            return app.getSettings().getLoginRewardsNumber();
        return null;
    }

    /**
     * The description, with REPLACE_LINK where the link goes.
     */
    public static String onGetDescription(final String defaultValue) {
        final SettingsResponse.LoginRewardsNumber s = settings();
        return s != null && StringUtils.hasValue(s.getDescription()) ? s.getDescription() : defaultValue;
    }

    public static String getLink(final String defaultValue) {
        final SettingsResponse.LoginRewardsNumber s = settings();
        return s != null && StringUtils.hasValue(s.getDescriptionLink()) ? s.getDescriptionLink() : defaultValue;
    }

    public static String getLinkText(final String defaultValue) {
        final SettingsResponse.LoginRewardsNumber s = settings();
        return s != null && StringUtils.hasValue(s.getDescriptionLinkText()) ? s.getDescriptionLinkText() : defaultValue;
    }
}
