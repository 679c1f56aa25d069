package cache;

import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.settings.models.SettingsResponse;

import java.util.ArrayList;

/**
 * The add-on group descriptions held in the application's stored settings; null when there are
 * none, so the caller can fall back to the bundled config.
 */
public final class AddonGroupCache {

    private AddonGroupCache() {
    }

    public static ArrayList<SettingsResponse.Addons.AddonGroupDescription> getCached() {
        CommonApplication application = CommonApplication.getInstance();
        if (application == null) {
            return null;
        }
        SettingsResponse.AppSettings settings = application.getSettings();
        if (settings == null || settings.getAddons() == null) {
            return null;
        }
        return settings.getAddons().getAddonGroupDescriptions();
    }
}
