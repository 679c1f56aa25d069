package html;

import app.util.StringUtils;

/**
 * Turns the porting texts, which may hold HTML tags and line breaks, into what the views show.
 */
public abstract class HtmlText {

    /** Line breaks become HTML breaks, so the text keeps them once it is shown as HTML. */
    public static String formatDescription(String text) {
        return text == null ? "" : text.replace("\n", "<br/>");
    }

    public static CharSequence formatText(String text) {
        return formatHtmlLines(text);
    }

    public static CharSequence formatHtml(String html) {
        return StringUtils.fromHtml(html);
    }

    public static CharSequence formatHtmlLines(String text) {
        return StringUtils.fromHtml(formatDescription(text));
    }
}
