/*
 * Static helpers that parse, reformat and compare date strings with SimpleDateFormat and the
 * class's fixed locale, mostly in the device's default time zone, with a few methods pinned to the
 * Sydney zone. Comparison methods take "now" from getDateOrNow, format it with the caller's
 * pattern and parse it back, so both sides are compared at that pattern's precision. Nearly every
 * method catches failures, reports them through onSendTrackerException and returns a neutral value
 * such as an empty string or false instead of throwing. Some comparisons also send the inputs
 * through logDateException.
 */
package app.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public abstract class DateUtils extends AnalyticsBase {

    /**
     * Passed to every formatter in the class except the one in logDateException, which uses the
     * device default locale.
     */
    public static final Locale locale = new Locale("AU");
    /**
     * Used by formatDaysAgo, getTimeZoneAbbreviation and formatTimestampSydney; the other
     * formatters and calendars built here use the device's default zone.
     */
    static final TimeZone sydneyZone = TimeZone.getTimeZone("Australia/Sydney");

    /* converts the date part of an ISO date-time (2017-01-02T...) to 02-01-2017 */
    public static String reverseIsoDate(String isoDateString) {
        String iCardFormattedDate = "";
        try {
            // No "T", fewer than two parts after the split, or a date part with fewer than three
            // dash pieces leaves the result empty. Because split drops trailing empty pieces,
            // "2017-01-02T" gives one part and also returns "". A null input throws inside the try
            // and yields "".
            if (isoDateString.contains("T")) {
                String[] dateArray = isoDateString.split("T");
                if (dateArray.length >= 2) {
                    String dateText = dateArray[0];
                    if (dateText.contains("-")) {
                        String[] dateSplit = dateText.split("-");
                        if (dateSplit.length >= 3) {
                            iCardFormattedDate = dateSplit[2] + "-" + dateSplit[1] + "-" + dateSplit[0];
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return iCardFormattedDate;
    }

    public static String reformatDate(String inputformat, String outputFormat, String receivedDate) {
        String formattedDate = "";
        SimpleDateFormat input = new SimpleDateFormat(inputformat, locale);
        SimpleDateFormat formatDate = new SimpleDateFormat(outputFormat, locale);
        try {
            // SimpleDateFormat is lenient by default, so out-of-range fields roll over instead of
            // failing. A parse error or a null input returns "".
            Date date = input.parse(receivedDate);
            formattedDate = formatDate.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            onSendTrackerException(e);
        }
        return formattedDate;
    }

    /**
     * Moves back by calendar days in the Sydney time zone. A negative number moves forward
     * instead.
     */
    public static String formatDaysAgo(String format, int number) {
        Calendar previousDay = Calendar.getInstance(sydneyZone);
        // With number 1 this gives yesterday's Sydney date and with -1 tomorrow's. The calendar
        // and the formatter share the Sydney zone so that the day cannot shift near midnight.
        previousDay.add(Calendar.DATE, -number);
        SimpleDateFormat formatDate = new SimpleDateFormat(format, locale);
        formatDate.setTimeZone(sydneyZone);
        return formatDate.format(previousDay.getTime());
    }

    public static String convertParsedDate(String oldformat, String newFormat, String receivedDate) {
        String formattedDate = "";
        SimpleDateFormat inputFormat = new SimpleDateFormat(oldformat, locale);
        try {
            Date date = inputFormat.parse(receivedDate);
            // Formats through formatDate with the same locale; a parse failure is reported and
            // leaves the result empty.
            formattedDate = formatDate(date, newFormat);
        } catch (Exception e) {
            e.printStackTrace();
            onSendTrackerException(e);
        }
        return formattedDate;
    }

    public static String[] getYearList() {
        List<String> yearList = new ArrayList<>();
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        // The current year comes first and the list counts down to 1900 inclusive, so the array
        // holds (current year − 1899) entries.
        while (year >= 1900) {
            yearList.add(String.valueOf(year));
            year--;
        }
        return yearList.toArray(new String[yearList.size()]);
    }

    /**
     * Builds one tracker event from the exception message (blank when absent), the caller's label,
     * the present and received strings, and the current time in the caller's pattern. A failure
     * while building it is reported rather than rethrown.
     */
    private static void logDateException(Exception e, String message, String format, String presentDate, String inputDate) {
        try {
            Date dNow = Calendar.getInstance().getTime();
            SimpleDateFormat fm = new SimpleDateFormat(format, Locale.getDefault());
            String datetime = fm.format(dNow);
            String exceptionMessage = "";
            if (StringUtils.hasValue(e.getMessage())) {
                exceptionMessage = e.getMessage();
            }
            String eventMessage = exceptionMessage + " " + message + ": Current date - " + presentDate + " Received Date - " + inputDate + " Formatted Date - " + datetime;
            onSendTrackerEvents("ExceptionCaught", eventMessage);
        } catch (Exception e2) {
            e2.printStackTrace();
            onSendTrackerException(e2);
        }
    }

    public static String formatCurrentDate(String format) {
        String formattedDate = "";
        try {
            Date currentDate = new Date();
            SimpleDateFormat outputFormat = new SimpleDateFormat(format, locale);
            formattedDate = outputFormat.format(currentDate);
        } catch (Exception e) {
            e.printStackTrace();
            onSendTrackerException(e);
        }
        return formattedDate;
    }

    public static boolean isCurrentDate(String inputDateFormat, String inputDate) {
        boolean isValidDate = false;
        String presentDate = getDateOrNow(inputDateFormat);
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputDateFormat, locale);
        try {
            Date date = inputFormat.parse(inputDate);
            Date currentDate = inputFormat.parse(presentDate);
            // Both sides pass through the same pattern, so with a day-only pattern any input dated
            // today matches, while a pattern with seconds needs a match to the second.
            if (currentDate != null && currentDate.compareTo(date) == 0) {
                isValidDate = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            onSendTrackerException(e);
            logDateException(e, "isValidCurrentDate", inputDateFormat, presentDate, inputDate);
        }
        return isValidDate;
    }

    //Method is used to check if dateToValidate is between 0 and the given days after inputDate
    public static boolean isWithinDays(String inputDateFormat, String inputDate, String dateToValidate, int day) {
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputDateFormat, locale);
        try {
            Date date = inputFormat.parse(inputDate);
            Date validToDate = inputFormat.parse(dateToValidate);
            // Integer division truncates toward zero, so a gap under one day in either direction
            // counts as 0. A date five days after inputDate with day 7 gives 5 and true; one a day
            // before gives -1 and false.
            long diff = validToDate.getTime() - date.getTime();
            int daysUntil = (int) (diff / (1000 * 60 * 60 * 24));
            return daysUntil >= 0 && daysUntil <= day;
        } catch (Exception e) {
            e.printStackTrace();
            onSendTrackerException(e);
        }
        return false;
    }

    public static boolean isValidDate(String inputDateFormat, String inputDate) {
        Date date = null;
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputDateFormat, locale);
        try {
            date = inputFormat.parse(inputDate);
            // The round trip rejects values a lenient parse accepts by rolling over: day 31 in a
            // 30-day month becomes the next month's first day, formats differently and returns
            // false. It also rejects a single-digit day where the pattern has "dd". Only
            // ParseException is caught, so a null inputDate throws to the caller.
            if (!inputDate.equals(inputFormat.format(date))) {
                date = null;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            onSendTrackerException(e);
        }
        return date != null;
    }

    public static boolean isValidFutureDate(String inputDateFormat, String inputDate, String toDate) {
        boolean isValidDate = false;
        String presentDate = getDateOrNow(inputDateFormat);
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputDateFormat, locale);
        try {
            Date date = inputFormat.parse(inputDate);
            Date date2 = inputFormat.parse(toDate);
            Date currentDate = inputFormat.parse(presentDate);
            if (currentDate != null) {
                // True when now is strictly before either inputDate or toDate. A date equal to now
                // at the pattern's precision does not count, and a parse failure also gives false.
                if (currentDate.compareTo(date) < 0 || currentDate.compareTo(date2) < 0)
                    isValidDate = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            onSendTrackerException(e);
            logDateException(e, "isValidFutureDate", inputDateFormat, presentDate, inputDate);
        }
        return isValidDate;
    }

    public static boolean hasMinutesElapsed(String inputDateFormat, String inputDate, int minutes) {
        boolean isValidDate = false;
        SimpleDateFormat sdf = new SimpleDateFormat(inputDateFormat, locale);
        try {
            String presentDate = getDateOrNow(inputDateFormat);
            Date date = sdf.parse(inputDate);
            Date currentDate = sdf.parse(presentDate);

            // Division truncates toward zero, so 59 seconds counts as 0 minutes. A future
            // inputDate gives a negative difference and false for any positive limit.
            long diff = (currentDate.getTime() - date.getTime()) / (60 * 1000);
            int diffInHours = (int) diff;

            if (diffInHours >= minutes) {
                isValidDate = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            onSendTrackerException(e);
        }
        return isValidDate;
    }

    public static boolean hasHoursElapsed(String inputDateFormat, String inputDate, int hours) {
        boolean isValidDate = false;
        SimpleDateFormat sdf = new SimpleDateFormat(inputDateFormat, locale);
        try {
            String presentDate = getDateOrNow(inputDateFormat);
            Date date = sdf.parse(inputDate);
            Date currentDate = sdf.parse(presentDate);

            // Counted in whole hours and truncated, so 5 hours 59 minutes counts as 5.
            long diff = (currentDate.getTime() - date.getTime()) / (60 * 60 * 1000);
            int diffInHours = (int) diff;

            if (diffInHours >= hours) {
                isValidDate = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            onSendTrackerException(e);
        }
        return isValidDate;
    }

    public static boolean isValidPastDate(String inputDateFormat, String inputDate) {
        boolean isValidDate = false;
        String presentDate = getDateOrNow(inputDateFormat);
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputDateFormat, locale);
        try {
            Date date = inputFormat.parse(inputDate);
            Date currentDate = inputFormat.parse(presentDate);
            // Requires inputDate to be strictly before now at the pattern's precision; with a
            // day-only pattern, today's date is not past.
            if (currentDate != null && currentDate.compareTo(date) > 0) {
                isValidDate = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            onSendTrackerException(e);
            logDateException(e, "isValidPastDate", inputDateFormat, presentDate, inputDate);
        }
        return isValidDate;
    }

    //Method is used to check time difference with current time is less than given input time
    public static boolean isLessThanHoursApart(String format, String time1, int minutes) {
        boolean isLessThanGivenHours = false;
        SimpleDateFormat sdf = new SimpleDateFormat(format, locale);
        try {
            String presentDate = getDateOrNow(format);
            Date inputDate = sdf.parse(time1);
            Date currentDate = sdf.parse(presentDate);
            // The gap is counted in whole hours and compared with the minutes argument: a gap of 2
            // hours 30 minutes against 3 gives true. A future time1 gives a negative count and
            // also true.
            long diff = (currentDate.getTime() - inputDate.getTime()) / (60 * 60 * 1000);
            int diffInHours = (int) diff;
            if (diffInHours < minutes) {
                isLessThanGivenHours = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            onSendTrackerException(e);
        }
        return isLessThanGivenHours;
    }

    //Method is used to check that the given date is at least the given days before the present date
    public static boolean isAtLeastDaysApart(String format, String time1, int day) {
        boolean isValid = false;
        SimpleDateFormat sdf = new SimpleDateFormat(format, locale);
        try {
            String presentDateStr = getDateOrNow(format);
            Date presentDate = sdf.parse(presentDateStr);
            Date givenDate = sdf.parse(time1);
            if (presentDate != null && givenDate != null) {
                // Counted in whole days, truncated. A given date three days before today with day
                // 3 gives diff 3 and true; a future date gives a negative diff and false.
                int diff = (int) ((presentDate.getTime() - givenDate.getTime()) / (1000 * 60 * 60 * 24));
                if (diff >= day)
                    isValid = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            onSendTrackerException(e);
        }
        return isValid;
    }

    //Returns false when fewer than the given hours have passed since time1
    public static boolean isWithinHours(String format, String time1, int minutes) {
        // Starts true, so a parse failure or a null input also returns true; only a parsed gap
        // below the limit turns it false.
        boolean isLessThanGivenHours = true;

        SimpleDateFormat sdf = new SimpleDateFormat(format, locale);
        try {
            String presentDate = getDateOrNow(format);
            Date inputDate = sdf.parse(time1);
            Date currentDate = sdf.parse(presentDate);

            long diff = (currentDate.getTime() - inputDate.getTime()) / (60 * 60 * 1000);
            int diffInHours = (int) diff;

            if (diffInHours < minutes) {
                isLessThanGivenHours = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            onSendTrackerException(e);
        }

        return isLessThanGivenHours;
    }

    /**
     * Returns true when the parsed date falls on or before the moment exactly `years` ago from now. An
     * unparseable date makes parseCalendar throw, which yields false.
     */
    public static boolean isOlderThanYears(String inputDatePattern, String inputDateStr, int years) {
        try {
            Calendar inputCal = parseCalendar(inputDateStr, inputDatePattern);
            Calendar minCal = Calendar.getInstance();
            // minCal keeps the current time of day, so a date-only input exactly that many years
            // back, which parses to midnight, counts as older.
            minCal.add(Calendar.YEAR, -years);
            return !inputCal.after(minCal);
        } catch (Exception e) {
            e.printStackTrace();
            onSendTrackerException(e);
        }
        return false;
    }

    /**
     * parseDate returns null for unparseable input and Calendar.setTime then throws, so every
     * caller must catch.
     */
    public static Calendar parseCalendar(String value, String format) {
        Calendar cal = Calendar.getInstance();
        Date date = parseDate(value, format);
        cal.setTime(date);
        return cal;
    }

    public static Date getCurrentDate() {
        // getTime returns an instant, so the locale argument has no effect on the returned Date.
        return Calendar.getInstance(new Locale("AU")).getTime();
    }

    public static String getYesterdayDate(String inputDate, String inputDateFormat) {
        String todayDate = "";
        try {
            Calendar inputCal = parseCalendar(inputDate, inputDateFormat);
            inputCal.add(Calendar.DATE, -1);
            todayDate = formatDate(inputCal.getTime(), inputDateFormat);

            // An unparseable or rolled-over result returns inputDate unchanged. Otherwise one
            // leading "0" is stripped, so with a day-first pattern the fourth of a month comes
            // back without its leading zero.
            if (isValidDate(inputDateFormat, todayDate)) {
                if (todayDate.startsWith("0"))
                    todayDate = todayDate.substring(1);
                return todayDate;
            } else {
                return inputDate;
            }
        } catch (Exception e) {
            e.printStackTrace();
            onSendTrackerException(e);
        }
        return inputDate;
    }

    static String getTimeZoneAbbreviation() {
        try {
            Date now = Calendar.getInstance().getTime();

            // The "zzz" pattern gives the short zone name, which in the Sydney zone differs
            // between standard and daylight time.
            DateFormat formatter = new SimpleDateFormat("zzz", locale);
            formatter.setTimeZone(sydneyZone);

            return formatter.format(now);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns null instead of throwing when parsing fails; a null inputStr is not a ParseException
     * and still throws.
     */
    private static Date parseDate(String inputStr, String inputDateFormat) {
        Date date = null;
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputDateFormat, locale);

        try {
            date = inputFormat.parse(inputStr);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static String formatTimestamp(long timestamp, String format) {
        String formattedDate = "";
        // A zero timestamp is treated as no value and yields "", so the epoch itself is never
        // formatted.
        if (timestamp != 0) {
            Date dateTime = new Date(timestamp);
            SimpleDateFormat formatDate = new SimpleDateFormat(format, locale);
            formattedDate = formatDate.format(dateTime);
        }
        return formattedDate;
    }

    public static String getDateOrNow(String format) {
        // Prefers the string from SydneyDateUtils.formatSydneyDate when StringUtils.hasValue
        // accepts it, otherwise formats the device clock in the default zone. The fallback
        // formatter is built in both cases.
        String sydneyDate = SydneyDateUtils.formatSydneyDate(format);

        SimpleDateFormat formatDate = new SimpleDateFormat(format, locale);
        return StringUtils.hasValue(sydneyDate) ? sydneyDate : formatDate.format(new Date());
    }

    public static String formatDate(Date date, String format) {
        SimpleDateFormat formatDate = new SimpleDateFormat(format, locale);
        return formatDate.format(date);
    }

    public static String formatNow(String format) {
        SimpleDateFormat formatDate = new SimpleDateFormat(format, locale);
        return formatDate.format(new Date());
    }

    public static int getDayOfMonth() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public static String reformatParsedDate(String receivedDate, String inputFormat, String outputFormat) {
        String formattedDate = "";
        try {
            SimpleDateFormat inputDate = new SimpleDateFormat(inputFormat, locale);
            SimpleDateFormat reformatDate = new SimpleDateFormat(outputFormat, locale);
            Date date = inputDate.parse(receivedDate);
            formattedDate = reformatDate.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            onSendTrackerException(e);
        }
        return formattedDate;
    }

    public static String formatTimestampSydney(long timestamp, String format) {
        String formattedDate = "";
        if (timestamp != 0) {
            Date dateTime = new Date(timestamp);
            SimpleDateFormat formatDate = new SimpleDateFormat(format, locale);
            formatDate.setTimeZone(sydneyZone);
            formattedDate = formatDate.format(dateTime);
        }
        return formattedDate;
    }

    public static int getMonthIndex() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so January returns 0 and December 11.
        return calendar.get(Calendar.MONTH);
    }

    public static String convertDateFormat(String receivedDate, String inputFormat, String outputFormat) {
        String formattedDate = "";
        try {
            SimpleDateFormat input = new SimpleDateFormat(inputFormat, locale);
            SimpleDateFormat output = new SimpleDateFormat(outputFormat, locale);

            Date date = input.parse(receivedDate);
            if (date != null)
                formattedDate = output.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            onSendTrackerException(e);
        }
        return formattedDate;
    }
}
