package app.util;

/**
 * Any links to an external URL
 * can go in here
 */

public abstract class InfoLinks {

    /**
     * HTML anchor markup; &gt; is the escaped greater-than sign shown after the link text.
     */
    public static String criticalInfoSummaryLink = "<a href='REPLACE_LINK'>Critical Information Summary&gt;</a>";
}
