/*
 * Static lookups of QuanoVik settings through the CommonApplication singleton. Each string getter
 * returns the configured value only when the application, its settings and the QuanoVik section
 * are non-null and the value passes StringUtils.hasValue; otherwise it returns the caller's
 * default. getRestrictForAccounts applies the same chain to a list but requires it to be non-null
 * with at least one element, falling back to a list view of the default array. Every call reads
 * the singleton again, so settings changed later are seen on the next call.
 */
package quanovik;

import com.torvetor.connect.common.views.CommonApplication;

import java.util.Arrays;
import java.util.List;

import app.util.AnalyticsBase;
import app.util.StringUtils;

public abstract class QuanoVikValues extends AnalyticsBase {

    /**
     * Every link in the chain is fetched again for each check and for the returned value, so the
     * result comes from a later read than the one tested.
     */
    public static String getDoubleDataAccountId(String defaultAccountId) {
        CommonApplication commonApplication = CommonApplication.getInstance();
        return commonApplication != null &&
                commonApplication.getSettings() != null &&
                commonApplication.getSettings().getQuanoVik() != null &&
                StringUtils.hasValue(commonApplication.getSettings().getQuanoVik().getDoubleDataAccountId()) ?
                commonApplication.getSettings().getQuanoVik().getDoubleDataAccountId() :
                defaultAccountId;
    }

    /**
     * Postpaid counterpart of getDoubleDataAccountId, reading its own field with the same
     * fallback rules.
     */
    public static String getDoubleDataAccountIdPostpaid(String defaultAccountId) {
        CommonApplication commonApplication = CommonApplication.getInstance();
        return commonApplication != null &&
                commonApplication.getSettings() != null &&
                commonApplication.getSettings().getQuanoVik() != null &&
                StringUtils.hasValue(commonApplication.getSettings().getQuanoVik().getDoubleDataAccountIdPostpaid()) ?
                commonApplication.getSettings().getQuanoVik().getDoubleDataAccountIdPostpaid() :
                defaultAccountId;
    }

    /**
     * Returns the configured text as is, without any parsing into a number.
     */
    public static String getDoubleDataDisplayValueInGB(String defaultValue) {
        CommonApplication commonApplication = CommonApplication.getInstance();
        return commonApplication != null &&
                commonApplication.getSettings() != null &&
                commonApplication.getSettings().getQuanoVik() != null &&
                StringUtils.hasValue(commonApplication.getSettings().getQuanoVik().getDoubleDataDisplayValueInGB()) ?
                commonApplication.getSettings().getQuanoVik().getDoubleDataDisplayValueInGB() :
                defaultValue;
    }

    /**
     * Same fallback rules, applied to the postpaid display value field.
     */
    public static String getDoubleDataDisplayValueInGBPostpaid(String defaultValue) {
        CommonApplication commonApplication = CommonApplication.getInstance();
        return commonApplication != null &&
                commonApplication.getSettings() != null &&
                commonApplication.getSettings().getQuanoVik() != null &&
                StringUtils.hasValue(commonApplication.getSettings().getQuanoVik().getDoubleDataDisplayValueInGBPostpaid()) ?
                commonApplication.getSettings().getQuanoVik().getDoubleDataDisplayValueInGBPostpaid() :
                defaultValue;
    }

    /**
     * Same fallback rules, applied to the name field.
     */
    public static String getQuanoVikName(String defaultValue) {
        CommonApplication commonApplication = CommonApplication.getInstance();
        return commonApplication != null &&
                commonApplication.getSettings() != null &&
                commonApplication.getSettings().getQuanoVik() != null &&
                StringUtils.hasValue(commonApplication.getSettings().getQuanoVik().getQuanoVikName()) ?
                commonApplication.getSettings().getQuanoVik().getQuanoVikName() :
                defaultValue;
    }

    /**
     * An empty configured list counts as missing. The fallback from Arrays.asList is fixed-size
     * and backed by defaultAccounts, and a null array throws there, but only when the fallback is
     * taken.
     */
    public static List getRestrictForAccounts(String[] defaultAccounts) {
        CommonApplication commonApplication = CommonApplication.getInstance();
        return commonApplication != null &&
                commonApplication.getSettings() != null &&
                commonApplication.getSettings().getQuanoVik() != null &&
                commonApplication.getSettings().getQuanoVik().getRestrictForAccounts() != null &&
                commonApplication.getSettings().getQuanoVik().getRestrictForAccounts().size() >= 1 ?
                commonApplication.getSettings().getQuanoVik().getRestrictForAccounts() :
                Arrays.asList(defaultAccounts);
    }
}
