/*
 * Holds a list of subscription records as a plain mutable bean: setters store the references they
 * are given and getters return those same references, with no copying or validation. Each nested
 * Subscription carries an identifier, a phone number, two service type strings and two URL
 * strings. toString renders the whole list through each element's own toString.
 */
package com.torvetor.connect.login.models;

import java.util.ArrayList;

public class QuickActionsResponse {

    /**
     * Null until setSubscriptions is called, and toString then prints "subscriptions=null".
     */
    private ArrayList<Subscription> subscriptions;

    public ArrayList<Subscription> getSubscriptions() {
        return subscriptions;
    }

    /**
     * Keeps the caller's list reference, so later changes made through that list are seen by this
     * object too.
     */
    public void setSubscriptions(ArrayList<Subscription> subscriptions) {
        this.subscriptions = subscriptions;
    }

    @Override
    public String toString() {
        return "QuickActionsResponse{" +
                "subscriptions=" + subscriptions +
                '}';
    }

    /**
     * Static nested, so a Subscription can be created without an enclosing QuickActionsResponse.
     */
    public static class Subscription {
        private String id;
        private String phoneNumber;
        /**
         * serviceType and serviceTypeNew are separate fields, and nothing here keeps them in step.
         */
        private String serviceType;
        private String serviceTypeNew;
        /**
         * Stored exactly as received; no URL format is checked here or in postpaidPayNoLoginURL.
         */
        private String addonDetailsURL;
        private String postpaidPayNoLoginURL;

        public String getAddonDetailsURL() {
            return addonDetailsURL;
        }

        public String getId() {
            return id;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public String getPostpaidPayNoLoginURL() {
            return postpaidPayNoLoginURL;
        }

        public String getServiceType() {
            return serviceType;
        }

        public String getServiceTypeNew() {
            return serviceTypeNew;
        }

        public void setAddonDetailsURL(String addonDetailsURL) {
            this.addonDetailsURL = addonDetailsURL;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public void setPostpaidPayNoLoginURL(String postpaidPayNoLoginURL) {
            this.postpaidPayNoLoginURL = postpaidPayNoLoginURL;
        }

        public void setServiceType(String serviceType) {
            this.serviceType = serviceType;
        }

        public void setServiceTypeNew(String serviceTypeNew) {
            this.serviceTypeNew = serviceTypeNew;
        }

        @Override
        public String toString() {
            // id is printed unquoted while the five other fields are wrapped in single quotes, so
            // an unset id shows as null and an unset phone number shows as 'null'.
            return "Subscriptions{" +
                    "id=" + id +
                    ", phoneNumber='" + phoneNumber + '\'' +
                    ", serviceType='" + serviceType + '\'' +
                    ", serviceTypeNew='" + serviceTypeNew + '\'' +
                    ", addonDetailsURL='" + addonDetailsURL + '\'' +
                    ", postpaidPayNoLoginURL='" + postpaidPayNoLoginURL + '\'' +
                    '}';
        }
    }

}
