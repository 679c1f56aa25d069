/*
 * Looks up cancel-service settings on the CommonApplication singleton and falls back to a value
 * the caller supplies. Each static method walks from the application to its settings to the
 * cancel-service section and stops at the first null. It returns the configured value only when
 * StringUtils.hasValue accepts it. Nothing is cached: every call fetches the singleton again, so
 * the result follows whatever the settings hold at that moment. One method turns the chosen value
 * into an int, and the others return the string unchanged.
 */
package app.cancelservice;

import com.torvetor.connect.common.views.CommonApplication;

import app.util.AnalyticsBase;
import app.util.StringUtils;

public abstract class CancelServiceText extends AnalyticsBase {

    public CancelServiceText() {
        super();
    }

    /**
     * Parses whichever string wins, so defaultValue is parsed too. Example: a configured "0" gives
     * 0, and no configured value with a default of "2" gives 2. A configured "yes", or a missing
     * value with a null or non-numeric default, makes Integer.parseInt throw
     * NumberFormatException, and that becomes 1.
     */
    public static int cancelShowCancelService(final String defaultValue) {
        final CommonApplication application = CommonApplication.getInstance();
        // The && chain short-circuits, so a missing application, settings object or cancel-service
        // section picks defaultValue instead of throwing NullPointerException. When every check
        // passes, the getter chain runs a second time to read the value.
        final String retVal =
                application != null
                        && application.getSettings() != null
                        && application.getSettings().getCancelService() != null
                        && StringUtils.hasValue(application.getSettings().getCancelService().getShowCancelService())
                        ? application.getSettings().getCancelService().getShowCancelService()
                        : defaultValue;
        try {
            return Integer.parseInt(retVal);
        } catch (final NumberFormatException nfe) {
            // The parse failure goes to onSendTrackerException before the fixed fallback of 1 is
            // returned, so callers never see the exception.
            onSendTrackerException(nfe);
            return 1;
        }
    }

    /**
     * Same lookup for the first description text. Nothing is parsed here, so defaultValue is
     * returned as given, null included, whenever the configured value is missing or fails
     * hasValue.
     */
    public static String cancelServiceDescription1(final String defaultValue) {
        final CommonApplication application = CommonApplication.getInstance();
        final String retVal =
                application != null
                        && application.getSettings() != null
                        && application.getSettings().getCancelService() != null
                        && StringUtils.hasValue(
                        application.getSettings().getCancelService().getDescription1())
                        ? application.getSettings().getCancelService().getDescription1()
                        : defaultValue;
        return retVal;
    }

    /**
     * First pop-up text. The three pop-up methods differ only in which getter they read.
     */
    public static String cancelServicePopUpDescription1(final String defaultValue) {
        final CommonApplication application = CommonApplication.getInstance();
        final String retVal =
                application != null
                        && application.getSettings() != null
                        && application.getSettings().getCancelService() != null
                        && StringUtils.hasValue(
                        application.getSettings().getCancelService().getPopUpDescription1())
                        ? application.getSettings().getCancelService().getPopUpDescription1()
                        : defaultValue;
        return retVal;
    }

    /**
     * Second pop-up text, with the same fallback rule.
     */
    public static String cancelServicePopUpDescription2(final String defaultValue) {
        final CommonApplication application = CommonApplication.getInstance();
        final String retVal =
                application != null
                        && application.getSettings() != null
                        && application.getSettings().getCancelService() != null
                        && StringUtils.hasValue(
                        application.getSettings().getCancelService().getPopUpDescription2())
                        ? application.getSettings().getCancelService().getPopUpDescription2()
                        : defaultValue;
        return retVal;
    }

    /**
     * Third pop-up text, with the same fallback rule.
     */
    public static String cancelServicePopUpDescription3(final String defaultValue) {
        final CommonApplication application = CommonApplication.getInstance();
        final String retVal =
                application != null
                        && application.getSettings() != null
                        && application.getSettings().getCancelService() != null
                        && StringUtils.hasValue(
                        application.getSettings().getCancelService().getPopUpDescription3())
                        ? application.getSettings().getCancelService().getPopUpDescription3()
                        : defaultValue;
        return retVal;
    }

    /**
     * Title for the first description. It falls back independently of the description, so one can
     * be configured while the other comes from defaultValue.
     */
    public static String cancelServiceDescription1Title(final String defaultValue) {
        final CommonApplication application = CommonApplication.getInstance();
        final String retVal =
                application != null
                        && application.getSettings() != null
                        && application.getSettings().getCancelService() != null
                        && StringUtils.hasValue(
                        application.getSettings().getCancelService().getDescription1Title())
                        ? application.getSettings().getCancelService().getDescription1Title()
                        : defaultValue;
        return retVal;
    }

    /**
     * Second description text, with the same fallback rule as the first.
     */
    public static String cancelServiceDescription2(final String defaultValue) {
        final CommonApplication application = CommonApplication.getInstance();
        final String retVal =
                application != null
                        && application.getSettings() != null
                        && application.getSettings().getCancelService() != null
                        && StringUtils.hasValue(
                        application.getSettings().getCancelService().getDescription2())
                        ? application.getSettings().getCancelService().getDescription2()
                        : defaultValue;
        return retVal;
    }

    /**
     * Title for the second description, which also falls back independently.
     */
    public static String cancelServiceDescription2Title(final String defaultValue) {
        final CommonApplication application = CommonApplication.getInstance();
        final String retVal =
                application != null
                        && application.getSettings() != null
                        && application.getSettings().getCancelService() != null
                        && StringUtils.hasValue(
                        application.getSettings().getCancelService().getDescription2Title())
                        ? application.getSettings().getCancelService().getDescription2Title()
                        : defaultValue;
        return retVal;
    }

    /**
     * Reads getDescriptionPostpaid, with the same fallback rule.
     */
    public static String cancelServiceDescriptionPostpaid(final String defaultValue) {
        final CommonApplication application = CommonApplication.getInstance();
        final String retVal =
                application != null
                        && application.getSettings() != null
                        && application.getSettings().getCancelService() != null
                        && StringUtils.hasValue(
                        application.getSettings().getCancelService().getDescriptionPostpaid())
                        ? application.getSettings().getCancelService().getDescriptionPostpaid()
                        : defaultValue;
        return retVal;
    }
}
