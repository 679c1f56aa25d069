package forgot;

import com.torvetor.connect.common.views.CommonApplication;

import app.util.AnalyticsBase;
import app.util.StringUtils;

/**
 * Whether the login screen offers the quick actions (recharge and bill payment without signing
 * in), from the app settings.
 */
public abstract class ForgotPasswordFeatures extends AnalyticsBase {

    /**
     * Shown only when shouldShowRechargeBillPayment equals "1" ignoring case. Missing settings
     * leave "0", so the default is hidden.
     */
    public static boolean isEnabled() {
        final CommonApplication app = CommonApplication.getInstance();
        String shouldShow = "0";
        if (app != null &&
                app.getSettings() != null &&
                app.getSettings().getQuickRechargeBillPayment() != null &&
                StringUtils.hasValue(app.getSettings().getQuickRechargeBillPayment().getShouldShowRechargeBillPayment()))
            shouldShow = app.getSettings().getQuickRechargeBillPayment().getShouldShowRechargeBillPayment();

        return "1".equalsIgnoreCase(shouldShow);
    }
}
