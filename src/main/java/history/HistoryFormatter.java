/*
 * Reads the change-plan parameters block of the application settings on each call and returns two
 * of its values as text: the last change plan day and the overdue amount. Each getter walks the
 * application, settings and changePlanParams. It returns textDefault at the first null, or when
 * StringUtils.hasValue rejects the value.
 */
package history;

import com.torvetor.connect.common.views.CommonApplication;

import app.util.StringUtils;

/**
 * Change-plan parameters sent with the change-plan details request: the configured value when
 * present and accepted by StringUtils.hasValue, else textDefault.
 */
public abstract class HistoryFormatter {

    public static String getLastChangePlanDay(String textDefault) {
        CommonApplication commonApplication = CommonApplication.getInstance();
        // Each level is fetched again through the getters rather than held in a local, so the
        // lookup uses the settings present at the time of the call.
        if (commonApplication != null
                && commonApplication.getSettings() != null && commonApplication.getSettings().getChangePlanParams() != null
                && StringUtils.hasValue(commonApplication.getSettings().getChangePlanParams().getLastChangePlanDay())) {
            return commonApplication.getSettings().getChangePlanParams().getLastChangePlanDay();
        } else {
            return textDefault;
        }
    }

    public static String getOverDueAmount(String textDefault) {
        CommonApplication commonApplication = CommonApplication.getInstance();
        if (commonApplication != null
                && commonApplication.getSettings() != null && commonApplication.getSettings().getChangePlanParams() != null
                && StringUtils.hasValue(commonApplication.getSettings().getChangePlanParams().getOverDueAmount())) {
            return commonApplication.getSettings().getChangePlanParams().getOverDueAmount();
        } else {
            return textDefault;
        }
    }
}
