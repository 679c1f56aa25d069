/*
 * Collects string helpers used across the app: value checks, amount and phone clean-up,
 * pipe-separated text splitting, extraction of ids from endpoint paths and URLs, and text-view
 * spans. Most helpers depend on hasValue, which treats null, empty and the literal "null" alike.
 * Several helpers report caught exceptions through onSendTrackerException inherited from
 * AnalyticsBase.
 */
package app.util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.resources.ColorIds;
import app.theme.ThemeColors;
import com.google.gson.Gson;
import com.torvetor.connect.login.models.TerminatedUserResponse;

import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class StringUtils  extends AnalyticsBase{
    /**
     * Replaces every field name of the given terminated user found in the content string
     * with that field's value.
     */
    public static String replacePlaceholders(TerminatedUserResponse.TerminatedUser data, String contentString){
        // A JSON round trip turns the user into a map keyed by its serialized field names, so
        // those names act as the placeholders.
        Gson gson = new Gson();
        String jsonStr = gson.toJson(data);
        Map results = gson.fromJson(jsonStr, Map.class);
        Iterator it = results.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry pair = (Map.Entry) it.next();
            if(contentString.contains((String)pair.getKey()))
                contentString = contentString.replace((String)pair.getKey(), (String)pair.getValue());
            it.remove();
        }
        return contentString;
    }

    public static boolean isEverydayMobile(String label) {
        try {
            String everydaymobile = AppCopy.getText("everyday mobile");
            // Only the label is lower-cased, so the copy text must already be lower case to match;
            // a null label is caught, reported and gives false.
            if (label.toLowerCase().contains(everydaymobile)) {
                return true;
            } else {
                return false;
            }
        } catch (Exception ex) {
            onSendTrackerException(ex);
        }
        return false;
    }

    public static String stripCents(String input){
        if(hasValue(input)){
            // Drops a trailing ".00" and trims, e.g. "$12.00" gives "$12", while "12.50" is
            // returned unchanged.
            if(input.endsWith(".00")){
                int length = input.length();
                return input.substring(0, length - 3).trim();
            }else {
                return input;
            }
        }else{
            return input;
        }
    }

    /**
     * Checks whether the text contains the given pattern, taken literally and ignoring case
     *
     * @param text      value to check
     * @param pattern   text to look for; an empty pattern always matches
     * @return true if the pattern is found in the text, false otherwise
     */
    public static boolean matchesPattern(final String text, String pattern) {
        if (pattern.isEmpty())
            return true;
        if (text == null || text.isEmpty())
            return false;
        final CharSequence input = text;
        // LITERAL makes regex characters plain, so "a.b" matches only the text "a.b", not "axb".
        Pattern pat = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE | Pattern.LITERAL);
        Matcher matcher = pat.matcher(input);
        return matcher.find();
    }

    public static boolean containsNoneOf(String src, String[] matches) {
        boolean isNoneMatched = true;
        // Stops at the first hit; an empty array leaves the result true, and a null src throws.
        for(String matchStr : matches) {
            if (src.contains(matchStr)) {
                isNoneMatched = false;
                break;
            }
        }
        return isNoneMatched;
    }

    public static String removeDots(String input){
        if(hasValue(input)){
            if(input.contains(".")){
                // Removes every dot, e.g. "1.234.5" gives "12345".
                return input.replaceAll("[\\.]", "");
            }else {
                return input;
            }
        }else{
            return input;
        }
    }

    public static boolean hasValue(String input) {
        try {
            // The literal text "null" in any case counts as no value, so a value stringified from
            // null is rejected.
            if (input == null || input.isEmpty() || input.equalsIgnoreCase("null")){
                return false;
            } else {
                return true;
            }
        } catch (Exception ex) {
            onSendTrackerException(ex);
        }
        return false;
    }

    public static boolean isZeroAmount(String input) {
        try {
            // Only these six spellings and the empty string count as zero; "$0.000" or " 0" do
            // not. A null input is caught, reported and gives false.
            if (input.equalsIgnoreCase("0") ||
                    input.equalsIgnoreCase("$0") ||
                    input.equalsIgnoreCase("0.0") ||
                    input.equalsIgnoreCase("$0.0") ||
                    input.equalsIgnoreCase("0.00") ||
                    input.equalsIgnoreCase("$0.00") ||
                    input.isEmpty()) {
                return true;
            } else {
                return false;
            }
        } catch (Exception ex) {
            onSendTrackerException(ex);
        }
        return false;
    }

    public static boolean isValidEmail(String email) {
        // hasValue runs first so the pattern never sees null.
        return hasValue(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isValidUrl(String url){
        try {
            URL u = new URL(url);
            u.toURI();
            return true;
        }catch(Exception ex){
            return false;
        }
    }

    public static String extractBillingId(String endPointName){
        // The offset 8 skips "billing/", e.g. "subscriptions/S1/billing/B9/isdn/0" gives "B9".
        // Both markers must be present with billing first, or substring throws
        // StringIndexOutOfBoundsException.
        return endPointName.substring(endPointName.indexOf("billing/")+8,endPointName.indexOf("/isdn"));
    }

    /**
     * Capitalize the first letter of a given string or return the same string if the letter is
     * already capitalized
     *
     * @param input String value to capitalize
     * @return Capitalized String, or an empty string if the input has no value
     */
    public static String capitalize(String input) {
        if (!StringUtils.hasValue(input))
            return "";
        char first = input.charAt(0);
        if (Character.isUpperCase(first)) {
            return input;
        } else {
            // E.g. "hello" gives "Hello"; only the first character changes.
            return Character.toUpperCase(first) + input.substring(1);
        }
    }

    public static CharSequence fromHtml(String html) {
        // API 24 and above take the flagged overload; older levels use the single-argument one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY |
                    Html.FROM_HTML_MODE_COMPACT);
        } else {
            return Html.fromHtml(html);
        }
    }

    public static String formatPipeLinesTrimmed(String rawtxt) {
        String txt = "";
        String delims = "|";
        // StringTokenizer skips empty tokens, so "a | b ||c" gives "a", "b" and "c", each trimmed
        // and joined by newlines. The final trim drops the last newline.
        StringTokenizer st = new StringTokenizer(rawtxt, delims);
        if(st.countTokens()>= 1) {
            while (st.hasMoreElements()) {
                txt += st.nextElement().toString().trim() + "\n";
            }
            txt = txt.trim();
        }
        return txt;
    }

    public static String formatPipeLines(String rawtxt){
        StringBuilder txt = new StringBuilder();
        String delims = "|";
        StringTokenizer st = new StringTokenizer(rawtxt, delims);
        if(st.countTokens()>= 1) {
            while (st.hasMoreElements()) {
                // Unlike the trimmed variant, parts keep their spaces and every part, including
                // the last, is followed by a newline, e.g. "a|b" gives a, newline, b, newline.
                txt.append(st.nextElement());
                txt.append("\n");
            }
        }
        return txt.toString();
    }


    public static String extractSubscriptionId(String endPointName){
        // The offset 14 skips "subscriptions/", e.g. "subscriptions/S1/billing/B9" gives "S1";
        // both markers are required, as in extractBillingId.
        return endPointName.substring(endPointName.indexOf("subscriptions/")+14,endPointName.indexOf("/billing"));
    }

    public static String extractIdParam(String url) {
        if (StringUtils.hasValue(url)) {
            Uri uri = Uri.parse(url);
            // Returns null when the URL has no id parameter; a query of id=42 gives "42".
            return uri.getQueryParameter("id");
        } else {
            return "";
        }
    }

    public static void setClickableSuffix(final Context context, TextView view, String text,
                                          String suffix, final int textSizeResId) {
        final String value = text + suffix;
        final SpannableString spannableString = new SpannableString(value);

        ClickableSpan clickableSpan = new ClickableTextSpan(context, textSizeResId);
        // The span covers only the suffix, from the end of text to the end of the combined string.
        spannableString.setSpan(clickableSpan, text.length(), value.length(), 0);
        view.setText(spannableString);

    }

    public static String stripDollar(String value) {
        // A null value throws; only one leading dollar sign is removed.
        if(value.startsWith("$")){
            return value.substring(1);
        }else {
            return value;
        }
    }
    public static String stripCountryPrefix(String phone) {
        // Both branches leave the subscriber part, e.g. "61412345678" and "0412345678" each give
        // "12345678"; other inputs pass through.
        if (phone.startsWith("614")) {
            phone = phone.substring(3);
        } else if (phone.startsWith("04")) {
            phone = phone.substring(2);
        }
        return phone;
    }

    public static String extractSixDigits(String text) {
        String val = "";
        if (hasValue(text)) {
            // The leading group can match empty, so the first run of six digits anywhere is taken;
            // a longer run such as "1234567" gives "123456".
            Pattern p = Pattern.compile("(|^)\\d{6}");
            Matcher m = p.matcher(text);
            while (m.find()) {
                val = m.group(0);
                break;
            }
        }

        return val;
    }

    /**
     * Restyles the clickable part without link colouring or underline, since updateDrawState does
     * not call the superclass; clicks do nothing.
     */
    private static class ClickableTextSpan extends ClickableSpan {

        final Context context;
        final int textSizeRes;

        public ClickableTextSpan(Context context, int textSizeRes) {
            this.context = context;
            this.textSizeRes = textSizeRes;
        }

        @Override
        public void onClick(View view) {
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setTextSize(context.getResources().getDimensionPixelSize(
                    textSizeRes));
            // Text is white on the dark theme and black otherwise, at the pixel size of the given
            // dimension resource.
            ds.setColor(ContextCompat.getColor(context, ThemeColors.isDarkTheme() ? ColorIds.app_white : ColorIds.app_black));
        }
    }

    public static boolean isNotEmpty(String input) {
        // Whitespace-only input counts as empty here, unlike hasValue, which treats "null" as
        // empty but accepts spaces.
        return input != null && !input.trim().isEmpty();
    }

    /** Usernames are compared without surrounding or inner whitespace. */
    public static String normalize(String input) {
        return input == null ? null : input.replaceAll("\\s", "");
    }

    public static boolean isEmail(String input) {
        return isValidEmail(input);
    }

    public static boolean containsDigits(String input) {
        return input != null && input.matches(".*\\d.*");
    }

    public static ArrayList distinct(ArrayList list){
        // Keeps the first occurrence of each element in order, comparing with equals; scanning the
        // new list for each element makes this quadratic.
        ArrayList newList = new ArrayList();
        for (Object element : list) {
            if (!newList.contains(element)) {
                newList.add(element);
            }
        }
        return newList;
    }
    public static void setSuperscriptOne(TextView textView, String textToFormat) {

        try {
            if (textToFormat.contains("Â¹")) {

                // Only the first marker gets the spans, though every marker is replaced with "1".
                // Replacing two characters with one leaves startIndex pointing at that "1" in the
                // new text.
                int startIndex = textToFormat.indexOf("Â¹");
                int endIndex = startIndex+1;

                textToFormat=textToFormat.replace("Â¹","1");
                SpannableStringBuilder spannable = new SpannableStringBuilder(textToFormat);

                //Span to change text size (half of the original text size)
                final RelativeSizeSpan sizeSpan = new RelativeSizeSpan(.5f);

                //Span for superscript
                final SuperscriptSpan superscriptSpan = new SuperscriptSpan();

                spannable.setSpan(superscriptSpan, startIndex, endIndex,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(sizeSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Without a marker the view text is left as it was.
                textView.setText(spannable);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
}
