/*
 * Decides whether the unbilled amount is shown. It takes the plan info setting when present and
 * the caller's string otherwise, and treats it as on only when it parses to the integer 1.
 */
package app.plan2;

import com.torvetor.connect.common.views.CommonApplication;

import app.util.AnalyticsBase;
import app.util.StringUtils;

public abstract class PlanInfoConfig extends AnalyticsBase {

    public static boolean isShowUnbilledAmount(String showUnbilledAmount) {
        CommonApplication app = CommonApplication.getInstance();

        if (app != null && app.getSettings() != null
                && app.getSettings().getPlanInfo() != null
                && StringUtils.hasValue(app.getSettings().getPlanInfo().getShowUnbilledAmount())) {
            showUnbilledAmount = app.getSettings().getPlanInfo().getShowUnbilledAmount();
        }

        // A parse failure, including a null string with nothing configured, leaves 0 and so
        // returns false after the tracker report.
        int retInt = 0;

        try {
            retInt = Integer.parseInt(showUnbilledAmount);
        } catch (NumberFormatException e) {
            if(e.getMessage() != null) {
                e.printStackTrace();
            }
            onSendTrackerException(e);
        }

        boolean retBool = retInt == 1;

        return retBool;
    }
}
