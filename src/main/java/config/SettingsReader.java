package config;

import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.settings.models.SettingsResponse;

import java.util.ArrayList;

import app.util.StringUtils;

/**
 * Reads the payment extension and recent recharge blocks of the application's settings on every
 * call. Each getter falls back to the caller's default when the application, its settings, the
 * block or the field has no value; number getters also keep the default when the text does not
 * parse.
 */
public final class SettingsReader {

    private SettingsReader() {
    }

    private static SettingsResponse.AppSettings getSettings() {
        CommonApplication application = CommonApplication.getInstance();
        return application != null ? application.getSettings() : null;
    }

    private static SettingsResponse.PaymentExtension getPaymentExtension() {
        SettingsResponse.AppSettings settings = getSettings();
        return settings != null ? settings.getPaymentExtension() : null;
    }

    private static SettingsResponse.RecentRecharge getRecentRecharge() {
        SettingsResponse.AppSettings settings = getSettings();
        return settings != null ? settings.getRecentRecharge() : null;
    }

    private static String valueOrDefault(String value, String defaultValue) {
        return StringUtils.hasValue(value) ? value : defaultValue;
    }

    private static int parseOrDefault(String value, int defaultValue) {
        if (!StringUtils.hasValue(value)) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException nfe) {
            return defaultValue;
        }
    }

    public static String getFirstDescription(String defaultValue) {
        SettingsResponse.PaymentExtension extension = getPaymentExtension();
        return extension != null ? valueOrDefault(extension.getDescription1(), defaultValue) : defaultValue;
    }

    public static String getSecondDescription(String defaultValue) {
        SettingsResponse.PaymentExtension extension = getPaymentExtension();
        return extension != null ? valueOrDefault(extension.getDescription2(), defaultValue) : defaultValue;
    }

    public static String getConfirmationMessage(String defaultValue) {
        SettingsResponse.PaymentExtension extension = getPaymentExtension();
        return extension != null ? valueOrDefault(extension.getPopUpDescription(), defaultValue) : defaultValue;
    }

    public static String getLastBillAlreadyPaidMessage(String defaultValue) {
        SettingsResponse.PaymentExtension extension = getPaymentExtension();
        return extension != null ? valueOrDefault(extension.getPopUpDescIfLastBillPaid(), defaultValue) : defaultValue;
    }

    public static String getUnpaidAlertMessage(String defaultValue) {
        SettingsResponse.PaymentExtension extension = getPaymentExtension();
        return extension != null ? valueOrDefault(extension.getPreviousInvoiceUnpaidAlert(), defaultValue) : defaultValue;
    }

    public static String getUnpaidAlertLink(String defaultValue) {
        SettingsResponse.PaymentExtension extension = getPaymentExtension();
        return extension != null ? valueOrDefault(extension.getPreviousInvoiceUnpaidAlertLink(), defaultValue) : defaultValue;
    }

    public static String getPaymentAssistanceLabel(String defaultValue) {
        SettingsResponse.PaymentExtension extension = getPaymentExtension();
        return extension != null ? valueOrDefault(extension.getPreviousInvoiceUnpaidAlertCTA(), defaultValue) : defaultValue;
    }

    /**
     * Null when the settings hold no error entries.
     */
    public static ArrayList<SettingsResponse.PaymentExtension.ErrorFilterCanPaymentExtension> getPaymentExtensionErrorEntries() {
        SettingsResponse.PaymentExtension extension = getPaymentExtension();
        return extension != null ? extension.getErrorFilterCanPaymentExtension() : null;
    }

    /**
     * Whether the previous invoice is checked before an extension: the remote checkPreviousInvoice
     * flag, else the default text, else 0.
     */
    public static int getIntSetting(String defaultValue) {
        SettingsResponse.PaymentExtension extension = getPaymentExtension();
        String text = extension != null ? valueOrDefault(extension.getCheckPreviousInvoice(), defaultValue) : defaultValue;
        return parseOrDefault(text, parseOrDefault(defaultValue, 0));
    }

    /**
     * Whether the recent recharge check is on: the remote checkEnabled flag, else the default
     * text, else 0.
     */
    public static int getSettingValue(String defaultValue) {
        SettingsResponse.RecentRecharge recentRecharge = getRecentRecharge();
        String text = recentRecharge != null ? valueOrDefault(recentRecharge.getCheckEnabled(), defaultValue) : defaultValue;
        return parseOrDefault(text, parseOrDefault(defaultValue, 0));
    }

    /**
     * The recent recharge window in hours: the remote hoursToCheck, else the default.
     */
    public static int getHoursValue(int defaultValue) {
        SettingsResponse.RecentRecharge recentRecharge = getRecentRecharge();
        return recentRecharge != null ? parseOrDefault(recentRecharge.getHoursToCheck(), defaultValue) : defaultValue;
    }
}
