package remote;

import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.settings.models.SettingsResponse;

import app.util.StringUtils;

/**
 * Reads the porting resubmit texts from the application's settings (portingRejected) on every call,
 * falling back to the caller's default when the field has no value.
 */
public abstract class RemoteText {

    private static SettingsResponse.PortingRejected getPortingRejected() {
        CommonApplication application = CommonApplication.getInstance();
        SettingsResponse.AppSettings appSettings = application != null ? application.getSettings() : null;
        return appSettings != null ? appSettings.getPortingRejected() : null;
    }

    private static String pick(String remote, String defaultValue) {
        return StringUtils.hasValue(remote) ? remote : defaultValue;
    }

    public static String getDesc(String defaultValue) {
        SettingsResponse.PortingRejected rejected = getPortingRejected();
        return pick(rejected != null ? rejected.getResubmitDesc() : null, defaultValue);
    }

    public static String getDescLink(String defaultValue) {
        SettingsResponse.PortingRejected rejected = getPortingRejected();
        return pick(rejected != null ? rejected.getResubmitDescLink() : null, defaultValue);
    }

    public static String getDescLinkText(String defaultValue) {
        SettingsResponse.PortingRejected rejected = getPortingRejected();
        return pick(rejected != null ? rejected.getResubmitDescLinkText() : null, defaultValue);
    }
}
