package models;

/**
 * Request body for cancelling a service, posted to the subscription's add-history link:
 * serviceName names the request and terminateSubscription carries the subscription to end.
 */
public class CancelServiceRequest {
    private String serviceName;
    private TerminateSubscriptionRequest terminateSubscription;

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public TerminateSubscriptionRequest getTerminateSubscription() {
        return terminateSubscription;
    }

    public void setTerminateSubscription(TerminateSubscriptionRequest terminateSubscription) {
        this.terminateSubscription = terminateSubscription;
    }

    public static class TerminateSubscriptionRequest {
        private String subscriptionId;

        public String getSubscriptionId() {
            return subscriptionId;
        }

        public void setSubscriptionId(String subscriptionId) {
            this.subscriptionId = subscriptionId;
        }
    }
}
