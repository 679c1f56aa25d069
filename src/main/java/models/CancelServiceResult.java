/*
 * Holds the cancel-service reply behind getters only, over private fields. The nested type carries
 * the subscription id with its status and error details.
 */
package models;

/**
 * Reply to a cancel-service request: the outcome sits in terminateSubscription.
 */
public class CancelServiceResult {
    private String serviceName;
    private TerminateSubscriptionResult terminateSubscription;

    public String getServiceName() {
        return serviceName;
    }

    public TerminateSubscriptionResult getTerminateSubscription() {
        return terminateSubscription;
    }

    /**
     * Status, error code and error message are kept as plain strings, so callers compare them as
     * text rather than as enums or numbers.
     */
    public static class TerminateSubscriptionResult {
        private String subscriptionId;
        private String responseStatus;
        private String responseErrorCode;
        private String responseErrorMessage;

        public String getSubscriptionId() {
            return subscriptionId;
        }

        public String getResponseStatus() {
            return responseStatus;
        }

        public String getResponseErrorCode() {
            return responseErrorCode;
        }

        public String getResponseErrorMessage() {
            return responseErrorMessage;
        }
    }
}
