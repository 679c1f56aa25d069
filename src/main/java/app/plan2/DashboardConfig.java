/*
 * Resolves the national description for the dashboard from the dashboard section of the
 * CommonApplication settings, returning descNational unchanged when the instance, settings,
 * section or value is missing.
 */
package app.plan2;

import com.torvetor.connect.common.views.CommonApplication;

import app.util.AnalyticsBase;
import app.util.StringUtils;

public abstract class DashboardConfig extends AnalyticsBase {

    public static String getDescNational(String descNational) {
        CommonApplication app = CommonApplication.getInstance();

        if (app != null && app.getSettings() != null
                && app.getSettings().getDashboard() != null
                && StringUtils.hasValue(app.getSettings().getDashboard().getDescNational())) {
            descNational = app.getSettings().getDashboard().getDescNational();
        }

        return descNational;
    }

}
