package app.util;

import app.network.AppBackgroundState;

import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class BackgroundAliveChecker extends AnalyticsBase{

    /**
     * Checks if the app has been in background for a long pre-configured period
     * by checking the difference in the current time and last app background timestamp.
     *
     * @param appBackgroundState instance of AppBackgroundState model
     * @return true if background timeout, false otherwise
     */
    public static boolean isBackgroundExpired(AppBackgroundState appBackgroundState){
        boolean isBackgroundExpired = false;
        // An expired state is cleared as a side effect, so a second call returns false until the
        // state is set alive again.
        if (appBackgroundState.isBackgroundAlive() &&
                isTimestampExpired(appBackgroundState.getLastBackgroundAlive())) {
            isBackgroundExpired = true;
            setBackgroundAliveState(false); // Setting background not alive
        }
        return isBackgroundExpired;
    }


    /**
     * Checks if the timestamp provided is expired by checking the difference between current time
     * and the passed in timestamp
     *
     * @param lastBackgroundAliveState string timestamp from storage to compare the current
     *                                 time against
     * @return true if timeout or no timestamp is given, false otherwise
     */
    private static boolean isTimestampExpired(String lastBackgroundAliveState) {
        boolean isExpired = true;
        if (StringUtils.hasValue(lastBackgroundAliveState)) {
            // From here on a parse failure leaves the result false, so an unreadable stored
            // timestamp never expires.
            isExpired = false;
            SimpleDateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", DateUtils.locale);
            try {
                // Timestamp stored previously by setBackgroundAliveState
                Date serverTime = serverFormat.parse(lastBackgroundAliveState);
                // Current time goes through the same format, so both values have whole-second
                // precision in the same time zone.
                Date currentTime = serverFormat.parse(DateUtils.formatNow("yyyy-MM-dd HH:mm:ss"));


                // Check if out of background time limit.
                if (serverTime != null && currentTime != null) {
                    // Whole minutes, truncated: 29 min 59 s counts as 29.
                    long diffLong = (currentTime.getTime() - serverTime.getTime()) / (60 * 1000);
                    int mins = (int) diffLong;
                    isExpired = (mins >= BackgroundAliveConfig.getTimeoutMinutes());
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                onSendTrackerException(ex);
            }
        }
        return isExpired;
    }

    /**
     * Sets the state to alive for the background timestamp
     *
     * @param value from whether the background state is alive or not
     */
    public static void setBackgroundAliveState(boolean value) {

        // Reads, changes and rewrites the whole stored object, so its other fields are kept.
        AppBackgroundState appBackgroundState = BaseObjectStore.getBaseObject();

        appBackgroundState.setBackgroundAlive(value);
        if (value)
            appBackgroundState.setLastBackgroundAlive(DateUtils.formatNow("yyyy-MM-dd HH:mm:ss"));
        else
            appBackgroundState.setLastBackgroundAlive("");

        BaseObjectStore.saveBaseObject(appBackgroundState);
    }
}
