/*
 * Models per-number voicemail reset times as a list of number and time pairs. The getter hands out
 * the stored list itself rather than a copy.
 */
package models;

import java.util.ArrayList;

/**
 * The last voicemail reset time per phone number, kept in the preferences as one JSON object.
 */
public class VoiceMailResetTimes {
    private ArrayList<ResetTimeEntry> resetTimes;

    public ArrayList<ResetTimeEntry> getResetTimes() {
        return resetTimes;
    }

    public void setResetTimes(ArrayList<ResetTimeEntry> resetTimes) {
        this.resetTimes = resetTimes;
    }

    /**
     * Both fields are strings and no time format is enforced here, so readers must parse resetTime
     * themselves.
     */
    public static class ResetTimeEntry {
        private String phoneNumber;
        private String resetTime;

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public String getResetTime() {
            return resetTime;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public void setResetTime(String resetTime) {
            this.resetTime = resetTime;
        }
    }
}
