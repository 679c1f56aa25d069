/*
 * Wraps one nested OutageAlertDetails object. The @SerializedName annotations tie it to Gson,
 * which maps the JSON keys messageAndroid and titleAndroid onto the Java fields message and title.
 */
package app.network;

import com.google.gson.annotations.SerializedName;

public class OutageAlertData {
    /**
     * Stays null until set or filled from JSON, so a payload without an outageAlert key gives null
     * from getOutageAlert.
     */
    private OutageAlertDetails outageAlert;

    public static class OutageAlertDetails {
        /**
         * Kept as an int rather than a boolean; when the key is absent it keeps the Java default
         * of 0.
         */
        private int isUnderMaintenance;
        @SerializedName("messageAndroid")
        private String message;
        @SerializedName("titleAndroid")
        private String title;

        public int getIsUnderMaintenance() {
            return this.isUnderMaintenance;
        }

        public String getMessage() {
            return this.message;
        }

        public String getTitle() {
            return this.title;
        }

        public void setIsUnderMaintenance(int isUnderMaintenance) {
            this.isUnderMaintenance = isUnderMaintenance;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * The outer toString embeds this text, so the label appears twice, e.g.
         * OutageAlertData{outageAlert=OutageAlertData{isUnderMaintenance=0, title='…',
         * message='…'}}.
         */
        public String toString() {
            return "OutageAlertData{isUnderMaintenance=" + this.isUnderMaintenance + ", title='" + this.title + '\'' + ", message='" + this.message + '\'' + '}';
        }
    }

    public OutageAlertDetails getOutageAlert() {
        return this.outageAlert;
    }

    public void setOutageAlert(OutageAlertDetails outageAlert) {
        this.outageAlert = outageAlert;
    }

    public String toString() {
        return "OutageAlertData{outageAlert=" + this.outageAlert + '}';
    }
}
