/*
 * Holds the body sent to the notification-centre history call: a service name plus a nested
 * subscription block carrying a subscription id and a channel. The activity fills both levels with
 * setters and passes the top object to the API service. No values are checked here, so any field
 * may stay null, and toString prints null fields as the text null.
 */
package com.torvetor.connect.hamburgermenu.menuitems.notificationcentre.models;

/**
 * NotificationCentreRequest
 * Purpose: Model file for Notification Centre Request
 */

public class NotificationCentreRequest {

    private PushNotificationBySubscription pushNotificationBySubscription;
    private String serviceName;

    public PushNotificationBySubscription getPushNotificationBySubscription() {
        return pushNotificationBySubscription;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setPushNotificationBySubscription(PushNotificationBySubscription pushNotificationBySubscription) {
        this.pushNotificationBySubscription = pushNotificationBySubscription;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    @Override
    public String toString() {
        return "NotificationCentreRequest{" +
                "serviceName='" + serviceName + '\'' +
                ", pushNotificationBySubscription=" + pushNotificationBySubscription +
                '}';
    }

    /**
     * Nested block for one subscription; the activity sets the subscription id from the selected
     * subscription's numeric id and the channel from a string resource.
     */
    public static class PushNotificationBySubscription {

        private String subscriptionId, channel;

        public String getChannel() {
            return channel;
        }

        public String getSubscriptionId() {
            return subscriptionId;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public void setSubscriptionId(String subscriptionId) {
            this.subscriptionId = subscriptionId;
        }

        @Override
        public String toString() {
            return "PushNotificationBySubscription{" +
                    "subscriptionId='" + subscriptionId + '\'' +
                    ", channel='" + channel + '\'' +
                    '}';
        }
    }
}
