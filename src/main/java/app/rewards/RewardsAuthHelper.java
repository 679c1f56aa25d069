/*
 * Looks up rewards-auth values, a completion detect token and an iFrame URL, in the remote
 * settings held by the CommonApplication singleton, and falls back to the caller's default. Each
 * getter walks the instance, its settings and the rewards-auth section with null checks. It takes
 * the configured value only when StringUtils.hasValue accepts it, so a missing section or a blank
 * value returns the default unchanged.
 */
package app.rewards;

import com.torvetor.connect.common.views.CommonApplication;

import app.util.AnalyticsBase;
import app.util.StringUtils;

public  abstract class RewardsAuthHelper extends AnalyticsBase {

    /**
     * Example: with settings loaded but no rewards-auth section, getCompletionDetectToken("x")
     * returns "x"; with a configured token "abc" it returns "abc" whatever default is passed.
     */
    public static String getCompletionDetectToken(String defaultCompletionDetectToken) {
        String resultString = defaultCompletionDetectToken;
        CommonApplication commonApplication = CommonApplication.getInstance();
        if (commonApplication != null && commonApplication.getSettings() != null && commonApplication.getSettings().getRewardsAuth() != null &&
                StringUtils.hasValue(commonApplication.getSettings().getRewardsAuth().getCompletionDetectToken())) {
            resultString = commonApplication.getSettings().getRewardsAuth().getCompletionDetectToken();
        }
        return resultString;
    }

    public static String getIFrameUrl(String defaultIFrameUrl) {
        String resultString = defaultIFrameUrl;
        CommonApplication commonApplication = CommonApplication.getInstance();
        if (commonApplication != null && commonApplication.getSettings() != null && commonApplication.getSettings().getRewardsAuth() != null &&
                StringUtils.hasValue(commonApplication.getSettings().getRewardsAuth().getiFrameURL())) {
            resultString = commonApplication.getSettings().getRewardsAuth().getiFrameURL();
        }
        return resultString;
    }
}
