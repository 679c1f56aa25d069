/*
 * Carries the server's reply to the notification-centre history call, which the activity reads
 * back only through getters. The top level holds two int flags, a last-four-digits string and a
 * service name, and wraps a subscription block; that block holds the subscription id, channel, a
 * response status and the list of notification entries. The activity reads only the nested list:
 * it treats a null block, a null list or an empty list as no data, and otherwise writes labels
 * into the entries before handing the list to the adapter. Every field starts at null or 0 until
 * set.
 */
package com.torvetor.connect.hamburgermenu.menuitems.notificationcentre.models;

import java.util.ArrayList;

/**
 * NotificationCentreResponse
 * Purpose: Model file for Notification Centre Response
 */

public class NotificationCentreResponse {

    /**
     * Both are kept as ints, and the values they take are not checked or interpreted in this
     * class.
     */
    private int marketDayOfferEligible, isStaffMDODiscountEligible;
    private String edrLast4Digits,serviceName;
    /**
     * Null when the reply has no subscription block; the activity checks this before reading the
     * list.
     */
    private com.torvetor.connect.hamburgermenu.menuitems.notificationcentre.models.NotificationCentreResponse.PushNotificationBySubscriptionResponse pushNotificationBySubscription;

    public String getEdrLast4Digits() {
        return edrLast4Digits;
    }

    public int getIsStaffMDODiscountEligible() {
        return isStaffMDODiscountEligible;
    }

    public int getMarketDayOfferEligible() {
        return marketDayOfferEligible;
    }

    public com.torvetor.connect.hamburgermenu.menuitems.notificationcentre.models.NotificationCentreResponse.PushNotificationBySubscriptionResponse getPushNotificationBySubscription() {
        return pushNotificationBySubscription;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setEdrLast4Digits(String edrLast4Digits) {
        this.edrLast4Digits = edrLast4Digits;
    }

    public void setIsStaffMDODiscountEligible(int isStaffMDODiscountEligible) {
        this.isStaffMDODiscountEligible = isStaffMDODiscountEligible;
    }

    public void setMarketDayOfferEligible(int marketDayOfferEligible) {
        this.marketDayOfferEligible = marketDayOfferEligible;
    }

    public void setPushNotificationBySubscription(com.torvetor.connect.hamburgermenu.menuitems.notificationcentre.models.NotificationCentreResponse.PushNotificationBySubscriptionResponse pushNotificationBySubscription) {
        this.pushNotificationBySubscription = pushNotificationBySubscription;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    /**
     * Builds a debug string of all top-level fields; the nested block is printed through its own
     * toString, and a null block appears as the text null.
     */
    @Override
    public String toString() {
        return "NotificationCentreResponse{" +
                "marketDayOfferEligible=" + marketDayOfferEligible +
                ", isStaffMDODiscountEligible=" + isStaffMDODiscountEligible +
                ", edrLast4Digits='" + edrLast4Digits + '\'' +
                ", serviceName='" + serviceName + '\'' +
                ", pushNotificationBySubscription=" + pushNotificationBySubscription +
                '}';
    }

    /**
     * Subscription-level part of the reply; its notificationList is the only field the activity
     * reads, and the activity changes the entries inside it in place.
     */
    public static class PushNotificationBySubscriptionResponse {

        private String subscriptionId, channel, responseStatus;
        /**
         * May be null or empty; the getter returns this same list object, so the label changes the
         * activity makes on its entries are made on this list.
         */
        private ArrayList<com.torvetor.connect.hamburgermenu.menuitems.notificationcentre.models.NotificationCentreResponse.PushNotificationBySubscriptionResponse.NotificationList> notificationList;

        public String getChannel() {
            return channel;
        }

        public ArrayList<com.torvetor.connect.hamburgermenu.menuitems.notificationcentre.models.NotificationCentreResponse.PushNotificationBySubscriptionResponse.NotificationList> getNotificationList() {
            return notificationList;
        }

        public String getResponseStatus() {
            return responseStatus;
        }

        public String getSubscriptionId() {
            return subscriptionId;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public void setNotificationList(ArrayList<com.torvetor.connect.hamburgermenu.menuitems.notificationcentre.models.NotificationCentreResponse.PushNotificationBySubscriptionResponse.NotificationList> notificationList) {
            this.notificationList = notificationList;
        }

        public void setResponseStatus(String responseStatus) {
            this.responseStatus = responseStatus;
        }

        public void setSubscriptionId(String subscriptionId) {
            this.subscriptionId = subscriptionId;
        }

        /**
         * Prints the nested list through ArrayList.toString, which calls each entry's toString in
         * order, so a long list gives a long string.
         */
        @Override
        public String toString() {
            return "PushNotificationBySubscription{" +
                    "subscriptionId='" + subscriptionId + '\'' +
                    ", channel='" + channel + '\'' +
                    ", responseStatus='" + responseStatus + '\'' +
                    ", notificationList=" + notificationList +
                    '}';
        }

        /**
         * One notification entry. All text fields are plain strings as received, including the
         * balance and expiry date, so no parsing or formatting happens here.
         */
        public static class NotificationList {

            /**
             * label is written by the activity's month grouping: the first entry gets the latest
             * text, and later entries get a month-and-year label only when they are the first of
             * their month in list order; the others keep whatever label they already had.
             */
            private String notificationCategory, billingGroup, phoneNumber, accountbalance, accountType, expiryDate, pushToken, pushMessage, title, label;
            /**
             * Read by the activity as a timestamp and formatted into a month-and-year label; it is
             * 0 when never set.
             */
            private long pushNotificationDate;

            public String getAccountType() {
                return accountType;
            }

            public String getAccountbalance() {
                return accountbalance;
            }

            public String getBillingGroup() {
                return billingGroup;
            }

            public String getExpiryDate() {
                return expiryDate;
            }

            public String getLabel() {
                return label;
            }

            public String getNotificationCategory() {
                return notificationCategory;
            }

            public String getPhoneNumber() {
                return phoneNumber;
            }

            public String getPushMessage() {
                return pushMessage;
            }

            public long getPushNotificationDate() {
                return pushNotificationDate;
            }

            public String getPushToken() {
                return pushToken;
            }

            public String getTitle() {
                return title;
            }

            public void setAccountType(String accountType) {
                this.accountType = accountType;
            }

            public void setAccountbalance(String accountbalance) {
                this.accountbalance = accountbalance;
            }

            public void setBillingGroup(String billingGroup) {
                this.billingGroup = billingGroup;
            }

            public void setExpiryDate(String expiryDate) {
                this.expiryDate = expiryDate;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public void setNotificationCategory(String notificationCategory) {
                this.notificationCategory = notificationCategory;
            }

            public void setPhoneNumber(String phoneNumber) {
                this.phoneNumber = phoneNumber;
            }

            public void setPushMessage(String pushMessage) {
                this.pushMessage = pushMessage;
            }

            /**
             * Changing this changes which month group the entry falls into the next time the
             * activity builds labels.
             */
            public void setPushNotificationDate(long pushNotificationDate) {
                this.pushNotificationDate = pushNotificationDate;
            }

            public void setPushToken(String pushToken) {
                this.pushToken = pushToken;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * Lists every field on one line, including the push token and phone number.
             */
            @Override
            public String toString() {
                return "NotificationList{" +
                        "notificationCategory='" + notificationCategory + '\'' +
                        ", billingGroup='" + billingGroup + '\'' +
                        ", phoneNumber='" + phoneNumber + '\'' +
                        ", accountbalance='" + accountbalance + '\'' +
                        ", accountType='" + accountType + '\'' +
                        ", expiryDate='" + expiryDate + '\'' +
                        ", pushToken='" + pushToken + '\'' +
                        ", pushMessage='" + pushMessage + '\'' +
                        ", title='" + title + '\'' +
                        ", label='" + label + '\'' +
                        ", pushNotificationDate=" + pushNotificationDate +
                        '}';
            }
        }
    }
}
