package cache;

import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.settings.models.OrderSim;
import com.torvetor.connect.settings.models.SettingsResponse;

/**
 * The order SIM options held in the application's stored settings; null when there are none, so
 * the caller can fall back to the bundled config.
 */
public final class OrderSimStore {

    private OrderSimStore() {
    }

    public static OrderSim getOrderSim() {
        CommonApplication application = CommonApplication.getInstance();
        if (application == null) {
            return null;
        }
        SettingsResponse.AppSettings settings = application.getSettings();
        return settings != null ? settings.getOrderSim() : null;
    }
}
