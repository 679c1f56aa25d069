/*
 * Resolves contract expiry display settings. Each method prefers the value in the contract expiry
 * section of the CommonApplication settings and falls back to its argument, checking each link of
 * the chain for null first. Three methods turn the resolved string into a number with
 * Integer.parseInt, report failures through onSendTrackerException inherited from AnalyticsBase,
 * and fall back to 0. Two of those map the number to a boolean that is true only for 1.
 */
package app.plan2;

import com.torvetor.connect.common.views.CommonApplication;

import java.util.Arrays;
import java.util.List;

import app.util.AnalyticsBase;
import app.util.StringUtils;

public abstract class ContractExpiryConfig extends AnalyticsBase {

    /**
     * Example: settings hold "1" gives true even when showLink is "0"; settings hold "2" or "0"
     * gives false; settings absent and showLink "01" parses to 1 and gives true; settings hold
     * "true" fails to parse and gives false.
     */
    public static boolean isShowLink(String showLink) {
        CommonApplication app = CommonApplication.getInstance();

        if (app != null && app.getSettings() != null
                && app.getSettings().getContractExpiry() != null
                && StringUtils.hasValue(app.getSettings().getContractExpiry().getShowLink())) {
            showLink = app.getSettings().getContractExpiry().getShowLink();
        }

        // 0 is the result when parsing fails, which also covers a null showLink with nothing
        // configured, since Integer.parseInt(null) throws NumberFormatException; a failure
        // therefore reads as not showing the link.
        int retInt = 0;

        try {
            retInt = Integer.parseInt(showLink);
        } catch (NumberFormatException e) {
            // The stack trace is printed only when the exception has a message; the tracker report
            // below runs either way.
            if (e.getMessage() != null) {
                e.printStackTrace();
            }
            onSendTrackerException(e);
        }

        boolean retBool = retInt == 1;

        return retBool;
    }

    /**
     * Same parse and mapping as isShowLink, applied to the popup setting; the two flags are
     * resolved independently.
     */
    public static boolean isShowPopup(String showPopup) {
        CommonApplication app = CommonApplication.getInstance();

        if (app != null && app.getSettings() != null
                && app.getSettings().getContractExpiry() != null
                && StringUtils.hasValue(app.getSettings().getContractExpiry().getShowPopup())) {
            showPopup = app.getSettings().getContractExpiry().getShowPopup();
        }

        int retInt = 0;

        try {
            retInt = Integer.parseInt(showPopup);
        } catch (NumberFormatException e) {
            if (e.getMessage() != null) {
                e.printStackTrace();
            }
            onSendTrackerException(e);
        }

        boolean retBool = retInt == 1;

        return retBool;
    }

    /**
     * Link text, popup title, popup message and recontract link are plain string lookups: the
     * configured value if StringUtils.hasValue accepts it, else the argument unchanged.
     */
    public static String getLinkText(String linkText) {
        CommonApplication app = CommonApplication.getInstance();

        if (app != null && app.getSettings() != null
                && app.getSettings().getContractExpiry() != null
                && StringUtils.hasValue(app.getSettings().getContractExpiry().getLinkText())) {
            linkText = app.getSettings().getContractExpiry().getLinkText();
        }

        return linkText;
    }

    public static String getPopupTitle(String popupTitle) {
        CommonApplication app = CommonApplication.getInstance();

        if (app != null && app.getSettings() != null
                && app.getSettings().getContractExpiry() != null
                && StringUtils.hasValue(app.getSettings().getContractExpiry().getPopupTitle())) {
            popupTitle = app.getSettings().getContractExpiry().getPopupTitle();
        }

        return popupTitle;
    }

    public static String getPopupMessage(String popupMessage) {
        CommonApplication app = CommonApplication.getInstance();

        if (app != null && app.getSettings() != null
                && app.getSettings().getContractExpiry() != null
                && StringUtils.hasValue(app.getSettings().getContractExpiry().getPopupMessage())) {
            popupMessage = app.getSettings().getContractExpiry().getPopupMessage();
        }

        return popupMessage;
    }

    /**
     * Returns the parsed number itself rather than a boolean; unparseable or missing input yields
     * 0 after being reported, so a caller cannot tell a configured 0 from a failed parse.
     */
    public static int getNoContractForPeriod(String noContractForPeriod) {
        CommonApplication app = CommonApplication.getInstance();

        if (app != null && app.getSettings() != null
                && app.getSettings().getContractExpiry() != null
                && StringUtils.hasValue(app.getSettings().getContractExpiry().getNoContractForPeriod())) {
            noContractForPeriod = app.getSettings().getContractExpiry().getNoContractForPeriod();
        }

        int retInt = 0;

        try {
            retInt = Integer.parseInt(noContractForPeriod);
        } catch (NumberFormatException e) {
            if (e.getMessage() != null) {
                e.printStackTrace();
            }
            onSendTrackerException(e);
        }

        return retInt;
    }

    public static String getRecontractLink(String recontractLink) {
        CommonApplication app = CommonApplication.getInstance();

        if (app != null && app.getSettings() != null
                && app.getSettings().getContractExpiry() != null
                && StringUtils.hasValue(app.getSettings().getContractExpiry().getRecontractLink())) {
            recontractLink = app.getSettings().getContractExpiry().getRecontractLink();
        }

        return recontractLink;
    }

    /**
     * An empty configured list falls back to the caller's array, wrapped by Arrays.asList as a
     * fixed-size list backed by that array; the array must not be null.
     */
    public static List getNoContractForAccounts(String[] noContractForAccounts) {
        CommonApplication app = CommonApplication.getInstance();

        List list;

        if (app != null && app.getSettings() != null
                && app.getSettings().getContractExpiry() != null
                && app.getSettings().getContractExpiry().getNoContractForAccounts() != null
                && app.getSettings().getContractExpiry().getNoContractForAccounts().size() >= 1) {
            list = app.getSettings().getContractExpiry().getNoContractForAccounts();
        } else {
            list = Arrays.asList(noContractForAccounts);
        }

        return list;
    }
}
