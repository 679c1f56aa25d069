/*
 * Supplies the configuration for three extra bars, read from the getExtraBarV2 section of the
 * CommonApplication settings. Each bar has six methods: a presence test on its account id list,
 * name and text that fall back to the caller's string, details link and tap value that fall back
 * to "", and the account id list that falls back to the caller's array. Each method walks
 * application, settings, section, bar and field, testing every link for null before the next, and
 * rereads from getInstance on every call. The three bars use parallel methods that differ only in
 * whether they read getBar1, getBar2 or getBar3.
 */
package app.plan2;

import com.torvetor.connect.common.views.CommonApplication;

import java.util.Arrays;
import java.util.List;

import app.util.AnalyticsBase;
import app.util.StringUtils;

public abstract class ExtraBarConfig extends AnalyticsBase {

    /**
     * True only when bar 1 exists and its account id list is non-null with at least one entry;
     * this is the same condition under which getBar1ForAccountIds returns the configured list, so
     * when this is false that method returns the caller's array instead.
     */
    public static boolean hasBar1Accounts() {
        CommonApplication app = CommonApplication.getInstance();

        if (app != null && app.getSettings() != null
                && app.getSettings().getExtraBarV2() != null
                && app.getSettings().getExtraBarV2().getBar1() != null
                && app.getSettings().getExtraBarV2().getBar1().getForAccountID() != null
                && app.getSettings().getExtraBarV2().getBar1().getForAccountID().size() >= 1) {

            return true;
        }

        return false;
    }

    /**
     * Same test for bar 2; a bar can have a configured name and text and still report false here
     * when its account list is null or empty.
     */
    public static boolean hasBar2Accounts() {
        CommonApplication app = CommonApplication.getInstance();

        if (app != null && app.getSettings() != null
                && app.getSettings().getExtraBarV2() != null
                && app.getSettings().getExtraBarV2().getBar2() != null
                && app.getSettings().getExtraBarV2().getBar2().getForAccountID() != null
                && app.getSettings().getExtraBarV2().getBar2().getForAccountID().size() >= 1) {

            return true;
        }

        return false;
    }

    /**
     * Same test for bar 3, which does not depend on bars 1 or 2 being configured.
     */
    public static boolean hasBar3Accounts() {
        CommonApplication app = CommonApplication.getInstance();

        if (app != null && app.getSettings() != null
                && app.getSettings().getExtraBarV2() != null
                && app.getSettings().getExtraBarV2().getBar3() != null
                && app.getSettings().getExtraBarV2().getBar3().getForAccountID() != null
                && app.getSettings().getExtraBarV2().getBar3().getForAccountID().size() >= 1) {

            return true;
        }

        return false;
    }

    /**
     * Returns the bar 1 name when StringUtils.hasValue accepts it, otherwise name as passed,
     * including null.
     */
    public static String getBar1Name(String name) {
        CommonApplication app = CommonApplication.getInstance();

        if (app != null && app.getSettings() != null
                && app.getSettings().getExtraBarV2() != null
                && app.getSettings().getExtraBarV2().getBar1() != null
                && StringUtils.hasValue(app.getSettings().getExtraBarV2().getBar1().getName())) {
            name = app.getSettings().getExtraBarV2().getBar1().getName();
        }

        return name;
    }

    /**
     * The text is checked on its own, so it can come from settings while the name is the caller's
     * fallback, or the reverse.
     */
    public static String getBar1Text(String text) {
        CommonApplication app = CommonApplication.getInstance();

        if (app != null && app.getSettings() != null
                && app.getSettings().getExtraBarV2() != null
                && app.getSettings().getExtraBarV2().getBar1() != null
                && StringUtils.hasValue(app.getSettings().getExtraBarV2().getBar1().getText())) {
            text = app.getSettings().getExtraBarV2().getBar1().getText();
        }

        return text;
    }

    /**
     * No fallback parameter: a missing section, bar or link gives the empty string held in link.
     */
    public static String getBar1DetailsLink() {
        CommonApplication app = CommonApplication.getInstance();
        String link = "";

        if (app != null && app.getSettings() != null
                && app.getSettings().getExtraBarV2() != null
                && app.getSettings().getExtraBarV2().getBar1() != null
                && StringUtils.hasValue(app.getSettings().getExtraBarV2().getBar1().getDetailsLink())) {
            link = app.getSettings().getExtraBarV2().getBar1().getDetailsLink();
        }

        return link;
    }

    /**
     * Same defaulting to the empty string as getBar1DetailsLink, for the configured tap value of
     * bar 1.
     */
    public static String getBar1OnBarTap() {
        CommonApplication app = CommonApplication.getInstance();
        String link = "";

        if (app != null && app.getSettings() != null
                && app.getSettings().getExtraBarV2() != null
                && app.getSettings().getExtraBarV2().getBar1() != null
                && StringUtils.hasValue(app.getSettings().getExtraBarV2().getBar1().getOnBarTap())) {
            link = app.getSettings().getExtraBarV2().getBar1().getOnBarTap();
        }

        return link;
    }

    /**
     * Example: a bar 1 list holding A1 gives that list; a null or empty one gives
     * Arrays.asList(forAccountIds), a fixed-size view of the caller's array on which add or remove
     * throws UnsupportedOperationException. A null forAccountIds makes Arrays.asList throw
     * NullPointerException.
     */
    public static List getBar1ForAccountIds(String[] forAccountIds) {
        CommonApplication app = CommonApplication.getInstance();

        List list;

        // The size test makes an empty configured list count as missing, matching hasBar1Accounts.
        if (app != null && app.getSettings() != null
                && app.getSettings().getExtraBarV2() != null
                && app.getSettings().getExtraBarV2().getBar1() != null
                && app.getSettings().getExtraBarV2().getBar1().getForAccountID() != null
                && app.getSettings().getExtraBarV2().getBar1().getForAccountID().size() >= 1) {
            list = app.getSettings().getExtraBarV2().getBar1().getForAccountID();
        } else {
            list = Arrays.asList(forAccountIds);
        }

        return list;
    }

    /**
     * Bar 2 name lookup; every bar 2 method guards getBar2() itself, so bar 1 settings never reach
     * bar 2 results.
     */
    public static String getBar2Name(String name) {
        CommonApplication app = CommonApplication.getInstance();

        if (app != null && app.getSettings() != null
                && app.getSettings().getExtraBarV2() != null
                && app.getSettings().getExtraBarV2().getBar2() != null
                && StringUtils.hasValue(app.getSettings().getExtraBarV2().getBar2().getName())) {
            name = app.getSettings().getExtraBarV2().getBar2().getName();
        }

        return name;
    }

    public static String getBar2Text(String text) {
        CommonApplication app = CommonApplication.getInstance();

        if (app != null && app.getSettings() != null
                && app.getSettings().getExtraBarV2() != null
                && app.getSettings().getExtraBarV2().getBar2() != null
                && StringUtils.hasValue(app.getSettings().getExtraBarV2().getBar2().getText())) {
            text = app.getSettings().getExtraBarV2().getBar2().getText();
        }

        return text;
    }

    /**
     * Returns "" when bar 2 or its details link is missing; callers cannot supply their own
     * default here.
     */
    public static String getBar2DetailsLink() {
        CommonApplication app = CommonApplication.getInstance();
        String link = "";

        if (app != null && app.getSettings() != null
                && app.getSettings().getExtraBarV2() != null
                && app.getSettings().getExtraBarV2().getBar2() != null
                && StringUtils.hasValue(app.getSettings().getExtraBarV2().getBar2().getDetailsLink())) {
            link = app.getSettings().getExtraBarV2().getBar2().getDetailsLink();
        }

        return link;
    }

    /**
     * Tap value for bar 2, defaulting to the empty string like the details link.
     */
    public static String getBar2OnBarTap() {
        CommonApplication app = CommonApplication.getInstance();
        String link = "";

        if (app != null && app.getSettings() != null
                && app.getSettings().getExtraBarV2() != null
                && app.getSettings().getExtraBarV2().getBar2() != null
                && StringUtils.hasValue(app.getSettings().getExtraBarV2().getBar2().getOnBarTap())) {
            link = app.getSettings().getExtraBarV2().getBar2().getOnBarTap();
        }

        return link;
    }

    /**
     * Returns the configured bar 2 account ids when there is at least one, else the caller's array
     * wrapped by Arrays.asList, which must not be null.
     */
    public static List getBar2ForAccountIds(String[] forAccountIds) {
        CommonApplication app = CommonApplication.getInstance();

        List list;

        if (app != null && app.getSettings() != null
                && app.getSettings().getExtraBarV2() != null
                && app.getSettings().getExtraBarV2().getBar2() != null
                && app.getSettings().getExtraBarV2().getBar2().getForAccountID() != null
                && app.getSettings().getExtraBarV2().getBar2().getForAccountID().size() >= 1) {
            list = app.getSettings().getExtraBarV2().getBar2().getForAccountID();
        } else {
            list = Arrays.asList(forAccountIds);
        }

        return list;
    }

    /**
     * Bar 3 name, resolved from getBar3() alone with name as the fallback.
     */
    public static String getBar3Name(String name) {
        CommonApplication app = CommonApplication.getInstance();

        if (app != null && app.getSettings() != null
                && app.getSettings().getExtraBarV2() != null
                && app.getSettings().getExtraBarV2().getBar3() != null
                && StringUtils.hasValue(app.getSettings().getExtraBarV2().getBar3().getName())) {
            name = app.getSettings().getExtraBarV2().getBar3().getName();
        }

        return name;
    }

    /**
     * Bar 3 text, with the same independent check as the other bars' text lookups.
     */
    public static String getBar3Text(String text) {
        CommonApplication app = CommonApplication.getInstance();

        if (app != null && app.getSettings() != null
                && app.getSettings().getExtraBarV2() != null
                && app.getSettings().getExtraBarV2().getBar3() != null
                && StringUtils.hasValue(app.getSettings().getExtraBarV2().getBar3().getText())) {
            text = app.getSettings().getExtraBarV2().getBar3().getText();
        }

        return text;
    }

    /**
     * Details link for bar 3, or the empty string when the bar or link is missing.
     */
    public static String getBar3DetailsLink() {
        CommonApplication app = CommonApplication.getInstance();
        String link = "";

        if (app != null && app.getSettings() != null
                && app.getSettings().getExtraBarV2() != null
                && app.getSettings().getExtraBarV2().getBar3() != null
                && StringUtils.hasValue(app.getSettings().getExtraBarV2().getBar3().getDetailsLink())) {
            link = app.getSettings().getExtraBarV2().getBar3().getDetailsLink();
        }

        return link;
    }

    /**
     * Tap value for bar 3, or the empty string; hasBar3Accounts plays no part, so a bar without
     * accounts can still return a tap value.
     */
    public static String getBar3OnBarTap() {
        CommonApplication app = CommonApplication.getInstance();
        String link = "";

        if (app != null && app.getSettings() != null
                && app.getSettings().getExtraBarV2() != null
                && app.getSettings().getExtraBarV2().getBar3() != null
                && StringUtils.hasValue(app.getSettings().getExtraBarV2().getBar3().getOnBarTap())) {
            link = app.getSettings().getExtraBarV2().getBar3().getOnBarTap();
        }

        return link;
    }

    /**
     * Bar 3 account ids with the same non-empty test as hasBar3Accounts; the fallback list is
     * fixed-size and backed by forAccountIds.
     */
    public static List getBar3ForAccountIds(String[] forAccountIds) {
        CommonApplication app = CommonApplication.getInstance();

        List list;

        if (app != null && app.getSettings() != null
                && app.getSettings().getExtraBarV2() != null
                && app.getSettings().getExtraBarV2().getBar3() != null
                && app.getSettings().getExtraBarV2().getBar3().getForAccountID() != null
                && app.getSettings().getExtraBarV2().getBar3().getForAccountID().size() >= 1) {
            list = app.getSettings().getExtraBarV2().getBar3().getForAccountID();
        } else {
            list = Arrays.asList(forAccountIds);
        }

        return list;
    }

}
