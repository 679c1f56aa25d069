/*
 * Returns the texts for the suggestion screen: confirmation, description, minimum-length error,
 * prompt message and title. Each text comes from the application's settings and falls back to a
 * default the caller supplies. Each of the five static getters walks the same null-checked chain:
 * application instance, then settings, then suggestion, then the field. It returns the field only
 * when StringUtils.hasValue accepts it.
 */
package feedback;

import com.torvetor.connect.common.views.CommonApplication;

import app.util.AnalyticsBase;
import app.util.StringUtils;

/**
 * Customer suggestions configuration
 */
public class FeedbackSuggestions extends AnalyticsBase
{
    /**
     * Example: a confirmation of "Thanks" in the settings returns "Thanks". A null instance, null
     * settings, a missing suggestion or a value that hasValue rejects all return defaultValue,
     * which may itself be null.
     */
    public static String onGetConfirmation(String defaultValue)
    {
        CommonApplication commonApplication = CommonApplication.getInstance();
        if (commonApplication != null
                && commonApplication.getSettings() != null
                && commonApplication.getSettings().getSuggestion() != null
                && StringUtils.hasValue(commonApplication.getSettings().getSuggestion().getConfirmation()))
        {
            return commonApplication.getSettings().getSuggestion().getConfirmation();
        }

        return defaultValue;
    }

    /**
     * The chain is read again on every call and nothing is cached, so settings that load later
     * take effect on the next call.
     */
    public static String onGetDescription(String defaultValue)
    {
        CommonApplication commonApplication = CommonApplication.getInstance();
        if (commonApplication != null
                && commonApplication.getSettings() != null
                && commonApplication.getSettings().getSuggestion() != null
                && StringUtils.hasValue(commonApplication.getSettings().getSuggestion().getDescription()))
        {
            return commonApplication.getSettings().getSuggestion().getDescription();
        }

        return defaultValue;
    }

    /**
     * Calls getSuggestion and the field getter twice, once to test and once to return, so both
     * calls must give the same value.
     */
    public static String onGetErrorMinLength(String defaultValue)
    {
        CommonApplication commonApplication = CommonApplication.getInstance();
        if (commonApplication != null
                && commonApplication.getSettings() != null
                && commonApplication.getSettings().getSuggestion() != null
                && StringUtils.hasValue(commonApplication.getSettings().getSuggestion().getErrorMinLength()))
        {
            return commonApplication.getSettings().getSuggestion().getErrorMinLength();
        }

        return defaultValue;
    }

    public static String onGetPromptMessage(String defaultValue)
    {
        CommonApplication commonApplication = CommonApplication.getInstance();
        if (commonApplication != null
                && commonApplication.getSettings() != null
                && commonApplication.getSettings().getSuggestion() != null
                && StringUtils.hasValue(commonApplication.getSettings().getSuggestion().getPromptMessage()))
        {
            return commonApplication.getSettings().getSuggestion().getPromptMessage();
        }

        return defaultValue;
    }

    /**
     * The title follows the same fallback rule as the other four getters.
     */
    public static String onGetTitle(String defaultValue)
    {
        CommonApplication commonApplication = CommonApplication.getInstance();
        if (commonApplication != null
                && commonApplication.getSettings() != null
                && commonApplication.getSettings().getSuggestion() != null
                && StringUtils.hasValue(commonApplication.getSettings().getSuggestion().getTitle()))
        {
            return commonApplication.getSettings().getSuggestion().getTitle();
        }

        return defaultValue;
    }
}
