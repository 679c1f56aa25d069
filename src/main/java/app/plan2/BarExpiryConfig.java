/*
 * Returns the bar expiry list from the CommonApplication settings when it has at least one entry.
 */
package app.plan2;

import com.torvetor.connect.common.views.CommonApplication;

import java.util.List;

import app.util.AnalyticsBase;

public abstract class BarExpiryConfig extends AnalyticsBase {

    public static List getBarExpiry() {
        CommonApplication app = CommonApplication.getInstance();
        // Starts as null, so a missing or empty configured list returns null and callers must
        // check before use.
        List list = null;

        if (app != null && app.getSettings() != null
                && app.getSettings().getBarExpiry() != null
                && app.getSettings().getBarExpiry().size() >= 1) {
            list = app.getSettings().getBarExpiry();
        }

        return list;
    }
}
