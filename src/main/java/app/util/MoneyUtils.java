/*
 * Helpers for dollar amounts and numeric strings: parsing with fallbacks, formatting to two
 * decimals with a leading "$", adding two amounts, exact float comparison, a digit-only check, and
 * appending a weighted check digit. Parse failures inside the "safe" helpers and the check-digit
 * helper are reported through onSendTrackerException and replaced by a fallback value. Failures in
 * addAmounts and formatAmount are not caught.
 */
package app.util;

import app.theme.ThemeColors;

public abstract class MoneyUtils extends AnalyticsBase {
    /**
     * Values from 50 to 100 inclusive are always valid. Any other value, including negative or
     * over 100, is valid only while ThemeColors reports a dark theme. Example: 40 gives false in a
     * light theme and true in a dark one.
     */
    public static boolean isValidPercentage(int perc) {
        boolean validPercentage;
        if (perc >= 50 && perc <= 100) {
            validPercentage = true;
        } else {
            validPercentage = ThemeColors.isDarkTheme();
        }
        return validPercentage;
    }

    /**
     * Float.parseFloat sits outside the try, so an unparsable input throws NumberFormatException
     * to the caller. Example: "$1.50" and "2.25" add to 3.75 and format as "$3.75". The catch only
     * covers formatting, and then falls back to Float.toString, such as "$3.75" or more digits.
     */
    public static String addAmounts(String a, String b) {
        a = StringUtils.stripDollar(a);
        b = StringUtils.stripDollar(b);
        float x = Float.parseFloat(a);
        float y = Float.parseFloat(b);
        float sum = x + y;
        try {
            return "$" + String.format(DateUtils.locale, "%.2f", sum);
        } catch (Exception e) {
            return "$" + sum;
        }
    }

    /**
     * Only an exact Float.compare match returns true, with no tolerance. As Float.compare defines
     * it, NaN equals NaN and 0.0f differs from -0.0f.
     */
    public static boolean areEqual(float actual, float expected) {
        boolean verified;
        try {
            int compare = Float.compare(actual, expected);
            if (compare > 0) {
                verified = false;
            } else if (compare == 0) {
                verified = true;
            } else {
                verified = false;
            }
            return verified;
        } catch (Exception e) {
            onSendTrackerException(e);
            return false;
        }
    }

    /**
     * Unparsable text gives 0 through parseFloatSafe, so the result cannot tell "$0" apart from
     * bad input.
     */
    public static float parseAmount(String amount) {
        amount = StringUtils.stripDollar(amount);
        return parseFloatSafe(amount);
    }

    /**
     * Parsing happens before the try, so bad input throws. Example: "$5" becomes "$5.00", and with
     * removeCents it is then passed through StringUtils.stripCents.
     */
    public static String formatAmount(String amount, boolean removeCents) {
        float fa = Float.parseFloat(StringUtils.stripDollar(amount));
        try {
            amount = "$" + String.format(DateUtils.locale, "%.2f", fa);
        } catch (Exception e) {
            amount = "$" + fa;
        }
        if (removeCents) {
            amount = StringUtils.stripCents(amount);
        }
        return amount;
    }

    /**
     * Accepts only strings made entirely of digit characters. Example: "123" is true, while
     * "12.5", "-3" and "$4" are false because '.', '-' and '$' are not digits. Character.isDigit
     * also accepts non-ASCII Unicode digits.
     */
    public static boolean isNumeric(String amount) {
        boolean isNumeric;
        try {
            if (StringUtils.hasValue(amount)) {
                isNumeric = true;
                for (char ch : amount.toCharArray()) {
                    if (!Character.isDigit(ch)) {
                        isNumeric = false;
                        break;
                    }
                }
            } else {
                isNumeric = false;
            }
        } catch (Exception e) {
            isNumeric = false;
        }
        return isNumeric;
    }

    public static float parseFloatSafe(String s) {
        float iv;
        try {
            iv = Float.parseFloat(s);
        } catch (NumberFormatException nfex) {
            onSendTrackerException(nfex);
            iv = 0;
        }
        return iv;
    }

    /**
     * On a NumberFormatException iv keeps the caller's default d. Example: parseIntSafe("abc", 7)
     * returns 7 after reporting the exception.
     */
    public static int parseIntSafe(String s, int d) {
        int iv = d;
        try {
            iv = Integer.parseInt(s);
        } catch (NumberFormatException nfex) {
            onSendTrackerException(nfex);
        }
        return iv;
    }

    /**
     * Returns "" rather than a partial result when any character is not a digit, because the
     * exception stops the loop before r is assigned.
     */
    public static String appendLuhnCheckDigit(String cardNumber) {
        int dtR = 0;
        String r = "";
        try {
            // Sum of each digit weighted by its 1-based position, modulo 10
            for (int i = 0; i < cardNumber.length(); i++) {
                int ii = Integer.parseInt(String.valueOf(cardNumber.charAt(i)));
                dtR = dtR + ii * (i + 1);
            }
            // Example: "123" gives 1*1 + 2*2 + 3*3 = 14, and 14 % 10 = 4, so the result is "1234".
            r = cardNumber + (dtR % 10);
        } catch (Exception e) {
            onSendTrackerException(e);
        }
        return r;
    }

}
