/*
 * Response bean for a notification call, holding a notified flag, a synced value, a message, and a
 * nested AdditionalData object that carries a messageType. Each field has a plain getter and
 * setter, and toString prints the nested object through its own toString.
 */
package com.torvetor.connect.login.models;

public class NotificationResponse {

    private boolean notified;

    /**
     * Typed as a string, unlike the boolean notified flag, so it is not interpreted as true or
     * false here.
     */
    private String synced;

    private String message;

    private AdditionalData additionalData;

    public AdditionalData getAdditionalData() {
        return additionalData;
    }

    public String getMessage() {
        return message;
    }

    public String getSynced() {
        return synced;
    }

    public boolean isNotified() {
        return notified;
    }

    public void setAdditionalData(AdditionalData additionalData) {
        this.additionalData = additionalData;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNotified(boolean notified) {
        this.notified = notified;
    }

    public void setSynced(String synced) {
        this.synced = synced;
    }

    /**
     * additionalData is wrapped in quotes around its own toString, giving nested output such as
     * additionalData='AdditionalData{messageType='x'}'.
     */
    @Override
    public String toString() {
        return "NotificationResponse{" +
                "notified=" + notified +
                ", synced='" + synced + '\'' +
                ", message='" + message + '\'' +
                ", additionalData='" + additionalData + '\'' +
                '}';
    }

    /**
     * Declared static so it can be created without an outer NotificationResponse instance, as
     * standalone deserialization requires.
     */
    public static class AdditionalData {

        private String messageType;

        public String getMessageType() {
            return messageType;
        }

        public void setMessageType(String messageType) {
            this.messageType = messageType;
        }

        @Override
        public String toString() {
            return "AdditionalData{" +
                    "messageType='" + messageType + '\'' +
                    '}';
        }
    }
}
