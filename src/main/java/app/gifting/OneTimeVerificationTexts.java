package app.gifting;

import com.torvetor.connect.common.views.CommonApplication;

import app.util.AnalyticsBase;
import app.util.StringUtils;

/**
 * Class name: OneTimeVerificationTexts
 * Class used to get the one-time verification texts from the app settings,
 * falling back to the given texts.
 */

public abstract class OneTimeVerificationTexts extends AnalyticsBase {

    /**
     * Each method reads the settings at call time. It returns the configured text only when the
     * application, its settings and the one-time verification settings are present and StringUtils.hasValue
     * accepts the text. Otherwise the given fallback is returned unchanged.
     */
    public static String labelTextOr(String alternativeLabelText) {

        CommonApplication application = CommonApplication.getInstance();

        if(application != null
                && application.getSettings() != null
                && application.getSettings().getOneTimeVerification() != null
                && StringUtils.hasValue(application.getSettings().getOneTimeVerification().getLabelText())
                ) {

            return application.getSettings().getOneTimeVerification().getLabelText();
        }

        return alternativeLabelText;
    }

    /**
     * Same lookup as labelTextOr, for the invalid code popup message.
     */
    public static String invalidCodeTextOr(String alternativeInvalidCodeText) {

        CommonApplication application = CommonApplication.getInstance();

        if(application != null
                && application.getSettings() != null
                && application.getSettings().getOneTimeVerification() != null
                && StringUtils.hasValue(application.getSettings().getOneTimeVerification().getPopupMessageInValidCode())
                ) {

            return application.getSettings().getOneTimeVerification().getPopupMessageInValidCode();
        }

        return alternativeInvalidCodeText;
    }

    /**
     * Same lookup as labelTextOr, for the description.
     */
    public static String onGetDescription(String alternativeDescription) {

        CommonApplication application = CommonApplication.getInstance();

        if(application != null
                && application.getSettings() != null
                && application.getSettings().getOneTimeVerification() != null
                && StringUtils.hasValue(application.getSettings().getOneTimeVerification().getDescription())
                ) {

            return application.getSettings().getOneTimeVerification().getDescription();
        }

        return alternativeDescription;
    }

    /**
     * Same lookup as labelTextOr, for the title.
     */
    public static String onGetTitle(String alternativeTitle) {

        CommonApplication application = CommonApplication.getInstance();

        if(application != null
                && application.getSettings() != null
                && application.getSettings().getOneTimeVerification() != null
                && StringUtils.hasValue(application.getSettings().getOneTimeVerification().getTitle())
                ) {

            return application.getSettings().getOneTimeVerification().getTitle();
        }

        return alternativeTitle;
    }
}
