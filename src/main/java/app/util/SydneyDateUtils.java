package app.util;

import com.torvetor.connect.common.views.CommonApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * Reads date parts from the application's map data. Every method returns "" instead of throwing
 * when data is missing.
 */
public abstract class SydneyDateUtils extends AnalyticsBase{

    /**
     * This is used to format sydney date with desired format or else return an empty string
     * @param format - Format which you desire
     * @return a String
     */
    public static String formatSydneyDate(String format) {
        CommonApplication context = CommonApplication.getInstance();
        if (context != null && context.getMapData() != null &&
                context.getMapData().size() >= 1) {
            try {
                String headerKey = SydneyHeaders.headerKeyOrDefault("Sydney-Date-Time-Android");
                // getSydneyValue has already removed dots, so the source format must match the
                // header value without them.
                String headerValue = getSydneyValue(headerKey);
                if (StringUtils.hasValue(headerValue)) {
                    String dateString = headerValue;
                    String headerValueFormat = SydneyHeaders.headerValueFormatOrDefault("yyyy-MM-dd'T'HH:mm:ssZ");
                    SimpleDateFormat sourceDateFormat = new SimpleDateFormat(headerValueFormat, DateUtils.locale);
                    SimpleDateFormat destinationDateFormat = new SimpleDateFormat(format, DateUtils.locale);
                    destinationDateFormat.setTimeZone(DateUtils.sydneyZone);
                    String formatedLocalDate = "";
                    // Any parse failure is caught and logged, and the method returns "".
                    Date date = sourceDateFormat.parse(dateString);
                    if (date != null) {
                        // Dots are also removed from the formatted result.
                        formatedLocalDate = StringUtils.removeDots(destinationDateFormat.format(date));
                    }
                    return formatedLocalDate;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return "";
    }
    /**
     * This will fetch Sydney Date and Format in Day Month Year
     *
     * @return String
     */

    public static String getMonthDayYear() {
        String day = getSydneyValue("Sydney-Date-Time-Month-dd");
        String month = getSydneyValue("Sydney-Date-Time-Month-MMM");
        String year = getSydneyValue("Sydney-Date-Time-Year-yyyy");
        // All three parts are required; the result joins day, month and year with single spaces.
        if (!StringUtils.hasValue(day) || !StringUtils.hasValue(month) || !StringUtils.hasValue(year)) {
            return "";
        } else {
            return day + " " + month + " " + year;
        }
    }
    /**
     * This will fetch Sydney Date and Format in full Month Year
     *
     * @return String
     */
    public static String getMonthYearFull() {
        String month = getSydneyValue("Sydney-Date-Time-Month-MMMM");
        String year = getSydneyValue("Sydney-Date-Time-Year-yyyy");
        if (!StringUtils.hasValue(month) || !StringUtils.hasValue(year)) {
            return "";
        } else {
            // Month and year are joined directly with no separator.
            return month  + year;
        }
    }

    /**
     * This will fetch Sydney Date and Format in abbreviated Month Year
     *
     * @return String
     */
    public static String getMonthYearAbbrev() {
        String month = getSydneyValue("Sydney-Date-Time-Month-MMM");
        String year = getSydneyValue("Sydney-Date-Time-Year-yyyy");
        if (!StringUtils.hasValue(month) || !StringUtils.hasValue(year)) {
            return "";
        } else {
            return month + year;
        }
    }
    /**
     * This will fetch DST
     *
     * @return String
     */
     static String getDst() {
        String dst = getSydneyValue("Sydney-Date-Time-DST");
        if (!StringUtils.hasValue(dst)) {
            return "";
        } else {
            return dst;
        }
    }
    /**
     * This will return the stored Sydney value for the key without dots, or an empty string
     *
     * @return String
     */
    private static String getSydneyValue(String key) {
        try {
            CommonApplication context = CommonApplication.getInstance();
            if (context != null && context.getMapData() != null &&
                    context.getMapData().size() >= 1) {
                Map<String, String> sydneyHashMap = context.getMapData();
                // Values that are null, empty or the text "null" give ""; dots are removed from
                // the rest.
                if (sydneyHashMap.containsKey(key)) {
                    String value = sydneyHashMap.get(key);
                    if (StringUtils.hasValue(value)) {
                        return StringUtils.removeDots(sydneyHashMap.get(key));
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }
}
