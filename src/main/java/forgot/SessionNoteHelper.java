package forgot;

import com.torvetor.connect.common.views.CommonApplication;

import app.util.StringUtils;

/**
 * The user-session history note text from the login session monitor settings, with a fallback.
 */
public class SessionNoteHelper {

    public static String resolveText(final String defaultValue) {
        final CommonApplication app = CommonApplication.getInstance();
        if (app != null &&
                app.getSettings() != null &&
                app.getSettings().getLoginSessionMonitor() != null &&
                StringUtils.hasValue(app.getSettings().getLoginSessionMonitor().getHistoryNoteUserSession()))
            return app.getSettings().getLoginSessionMonitor().getHistoryNoteUserSession();

        return defaultValue;
    }
}
