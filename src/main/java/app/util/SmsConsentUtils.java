package app.util;

import com.torvetor.connect.common.views.CommonApplication;

/**
 * Whether a code sent by SMS may be read from the message with the user's consent, from the app
 * settings.
 */
public abstract class SmsConsentUtils extends AnalyticsBase {

    /**
     * Only shouldAutoFillEnabled equal to "1", ignoring case, enables it; missing settings or any
     * other value leave it off.
     */
    public static boolean isSupported() {
        CommonApplication application = CommonApplication.getInstance();
        String shouldAutoFillEnabled = "0";
        if (application != null && application.getSettings() != null
                && application.getSettings().getSmsOtpConfig() != null
                && StringUtils.hasValue(application.getSettings().getSmsOtpConfig().getShouldAutoFillEnabled())) {
            shouldAutoFillEnabled = application.getSettings().getSmsOtpConfig().getShouldAutoFillEnabled();
        }
        return "1".equalsIgnoreCase(shouldAutoFillEnabled);
    }
}
