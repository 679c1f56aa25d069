/*
 * Models a SIM ordering screen: a title and a list of options. Each option holds its own title, a
 * plain popup message, and eSim-specific popup title and messages. It also holds a target screen
 * ID or link URL and two string flags, about allowing physical SIMs on eSim devices and about
 * checking eSim compatibility. The field names double as Gson JSON keys, except the compatibility
 * flag, which reads the Android-specific key. The toString methods render the whole tree for
 * logging.
 */
package com.torvetor.connect.settings.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Options are stored by the reference the setter receives, and a missing list stays null.
 */
public class OrderSim {
    private String title;
    private List<OrderSimOption> options;

    public List<OrderSimOption> getOptions() {
        return options;
    }

    public String getTitle() {
        return title;
    }

    public void setOptions(List<OrderSimOption> options) {
        this.options = options;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "OrderSim{" +
                "title='" + title + '\'' +
                ", options=" + options +
                '}';
    }

    /**
     * A non-static inner class, so constructing one directly in Java needs an enclosing OrderSim
     * instance.
     */
    public class OrderSimOption {
        private String title;
        private String popupMessage;
        private String popupMessageESim;
        private String popupMessageESimAllowPhysicalSim;
        private String popupTitleESim;
        /**
         * Held as a String rather than a boolean, so callers must interpret the text themselves.
         */
        private String allowPhysicalSimForESimDevices;
        /**
         * screenID and linkURL are both plain strings. Which of them an option uses is up to the
         * caller.
         */
        private String screenID;
        private String linkURL;
        /**
         * Gson fills this field from the JSON key shouldCheckESimCompatibilityAndroid instead of
         * the field name.
         */
        @SerializedName("shouldCheckESimCompatibilityAndroid")
        private String shouldCheckESimCompatibility;

        public String getAllowPhysicalSimForESimDevices() {
            return allowPhysicalSimForESimDevices;
        }

        public String getLinkURL() {
            return linkURL;
        }

        public String getPopupMessage() {
            return popupMessage;
        }

        public String getPopupMessageESim() {
            return popupMessageESim;
        }

        public String getPopupMessageESimAllowPhysicalSim() {
            return popupMessageESimAllowPhysicalSim;
        }

        public String getPopupTitleESim() {
            return popupTitleESim;
        }

        public String getScreenID() {
            return screenID;
        }

        public String getShouldCheckESimCompatibility() {
            return shouldCheckESimCompatibility;
        }

        public String getTitle() {
            return title;
        }

        public void setAllowPhysicalSimForESimDevices(String allowPhysicalSimForESimDevices) {
            this.allowPhysicalSimForESimDevices = allowPhysicalSimForESimDevices;
        }

        public void setLinkURL(String linkURL) {
            this.linkURL = linkURL;
        }

        public void setPopupMessage(String popupMessage) {
            this.popupMessage = popupMessage;
        }

        public void setPopupMessageESim(String popupMessageESim) {
            this.popupMessageESim = popupMessageESim;
        }

        public void setPopupMessageESimAllowPhysicalSim(String popupMessageESimAllowPhysicalSim) {
            this.popupMessageESimAllowPhysicalSim = popupMessageESimAllowPhysicalSim;
        }

        public void setPopupTitleESim(String popupTitleESim) {
            this.popupTitleESim = popupTitleESim;
        }

        public void setScreenID(String screenID) {
            this.screenID = screenID;
        }

        public void setShouldCheckESimCompatibility(String shouldCheckESimCompatibility) {
            this.shouldCheckESimCompatibility = shouldCheckESimCompatibility;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public String toString() {
            // Labels itself "Options" rather than the class name.
            return "Options{" +
                    "title='" + title + '\'' +
                    ", popupMessage='" + popupMessage + '\'' +
                    ", popupMessageESim='" + popupMessageESim + '\'' +
                    ", popupMessageESimAllowPhysicalSim='" + popupMessageESimAllowPhysicalSim + '\'' +
                    ", popupTitleESim='" + popupTitleESim + '\'' +
                    ", allowPhysicalSimForESimDevices='" + allowPhysicalSimForESimDevices + '\'' +
                    ", screenID='" + screenID + '\'' +
                    ", linkURL='" + linkURL + '\'' +
                    ", shouldCheckESimCompatibility='" + shouldCheckESimCompatibility + '\'' +
                    '}';
        }
    }

}
