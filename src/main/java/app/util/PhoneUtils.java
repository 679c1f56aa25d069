/*
 * Validates, converts and formats mobile numbers written with a leading 0 or the 61 country
 * prefix. Conversion swaps a leading 0 for 61 or back. The format methods first make a 61 number
 * local, then split a ten-character result into 4-3-3 groups joined by a string resource.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;

import app.resources.StringResourceIds;
import com.torvetor.connect.login.views.LoginControllerActivity;

public abstract class PhoneUtils extends AnalyticsBase {
    /**
     * A null number throws; length is counted in characters, not digits.
     */
    public static boolean isFullMobileNumber(String number) {
        boolean validMobile = false;
        if (number.isEmpty()) {
            return validMobile;
        }
        // Not allowing less than 10 digits
        if (number.length() < 10) { // mobile number length should be 10
            validMobile = false;
            return validMobile;
        }
        // Only two shapes pass: ten characters starting with 0, e.g. "0412345678", or eleven
        // starting with 61, e.g. "61412345678"; the characters are not checked for being digits.
        if (number.startsWith("0") && number.length() == 10) {
            validMobile = true;
        } else if (number.startsWith("61")
                && number.length() == 11) {
            validMobile = true;
        }
        return validMobile;
    }

    public static boolean isMobileNumber(String number) {
        boolean validMobile = false;
        if (number.isEmpty()) {
            return validMobile;
        }
        // Not allowing less than 9 digits
        if (number.length() < 9) {
            validMobile = false;
            return validMobile;
        }
        // Accepts four spellings of a mobile: "412345678" (9 characters), "0412345678" (10),
        // "61412345678" (11) or "+61412345678" (12).
        if (number.startsWith("4") && number.length() == 9) {
            validMobile = true;
        } else if (number.startsWith("04") && number.length() == 10) {
            validMobile = true;
        } else if (number.startsWith("614") && number.length() == 11) {
            validMobile = true;
        } else if (number.startsWith("+614") && number.length() == 12) {
            validMobile = true;
        }
        return validMobile;
    }

    /**
     * Converts a number to international format with the 61 prefix
     *
     * @return the converted number, or an empty string if it has no value or,
     * when digitsOnly is set, contains anything but digits
     */
    public static String normalizeToInternational(String rawNumber, boolean digitsOnly) {
        String formatedNumber = "";
        if (StringUtils.hasValue(rawNumber)) {
            String INTERNATIONAL_FORMAT = "61";
            // Safe because hasValue guarantees at least one character.
            if (rawNumber.charAt(0) == '+') {
                rawNumber = rawNumber.substring(1);
            }
            // Only the first 0, which is the leading one, becomes 61, e.g. "+0412345678" becomes
            // "61412345678".
            if (rawNumber.startsWith("0"))
                rawNumber = rawNumber.replaceFirst("0", INTERNATIONAL_FORMAT);

            // With digitsOnly set, any leftover separator makes the result empty, e.g. "0412 345
            // 678" gives ""; otherwise the converted text is returned as is.
            if (TextUtils.isDigitsOnly(rawNumber) || !digitsOnly) {
                formatedNumber = rawNumber;
            }
        }
        return formatedNumber;
    }

    public static String normalizeToLocal(String rawNumber, boolean digitsOnly) {
        String formatedNumber = "";
        if (StringUtils.hasValue(rawNumber)) {
            String INTERNATIONAL_FORMAT = "61";
            if (rawNumber.charAt(0) == '+') {
                rawNumber = rawNumber.substring(1);
            }
            // The first occurrence of 61 is the leading one here, so "61412345678" becomes
            // "0412345678".
            if (rawNumber.startsWith(INTERNATIONAL_FORMAT))
                rawNumber = rawNumber.replaceFirst(INTERNATIONAL_FORMAT, "0");

            if (TextUtils.isDigitsOnly(rawNumber) || !digitsOnly) {
                formatedNumber = rawNumber;
            }
        }
        return formatedNumber;
    }


    /**
     * Null or empty input is returned unchanged, and the digits are never validated.
     */
    public static String formatPhoneNumber(final Context context, final String rawPhoneNo) {
        String formattedNumber = rawPhoneNo;
        if(StringUtils.hasValue(rawPhoneNo)) {
            String INTERNATIONAL_FORMAT = "61";
            if (rawPhoneNo.startsWith(INTERNATIONAL_FORMAT))
                formattedNumber = rawPhoneNo.replaceFirst(INTERNATIONAL_FORMAT, "0");
            // Other lengths are returned unchanged apart from the prefix swap.
            if(formattedNumber.length() == 10){
                // Groups as 4-3-3, e.g. "61412345678" becomes "0412", "345" and "678" joined by
                // the separator resource.
                formattedNumber = formattedNumber.substring(0, 4) + context.getString(StringResourceIds.myAccount_progressbar_space) +
                        formattedNumber.substring(4, 7) + context.getString(StringResourceIds.myAccount_progressbar_space) +
                        formattedNumber.substring(7, 10);
            }
        }
        return formattedNumber;
    }

    public static String formatMaskedPhone(final Context context, final String rawPhoneNo) {
        String formattedNumber = rawPhoneNo;
        // A null or empty input is returned unchanged.
        if(StringUtils.hasValue(rawPhoneNo)) {
            String INTERNATIONAL_FORMAT = "61";
            if (rawPhoneNo.startsWith(INTERNATIONAL_FORMAT))
                formattedNumber = rawPhoneNo.replaceFirst(INTERNATIONAL_FORMAT, "0");
            if(formattedNumber.length() == 10){
                // The static login flag decides masking; masked output keeps only the last three
                // digits, e.g. "0412345678" becomes "04** *** 678".
                if (LoginControllerActivity.shouldMaskPhoneNumber) {
                    formattedNumber = "04** *** " + formattedNumber.substring(7, 10);
                } else
                formattedNumber = formattedNumber.substring(0, 4) + context.getString(StringResourceIds.myAccount_progressbar_space) +
                        formattedNumber.substring(4, 7) + context.getString(StringResourceIds.myAccount_progressbar_space) +
                        formattedNumber.substring(7, 10);
            }
        }
        return formattedNumber;
    }
}
