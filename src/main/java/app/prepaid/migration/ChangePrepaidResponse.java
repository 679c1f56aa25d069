/*
 * Models a response of a service name plus a nested PostToPreMigrationResponse that holds a
 * subscription id, a status and an error message, all as strings, with getters, setters and a
 * toString on each class.
 */
package app.prepaid.migration;

public class ChangePrepaidResponse {
    public PostToPreMigrationResponse getPostToPreMigration() {
        return postToPreMigration;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setPostToPreMigration(PostToPreMigrationResponse postToPreMigration) {
        this.postToPreMigration = postToPreMigration;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    /**
     * Declared below the accessors that use it, and null until set.
     */
    private PostToPreMigrationResponse postToPreMigration;

    private String serviceName;

    @Override
    public String toString() {
        // Embeds the nested toString, or the text null when no nested value is set.
        return "ChangePrepaidResponse{" +
                "serviceName='" + serviceName + '\'' +
                ", postToPreMigration=" + postToPreMigration +
                '}';
    }

    /**
     * It is a static nested class, so instances exist apart from any ChangePrepaidResponse.
     */
    public static class PostToPreMigrationResponse {
        private String responseErrorMessage;

        /**
         * This is a string here, not a number, so callers compare it as text.
         */
        private String responseStatus;

        private String subscriptionId;

        public String getResponseErrorMessage() {
            return responseErrorMessage;
        }

        public String getResponseStatus() {
            return responseStatus;
        }

        public String getSubscriptionId() {
            return subscriptionId;
        }

        public void setResponseErrorMessage(String responseErrorMessage) {
            this.responseErrorMessage = responseErrorMessage;
        }

        public void setResponseStatus(String responseStatus) {
            this.responseStatus = responseStatus;
        }

        public void setSubscriptionId(String subscriptionId) {
            this.subscriptionId = subscriptionId;
        }

        @Override
        public String toString() {
            // Its label is PostToPreMigration{, the same prefix that
            // ChangePrepaidRequest.PostToPreMigration prints, so the two are told apart in output
            // only by their fields.
            return "PostToPreMigration{" +
                    "subscriptionId='" + subscriptionId + '\'' +
                    ", responseStatus='" + responseStatus + '\'' +
                    ", responseErrorMessage='" + responseErrorMessage + '\'' +
                    '}';
        }
    }
}
