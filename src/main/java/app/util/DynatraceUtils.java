/*
 * Reports whether the application settings switch Dynatrace on.
 */
package app.util;

import com.torvetor.connect.common.views.CommonApplication;

public abstract class DynatraceUtils extends AnalyticsBase{
    public static boolean isDynatraceEnabled() {
        CommonApplication context = CommonApplication.getInstance();
        String shouldEnableDynatrace = "0";//default to "0" to falsify by default
        if (context != null && context.getSettings() != null
                &&  StringUtils.hasValue(context.getSettings().getShouldEnableDynatrace())) {
            shouldEnableDynatrace = context.getSettings().getShouldEnableDynatrace();
        }
        // Only the value "1", in any case, enables it; a missing or empty setting keeps the
        // default "0" and gives false.
        return  "1".equalsIgnoreCase(shouldEnableDynatrace);
    }
}
