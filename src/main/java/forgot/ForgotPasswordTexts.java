package forgot;

import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.settings.models.SettingsResponse;

import app.util.AnalyticsBase;
import app.util.StringUtils;

/**
 * Quick-actions texts (recharge and bill payment without signing in) from the app settings, with
 * fallback values: the configured text, or defaultValue when the app instance, its settings or
 * the quick recharge/bill payment block is null, or when StringUtils.hasValue rejects the text.
 */
public abstract class ForgotPasswordTexts extends AnalyticsBase {

    private static SettingsResponse.QuickRechargeBillPayment settings() {
        final CommonApplication app = CommonApplication.getInstance();
        if (app != null && app.getSettings() != null)
            return app.getSettings().getQuickRechargeBillPayment();
        return null;
    }

    /**
     * Description of the first screen, where the customer enters the service number.
     */
    public static String getDescriptionScreen1(final String defaultValue) {
        final SettingsResponse.QuickRechargeBillPayment s = settings();
        return s != null && StringUtils.hasValue(s.getDescription()) ? s.getDescription() : defaultValue;
    }

    /**
     * Description of the two-step verification that sends the code.
     */
    public static String getDescription2FASendCode(final String defaultValue) {
        final SettingsResponse.QuickRechargeBillPayment s = settings();
        return s != null && StringUtils.hasValue(s.getDesc2StepVerification()) ? s.getDesc2StepVerification() : defaultValue;
    }

    /**
     * Text of the button that sends the code.
     */
    public static String getButtonSend(final String defaultValue) {
        final SettingsResponse.QuickRechargeBillPayment s = settings();
        return s != null && StringUtils.hasValue(s.getCta2StepVerification()) ? s.getCta2StepVerification() : defaultValue;
    }
}
