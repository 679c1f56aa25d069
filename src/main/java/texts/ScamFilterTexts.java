package texts;

import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.settings.models.SettingsResponse;

import app.util.StringUtils;

/**
 * The ZalteRen status screen's texts from the app settings. Each method reads the settings at call
 * time and returns the configured text only when the application, its settings and the ZalteRen
 * status block are present and the text has a value; otherwise the given fallback is returned
 * unchanged.
 */
public final class ScamFilterTexts {

    private ScamFilterTexts() {
    }

    private static SettingsResponse.ZalteRenStatus getTexts() {
        CommonApplication application = CommonApplication.getInstance();
        if (application != null && application.getSettings() != null) {
            return application.getSettings().getZalteRenStatus();
        }
        return null;
    }

    public static String onGetTitle(String defaultValue) {
        SettingsResponse.ZalteRenStatus texts = getTexts();
        if (texts != null && StringUtils.hasValue(texts.getTitle())) {
            return texts.getTitle();
        }
        return defaultValue;
    }

    public static String getHeader(String defaultValue) {
        SettingsResponse.ZalteRenStatus texts = getTexts();
        if (texts != null && StringUtils.hasValue(texts.getHeader())) {
            return texts.getHeader();
        }
        return defaultValue;
    }

    public static String onGetDescription(String defaultValue) {
        SettingsResponse.ZalteRenStatus texts = getTexts();
        if (texts != null && StringUtils.hasValue(texts.getDescription())) {
            return texts.getDescription();
        }
        return defaultValue;
    }

    public static String getCtaLink(String defaultValue) {
        SettingsResponse.ZalteRenStatus texts = getTexts();
        if (texts != null && StringUtils.hasValue(texts.getCtaLink())) {
            return texts.getCtaLink();
        }
        return defaultValue;
    }

    public static String getCtaLinkText(String defaultValue) {
        SettingsResponse.ZalteRenStatus texts = getTexts();
        if (texts != null && StringUtils.hasValue(texts.getCtaLinkText())) {
            return texts.getCtaLinkText();
        }
        return defaultValue;
    }

    public static String getLabelStatus(String defaultValue) {
        SettingsResponse.ZalteRenStatus texts = getTexts();
        if (texts != null && StringUtils.hasValue(texts.getLabelStatus())) {
            return texts.getLabelStatus();
        }
        return defaultValue;
    }

    public static String getStatusConfirmationMessage(String defaultValue) {
        SettingsResponse.ZalteRenStatus texts = getTexts();
        if (texts != null && StringUtils.hasValue(texts.getMessageStatusConfirmation())) {
            return texts.getMessageStatusConfirmation();
        }
        return defaultValue;
    }

    public static String getPopupMessageSuccess(String defaultValue) {
        SettingsResponse.ZalteRenStatus texts = getTexts();
        if (texts != null && StringUtils.hasValue(texts.getMessagePopupSetSuccess())) {
            return texts.getMessagePopupSetSuccess();
        }
        return defaultValue;
    }

    public static String getHistoryNoteGetSuccess(String defaultValue) {
        SettingsResponse.ZalteRenStatus texts = getTexts();
        if (texts != null && StringUtils.hasValue(texts.getHistoryNoteGetSuccess())) {
            return texts.getHistoryNoteGetSuccess();
        }
        return defaultValue;
    }

    public static String getHistoryNoteSetSuccess(String defaultValue) {
        SettingsResponse.ZalteRenStatus texts = getTexts();
        if (texts != null && StringUtils.hasValue(texts.getHistoryNoteSetSuccess())) {
            return texts.getHistoryNoteSetSuccess();
        }
        return defaultValue;
    }

    public static String getHistoryNoteSetFailed(String defaultValue) {
        SettingsResponse.ZalteRenStatus texts = getTexts();
        if (texts != null && StringUtils.hasValue(texts.getHistoryNoteSetFailed())) {
            return texts.getHistoryNoteSetFailed();
        }
        return defaultValue;
    }
}
