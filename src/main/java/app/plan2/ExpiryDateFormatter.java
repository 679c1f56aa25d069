package app.plan2;

import android.content.Context;

import app.resources.ArrayIds;
import app.util.AnalyticsBase;

public abstract class ExpiryDateFormatter extends AnalyticsBase {

    /**
     * Format the expiry date in the structure day-month
     *
     * @param context    - used to read the month names
     * @param expiryDate - date in the format 2020-10-29T12:00:00Z
     * @return the day and month joined by "-", or an empty String if the date cannot be split
     */
    public static String formatExpiryDate(Context context, String expiryDate) {
        // Any unexpected failure, such as a null expiryDate, reaches the outer catch and yields
        // "".
        try {
            /*
             * Extract the date and time from the formatted date eg: 2020-10-29T12:00:00Z
             */

            if (expiryDate.contains("T")) {

                String[] formattedExpiryDate = expiryDate.split("T");

                if (formattedExpiryDate.length >= 2) {

                    String date = formattedExpiryDate[0]; // formatted date
                    String time = formattedExpiryDate[1]; // formatted time

                    if (date.contains("-")) {
                        String[] formattedDate = date.split("-");

                        if (formattedDate.length >= 3) {

                            // Only the second and third dash-separated parts are used; the year
                            // and the time part are ignored.
                            String month = formattedDate[1]; // in numeric e.g 01
                            String day = formattedDate[2]; // in numeric e.g 12
                            int iMonth = -1;

                            // convert the string of month to integer
                            try {
                                iMonth = Integer.parseInt(month);
                            } catch (NumberFormatException e) {
                                // If the month is not a number, iMonth stays -1 and the numeric
                                // month text is kept in the result.
                                e.printStackTrace();
                            }

                            // if the conversion was successful from string to int i.e. month = "01" to month = 1
                            // get the month name from the myAccount_search_months string array resource
                            if (iMonth != -1) {
                                // Example: "2020-10-29T12:00:00Z" gives day "29" and month 10,
                                // which reads index 9 (the tenth entry), giving "29-" followed by
                                // that entry.
                                String[] monthsString = context.getResources().getStringArray(ArrayIds.myAccount_search_months);

                                // A month of 0, or one past the end of the array, throws before
                                // the assignment. month then keeps its numeric text, e.g.
                                // "2020-00-29" gives "29-00".
                                try {
                                    // subtract 1 from the int value of month to get the correct String value from the monthsString array
                                    month = monthsString[--iMonth];

                                } catch (IndexOutOfBoundsException e) {
                                    e.printStackTrace();
                                }
                            }

                            // at this point Day and Month can either be numeric or in String format i.e. eg.a) 12-01 eg.b) 12-Jan
                            // concatenate the day and month to formatted String
                            return day + "-" + month;
                        }
                    }
                }
            }

            // Reached when there is no "T" or not enough dash-separated parts.
            return "";

        } catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }
    }
}
